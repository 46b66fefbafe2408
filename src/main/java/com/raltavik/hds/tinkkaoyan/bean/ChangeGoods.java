package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 虚拟币兑换商品：api/v1/shop/changeGoods/ 的返回
 */
public class ChangeGoods {

    /**
     * message : 成功
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
