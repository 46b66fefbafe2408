/*
 * Sends the six find-friend fields to the saveFindFriend endpoint and hands the parsed reply to an
 * IGetsaveFindFriend listener. The request is queued with Retrofit, so the method returns before
 * any reply arrives. The Context kept by the constructor is used only for toasts. A non-null body
 * goes to the listener, an empty reply gets one toast, and a failed request gets another.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.SaveFindFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IGetsaveFindFriend;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * desc : 保存找朋友
 */

public class GetsaveFindFriend {
    Context context;

    public GetsaveFindFriend(Context context) {
        this.context = context;
    }
    public void saveFindFriend(String infoId, String tFindSeniorSchool, String tFindSeniorMator, String tFindSeniorPhone,
                                   String tFindSeniorQq, String tFindSeniorWechat, final IGetsaveFindFriend iGetsaveFindFriend){
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I iFriends_i = retrofit.create(Ifriends_I.class);
        Call<SaveFindFriend> call_f = iFriends_i.saveFindFriend(infoId, tFindSeniorSchool, tFindSeniorMator,
                tFindSeniorPhone, tFindSeniorQq, tFindSeniorWechat);

        call_f.enqueue(new Callback<SaveFindFriend>() {
            @Override
            public void onResponse(Call<SaveFindFriend> call, Response<SaveFindFriend> response) {
                // Retrofit gives a null body for a non-2xx status, so server errors also take the
                // toast branch instead of reaching the listener.
                SaveFindFriend saveFindFriend=response.body();
                if (saveFindFriend!= null) {
                    iGetsaveFindFriend.iSaveFindFriend(saveFindFriend);
                } else {
                    ToastMessage.ToastMesages(context,
                            "提交内容没数据");
                }
            }

            @Override
            public void onFailure(Call<SaveFindFriend> call, Throwable t) {
                // The listener is not called here, so a caller waiting for the save result hears
                // nothing after a network failure.
                ToastMessage.ToastMesages(context, "网络连接失败，没有保存");
            }
        });
    }
}
