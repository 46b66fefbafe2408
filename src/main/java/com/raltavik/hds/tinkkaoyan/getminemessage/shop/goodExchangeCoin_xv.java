/*
 * Asks the server to exchange a gift for virtual coins for an account and passes the reply to an
 * IgoodExchangeCoin listener. The request is built on each call from return_TextLogin and an
 * IShopping service and runs asynchronously, so results come back only through the callback.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgoodExchangeCoin;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class goodExchangeCoin_xv {
    Context context;

    public goodExchangeCoin_xv(Context context) {
        this.context = context;
    }

    //根据礼物兑换虚拟币
    public void exchangeForCoin(String giftId, int accountId,  final IgoodExchangeCoin igoodExchangeCoin) {
        Retrofit retrofit = return_TextLogin.build();
        IShopping goodExchangeCoin = retrofit.create(IShopping.class);
        // giftId and accountId go to the service unchanged, and neither value is checked here.
        final Call<com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin> goodExchangeCoin1 = goodExchangeCoin.goodExchangeCoin(giftId, accountId);
        goodExchangeCoin1.enqueue(new Callback< com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin>() {
            @Override
            public void onResponse(Call<com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin> call, Response<com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin> response) {
                com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin goodExchangeCoin1 = response.body();
                // A non-null body reaches the listener. A null one, as for a non-2xx status, shows
                // a toast using the context given to the constructor.
                if (goodExchangeCoin1 != null) {
                            igoodExchangeCoin.igoodExchangeCoin(goodExchangeCoin1);
                }else {
                    ToastMessage.ToastMesages(context,"根据礼物兑换虚拟币没数据");
                }
            }

            @Override
            public void onFailure(Call<com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin> call, Throwable t) {
            }
        });
    }
}
