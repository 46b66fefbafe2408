package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/replyComment/ (reply to a comment): only the message is read.
 */
public class pinlun_add {
    private String message;

    public String getMessage() {
        return message;
    }
}
