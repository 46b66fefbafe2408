package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.SelectFriend;

/**
 * Single-method callback through which a SelectFriend result (the saved find-a-senior request) is handed back.
 */
public interface ISelectFriend {
    public void iSelectFriend(SelectFriend selectFriend);
}
