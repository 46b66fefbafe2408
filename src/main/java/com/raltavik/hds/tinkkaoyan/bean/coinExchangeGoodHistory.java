/*
 * Models the exchange history as a list of entries. Each entry wraps one goods record with a
 * title, a price and an image address, and everything is read through getters.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 虚拟币兑换商品记录：api/v1/shop/coinExchangeGoodHistory/ 的返回
 */
public class coinExchangeGoodHistory {

    /**
     * content : [{"tShopGoods":{"title":"...","price":"10","images":"https://.../x.png"}}]
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private TShopGoodsBean tShopGoods;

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

            /**
             * The price stays a string, so parse it before any arithmetic; parsing fails if the
             * text is not a plain number.
             */
            public String getPrice() {
                return price;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
