/*
 * Asks the server for a PayMoneyC reply for a record id and passes it to an IPayMoneyC listener,
 * showing a toast on an empty reply or on a network failure.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.PayMoneyC;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IPayMoneyC;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PayMoneyCv {

    Context context;
    public PayMoneyCv(Context context) {
        this.context=context;
    }

    public void PayMoneyCc(String recordId, final IPayMoneyC iPayMoneyC){
        Retrofit retrofit=return_TextLogin.build();
        IShopping ishopping=retrofit.create(IShopping.class);
        ishopping.PayMoneyC(recordId).enqueue(new Callback<PayMoneyC>() {
            @Override
            public void onResponse(Call<PayMoneyC> call, Response<PayMoneyC> response) {
                PayMoneyC payMoneyC=response.body();
                // Only a non-null body reaches the listener; when the body is null or the call
                // fails, the caller gets no callback, only a toast.
                if (payMoneyC!=null){
                    iPayMoneyC.PayMoneyCb(payMoneyC);
                }else {
                    ToastMessage.ToastMesages(context,"支付宝充值没数据");
                }
            }

            @Override
            public void onFailure(Call<PayMoneyC> call, Throwable t) {
                // Unlike the goods-list request, this one reports a transport failure to the user.
                ToastMessage.ToastMesages(context, "网络连接失败，没有下单");
            }
        });
    }
}
