package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.add_Cha_pinlun;

/**
 * Callback through which an add_Cha_pinlun (new comment on a card) result is handed back.
 */
public interface add_Cha_pinl {
    public void addChaPinlun(add_Cha_pinlun obj);
}
