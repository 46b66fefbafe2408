/*
 * Maps the daily politics reply: a list whose entries each carry one HTML string.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 每日政治知识点：api/v1/discuz/getPolicyPoint/ 的返回，只显示第一项
 */
public class Zhengzhi_Result {

    /**
     * content : [{content}]
     */

    private List<ContentBean> content;

    /**
     * Check the list for null or empty before calling get(0).
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** HTML */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
