/*
 * Fetches Zhengzhi_Result data for a user and a count from IHome_I.getDayZhengzhi and passes it to
 * a getDayZhengzhi_re listener. Each call builds a Retrofit through return_TextLogin.build(),
 * enqueues asynchronously, logs the raw body, and shows a toast in place of a callback when the
 * body is null.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.Zhengzhi_Result;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getDayZhengzhi_re;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getZhengzhi_result {
    Context context;
    public getZhengzhi_result(Context context) {
        this.context=context;
    }

    public void getZhengzhi(int  userId, int alreadyCount, getDayZhengzhi_re getDayZhengzhi_re){
        Retrofit retrofit=return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getDayZhengzhi(userId,alreadyCount).enqueue(new Callback<Zhengzhi_Result>() {
            @Override
            public void onResponse(Call<Zhengzhi_Result> call, Response<Zhengzhi_Result> response) {
                // String concatenation prints null here when Retrofit yields no body; body() is
                // read again below and returns the same object.
                Mlog.i("mlog","====="+response.body());
                Zhengzhi_Result zhengzhiResult=response.body();
                if (zhengzhiResult!=null){
                    getDayZhengzhi_re.get_dayZheng_zhi(zhengzhiResult);
                }else{
                    ToastMessage.ToastMesages(context,"每日政治没数据");
                }
            }

            @Override
            public void onFailure(Call<Zhengzhi_Result> call, Throwable t) {

            }
        });
    }
}
