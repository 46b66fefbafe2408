/*
 * Callback that receives a Mine_ShouCa object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.Mine_ShouCa;

public interface getMine_SC {
    public void get_mine_SC(Mine_ShouCa mine_shouCa);
}
