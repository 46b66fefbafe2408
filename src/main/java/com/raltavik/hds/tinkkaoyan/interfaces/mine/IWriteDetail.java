/*
 * Callback that receives a WriteDetail object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.mine;

import com.raltavik.hds.tinkkaoyan.bean.WriteDetail;

public interface IWriteDetail {
    void iWriteDetail(WriteDetail obj);
}
