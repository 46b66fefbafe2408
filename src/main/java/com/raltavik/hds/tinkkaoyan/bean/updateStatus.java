/*
 * Holds just the message string, exposed through one getter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 更新作文订单支付状态：appClient/updateStatus/ 的返回
 */
public class updateStatus {

    private String message;

    public String getMessage() {
        return message;
    }
}
