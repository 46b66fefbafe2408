/*
 * Fetches one page of a user's friend data over Retrofit and hands the parsed getFriends_M body to
 * a get_Friends_MM listener. The Context kept by the constructor is used only to report an empty
 * reply through ToastMessage.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_M;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_Friends_MM;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_Friends_M {
    Context context;
    public  get_Friends_M(Context context){
        this.context=context;
    }
    /**
     * Returns at once; enqueue runs the request in the background, and Retrofit on Android
     * delivers onResponse on the main thread, so the listener may update views directly.
     */
    public void getFriends_M(String uid,int page, int recode, final get_Friends_MM get_friends_m){
       Retrofit retrofit=return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        // uid, page and recode reach the ICoumment call unchanged; nothing is range-checked here,
        // so a page of 0 or a negative recode is sent as given.
        Call<getFriends_M>call=iCoumment.get_Friends_M(uid,page,recode);
        call.enqueue(new Callback<getFriends_M>() {
            @Override
            public void onResponse(Call<getFriends_M> call, Response<getFriends_M> response) {
                getFriends_M getM=response.body();
                // body() is null both for a non-2xx status and for an empty body, so either case
                // ends in the toast and the listener is not called.
                if(getM!=null){
                    Mlog.i("getfriendsmessage","====>"+getM.getMessage());
                    get_friends_m.get_M(getM);
                }else {
                    Mlog.i("getfriendsmessage","====> 失败");
                    ToastMessage.ToastMesages(context,"好友状态没有数据");
                }

            }

            @Override
            public void onFailure(Call<getFriends_M> call, Throwable t) {

            }
        });
    }
}
