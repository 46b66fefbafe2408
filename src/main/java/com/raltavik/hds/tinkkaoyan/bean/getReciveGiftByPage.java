/*
 * Models one page of received gifts as a status code, a message and a list of entries. Each entry
 * pairs a record id and the giver's id with a goods record holding the title, price and image.
 * Display fields are reached from getContent() through each entry's getTShopGoods().
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 收到的礼物分页：api/v1/shop/getReciveGiftByPage/ 的返回
 */
public class getReciveGiftByPage {

    /**
     * code : 0
     * message : 成功
     * content : [{"id":1,"fromId":25,"tShopGoods":{"title":"...","price":"10","images":"https://.../x.png"}}]
     */
    private int code;
    private String message;
    private List<ContentBean> content;

    /**
     * This is a primitive int, so an absent code reads as 0, the same value as the sample success
     * code.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** 礼物记录 id */
        private int id;
        /** 送礼人的用户 id */
        private int fromId;
        /**
         * The goods record may be null for an entry, so check it before calling its getters.
         */
        private TShopGoodsBean tShopGoods;

        public int getId() {
            return id;
        }

        public int getFromId() {
            return fromId;
        }

        public TShopGoodsBean getTShopGoods() {
            return tShopGoods;
        }

        public static class TShopGoodsBean {
            private String title;
            /** 虚拟币价格（数字字符串） */
            private String price;
            /** 图片的完整地址 */
            private String images;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
