/*
 * Callback that receives a goodExchangeCoin object once an exchange request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin;

public interface IgoodExchangeCoin {
    void igoodExchangeCoin(goodExchangeCoin obj);
}
