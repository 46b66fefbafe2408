/*
 * Carries a result code and a message, but only the message can be read.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/senior/updateFindFriend/ 的返回（重新提交找学长申请），只读 message。
 */
public class updataeFindFriend {
    private int result;
    private String message;

    public String getMessage() {
        return message;
    }
}
