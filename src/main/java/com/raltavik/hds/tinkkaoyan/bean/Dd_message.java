/*
 * Maps the essay detail reply: one article with title, review opinion, id, status, corrected image
 * names and original image paths.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 作文详情：weixin/writeDetail/ 的返回
 */
public class Dd_message {

    /**
     * article : {articleTitle, opinion, articleId, status, correction, articleDetails}
     */

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public static class ArticleBean {
        private String articleTitle;
        /** 批改意见 */
        private String opinion;
        /** D 开头为大作文 */
        private String articleId;
        /** 0 未支付，1 待批阅，2 已批阅 */
        private int status;
        /** 批改后图片文件名，; 分隔 */
        private String correction;
        /** 原图路径，; 分隔 */
        private String articleDetails;

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getOpinion() {
            return opinion;
        }

        /**
         * startsWith("D") separates long essays from the rest.
         */
        public String getArticleId() {
            return articleId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Split on ';'. For example, "a.jpg;b.jpg" gives two names, which are bare file names,
         * unlike the paths in articleDetails.
         */
        public String getCorrection() {
            return correction;
        }

        public String getArticleDetails() {
            return articleDetails;
        }
    }
}
