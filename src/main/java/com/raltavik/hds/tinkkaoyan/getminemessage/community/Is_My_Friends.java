/*
 * Sends one asynchronous ICoumment.isMyfriends call about the pair of an owner username and a
 * friend username, and passes the parsed IsMyFriends to an Is_myfriends_I listener. The stored
 * Context is used only for the toast shown when the body is null.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.IsMyFriends;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Is_myfriends_I;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Is_My_Friends {
    Context context;
    public Is_My_Friends(Context _context){
        this.context = _context;
    }

    /**
     * Argument order matters: owner_username goes first and friend_username second, exactly as
     * passed to isMyfriends.
     */
    public void is_MyFriends(String owner_username, String friend_username, final Is_myfriends_I is_myfriends_i){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.isMyfriends(owner_username,friend_username).enqueue(new Callback<IsMyFriends>() {
            @Override
            public void onResponse(Call<IsMyFriends> call, Response<IsMyFriends> response) {
                IsMyFriends body = response.body();
                if (body != null){
                    is_myfriends_i.is_Myfriends(body);
                }else {
                    ToastMessage.ToastMesages(context,"判断好友数据");
                }
            }

            // On a transport failure the listener is not called.
            @Override
            public void onFailure(Call<IsMyFriends> call, Throwable t) {

            }
        });
    }
}
