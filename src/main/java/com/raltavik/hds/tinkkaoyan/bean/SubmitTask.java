/*
 * Maps the reply to submitting the daily task, carrying only the message.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 提交每日任务：weixin/submitTask/ 的返回
 */
public class SubmitTask {

    private String message;

    public String getMessage() {
        return message;
    }
}
