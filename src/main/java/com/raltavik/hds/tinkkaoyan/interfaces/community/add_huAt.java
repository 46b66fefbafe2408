package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.addHuati;

/**
 * Callback through which an addHuati (publish a card) result is handed back.
 */
public interface add_huAt {
    public void huatiAdded(addHuati obj);
}
