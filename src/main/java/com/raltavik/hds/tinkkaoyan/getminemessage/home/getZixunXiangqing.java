/*
 * Loads the detail record for one news id from IHome_I.getZX and hands the ZixunXiangqing bean to
 * an IzixunXiangqing listener. The Retrofit comes from a new return_Retrofit object, and the call
 * runs asynchronously with no toast on either path.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.ZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IzixunXiangqing;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getZixunXiangqing {
    Context context;

    public getZixunXiangqing(Context context) {
        this.context=context;
    }
    public void getXiangqing(String newsId, IzixunXiangqing xiangqing){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getZX(newsId).enqueue(new Callback<ZixunXiangqing>() {
            @Override
            public void onResponse(Call<ZixunXiangqing> call, Response<ZixunXiangqing> response) {
                Mlog.i("aaa","xqwwwwwww");
                ZixunXiangqing xq=response.body();
                // Unlike the sibling loaders, the body is passed on without a null check, so the
                // listener receives null whenever Retrofit gives no body, such as on an
                // unsuccessful status.
                xiangqing.getZixunXiangxi(xq);
            }

            @Override
            public void onFailure(Call<ZixunXiangqing> call, Throwable t) {

            }
        });
    }
}
