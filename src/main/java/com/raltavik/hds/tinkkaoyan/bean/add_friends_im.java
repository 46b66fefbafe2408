/*
 * Carries a result code and a message, but only the message has a getter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/hx/addUsers/ 的返回（服务器端加环信好友），只读 message。
 */
public class add_friends_im {
    private int result;
    private String message;

    public String getMessage() {
        return message;
    }
}
