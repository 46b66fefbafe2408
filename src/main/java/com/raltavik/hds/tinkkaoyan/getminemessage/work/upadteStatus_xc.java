/*
 * Sends a status update for the given oId, payType and id through the Retrofit service Iwork_I,
 * built by return_TextLogin.build(). The parsed updateStatus reaches the caller's IupdateStatus
 * callback once the asynchronous call returns.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.updateStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IupdateStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class upadteStatus_xc {
    Context context;
    public upadteStatus_xc(Context context) {
        this.context=context;
    }

    public void upadteStatus_xv(String oId, String payType, String id, final IupdateStatus iupdateStatus) {
        Retrofit retrofit= return_TextLogin.build();
        Iwork_I iwork_i=retrofit.create(Iwork_I.class);
        Call<updateStatus>  call=   iwork_i.upadteStatus(oId,payType,id);
        // enqueue returns at once, so upadteStatus_xv never blocks its caller, and the result only
        // arrives later through the callback below.
        call.enqueue(new Callback<updateStatus>() {
            @Override
            public void onResponse(Call<updateStatus> call, Response<updateStatus> response) {
                updateStatus updateStatus=response.body();
                // Retrofit's body() is null for non-2xx replies or an empty body, so the callback
                // fires only when a parsed object exists; otherwise the caller hears nothing.
                if (updateStatus!=null)
                {
                    iupdateStatus.iupdateStatus(updateStatus);
                }
            }

            @Override
            public void onFailure(Call<updateStatus> call, Throwable t) {

            }
        });
    }
}
