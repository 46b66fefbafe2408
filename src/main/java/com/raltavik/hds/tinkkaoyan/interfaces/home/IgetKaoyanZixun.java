package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun;

/**
 * Single-method callback through which a KaoyanZixun result (考研资讯列表) is handed back.
 */
public interface IgetKaoyanZixun {
    public void getKaoyanzixun(KaoyanZixun kz);
}
