package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/starCard/ (like a card): only the server's message is read.
 */
public class Community_dianzan {
    private String message;

    public String getMessage() {
        return message;
    }
}
