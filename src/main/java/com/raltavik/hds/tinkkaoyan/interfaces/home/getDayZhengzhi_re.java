package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.Zhengzhi_Result;

/**
 * Single-method callback through which a Zhengzhi_Result result (每日政治) is handed back.
 */
public interface getDayZhengzhi_re {
    public void get_dayZheng_zhi(Zhengzhi_Result zhengzhi_result);
}
