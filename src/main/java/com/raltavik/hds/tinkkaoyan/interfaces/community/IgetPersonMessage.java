package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;

/**
 * Callback through which a getPersonMessage (private letters received) result is handed back.
 */
public interface IgetPersonMessage {
    public void igetPersonMessage(getPersonMessage obj);
}
