/*
 * Callback that receives a getReciveGiftByPage object once a page load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;

public interface IgetReciveGiftByPage {
    public void receivedGiftsLoaded(getReciveGiftByPage obj);
}
