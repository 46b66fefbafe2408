package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.GetCardByid;

/**
 * Callback through which a GetCardByid (one card with like/favourite state) result is handed back.
 */
public interface get_CardBy_id {
    public void getCardBy_id(GetCardByid obj);
}
