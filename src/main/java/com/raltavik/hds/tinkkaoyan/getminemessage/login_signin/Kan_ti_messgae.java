/*
 * Asks the server for the KanTi record of one account. It builds a Retrofit client through
 * return_Retrofit, creates the getSMSCode service and enqueues checkPreTest. Because the call is
 * enqueued, kan_ti_m returns at once and the result arrives later in onResponse. That handler
 * either passes the body to get_kan_ti_s or shows a toast through the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.login_signin;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.KanTi;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.get_kan_ti_s;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the KanTi data for an account and hands it to the caller through get_kan_ti_s.
 */
public class Kan_ti_messgae {
    /**
     * Read only by the response handler, to show the toast when no body comes back.
     */
    Context context;

    public Kan_ti_messgae(Context context) {
        this.context = context;
    }

    //得到看题信息
    public void kan_ti_m(String accountId, final get_kan_ti_s callback){
        // A new client and service proxy are created on every call; nothing is cached between
        // calls.
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        getSMSCode getSMSCode=retrofit.create(getSMSCode.class);
        Call<KanTi> call=getSMSCode.checkPreTest(accountId);
        call.enqueue(new Callback<KanTi>() {
            @Override
            public void onResponse(Call<KanTi> call, Response<KanTi> response) {
                Mlog.i("wodeshuju","xxxxxxxx");

                // Logs whether the HTTP status was 2xx. The branch below does not use this value.
                Mlog.i("wodeshuju","x==>"+response.isSuccessful());
                Mlog.i("wodeshuju","xxxxx==>"+String.valueOf(response.body()));
                // Retrofit leaves body() null for a non-2xx status or an empty body. So this null
                // check, not isSuccessful, decides between the callback and the toast.
                KanTi kanTi=response.body();
                if (kanTi!=null){
                    callback.get_ti_s(kanTi);
                }else {
                    ToastMessage.ToastMesages(context,"看题没有数据");
                }
            }

            // Transport errors end here and are dropped, so get_ti_s is never called and no toast
            // appears.
            @Override
            public void onFailure(Call<KanTi> call, Throwable t) {

            }
        });
    }


}
