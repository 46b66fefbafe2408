package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;

/**
 * Callback through which a get_pinlun_listByid (comments of a card) result is handed back.
 */
public interface getpinlun_Bycardid {
    public void getListpinlun_bycardid(get_pinlun_listByid obj);
}
