/*
 * Models one page of sent gifts as a list. Each entry has a fromId and a goods record with a
 * title, a price string and an image address, reached through getTShopGoods().
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 送出的礼物分页：api/v1/shop/getSendGiftByPage/ 的返回
 */
public class getSendGiftByPage {

    /**
     * content : [{"fromId":25,"tShopGoods":{"title":"...","price":"10","images":"https://.../x.png"}}]
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** 送礼人的用户 id */
        private int fromId;
        private TShopGoodsBean tShopGoods;

        /**
         * Each entry keeps only a sender id and has no record id, unlike the received-gift reply.
         */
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
