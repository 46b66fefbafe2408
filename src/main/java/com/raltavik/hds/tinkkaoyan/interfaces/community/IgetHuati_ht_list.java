package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.HuaTi_list;

/**
 * Callback through which a HuaTi_list (forum card list page) result is handed back.
 */
public interface IgetHuati_ht_list {
    public void getHuati_list(HuaTi_list obj);
}
