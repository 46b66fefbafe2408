/*
 * Callback that receives a getPersonCoin object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.getPersonCoin;

public interface IgetPersonCoin {
    void getPersonCoin(getPersonCoin obj);
}
