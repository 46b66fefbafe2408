package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/addFrends/ (send a friend request): only the server's message is read.
 */
public class AddFrends {
    private String message;

    public String getMessage() {
        return message;
    }
}
