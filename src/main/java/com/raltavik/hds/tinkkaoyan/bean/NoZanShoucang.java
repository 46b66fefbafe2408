package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/unCollectionCards/ (remove a like or a favourite, by flag): only the message is read.
 */
public class NoZanShoucang {
    private String message;

    public String getMessage() {
        return message;
    }
}
