/*
 * Fetches getWorkPercent data for an account from IHome_I.getWorkPercent and passes the bean to an
 * IgetWorkPercentPx listener. The request runs asynchronously on a Retrofit from
 * return_TextLogin.build(), and the stored Context is used only for the toast shown when no body
 * arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.getWorkPercent;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetWorkPercentPx;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getWorkPercentPx {
    Context context;

    /**
     * Leaves context null, so an instance built this way has no Context for the empty-body toast.
     */
    public getWorkPercentPx() {

    }
    public getWorkPercentPx(Context context) {
        this.context=context;
    }
    public void getWorkPercent(String accountId,IgetWorkPercentPx igetWorkPercentPx){
        Retrofit retrofit=return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getWorkPercent(accountId).enqueue(new Callback<getWorkPercent>() {
            @Override
            public void onResponse(Call<getWorkPercent> call, Response<getWorkPercent> response) {
              getWorkPercent getWorkPercent1= response.body();
                // Only a non-null body, meaning a successful parsed reply, goes to the listener.
                if (getWorkPercent1!=null){
                    igetWorkPercentPx.getWorkPercentPx(getWorkPercent1);
                }else{
                    ToastMessage.ToastMesages(context,"星期任务没数据");
                }

            }
            @Override
            public void onFailure(Call<getWorkPercent> call, Throwable t) {

            }
        });
    }

}
