/*
 * Sends the same six find-friend fields as the save request, but to updateFindFriend, and passes
 * the reply to an IupdataeFindFriend listener. The call runs asynchronously, so updateFindFriend
 * returns before any reply. The stored Context only feeds the toasts. A non-null body reaches the
 * listener, an empty reply gets one toast, and a network failure gets another.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.updataeFindFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IupdataeFindFriend;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * desc : 更新找人信息
 */

public class UpdateFindFriend {
    Context context;

    public UpdateFindFriend(Context context) {
        this.context = context;
    }

    public void updateFindFriend(String infoId, String tFindSeniorSchool, String tFindSeniorMator, String tFindSeniorPhone,
                                String tFindSeniorQq, String tFindSeniorWechat, final IupdataeFindFriend iupdataeFindFriend){
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I iFriends_i = retrofit.create(Ifriends_I.class);
        // The argument order must match the service method: infoId, school, mator, phone, QQ,
        // WeChat. All of them are Strings, so a mix-up still compiles but sends values in the
        // wrong fields.
        Call<updataeFindFriend> call_f = iFriends_i.updateFindFriend(infoId, tFindSeniorSchool, tFindSeniorMator,
                tFindSeniorPhone, tFindSeniorQq, tFindSeniorWechat);

        call_f.enqueue(new Callback<updataeFindFriend>() {
            @Override
            public void onResponse(Call<updataeFindFriend> call, Response<updataeFindFriend> response) {
                // A null body, which includes any non-2xx status, leads to a toast instead of a
                // listener call.
                updataeFindFriend updataeFindFriend=response.body();
                if (updataeFindFriend!= null) {
                    iupdataeFindFriend.iUpdateFindFriend(updataeFindFriend);
                } else {
                    ToastMessage.ToastMesages(context,
                            "更新的提交没数据");
                }
            }

            @Override
            public void onFailure(Call<updataeFindFriend> call, Throwable t) {
                // The listener is skipped on failure, so callers get no signal apart from the
                // toast.
                ToastMessage.ToastMesages(context, "网络连接失败，没有更新");
            }
        });
    }
}
