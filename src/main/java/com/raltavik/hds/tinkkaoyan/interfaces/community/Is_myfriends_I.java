package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.IsMyFriends;

/**
 * Callback through which an IsMyFriends (friendship check) result is handed back.
 */
public interface Is_myfriends_I {
    public void is_Myfriends(IsMyFriends obj);
}
