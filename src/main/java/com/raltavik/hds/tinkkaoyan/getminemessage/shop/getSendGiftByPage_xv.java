/*
 * Requests one page of gifts an account has sent and forwards the parsed getSendGiftByPage reply
 * to an IgetSendGiftByPage listener. Each call builds its own Retrofit from
 * return_TextLogin.build().
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.getSendGiftByPage;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetSendGiftByPage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getSendGiftByPage_xv {
    Context context;
    public getSendGiftByPage_xv(Context context) {
    this.context=context;
    }

    /**
     * The page number and size are forwarded unchanged, so the caller increases pagenum itself to
     * load later pages.
     */
    public void getSentGifts(String accountId,
                                     int pagenum,
                                     int pagesize,
                                     final IgetSendGiftByPage igetSendGiftByPage){
        Retrofit retrofit=return_TextLogin.build();
        IShopping iShopping=retrofit.create(IShopping.class);
        iShopping.getSendGiftByPage(accountId,pagenum,pagesize).enqueue(new Callback<getSendGiftByPage>() {
            @Override
            public void onResponse(Call<getSendGiftByPage> call, Response<getSendGiftByPage> response) {
                getSendGiftByPage getSendGiftByPage=response.body();
                // Unlike the received-gift request, this checks only the body, not its content
                // list, before calling the listener; a null body shows a toast.
                if (getSendGiftByPage!=null){
                    igetSendGiftByPage.sentGiftsLoaded(getSendGiftByPage);
                }else {
                    ToastMessage.ToastMesages(context,"送出的礼物没数据");
                }
            }

            @Override
            public void onFailure(Call<getSendGiftByPage> call, Throwable t) {

            }
        });
    }
}
