package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.sendDiscuzMessage;

/**
 * Callback through which a sendDiscuzMessage (private letter sent) result is handed back.
 */
public interface IsendDiscuzMessage {
    public void isendDiscuzMessage(sendDiscuzMessage obj);
}
