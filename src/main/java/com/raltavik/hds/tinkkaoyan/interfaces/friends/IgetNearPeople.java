package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.getNearPeople;

/**
 * Single-method callback through which a getNearPeople result (one page of nearby people) is handed back.
 */
public interface IgetNearPeople {
    public void igetNearPeople(getNearPeople getNearPeople);
}
