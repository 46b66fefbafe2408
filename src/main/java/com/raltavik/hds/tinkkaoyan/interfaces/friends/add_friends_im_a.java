package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.add_friends_im;

/**
 * Single-method callback through which an add_friends_im result (server-side IM friendship) is handed back.
 */
public interface add_friends_im_a {
    public void add_friends(add_friends_im add_friends_im);
}
