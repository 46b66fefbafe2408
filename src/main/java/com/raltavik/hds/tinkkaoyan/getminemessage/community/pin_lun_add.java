/*
 * Posts a new comment on a card through ICoumment and passes the server's pinlun_add reply to a
 * pinlun_add_pinlun listener. Unlike the fetch classes, both an empty reply and a network failure
 * are reported through ToastMessage with the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.pinlun_add;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.pinlun_add_pinlun;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 添加评论
 */
public class pin_lun_add {
    Context context;
    public pin_lun_add(Context context){
        this.context=context;
    }
    /**
     * cardId is a String while toUserId and userId are ints, matching pinLun_Add; content is sent
     * as given, with no length or emptiness check here.
     */
    public void pinlunAdd(String cardId, int toUserId, int userId, String content, pinlun_add_pinlun pinlun_add){
        Retrofit retrofit=return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<pinlun_add>call=iCoumment.pinLun_Add(cardId, toUserId, userId, content);
        call.enqueue(new Callback<pinlun_add>() {
            @Override
            public void onResponse(Call<pinlun_add> call, Response<pinlun_add> response) {
                pinlun_add add=response.body();
                // The listener runs only for a non-null body; a non-2xx status also gives a null
                // body and ends in the toast.
                if(add!=null){
                   pinlun_add.pinlun_adds(add);
                }else {
                    ToastMessage.ToastMesages(context, "添加评论没返回数据");
                }
            }

            // On a network failure the toast is shown but pinlun_adds is never called, so a caller
            // waiting on the listener gets no signal.
            @Override
            public void onFailure(Call<pinlun_add> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，回复没有发出");
            }
        });
    }
}
