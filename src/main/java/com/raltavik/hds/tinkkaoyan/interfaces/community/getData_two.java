package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getTwo_message;

/**
 * Callback through which a getTwo_message (one comment with its replies) result is handed back.
 */
public interface getData_two {
    public void getdata_two(getTwo_message obj);
}
