/*
 * Callback that receives a DDlist object once a list load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.DDlist;

public interface get_D_d_list {
    void get_ddlist(DDlist ddlist);
}
