package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.Community_dianzan;

/**
 * Callback through which a Community_dianzan (like a card) result is handed back.
 */
public interface Set_Zan {
    public void setZan(Community_dianzan obj);
}
