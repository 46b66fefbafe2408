package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;

/**
 * Single-method callback through which a getFriends_message_byphoto result (user looked up by phone) is handed back.
 */
public interface get_friends_message_Byp {
    public void get_friends_message(getFriends_message_byphoto getFriends_message_byphoto);
}
