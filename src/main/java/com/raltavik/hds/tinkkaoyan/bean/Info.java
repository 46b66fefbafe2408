/*
 * Maps the generic reply shared by several endpoints: a numeric result and a message.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 通用消息：验证码、找回密码、修改密码、改昵称、兑换卡券等接口的返回
 */
public class Info {

    /**
     * result : 0, message : 发送成功
     */

    private int result;
    /** 服务器提示文字，直接 toast */
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
