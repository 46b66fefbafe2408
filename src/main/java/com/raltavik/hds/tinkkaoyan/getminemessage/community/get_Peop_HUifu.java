/*
 * Fetches a user's Peop_huifu data by uid through ICoumment and passes it to a get_PeopHuita
 * listener. The stored Context is used only for the toast shown when the reply carries no body.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_PeopHuita;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_Peop_HUifu {
    Context context;
    public get_Peop_HUifu(Context context){
        this.context=context;
    }
    /**
     * Starts the request with enqueue and returns at once; peopHuifuLoaded runs later, when the
     * response arrives.
     */
    public  void getPeopHuifu(String uid, final get_PeopHuita get_peopHuita){
        Retrofit retrofit= return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<Peop_huifu>call=iCoumment.getPeop_huifu(uid);
        call.enqueue(new Callback<Peop_huifu>() {
            @Override
            public void onResponse(Call<Peop_huifu> call, Response<Peop_huifu> response) {
                Peop_huifu peop_huifu=response.body();

                // The body is logged before the null check, so a failed or empty reply still
                // leaves a log line, showing null.
                Mlog.i("people","people===="+peop_huifu);
                // body() is null for a non-2xx status as well as for no content; both skip the
                // listener.
                if(peop_huifu!=null){
                    get_peopHuita.peopHuifuLoaded(peop_huifu);
                }else {
                    ToastMessage.ToastMesages(context, "个人回复没有信息");
                }

            }

            @Override
            public void onFailure(Call<Peop_huifu> call, Throwable t) {

            }

        });
    }
}
