/*
 * Requests friend information for the ids self and targetType through ICoumment and passes the
 * parsed getFriends object to a get_friends_meassag listener. The stored Context serves only the
 * toast shown when no body arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getFriends;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_friends_meassag;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_Friends_message {
    Context context;
    public get_Friends_message(Context context){
        this.context=context;
    }
    /**
     * Asynchronous: enqueue returns immediately, and the listener is called later, once, and only
     * when a body was parsed.
     */
    public void get_Friends_message(int self, int targetType, final get_friends_meassag friends_meassag){
        Retrofit retrofit=return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<getFriends>call=iCoumment.getFriendsmessage(self,targetType);
        call.enqueue(new Callback<getFriends>() {
            @Override
            public void onResponse(Call<getFriends> call, Response<getFriends> response) {
                getFriends getFriends=response.body();
                // A null body means an HTTP error status or no content, and the listener is
                // skipped in that case.
                if(getFriends!=null){
                    friends_meassag.get_friends_m(getFriends);
                }else {
                    ToastMessage.ToastMesages(context,"获取朋友信息+："+getFriends);
                }
            }

            @Override
            public void onFailure(Call<getFriends> call, Throwable t) {

            }

        });
    }

}
