package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to the multipart image upload (api/v1/discuz/upload), parsed by hand with Gson: only the message is read.
 */
public class DCshi {
    private String message;

    public String getMessage() {
        return message;
    }
}
