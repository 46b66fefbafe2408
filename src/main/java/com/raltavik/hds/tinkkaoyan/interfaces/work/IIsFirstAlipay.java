/*
 * Callback that receives an IsFirstAlipay object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.IsFirstAlipay;

public interface IIsFirstAlipay {
    public void iIsFirstAlipay(IsFirstAlipay obj);
}
