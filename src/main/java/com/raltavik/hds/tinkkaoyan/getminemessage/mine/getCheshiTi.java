/*
 * Loads the Cheshi_Ti data for an account through IMine_I.getCeshiTi, on a client from
 * return_Retrofit. The request is enqueued, and the IgetCheshiTi listener is called later, only
 * when the body is non-null. No toast is shown on any path, so the stored Context is never read.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Cheshi_Ti;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IgetCheshiTi;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getCheshiTi {
    /**
     * Set by one constructor, but loadCheshiTi does not use it, so the no-argument constructor
     * works equally well here.
     */
    Context context;

    public getCheshiTi() {
    }

    public getCheshiTi(Context context) {
        this.context = context;
    }

    public void loadCheshiTi(String accountID, final IgetCheshiTi iCheshiTi){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        Call<Cheshi_Ti> call= iMine_i.getCeshiTi(accountID);
        call.enqueue(new Callback<Cheshi_Ti>() {
            @Override
            public void onResponse(Call<Cheshi_Ti> call, Response<Cheshi_Ti> response) {
                // A null body, from a non-2xx status or an empty body, skips both the log line and
                // the listener without any notice.
                Cheshi_Ti cheshi_ti=response.body();
                if (cheshi_ti!=null){
                    Mlog.i("aaa","xxxx==="+cheshi_ti.getNum());
                    iCheshiTi.cheshiTiLoaded(cheshi_ti);

                }
            }

            // Failures are dropped, so cheshiTiLoaded may never be called for a request.
            @Override
            public void onFailure(Call<Cheshi_Ti> call, Throwable t) {

            }
        });
    }

}
