/*
 * Requests one page of nearby people around the given coordinates for infoId and passes the reply
 * to an IgetNearPeople listener. The request is queued with Retrofit and the method returns at
 * once. A non-null body reaches the listener. A null body only shows a toast, and a failed request
 * does nothing at all.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.getNearPeople;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IgetNearPeople;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * desc : 获取你附近的人
 */
public class getNearPeople_xc {
    Context context;

    public getNearPeople_xc(Context context) {
        this.context = context;
    }

    public void getNearPeople(double latitude, double longitude, int infoId, int pag, int row, final IgetNearPeople igetNearPeople){
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I iFriends_i = retrofit.create(Ifriends_I.class);
        // The arguments go through unchanged, in the order latitude, longitude, infoId, pag, row.
        // The paging values are not checked here, so zero or negative numbers reach the server as
        // they are.
        Call<getNearPeople> call_f = iFriends_i.getNearPeople(latitude, longitude, infoId,pag, row);

        call_f.enqueue(new Callback<getNearPeople>() {
            @Override
            public void onResponse(Call<getNearPeople> call, Response<getNearPeople> response) {
                getNearPeople getNearPeople=response.body();
                if (getNearPeople!= null) {
                    igetNearPeople.igetNearPeople(getNearPeople);
                } else {
                    ToastMessage.ToastMesages(context,
                            "请打开GPS或附近的好友没数据");
                }
            }

            // Network failures are dropped silently, with no toast and no listener call.
            @Override
            public void onFailure(Call<getNearPeople> call, Throwable t) {

            }
        });
    }
}
