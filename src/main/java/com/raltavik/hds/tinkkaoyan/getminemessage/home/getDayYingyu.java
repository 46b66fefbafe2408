/*
 * Fetches the daily English item for a user from IHome_I.getDayYingyu and passes the parsed Yingyu
 * to the caller's getDay_yin listener. The request is enqueued asynchronously, and the stored
 * Context is used only for a toast when the reply has no body.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.Yingyu;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getDay_yin;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getDayYingyu {
    Context context;

    public getDayYingyu(Context context) {
        this.context=context;
    }
    public void getday_yingyu(int userid, int alreadyCount, getDay_yin day_yin){
        Retrofit retrofit= return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getDayYingyu(userid,alreadyCount).enqueue(new Callback<Yingyu>() {
            @Override
            public void onResponse(Call<Yingyu> call, Response<Yingyu> response) {
                Yingyu yingyu=response.body();
                // Retrofit gives a null body for unsuccessful status codes, so the listener only
                // ever receives a parsed object.
                if (yingyu!=null){
                    day_yin.get_yingyu(yingyu);
                }else{
                    ToastMessage.ToastMesages(context,"获取每日英语没有数据");
                }
            }

            @Override
            public void onFailure(Call<Yingyu> call, Throwable t) {

            }
        });
    }
}
