/*
 * Maps the daily English word list, where each entry holds a word and its packed meaning text.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 每日英语单词：api/v1/discuz/getEnglishWords/ 的返回
 */
public class Yingyu {

    /**
     * content : [{word, mean}]
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String word;
        /** 释义，组间用 @，组内英文与中文用 *，如 v.*放弃@n.*放纵 */
        private String mean;

        public String getWord() {
            return word;
        }

        /**
         * For example, "v.*放弃@n.*放纵" splits on '@' into two groups, and each group then splits on
         * '*'.
         */
        public String getMean() {
            return mean;
        }
    }
}
