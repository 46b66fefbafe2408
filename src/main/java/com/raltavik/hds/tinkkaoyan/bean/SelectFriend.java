/*
 * Maps the stored senior-search request: target school, major, phone, QQ and WeChat contacts, all
 * as strings.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/senior/selectFindFriend/ 的返回（已提交的找学长内容）；tFindSenior 为空表示没有数据。
 */
public class SelectFriend {
    private TFindSeniorBean tFindSenior;

    /**
     * Check the result for null before calling any getter on it, or a NullPointerException
     * follows.
     */
    public TFindSeniorBean getTFindSenior() {
        return tFindSenior;
    }

    public static class TFindSeniorBean {
        private String targetSchool;
        private String major;
        private String phone;
        private String qqNumber;
        private String weixinNumber;

        public String getTargetSchool() {
            return targetSchool;
        }

        public String getMajor() {
            return major;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Contact numbers are kept as text, so leading zeros and long digit runs survive.
         */
        public String getQqNumber() {
            return qqNumber;
        }

        public String getWeixinNumber() {
            return weixinNumber;
        }
    }
}
