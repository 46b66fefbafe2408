/*
 * Callback that receives an updateStatus object once a status update completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.work;

import com.raltavik.hds.tinkkaoyan.bean.updateStatus;

public interface IupdateStatus {
    public void iupdateStatus(updateStatus obj);
}
