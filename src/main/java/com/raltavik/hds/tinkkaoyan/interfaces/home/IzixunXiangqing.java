package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.ZixunXiangqing;

/**
 * Single-method callback through which a ZixunXiangqing result (考研资讯详情（请求失败时为 null）) is handed back.
 */
public interface IzixunXiangqing {
    public void getZixunXiangxi(ZixunXiangqing zixunXiangqing);
}
