/*
 * Carries only the server's message text, read through its single getter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 收到的礼物兑换虚拟币：api/v1/shop/goodExchangeCoin/ 的返回
 */
public class goodExchangeCoin {

    /**
     * message : 成功
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
