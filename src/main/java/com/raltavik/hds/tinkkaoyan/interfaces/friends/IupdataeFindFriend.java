package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.updataeFindFriend;

/**
 * Single-method callback through which an updataeFindFriend result (resubmitted find-a-senior request) is handed back.
 */
public interface IupdataeFindFriend {
    public void iUpdateFindFriend(updataeFindFriend updataeFindFriend);
}
