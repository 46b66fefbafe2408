package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.agreeFriends;

/**
 * Callback through which an agreeFriends (accept friend request) result is handed back.
 */
public interface IagreeFriends {
    public void iagreeFriends(agreeFriends obj);
}
