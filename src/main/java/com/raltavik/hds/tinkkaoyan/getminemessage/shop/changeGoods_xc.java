/*
 * Sends a changeGoods request for an account and a goods id and passes the server's ChangeGoods
 * reply to an IChangeGoods listener.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.ChangeGoods;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IChangeGoods;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class changeGoods_xc {
    Context context;
    public changeGoods_xc(Context context) {
    this.context=context;
    }

    /**
     * Unlike the other shop requests, the account id is an int here, so a caller holding a String
     * id converts it before calling.
     */
    public void changeGoods(int accountId, int goodsId, final IChangeGoods iChangeGoods){
        Retrofit retrofit=return_TextLogin.build();
        IShopping iShopping=retrofit.create(IShopping.class);
        iShopping.changeGoods(accountId,goodsId).enqueue(new Callback<ChangeGoods>() {
            @Override
            public void onResponse(Call<ChangeGoods> call, Response<ChangeGoods> response) {
                ChangeGoods changeGoods=response.body();
                // The listener sees only a non-null body; a null body and a network failure each
                // produce a different toast and no callback.
                if (changeGoods!=null){
                    iChangeGoods.iChangeGoods(changeGoods);
                }else {
                    ToastMessage.ToastMesages(context,"虚拟币兑换商品没数据");
                }
            }

            @Override
            public void onFailure(Call<ChangeGoods> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，没有兑换");
            }
        });
    }
}
