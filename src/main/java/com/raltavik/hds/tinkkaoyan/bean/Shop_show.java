/*
 * Maps one page of shop goods. Each item has an id, a title, a coin price as text, a full image
 * URL and an HTML detail.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 商城商品分页：api/v1/shop/selectTShopGoodsByPage/ 的返回
 */
public class Shop_show {

    /**
     * content : [{"id":1,"title":"...","price":"30","images":"https://.../x.png","detail":"<p>...</p>"}]
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String title;
        /** 虚拟币价格（数字字符串） */
        private String price;
        /** 图片的完整地址 */
        private String images;
        /** 详情 HTML */
        private String detail;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Parse it with Integer.parseInt before doing arithmetic. "30" gives 30, and a non-numeric
         * value throws NumberFormatException.
         */
        public String getPrice() {
            return price;
        }

        /**
         * Already absolute, so load it without adding a host.
         */
        public String getImages() {
            return images;
        }

        /**
         * Needs an HTML renderer such as a WebView or Html.fromHtml, since a plain TextView would
         * show the tags.
         */
        public String getDetail() {
            return detail;
        }
    }
}
