/*
 * Loads the WodeKajun data for an account through IMine_I.getWodeKajuan, on a client from
 * return_TextLogin. The request is enqueued, so loadWodeKajuan returns immediately. When the
 * response arrives, a non-null body is handed to the IWodeKajun_w listener. A null body shows a
 * toast through the stored Context, and network failures are ignored.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IWodeKajun_w;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WodeKajun_wode {
    /**
     * Held only for the toast shown when no body is returned.
     */
    Context context;

    public WodeKajun_wode(Context context) {
        this.context = context;
    }

    public void loadWodeKajuan(String accountID, final IWodeKajun_w iWodeKajun_w){
        Retrofit retrofit= return_TextLogin.build();
        final IMine_I iMine_I =retrofit.create(IMine_I.class);
        final Call<WodeKajun> call=iMine_I.getWodeKajuan(accountID);
        call.enqueue(new Callback<WodeKajun>() {
            @Override
            public void onResponse(Call<WodeKajun> call, Response<WodeKajun> response) {
                // Retrofit returns null here for a non-2xx status or an empty body.
                WodeKajun wk=response.body();
                // This log line is written for every response, before the null check, so it
                // appears even when the body is missing.
                Mlog.i("WodeKajun","WodeKajun");
                if (wk!=null){
                    iWodeKajun_w.getWodeKajuan(wk);
                }else {
                    ToastMessage.ToastMesages(context,"我的卡卷没有数据");
                }

            }

            // Transport errors end here with no callback and no toast.
            @Override
            public void onFailure(Call<WodeKajun> call, Throwable t) {

            }
        });
    }


}
