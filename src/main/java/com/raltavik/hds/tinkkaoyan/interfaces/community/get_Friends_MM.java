package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getFriends_M;

/**
 * Callback through which a getFriends_M (friends' circle page) result is handed back.
 */
public interface get_Friends_MM {
    public void get_M(getFriends_M obj);
}
