/*
 * Sends an add-friend request for two account ids and passes a non-null reply to the supplied
 * Iadd_friends callback; otherwise it shows a toast through the stored Context. The request runs
 * asynchronously, so addFriend returns before any result arrives.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.AddFrends;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Iadd_friends;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Add_friends_pep {
    Context context;


    public Add_friends_pep(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new service proxy from return_TextLogin.build() and enqueues exactly one
     * request.
     */
    public void addFriend(int accountId,int frendsId,final  Iadd_friends iadd_friends){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        Call<AddFrends> call = iCoumment.add_Friendspeople(accountId,frendsId);
        call.enqueue(new Callback<AddFrends>() {
            @Override
            public void onResponse(Call<AddFrends> call, Response<AddFrends> response) {
                // body() is null both for an empty reply and for any non-2xx status, so both cases
                // end in the toast.
                AddFrends addFrends = response.body();
                if (addFrends!=null){
                    iadd_friends.iadd_friends(addFrends);
                }else {
                    ToastMessage.ToastMesages(context,"添加好有没有数据");
                }
            }

            // Network and conversion errors arrive here and do nothing, so neither the callback
            // nor the toast fires.
            @Override
            public void onFailure(Call<AddFrends> call, Throwable t) {

            }
        });

    }

}
