/*
 * Maps the WeChat prepay order reply, whose values are copied into a PayReq. The field names here
 * follow the server's JSON keys, not PayReq's.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 微信预支付订单：a/weixin/weixinPay 的返回，字段填入 PayReq
 */
public class WXorder {

    /**
     * appid, mch_id, prepay_id, nonce_str, timeStamp, paySign, sign : 均为字符串
     */

    private String appid;
    /** 商户号，即 PayReq.partnerId */
    private String mch_id;
    private String prepay_id;
    /**
     * Copied unchanged into PayReq.nonceStr.
     */
    private String nonce_str;
    /**
     * A string, matching the type of PayReq.timeStamp, so no conversion is needed.
     */
    private String timeStamp;
    /** PayReq.sign */
    private String paySign;
    /** 只打日志 */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    /**
     * Copied into PayReq.prepayId.
     */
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

    public String getSign() {
        return sign;
    }
}
