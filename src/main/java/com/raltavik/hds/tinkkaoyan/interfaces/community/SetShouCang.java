package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.Coumment_shouchang;

/**
 * Callback through which a Coumment_shouchang (favourite a card) result is handed back.
 */
public interface SetShouCang {
    public void setShouCang(Coumment_shouchang obj);
}
