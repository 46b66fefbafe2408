/*
 * Maps the reply to saving a senior-search request. result has no getter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/senior/saveFindFriend/ 的返回（提交找学长申请），只读 message。
 */
public class SaveFindFriend {
    private int result;
    private String message;

    public String getMessage() {
        return message;
    }
}
