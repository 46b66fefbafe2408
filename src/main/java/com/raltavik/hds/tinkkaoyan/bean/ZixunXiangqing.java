/*
 * Models a news detail reply as a list of entries, each with a title, a time, an author and an
 * HTML body. The outer class exposes the list, and each entry exposes its four strings through
 * getters only.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 考研资讯详情：news/newsList/detail/ 的返回，只用第一项
 */
public class ZixunXiangqing {

    /**
     * newsDetailList : [{title, time, author, content}]
     */

    private List<NewsDetailListBean> newsDetailList;

    /**
     * Returns the list as stored, which is null when it was never filled, so reading the first
     * item needs a null check and a size check.
     */
    public List<NewsDetailListBean> getNewsDetailList() {
        return newsDetailList;
    }

    public static class NewsDetailListBean {
        private String title;
        private String time;
        private String author;
        /** HTML 正文 */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }
    }
}
