package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.Xingqing;

/**
 * Single-method callback through which a Xingqing result (资讯详情标题、时间、作者) is handed back.
 */
public interface IgetXingqing {
    public void getXiangqing(Xingqing xingqing);
}
