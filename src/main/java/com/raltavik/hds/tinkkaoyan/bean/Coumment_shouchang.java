package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/collectionCards/ (favourite a card): only the message is read; "失败" means already favourited.
 */
public class Coumment_shouchang {
    private String message;

    public String getMessage() {
        return message;
    }
}
