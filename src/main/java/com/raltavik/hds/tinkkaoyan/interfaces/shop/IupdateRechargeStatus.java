/*
 * Callback that receives an updateRechargeStatus object once a status update completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus;

public interface IupdateRechargeStatus {
    void iupdateRechargeStatus(updateRechargeStatus obj);
}
