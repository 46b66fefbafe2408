package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 注册：appClient/register/ 的返回；message 为 "注册成功" 时转去登录
 */
public class Signin {

    /**
     * message : 注册成功
     */

    private String message;

    public String getMessage() {
        return message;
    }
}
