/*
 * Maps the essay detail for an unpaid order: the order id with its actual price, and the article
 * title.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 作文详情（待支付订单用）：weixin/writeDetail/ 的返回
 */
public class WriteDetail {

    /**
     * articleOrder : {orderId, actualPrice}, article : {articleTitle}
     */

    private ArticleOrderBean articleOrder;
    /**
     * Only the title is kept from the article object, and other keys in the reply are ignored.
     */
    private ArticleBean article;

    /**
     * Null when the reply lacks articleOrder, so check it before reading orderId.
     */
    public ArticleOrderBean getArticleOrder() {
        return articleOrder;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public static class ArticleOrderBean {
        private String orderId;
        /** 整数金额 */
        private int actualPrice;

        public String getOrderId() {
            return orderId;
        }

        public int getActualPrice() {
            return actualPrice;
        }
    }

    public static class ArticleBean {
        private String articleTitle;

        public String getArticleTitle() {
            return articleTitle;
        }
    }
}
