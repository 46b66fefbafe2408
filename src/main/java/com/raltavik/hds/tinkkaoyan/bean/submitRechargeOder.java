/*
 * Holds the prepay parameters for a WeChat recharge, plus the recharge order number, as strings in
 * one nested object that is read through getters.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 提交充值订单：api/v1/shop/submitRechargeOder/ 的返回；content 为微信预支付参数和充值订单号
 */
public class submitRechargeOder {

    /**
     * content : {appid, mch_id, prepay_id, nonce_str, timeStamp, paySign, order}
     */

    private ContentBean content;

    /**
     * This is null when the reply has no content, so it must be non-null before any getter below
     * is called.
     */
    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Every field here is a String, including timeStamp, so parse it where a number is needed.
         */
        private String appid;
        /** 商户号，即 PayReq.partnerId */
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timeStamp;
        /** PayReq.sign */
        private String paySign;
        /** 充值订单号，存入 prefs orderId */
        private String order;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getOrder() {
            return order;
        }
    }
}
