package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getVirtualGift;

/**
 * Single-method callback through which a getVirtualGift result is handed back.
 */
public interface IgetVirtualGift {
    public void igetVirtualGift(getVirtualGift obj);
}
