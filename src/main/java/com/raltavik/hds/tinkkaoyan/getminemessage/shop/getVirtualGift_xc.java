/*
 * Fetches the virtual-gift goods list from the server and hands it to a caller-supplied listener.
 * Each call builds a Retrofit instance through return_TextLogin, creates an ICoumment service and
 * enqueues the request, so the method returns at once and the result arrives later in the
 * callback.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getVirtualGift;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetVirtualGift;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getVirtualGift_xc {
    Context context;

    public getVirtualGift_xc(Context context) {
        this.context = context;
    }

    //获取虚拟金币商品列表
    public void getVirtualGift(final IgetVirtualGift igetVirtualGift) {
        Retrofit retrofit = return_TextLogin.build();
        ICoumment allGiftCoinUse = retrofit.create(ICoumment.class);
        final Call<getVirtualGift> getVirtualGift_c = allGiftCoinUse.getVirtualGift();
        getVirtualGift_c.enqueue(new Callback<getVirtualGift>() {
            @Override
            public void onResponse(Call<getVirtualGift> call, Response<getVirtualGift> response) {
                // Retrofit's body() is null when the status is not 2xx or nothing was converted,
                // so in that case this shows a toast instead of calling the listener.
                getVirtualGift getVirtualGift_xx = response.body();
                if (getVirtualGift_xx !=null) {
                    Mlog.i( "intentzan" ,"getContent  ==>"+getVirtualGift_xx.getCode());
                    Mlog.i( "intentzan" ,"getMessage  ==>"+getVirtualGift_xx.getMessage());
                    // The listener gets the whole bean, code and message included, and this is the
                    // only place it is called.
                    igetVirtualGift.igetVirtualGift(getVirtualGift_xx);
                }else {
                    ToastMessage.ToastMesages(context,"获取赞赏商品列表没数据");
                }
            }

            @Override
            public void onFailure(Call<getVirtualGift> call, Throwable t) {
            }
        });
    }
}
