package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.getWorkPercent;

/**
 * Single-method callback through which a getWorkPercent result (近七天任务完成度) is handed back.
 */
public interface IgetWorkPercentPx {
    public void getWorkPercentPx(getWorkPercent getWorkPercent);
}
