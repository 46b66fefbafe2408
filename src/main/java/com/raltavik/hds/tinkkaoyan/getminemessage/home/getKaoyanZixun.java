/*
 * Loads one page of KaoyanZixun data for a given key from IHome_I.getKaoyanZixun and hands the
 * result to an IgetKaoyanZixun listener. The Retrofit here comes from a new return_Retrofit object
 * rather than the static return_TextLogin.build() used by several sibling loaders, and the request
 * runs asynchronously.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetKaoyanZixun;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getKaoyanZixun {
    Context context;

    public getKaoyanZixun(Context context) {
        this.context=context;
    }
    public void getKaoyanzixun(int key,int pageIndex,int pageSize, IgetKaoyanZixun kaoyanZixun){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        // key, pageIndex and pageSize go to the service in that order; all three are int, so
        // swapped arguments still compile.
        iHome_i.getKaoyanZixun(key,pageIndex,pageSize).enqueue(new Callback<KaoyanZixun>() {
            @Override
            public void onResponse(Call<KaoyanZixun> call, Response<KaoyanZixun> response) {
                KaoyanZixun kz=response.body();
                if(kz!=null){
                    kaoyanZixun.getKaoyanzixun(kz);
                }else{
                    ToastMessage.ToastMesages(context,"考研资讯内容为空");
                }
            }
            @Override
            public void onFailure(Call<KaoyanZixun> call, Throwable t) {

            }
        });
    }


}
