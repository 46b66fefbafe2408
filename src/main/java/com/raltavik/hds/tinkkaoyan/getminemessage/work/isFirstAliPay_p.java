/*
 * Asks the server whether an account has already bound Alipay details and passes the IsFirstAlipay
 * reply to a listener. Unlike the other request classes it holds no Context, so a null body
 * produces neither a toast nor a callback. The call is enqueued on a Retrofit instance built by
 * return_TextLogin.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.IsFirstAlipay;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IIsFirstAlipay;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class isFirstAliPay_p {

    //获取用户是否绑定了支付宝信息
    public void isFirstAliPay_x(String accountId, final IIsFirstAlipay iIsFirstAlipay) {
        Retrofit retrofit = return_TextLogin.build();
        Iwork_I alipay = retrofit.create(Iwork_I.class);
        Call<IsFirstAlipay> isFirstAlipay = alipay.isFirstAliPay(accountId);
        isFirstAlipay.enqueue(new Callback<IsFirstAlipay>() {
            @Override
            public void onResponse(Call<IsFirstAlipay> call, Response<IsFirstAlipay> response) {
                IsFirstAlipay isFirstAlipay = response.body();
                if (isFirstAlipay != null) {
                    iIsFirstAlipay.iIsFirstAlipay(isFirstAlipay);
                }
            }

            @Override
            public void onFailure(Call<IsFirstAlipay> call, Throwable t) {

            }
        });
    }
}
