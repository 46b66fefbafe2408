/*
 * Carries only the message text returned after the status update.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 更新充值订单状态：api/v1/shop/updateRechargeStatus/ 的返回
 */
public class updateRechargeStatus {

    private String message;

    public String getMessage() {
        return message;
    }
}
