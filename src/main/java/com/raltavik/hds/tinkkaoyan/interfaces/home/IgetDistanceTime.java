package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.getDistanceTime;

/**
 * Single-method callback through which a getDistanceTime result (考研倒计时) is handed back.
 */
public interface IgetDistanceTime {
    public void igetDistanceTime(getDistanceTime getDistanceTime);
}
