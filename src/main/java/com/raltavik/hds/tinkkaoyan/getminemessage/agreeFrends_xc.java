/*
 * Sends an accept-friend request for an account id and a friend id over Retrofit and hands the
 * parsed agreeFriends result to the caller's callback, which Retrofit delivers on the main thread.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.agreeFriends;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IagreeFriends;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class agreeFrends_xc {

    Context context;

    public agreeFrends_xc(Context context) {
        this.context = context;
    }

    public void agreeFriends(int accountId, int frendsId, IagreeFriends iagreeFriends) {
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        Call<agreeFriends> call = iCoumment.agreeFrends(accountId, frendsId);

        call.enqueue(new Callback<agreeFriends>() {
            @Override
            public void onResponse(Call<agreeFriends> call, Response<agreeFriends> response) {
                agreeFriends agreeFriendsy = response.body();
                // response.body() is null when the HTTP status is not successful; then only a
                // toast appears and the callback is not invoked.
                if(agreeFriendsy!=null) {
                    iagreeFriends.iagreeFriends(agreeFriendsy);
                }else{
                    ToastMessage.ToastMesages(context,"同意好友请求没数据");
                }
            }

            // Network or conversion failures end here without a toast or callback, so the caller
            // gets no signal in that case.
            @Override
            public void onFailure(Call<agreeFriends> call, Throwable t) {

            }
        });
    }
}
