/*
 * Sends one asynchronous Ipay_Money.Zhifubao request with a cart number and an amount string, and
 * passes the parsed Zhifubao body to an I_payzhifubao listener. The Context serves only the toasts
 * for an empty reply or a failed connection.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.Ipay_money;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ipay_Money;
import com.raltavik.hds.tinkkaoyan.bean.Zhifubao;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.Ipay_maney.I_payzhifubao;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Pay_zhifubao {
    Context context;
    public Pay_zhifubao(Context _context){
        this.context = _context;
    }

    /**
     * This is a method named like the class, not a constructor, since it declares a void return.
     * Callers must first construct the object with a Context.
     */
    public void Pay_zhifubao(final String StudyShopCartNo, final String amount, final I_payzhifubao Ipzhifubao){
        Retrofit retrofit = return_TextLogin.build();
        Ipay_Money ipay = retrofit.create(Ipay_Money.class);
        ipay.Zhifubao(StudyShopCartNo, amount).enqueue(new Callback<Zhifubao>() {
            @Override
            public void onResponse(Call<Zhifubao> call, Response<Zhifubao> response) {
                // This is null for a non-2xx status or an empty body, and then the listener is not
                // called.
                Zhifubao zhifubao = response.body();
                if (zhifubao != null) {
                    Ipzhifubao.pay_zhifubao (zhifubao);
                } else {
                    ToastMessage.ToastMesages(context,"支付宝订单加密返回没数据");
                }
            }

            @Override
            public void onFailure(Call<Zhifubao> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，没有下单");
            }
        });

    }
}
