package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.Change_School;

/**
 * Callback with two entry points, each receiving one Change_School object.
 */
public interface Change_school_ms {
    void cheang_sccoool_me(Change_School obj);
    void cheang_BB_sccoool_(Change_School obj);
}
