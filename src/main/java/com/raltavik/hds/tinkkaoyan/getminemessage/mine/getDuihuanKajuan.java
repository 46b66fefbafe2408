/*
 * Redeems a coupon for an account by sending accountId and couponId to IMine_I.getDuihuanKajuan,
 * on a client from return_Retrofit. There is no listener. The server's message is shown as a toast
 * and logged, and a null body gets a fixed toast instead. The request is enqueued, so
 * duihuanKajuan returns before the outcome is known.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getDuihuanKajuan {
    /**
     * Required by both toast paths in onResponse.
     */
    Context context;

    public getDuihuanKajuan(Context context) {
        this.context = context;
    }

    public void duihuanKajuan(String accountId, String couponId){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        // Logs both ids before the request is made, so the exact values sent can be traced.
        Mlog.i("aaa","accountId==>"+accountId+"  couponId===>"+couponId);
        Call<Info> informcall=iMine_i.getDuihuanKajuan(accountId,couponId);
        informcall.enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                // body() is null for a non-2xx status or an empty body, which leads to the fixed
                // toast.
                Info info=response.body();
                if (info!=null){
                    // The message text comes from the server, and the toast shows it unchanged.
                    String msess=info.getMessage();
                    Toast.makeText(context,msess,Toast.LENGTH_SHORT).show();
                    Mlog.i("aaa","兑换卡卷："+msess);
                }else {
                    ToastMessage.ToastMesages(context,"兑换返回无数据");
                }

            }

            // Network failures produce no toast and no log.
            @Override
            public void onFailure(Call<Info> call, Throwable t) {

            }
        });

    }

}
