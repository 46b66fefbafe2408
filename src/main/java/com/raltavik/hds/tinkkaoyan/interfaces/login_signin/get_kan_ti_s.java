/*
 * Callback that receives a KanTi object once a load completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.login_signin;

import com.raltavik.hds.tinkkaoyan.bean.KanTi;

public interface get_kan_ti_s {
    void get_ti_s(KanTi kanTi);
}
