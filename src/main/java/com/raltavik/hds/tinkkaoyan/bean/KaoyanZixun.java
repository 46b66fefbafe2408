/*
 * Maps the news search reply: a status message and a list of items with id, title, image file name
 * and update time.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 考研资讯列表：news/newsList/search/ 的返回
 */
public class KaoyanZixun {

    /**
     * message : 成功, list : [{newsId, title, newsImg, updateTime}]
     */

    private String message;
    private List<ListBean> list;

    public String getMessage() {
        return message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String newsId;
        private String title;
        /** 图片文件名 */
        private String newsImg;
        /** 如 2018/03/20 10:00:00 */
        private String updateTime;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A bare file name, so a host and path prefix must be joined to it before loading.
         */
        public String getNewsImg() {
            return newsImg;
        }

        /**
         * Text, not a number: to get a Date, parse it with a yyyy/MM/dd HH:mm:ss pattern.
         */
        public String getUpdateTime() {
            return updateTime;
        }
    }
}
