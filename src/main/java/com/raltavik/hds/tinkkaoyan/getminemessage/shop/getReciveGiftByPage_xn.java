/*
 * Requests one page of gifts received by an account and hands the reply to an IgetReciveGiftByPage
 * listener, but only when the reply carries a content list. Each call builds its own Retrofit
 * through return_TextLogin.build(). The log lines before the listener call read the content size,
 * which depends on the null check above them.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IShopping;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getReciveGiftByPage_xn {
    Context context;
    public getReciveGiftByPage_xn(Context context){
        this.context=context;
    }
    /**
     * accontId, pagenum and pagesize go to the server unchanged, so the caller keeps track of
     * which page it is on.
     */
    public void getReceivedGifts(String accontId, int pagenum, int pagesize, final IgetReciveGiftByPage igetReciveGiftByPage){
        Retrofit retrofit=return_TextLogin.build();

        IShopping iShopping=retrofit.create(IShopping.class);
        iShopping.getReciveGiftByPage(accontId,pagenum,pagesize).enqueue(new Callback<getReciveGiftByPage>() {
            @Override
            public void onResponse(Call<getReciveGiftByPage> call, Response<getReciveGiftByPage> response) {
                getReciveGiftByPage getReciveGiftByPage=response.body();
                if (getReciveGiftByPage!=null&&getReciveGiftByPage.getContent()!=null){
                    // A reply without content (an error code) is taken as no reply.
                    Mlog.i("Receive_praise","getMessage==>>"+getReciveGiftByPage.getMessage());
                    Mlog.i("Receive_praise","getCode==>>"+getReciveGiftByPage.getCode());
                    // getContent() is non-null here because of the check above, so size() does not
                    // throw; an empty list still reaches the listener, and size() reports 0.
                    Mlog.i("Receive_praise","getCode==000>>"+getReciveGiftByPage.getContent().size());
                    Mlog.i("Receive_praise","==>>"+getReciveGiftByPage.getContent().size());
                    igetReciveGiftByPage.receivedGiftsLoaded(getReciveGiftByPage);
                }else {
                    ToastMessage.ToastMesages(context,"获取收到的礼物");
                }
            }

            @Override
            public void onFailure(Call<getReciveGiftByPage> call, Throwable t) {

            }
        });
    }
}
