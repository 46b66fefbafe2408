/*
 * Callback pair that delivers a Change_School result for either of two change requests.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.Change_School;

public interface Change_school_ms {
    void schoolChanged(Change_School obj);
    void targetSchoolChanged(Change_School obj);
}
