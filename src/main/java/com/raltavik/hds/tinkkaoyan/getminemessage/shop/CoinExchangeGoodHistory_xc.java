/*
 * Requests one page of an account's coin exchange history and passes the parsed reply to an
 * IcoinExchangeGoodHistory listener. The Retrofit comes from return_TextLogin.build() and is
 * created anew on each call.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.coinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IcoinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CoinExchangeGoodHistory_xc {
    Context context;
    public CoinExchangeGoodHistory_xc(Context context) {
    this.context=context;
    }

    /**
     * pagenunim and pagesize go to the server unchanged, with no range check here, and the class
     * keeps no paging state between calls.
     */
    public void  getExchangeHistory(String accountId,
                                     int pagenunim,
                                    int pagesize,
                             final IcoinExchangeGoodHistory icoinExchangeGoodHistory){
        Retrofit retrofit=return_TextLogin.build();
        IShopping iShopping=retrofit.create(IShopping.class);
        iShopping.coinExchangeGoodHistory(accountId,pagenunim,pagesize).enqueue(new Callback<coinExchangeGoodHistory>() {
            @Override
            public void onResponse(Call<coinExchangeGoodHistory> call, Response<coinExchangeGoodHistory> response) {
                coinExchangeGoodHistory coinExchangeGoodHistory=response.body();
            // The listener is called only with a non-null body; a null body, as from a non-2xx
            // reply, produces a toast instead.
            if (coinExchangeGoodHistory!=null){
                icoinExchangeGoodHistory.exchangeHistoryLoaded(coinExchangeGoodHistory);
            }else {
                ToastMessage.ToastMesages(context,"根据虚拟币兑换商品没有数据");
            }
            }

            @Override
            public void onFailure(Call<coinExchangeGoodHistory> call, Throwable t) {

            }
        });
    }
}
