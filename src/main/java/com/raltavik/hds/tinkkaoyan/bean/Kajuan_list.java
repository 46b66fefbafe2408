/*
 * Maps the coupons that can be exchanged for points: a status message and, for each coupon, its
 * face value, points cost and id.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 可兑换的卡券列表：/coupon/getList/ 的返回
 */
public class Kajuan_list {

    /**
     * message : 成功
     * list : [{"value":10,"integral":100,"couponId":"3"}]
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
        /** 面值 */
        private int value;
        /** 兑换所需积分 */
        private int integral;
        private String couponId;

        public int getValue() {
            return value;
        }

        public int getIntegral() {
            return integral;
        }

        /**
         * Kept as text, as in the sample "3", unlike the numeric fields beside it.
         */
        public String getCouponId() {
            return couponId;
        }
    }
}
