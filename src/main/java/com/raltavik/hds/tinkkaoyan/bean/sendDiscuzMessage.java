package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/sendDiscuzMessage/ (send a private letter): only the message is read.
 */
public class sendDiscuzMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
