/*
 * Callback that receives a getSendGiftByPage object once a page load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.getSendGiftByPage;

public interface IgetSendGiftByPage {
    public void sentGiftsLoaded(getSendGiftByPage obj);
}
