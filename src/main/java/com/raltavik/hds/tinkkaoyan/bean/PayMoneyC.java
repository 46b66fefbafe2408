package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 支付宝签名：api/v1/shop/getAliPaySign/ 的返回，content 为签好名的完整 orderInfo
 */
public class PayMoneyC {

    /**
     * content : app_id=...&biz_content=...&sign=...
     */
    private String content;

    public String getContent() {
        return content;
    }
}
