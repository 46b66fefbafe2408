/*
 * Callback that receives a Work_DD object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.Work_DD;

public interface go_work {
    void go_worke(Work_DD work_dd);
}
