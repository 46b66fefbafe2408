package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.NoZanShoucang;

/**
 * Callback through which a NoZanShoucang (remove like / remove favourite) result is handed back.
 */
public interface Inozan_shangcang {
    public void noZanShoucang(NoZanShoucang obj);
}
