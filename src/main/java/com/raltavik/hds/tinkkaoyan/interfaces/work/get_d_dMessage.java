/*
 * Callback that receives a Dd_message object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.Dd_message;

public interface get_d_dMessage {
    public void get_d_message(Dd_message dd_message);
}
