package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.AddFrends;

/**
 * Callback through which an AddFrends (add-friend request) result is handed back.
 */
public interface Iadd_friends {
    public void iadd_friends(AddFrends obj);
}
