/*
 * Asks the server for the find-senior entry stored under infoId and passes the reply to an
 * ISelectFriend listener. The request is queued with Retrofit and the method returns at once. The
 * listener is reached later, and only with a usable entry.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.SelectFriend;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.ISelectFriend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectFindFriend {
    Context context;

    public SelectFindFriend(Context context) {
        this.context = context;
    }

    //查询找学长内容
    public void selectFindFriend(String infoId,final ISelectFriend iSelectFriend){
        Retrofit retrofit=return_TextLogin.build();
        Ifriends_I iFriends_i=retrofit.create(Ifriends_I.class);
        Call<SelectFriend> call=iFriends_i.selectFind(infoId);
        call.enqueue(new Callback<SelectFriend>() {
            @Override
            public void onResponse(Call<SelectFriend> call, Response<SelectFriend> response) {
                SelectFriend selectFriend=response.body();
                // Both the body and its TFindSenior part must be non-null, so a reply without the
                // entry is handled like no reply and only shows a long toast.
                if (selectFriend != null&&selectFriend.getTFindSenior()!=null) {
                    iSelectFriend.iSelectFriend(selectFriend);
                } else {
                   Toast.makeText(context,"获取提交的内容没有数据",Toast.LENGTH_LONG).show();
                }
            }

            // Failure is silent here, with neither a toast nor a listener call.
            @Override
            public void onFailure(Call<SelectFriend> call, Throwable t) {

            }
        });
    }
}
