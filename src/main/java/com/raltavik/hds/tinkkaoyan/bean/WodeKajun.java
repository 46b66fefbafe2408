/*
 * Maps the user's coupon list. Each coupon has an id, a face value, an expiry time and an
 * availability flag.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 我的卡券：weixin/getCouponList/ 的返回
 */
public class WodeKajun {

    /**
     * list : [{"id":1,"value":10.0,"endTime":1500000000000,"available":true}]
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /** 面值（显示时取整） */
        private double value;
        /** 毫秒时间戳 */
        private long endTime;
        private boolean available;

        public int getId() {
            return id;
        }

        /**
         * Shown as (int) value, so 10.0 shows as 10 and 9.9 is truncated to 9.
         */
        public double getValue() {
            return value;
        }

        /**
         * Compare it with System.currentTimeMillis() to test expiry.
         */
        public long getEndTime() {
            return endTime;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
