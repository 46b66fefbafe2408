/*
 * Requests the getPersonCoin record for an account id and passes the parsed reply to an
 * IgetPersonCoin listener, or shows a toast when the body is empty.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.getPersonCoin;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetPersonCoin;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getPersonCoin_sm {
    Context context;
    public getPersonCoin_sm(Context context){
        this.context=context;
    }

    public void getPersonCoin(String accdid, final IgetPersonCoin igetPersonCoin){
        // Gets its Retrofit from return_TextLogin.build(), as the other shop requests
        // do.
        Retrofit retrofit=return_TextLogin.build();

        // A new IShopping proxy is made on each call, so apart from the Context used for toasts
        // the class holds no state between calls.
        IShopping iShopping=retrofit.create(IShopping.class);

        iShopping.getPersonCoin(accdid).enqueue(new Callback<getPersonCoin>() {
            @Override
            public void onResponse(Call<getPersonCoin> call, Response<getPersonCoin> response) {
                getPersonCoin getPersonCoin=response.body();
                // The listener is called only with a non-null body; non-2xx replies give a null
                // body and end in a toast.
                if (getPersonCoin!=null){
                    igetPersonCoin.getPersonCoin(getPersonCoin);
                }else {
                    ToastMessage.ToastMesages(context,"获取虚拟币没有数据");
                }
            }

            @Override
            public void onFailure(Call<getPersonCoin> call, Throwable t) {

            }
        });
    }
}
