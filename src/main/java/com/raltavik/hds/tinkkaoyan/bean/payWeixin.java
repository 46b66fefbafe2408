package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 微信支付下单（旧接口）：weixin/weixinPay/ 的返回（客户端不读任何字段）
 */
public class payWeixin {

}
