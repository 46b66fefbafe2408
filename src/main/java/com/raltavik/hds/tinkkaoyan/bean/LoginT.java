package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 登录（旧接口）：appClient/login/ 的返回；message 为 "登录成功" 时成功
 */
public class LoginT {

    /**
     * message : 登录成功, accountId : a1b2c3
     */

    private String message;
    private String accountId;

    public String getMessage() {
        return message;
    }

    public String getAccountId() {
        return accountId;
    }
}
