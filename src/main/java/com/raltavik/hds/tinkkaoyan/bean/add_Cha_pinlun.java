package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/addComment/ (new comment on a card): only the message is read.
 */
public class add_Cha_pinlun {
    private String message;

    public String getMessage() {
        return message;
    }
}
