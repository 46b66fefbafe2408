/*
 * Declares result and message with no getters, so neither field can be read from outside.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/discuz/agreeFrends/ 的返回（同意好友请求）；调用方只判断是否为空，不读字段。
 */
public class agreeFriends {
    private int result;
    private String message;
}
