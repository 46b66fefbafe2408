/*
 * Fetches the detail of one order by its articleOrderUid and passes the Dd_message reply to a
 * listener. It gets Retrofit from a new return_Retrofit instance, not the static
 * return_TextLogin.build() used by the shop requests, and then enqueues the Iwork_I call.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.Dd_message;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.work.get_d_dMessage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_dd_Message {
    Context context;
    public get_dd_Message(Context context) {
        this.context = context;
    }
//获取订单详情信息
    public void get_DDmessage(String articleOrderUid, final get_d_dMessage get_d_dMessage) {
        return_Retrofit builder = new return_Retrofit();
        Retrofit retrofit = builder.build();
        Iwork_I retrofit_dd_message = retrofit.create(Iwork_I.class);
        Call<Dd_message> getdd_message = retrofit_dd_message.getDMessage(articleOrderUid);
        getdd_message.enqueue(new Callback<Dd_message>() {
            @Override
            public void onResponse(Call<Dd_message> call, Response<Dd_message> response) {
                Dd_message dd_message = response.body();
                // A null body, as returned for a non-2xx status, leads to a toast through the
                // constructor's context instead of the listener.
                if (dd_message != null) {
                    get_d_dMessage.get_d_message(dd_message);
                } else {
                    ToastMessage.ToastMesages(context, "获取订单详尽信息没有数据");
                }
            }

            @Override
            public void onFailure(Call<Dd_message> call, Throwable t) {

            }
        });

    }
}
