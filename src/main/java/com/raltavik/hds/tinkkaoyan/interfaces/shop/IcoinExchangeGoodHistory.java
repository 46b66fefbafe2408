/*
 * Callback that receives a coinExchangeGoodHistory object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.coinExchangeGoodHistory;

public interface IcoinExchangeGoodHistory {
    void exchangeHistoryLoaded(coinExchangeGoodHistory obj);
}
