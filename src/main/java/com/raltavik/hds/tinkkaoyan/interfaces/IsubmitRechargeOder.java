package com.raltavik.hds.tinkkaoyan.interfaces;

import com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder;

/**
 * Single-method callback through which a submitRechargeOder result (提交充值订单) is handed back.
 */
public interface IsubmitRechargeOder {
    public void isubmitRechargeOder(submitRechargeOder rechargeOrder);
}
