/*
 * Sends one asynchronous Ipay_Money.Weixin request built from a cart number, an id and an
 * accountId, and hands the parsed payWeixin body to an I_payWeixin listener. The stored Context is
 * used only for the toasts shown when no body arrives or the connection fails.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.Ipay_money;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ipay_Money;
import com.raltavik.hds.tinkkaoyan.bean.payWeixin;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.Ipay_maney.I_payWeixin;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Pay_weixin {
    Context context;

    public Pay_weixin(Context _context) {
        this.context = _context;
    }

    /**
     * The call is queued, so payWEixin returns before the listener runs. The listener is reached
     * only with a non-null body.
     */
    public void payWEixin(final String weixnPay_StudyShopCartNo, final int id, String accountId, final I_payWeixin i_payWeixin) {
        Retrofit retrofit = return_TextLogin.build();
        Ipay_Money ipay = retrofit.create(Ipay_Money.class);
        ipay.Weixin(weixnPay_StudyShopCartNo, id, accountId).enqueue(new Callback<payWeixin>() {
            @Override
            public void onResponse(Call<payWeixin> call, Response<payWeixin> response) {
                // body() is null for a non-2xx status or an empty body, and both cases go to the
                // else branch.
                payWeixin weixinPay = response.body();
                if (weixinPay != null) {
                    i_payWeixin.pay_weixin(weixinPay);
                } else {
                    ToastMessage.ToastMesages(context, "微信预付账单");
                    Mlog.i("weixin", "====" + weixinPay);
                }
            }

            @Override
            public void onFailure(Call<payWeixin> call, Throwable t) {
                // Covers transport errors such as no network. The listener is not called here.
                ToastMessage.ToastMesages(context, "网络连接失败，没有下单");
            }
        });
    }

}
