/*
 * Callback that receives a Mine_people object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.Mine_people;

public interface getPeopleName {
    public void getPeopleName(Mine_people obj);
}
