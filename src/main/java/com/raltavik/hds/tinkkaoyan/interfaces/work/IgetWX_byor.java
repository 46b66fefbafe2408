/*
 * Callback that receives a WXorder object once an order request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.WXorder;

public interface IgetWX_byor {

    public void getwx_byor(WXorder wx);
}
