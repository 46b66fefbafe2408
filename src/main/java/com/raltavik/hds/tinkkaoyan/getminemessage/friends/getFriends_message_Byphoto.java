/*
 * Looks up friend information by phone number. Unlike the other request classes here, it reports
 * back to the get_friends_message_Byp listener in every case. The listener gets the parsed reply,
 * or null when the body is missing or the request fails, and each null case also shows a toast.
 * Callers must therefore handle a null argument. The request is queued with Retrofit, so
 * getByPhone returns before the result arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.get_friends_message_Byp;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class  getFriends_message_Byphoto {
    Context context;
    public getFriends_message_Byphoto(Context context) {
        this.context=context;
    }
    /**
     * phone is sent unchanged to get_Friends_ByPhoto; the result reaches get_friends_message_byp
     * later, or null when no body came back or the call failed.
     */
    public void getByPhone(String phone, final get_friends_message_Byp get_friends_message_byp){
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I i = retrofit.create(Ifriends_I.class);
        Call<getFriends_message_byphoto> call_f = i.get_Friends_ByPhoto(phone);

        call_f.enqueue(new Callback<getFriends_message_byphoto>() {
            @Override
            public void onResponse(Call<getFriends_message_byphoto> call, Response<getFriends_message_byphoto> response) {
                getFriends_message_byphoto getFriends_message_byphoto=response.body();
                // This log line runs before the null check, so it appears for empty replies as
                // well.
                Mlog.i("friendssize","getNickname======mmmmmmmmmmm>");
                if (getFriends_message_byphoto!= null) {
                    Mlog.i("friendssize","getNicknam2222e======>"+getFriends_message_byphoto.getMessage());
                    get_friends_message_byp.get_friends_message(getFriends_message_byphoto);
                } else {
                    ToastMessage.ToastMesages(context,
                            "根据手机查好友信息没数据");
                    // Passing null lets the caller finish waiting even when there is no data. A
                    // listener that dereferences its argument would throw here.
                    get_friends_message_byp.get_friends_message(null);
                }
            }

            @Override
            public void onFailure(Call<getFriends_message_byphoto> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，没有查到好友信息");
                // This is the same null as in the empty-body case, so the listener cannot tell a
                // failed request from an empty reply.
                get_friends_message_byp.get_friends_message(null);
            }
        });
    }
}
