package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.SaveFindFriend;

/**
 * Single-method callback through which a SaveFindFriend result (submitted find-a-senior request) is handed back.
 */
public interface IGetsaveFindFriend {
    public void iSaveFindFriend(SaveFindFriend saveFindFriend);
}
