/*
 * Callback that receives a WodeKajun object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;

public interface IWodeKajun_w {
    void getWodeKajuan(WodeKajun obj);
}
