package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.Yingyu;

/**
 * Single-method callback through which a Yingyu result (每日英语单词) is handed back.
 */
public interface getDay_yin {
    public void get_yingyu(Yingyu yingyu);
}
