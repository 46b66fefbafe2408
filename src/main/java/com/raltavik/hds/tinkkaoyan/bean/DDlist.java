/*
 * Maps the essay order list reply: a result code and a list of orders, each with status, article
 * id, title, image paths and creation time.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 作文订单列表：weixin/write 的返回
 */
public class DDlist {

    /**
     * result : 0, list : [{status, articleId, articleDetails, articleTitle, createTime}]
     */

    private int result;
    private List<ListBean> list;

    public int getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** 0 未支付，1 待批阅，2 已批阅 */
        private int status;
        private String articleId;
        /** 图片路径，; 分隔 */
        private String articleDetails;
        private String articleTitle;
        /** 毫秒时间戳 */
        private long createTime;

        public int getStatus() {
            return status;
        }

        public String getArticleId() {
            return articleId;
        }

        /**
         * Split on ';' to get each path. For example, "a.jpg;b.jpg" gives two paths, and
         * String.split drops a trailing empty piece.
         */
        public String getArticleDetails() {
            return articleDetails;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        /**
         * Pass it straight to new Date(long), and divide by 1000 only where seconds are expected.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
