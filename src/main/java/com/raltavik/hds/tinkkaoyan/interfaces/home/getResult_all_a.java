package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.Resule_All;

/**
 * Single-method callback through which a Resule_All result (当天复习计划) is handed back.
 */
public interface getResult_all_a {
    public void get_result_all(Resule_All resule_all);
}
