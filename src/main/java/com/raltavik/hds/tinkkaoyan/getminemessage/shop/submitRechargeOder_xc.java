/*
 * Submits a recharge order for an account and RMB amount, saves the returned order id to
 * SharedPreferences and then notifies the listener. The request is built on each call through
 * return_TextLogin and an IShopping service and then enqueued, so the saved id and the callback
 * both appear only after the server replies.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.IsubmitRechargeOder;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class submitRechargeOder_xc {
    Context context;

    public submitRechargeOder_xc(Context context) {
        this.context = context;
    }

    //提交充值订单

    public void submitRechargeOder_xv(int accountId, String rmbPrice,  final IsubmitRechargeOder isubmitRechargeOder) {
        Retrofit retrofit = return_TextLogin.build();
        IShopping submitRechargeOder = retrofit.create(IShopping.class);
        // rmbPrice is passed as a String exactly as given, so the caller must do any formatting of
        // the amount.
        final Call<com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder> submitRechargeOder1 = submitRechargeOder.submitRechargeOder_xc(accountId, rmbPrice);
        submitRechargeOder1.enqueue(new Callback< com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder>() {
            @Override
            public void onResponse(Call<com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder> call, Response<com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder> response) {
                com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder submitRechargeOder2 = response.body();
                if (submitRechargeOder2 != null) {
                    String order = submitRechargeOder2.getContent().getOrder();
                    Mlog.i("submitRechargeOder_xv" ,"odderid111==>"+order);


                    // The id is kept in a private preferences file named orderId, under a key of
                    // the same name. Each successful reply overwrites the previous id.
                    SharedPreferences preferences = context.getSharedPreferences("orderId", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();

                    edit.putString("orderId", order);

                    // commit() writes synchronously before the listener runs, so code in the
                    // callback that reads the orderId preference sees the new value.
                    edit.commit();

                    isubmitRechargeOder.isubmitRechargeOder(submitRechargeOder2);
                }else {
                    ToastMessage.ToastMesages(context,"充值虚拟币没数据");
                }
            }

            @Override
            public void onFailure(Call<com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder> call, Throwable t) {
            }
        });
    }
}
