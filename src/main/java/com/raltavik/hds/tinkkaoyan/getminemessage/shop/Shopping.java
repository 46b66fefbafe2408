/*
 * Loads one page of goods and hands the parsed Shop_show to an Ishopping listener, or shows a
 * toast when the reply has no body.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.Shop_show;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.Ishopping;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Shopping {
    Context context;
    public Shopping(Context context) {
        this.context=context;
    }

    /**
     * pageIndex and pageSize go to IShopping.ShopShow as given, and this class keeps no paging
     * state, so a caller loading more goods passes the next index itself.
     */
    public void getGoods(int pageIndex, int pageSize, final Ishopping ishopping){
        Retrofit retrofit=return_TextLogin.build();
        IShopping iShopping=retrofit.create(IShopping.class);
        iShopping.ShopShow(pageIndex,pageSize).enqueue(new Callback<Shop_show>() {
            @Override
            public void onResponse(Call<Shop_show> call, Response<Shop_show> response) {
                Shop_show shop_show=response.body();
                // A null body, such as from a non-2xx reply, skips the listener and shows a toast.
                if (shop_show!=null){
                    ishopping.goodsLoaded(shop_show);
                }else {
                    ToastMessage.ToastMesages(context,"商品列表没数据");
                }
            }

            @Override
            public void onFailure(Call<Shop_show> call, Throwable t) {

            }
        });
    }
}
