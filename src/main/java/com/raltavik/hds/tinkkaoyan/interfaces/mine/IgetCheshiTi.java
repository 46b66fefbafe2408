/*
 * Callback that receives a Cheshi_Ti object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.Cheshi_Ti;

public interface IgetCheshiTi {
    void cheshiTiLoaded(Cheshi_Ti cheshiTi);
}
