package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 登录：a/appClient/login/ 的返回；result 为 0 时成功
 */
public class TextI {

    /**
     * result : 0, accountId : a1b2c3, id : 12, message : 登录成功
     */

    /** 0 成功，其余失败并 toast message */
    private int result;
    /** 用户字符串标识 */
    private String accountId;
    /** 用户数字 id */
    private int id;
    private String message;

    public int getResult() {
        return result;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
