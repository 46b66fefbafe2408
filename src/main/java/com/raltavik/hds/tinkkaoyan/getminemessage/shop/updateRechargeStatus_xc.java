/*
 * Reports a recharge order's new status to the server for an account and passes the server's
 * updateRechargeStatus reply to a listener. Each call builds Retrofit through return_TextLogin,
 * creates an IShopping service and enqueues the request, returning before any result arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IupdateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class updateRechargeStatus_xc  {

    Context context;

    public updateRechargeStatus_xc(Context context) {
        this.context = context;
    }

    //更新充值订单状态
    public void updateRechargeStatus_xv(String odderId, int accountId,  final IupdateRechargeStatus iupdateRechargeStatus) {
        Retrofit retrofit = return_TextLogin.build();
        IShopping updateRechargeStatus = retrofit.create(IShopping.class);
        final Call<com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus> updateRechargeStatus1 = updateRechargeStatus.updateRechargeStatus_xc(odderId, accountId);
        updateRechargeStatus1.enqueue(new Callback< com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus>() {
            @Override
            public void onResponse(Call<com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus> call, Response<com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus> response) {
                com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus updateRechargeStatus2 = response.body();
                // Only a non-null body reaches the listener. Otherwise a toast appears, using the
                // context from the constructor.
                if (updateRechargeStatus2 != null) {
                    iupdateRechargeStatus.iupdateRechargeStatus(updateRechargeStatus2);
                }else {
                    ToastMessage.ToastMesages(context,"更新充值订单没数据");
                }
            }

            @Override
            public void onFailure(Call<com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus> call, Throwable t) {
            }
        });
    }
}
