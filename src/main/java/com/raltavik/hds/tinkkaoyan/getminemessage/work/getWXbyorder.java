/*
 * Requests a WeChat prepay order for a trade number, an id and an account, and passes the WXorder
 * reply to a listener. The Retrofit instance comes from return_TextLogin and the Iwork_I call is
 * enqueued, so get_WX_byorder returns immediately.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import android.content.Context;
import android.util.Log;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.WXorder;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IgetWX_byor;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getWXbyorder {
    Context context;

    public getWXbyorder(Context context) {
        this.context = context;
    }

    //获取微信预支付订单
    public void get_WX_byorder(String out_trade_no, int id, String accountId, final IgetWX_byor igetWX_byor) {

        Retrofit retrofit = return_TextLogin.build();
        Iwork_I get_wx = retrofit.create(Iwork_I.class);
        // Concatenation turns the int id into a String, so 42 becomes "42", which is the form the
        // service method takes.
        final Call<WXorder> get_wx_order = get_wx.getWXorder(out_trade_no, id + "", accountId);
        get_wx_order.enqueue(new Callback<WXorder>() {
            @Override
            public void onResponse(Call<WXorder> call, Response<WXorder> response) {
                WXorder get_wx_xx = response.body();
                if (get_wx_xx != null) {
                    // The two log lines only mark which branch ran. The listener is called only
                    // when a body was parsed.
                    Log.i("daceshi", "999");
                    igetWX_byor.getwx_byor(get_wx_xx);
                } else {
                    Log.i("daceshi", "09099");
                    ToastMessage.ToastMesages(context, "获取微信预支付订单没数据");
                }

            }

            @Override
            public void onFailure(Call<WXorder> call, Throwable t) {

            }
        });

    }
}
