package com.raltavik.hds.tinkkaoyan.interfaces.Ipay_maney;

import com.raltavik.hds.tinkkaoyan.bean.Zhifubao;

/**
 * Single-method callback through which a Zhifubao result (支付宝签名) is handed back.
 */
public interface I_payzhifubao {
    public void pay_zhifubao(Zhifubao zhifubao);
}
