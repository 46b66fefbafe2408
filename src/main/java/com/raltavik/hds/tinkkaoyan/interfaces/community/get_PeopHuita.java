package com.raltavik.hds.tinkkaoyan.interfaces.community;

import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;

/**
 * Callback through which a Peop_huifu (replies a person made on cards) result is handed back.
 */
public interface get_PeopHuita {
    public void peopHuifuLoaded(Peop_huifu obj);
}
