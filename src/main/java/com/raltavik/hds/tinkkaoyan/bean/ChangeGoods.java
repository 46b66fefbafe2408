/*
 * Maps the goods-exchange reply: code tells success from failure, and message carries the server's
 * wording.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 虚拟币兑换商品：api/v1/shop/changeGoods/ 的返回
 */
public class ChangeGoods {

    /**
     * code : 0 (兑换成功；其他为失败，如虚拟币不足)
     * message : 成功
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
