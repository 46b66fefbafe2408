/*
 * Maps the essay upload reply: a message, a result code and the new review order with its order
 * id, article id and total price.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 上传作文：appClient/submitwrite 的返回，含新建的批改订单
 */
public class Work_DD {

    /**
     * message, result : 0, articleOrder : {orderId, articleId, totalPrice}
     */

    private String message;
    private int result;
    private ArticleOrderBean articleOrder;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    /**
     * Null when the reply has no articleOrder, so check it before reading the order id or the
     * price.
     */
    public ArticleOrderBean getArticleOrder() {
        return articleOrder;
    }

    public static class ArticleOrderBean {
        private String orderId;
        private String articleId;
        /** 整数金额 */
        private int totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getArticleId() {
            return articleId;
        }

        public int getTotalPrice() {
            return totalPrice;
        }
    }
}
