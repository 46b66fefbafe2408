package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.pinlun_add;

/**
 * Callback through which a pinlun_add (reply to a comment) result is handed back.
 */
public interface pinlun_add_pinlun {
    public void pinlun_adds(pinlun_add obj);
}
