/*
 * Each deleteFriend call creates a fresh Retrofit service, queues the call and handles the reply
 * in the callback. A null body or a connection failure each ends in a toast through the stored
 * Context instead of reaching the listener.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.delete_Friends_C;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.delete_Friends_Cc;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends ICoumment.delete_friend for an accountId and passes the parsed delete_Friends_C to a
 * delete_Friends_Cc listener.
 */
public class delete_Frien_C {
    Context context;
    public delete_Frien_C(Context _context){
        this.context = _context;
    }

    /**
     * Returns right away. friendDeleted is called later, once, and only with a non-null body.
     */
    public void deleteFriend(String accountId, final delete_Friends_Cc delete_friends_cc){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.delete_friend(accountId).enqueue(new Callback<delete_Friends_C>() {
            @Override
            public void onResponse(Call<delete_Friends_C> call, Response<delete_Friends_C> response) {
                // A non-2xx status also yields null here, so a rejected delete shows the same
                // toast as an empty reply.
                delete_Friends_C body = response.body();
                if (body != null){
                    delete_friends_cc.friendDeleted(body);
                }else{
                    ToastMessage.ToastMesages(context,"删除没数据");
                }
            }

            @Override
            public void onFailure(Call<delete_Friends_C> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，没有删除");
            }
        });
    }
}
