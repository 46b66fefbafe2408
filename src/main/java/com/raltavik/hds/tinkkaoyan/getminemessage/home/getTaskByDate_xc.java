/*
 * Asks IHome_I.getTaskByDate for the task data of an account on a given date and hands the
 * getTaskByDate bean to an IgetTaskByDate listener. A Retrofit from return_TextLogin.build() backs
 * each call, the request is enqueued asynchronously, and only a non-null body reaches the
 * listener.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.getTaskByDate;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetTaskByDate;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getTaskByDate_xc {
    Context context;

    public getTaskByDate_xc(Context context) {
        this.context=context;
    }
    public void getTaskByDate(String accountId, String date, IgetTaskByDate igetTaskByDate){
        Retrofit retrofit= return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getTaskByDate(accountId,date).enqueue(new Callback<getTaskByDate>() {
            @Override
            public void onResponse(Call<getTaskByDate> call, Response<getTaskByDate> response) {
                getTaskByDate getTaskByDate1=response.body();
                // A null body, which Retrofit returns for unsuccessful status codes, triggers the
                // toast; transport failures reach onFailure and produce nothing.
                if (getTaskByDate1!=null){
                    igetTaskByDate.igetTaskByDate(getTaskByDate1);
                }else{
                    ToastMessage.ToastMesages(context,"今日未完任务成没数据");
                }
            }

            @Override
            public void onFailure(Call<getTaskByDate> call, Throwable t) {

            }
        });

    }
}
