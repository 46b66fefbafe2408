/*
 * Holds a single signed string, read back through its only getter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 支付宝签名：appClient/getAliPaySign/ 的返回，content 为签好名的 orderInfo
 */
public class Zhifubao {

    private String content;

    public String getContent() {
        return content;
    }
}
