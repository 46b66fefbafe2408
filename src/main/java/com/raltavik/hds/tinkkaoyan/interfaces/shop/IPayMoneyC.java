/*
 * Callback that receives a PayMoneyC object once a payment call completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.PayMoneyC;

public interface IPayMoneyC {
    public void PayMoneyCb(PayMoneyC obj);
}
