/*
 * Sends a pair of user names to the addfriends endpoint and reports the reply to an
 * add_friends_im_a listener. The request is queued asynchronously, so addFriend returns before the
 * server answers. Only a non-null body reaches the listener. An empty reply and a network failure
 * each show their own toast and end there.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.add_friends_im;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.add_friends_im_a;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * desc : 添加好友
 */
public class add_friends_im_ {

    Context context;

    public add_friends_im_(Context context) {
        this.context = context;
    }

    /**
     * username and friends_name are both Strings passed in that order to addfriends; swapping
     * them compiles but sends the pair reversed.
     */
    public void addFriend(String username, String friends_name, final add_friends_im_a add_friends_im_a) {
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I i = retrofit.create(Ifriends_I.class);
        // Each call gets a Retrofit from return_TextLogin.build() and creates a new service proxy.
        // Apart from the Context, the object keeps no state between calls.
        Call<add_friends_im> call_f = i.addfriends(username, friends_name);

        call_f.enqueue(new Callback<add_friends_im>() {
            @Override
            public void onResponse(Call<add_friends_im> call, Response<add_friends_im> response) {
                add_friends_im add_friends_im=response.body();
                if (add_friends_im!= null) {
                   add_friends_im_a.add_friends(add_friends_im);
                } else {
                    ToastMessage.ToastMesages(context,
                            "添加好友返回没数据");
                }
            }

            @Override
            public void onFailure(Call<add_friends_im> call, Throwable t) {
                // A failed request ends with only this toast, and add_friends_im_a is never told.
                ToastMessage.ToastMesages(context, "网络连接失败，没有添加好友");
            }
        });
    }
}
