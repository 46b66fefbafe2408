/*
 * Requests the data returned by IHome_I.getDistanceTime, which takes no arguments, and delivers
 * the parsed getDistanceTime bean to an IgetDistanceTime listener. Each call builds a fresh
 * Retrofit instance and service proxy, enqueues the call, and returns before any data arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.getDistanceTime;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetDistanceTime;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getDistanceTime_xc {
    Context context;

    public getDistanceTime_xc(Context context) {
        this.context=context;
    }
    public  void getDistanceTime(IgetDistanceTime igetDistanceTime){
        Retrofit retrofit= return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getDistanceTime().enqueue(new Callback<getDistanceTime>() {
            @Override
            public void onResponse(Call<getDistanceTime> call, Response<getDistanceTime> response) {
                getDistanceTime getDi=response.body();
                // A missing body, as with an unsuccessful status, skips the listener and shows a
                // toast instead; a transport failure goes to onFailure, which does nothing.
                if (getDi!=null){
                    igetDistanceTime.igetDistanceTime(getDi);
                }else{
                    ToastMessage.ToastMesages(context,"考研倒计时获取没数据");
                }
            }

            @Override
            public void onFailure(Call<getDistanceTime> call, Throwable t) {

            }
        });
    }
}
