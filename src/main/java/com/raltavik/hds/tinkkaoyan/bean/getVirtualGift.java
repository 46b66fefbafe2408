/*
 * Lists the giftable goods as a status code, a message and entries that each carry only an id.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 可打赏的虚拟礼物列表：api/v1/shop/getVirtualGift/ 的返回（至少 10 个，按页面礼物顺序）
 */
public class getVirtualGift {

    /**
     * code : 0
     * message : 成功
     * content : [{"id":1}]
     */
    private int code;
    private String message;
    private List<ContentBean> content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Entries follow the page order, so reading by position depends on the list being long enough.
     * For example, get(9) picks the tenth gift and needs at least ten items.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** 礼物商品 id（打赏时作为 goodId） */
        private int id;

        public int getId() {
            return id;
        }
    }
}
