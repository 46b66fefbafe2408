package com.raltavik.hds.tinkkaoyan.interfaces.Ipay_maney;

import com.raltavik.hds.tinkkaoyan.bean.payWeixin;

/**
 * Single-method callback through which a payWeixin result (微信支付下单) is handed back.
 */
public interface I_payWeixin {
    public void pay_weixin(payWeixin weixinPay);
}
