package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getFriends;

/**
 * Callback through which a getFriends (friend list) result is handed back.
 */
public interface get_friends_meassag {
    public void get_friends_m(getFriends obj);
}
