package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;

/**
 * Callback through which a LouzhuMeaage (poster's profile and cards) result is handed back.
 */
public interface IgetLouzhuMessage {
    public void get_Louzhu_messageI(LouzhuMeaage obj);
}
