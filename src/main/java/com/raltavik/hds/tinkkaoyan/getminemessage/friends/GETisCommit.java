package com.raltavik.hds.tinkkaoyan.getminemessage.friends;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Ifriends_I;
import com.raltavik.hds.tinkkaoyan.bean.isCommit;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IisCommit;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GETisCommit {


    Context context;
    public GETisCommit(Context context) {
      this.context=context;
    }

    /**
     * Returns at once; the result reaches iisCommit later, and only when the reply has a body.
     */
    public void getisCommit(String infoID, final IisCommit iisCommit){
        Retrofit retrofit = return_TextLogin.build();
        Ifriends_I i = retrofit.create(Ifriends_I.class);
        Call<isCommit> call_f = i.isCommit(infoID);

        call_f.enqueue(new Callback<isCommit>() {
            @Override
            public void onResponse(Call<isCommit> call, Response<isCommit> response) {
                // Retrofit gives a null body for a non-2xx status, so server errors also end in
                // the toast rather than in iisCommit.
                isCommit isCommit=response.body();
                if (isCommit!= null) {
                    iisCommit.IisCommit(isCommit);
                } else {
                    ToastMessage.ToastMesages(context,
                            "是否提交返回无数据");
                }
            }

            @Override
            public void onFailure(Call<isCommit> call, Throwable t) {

            }
        });
    }
}
