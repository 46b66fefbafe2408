package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.delete_Friends_C;

/**
 * Callback through which a delete_Friends_C (remove friend) result is handed back.
 */
public interface delete_Friends_Cc {
    public void friendDeleted(delete_Friends_C obj);
}
