/*
 * Maps the day's study plan reply: a word count, English grammar points that each carry a deleted
 * flag, and politics points.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 当天复习计划：weixin/getDayPlan/ 的返回
 */
public class Resule_All {

    /**
     * words : 20, englishPoints : [{detail, isDel}], policyPoints : [{detail}]
     */

    /** 今日单词数 */
    private int words;
    /** 英语语法点 */
    private List<EnglishPointsBean> englishPoints;
    /** 政治知识点 */
    private List<PolicyPointsBean> policyPoints;

    /**
     * Zero when the key is absent, since int defaults to 0.
     */
    public int getWords() {
        return words;
    }

    /**
     * Null when the key is absent, so guard before iterating.
     */
    public List<EnglishPointsBean> getEnglishPoints() {
        return englishPoints;
    }

    public List<PolicyPointsBean> getPolicyPoints() {
        return policyPoints;
    }

    public static class EnglishPointsBean {
        private String detail;
        private boolean isDel;

        public String getDetail() {
            return detail;
        }

        /**
         * The field is named isDel, so the boolean getter takes the form isIsDel().
         */
        public boolean isIsDel() {
            return isDel;
        }
    }

    public static class PolicyPointsBean {
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
