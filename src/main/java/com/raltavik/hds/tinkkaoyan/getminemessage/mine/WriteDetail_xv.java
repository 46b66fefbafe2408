/*
 * Fetches the WriteDetail for one article through IMine_I.WriteDetail, on a client from
 * return_TextLogin. The request is enqueued, and the result reaches the IWriteDetail listener only
 * when the body is non-null. Otherwise a toast is shown through the stored Context, and network
 * failures are silent.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.WriteDetail;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IWriteDetail;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WriteDetail_xv {
    /**
     * Used only for the toast when the response has no body.
     */
    Context context;

    public WriteDetail_xv(Context context) {
        this.context = context;
    }

    /**
     * This is an ordinary void method that happens to share the class name. Callers construct the
     * object first and then call it with the article id.
     */
    public void WriteDetail_xv(String articleID, final IWriteDetail iWriteDetail){
        Retrofit retrofit= return_TextLogin.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        Call<WriteDetail> call=iMine_i.WriteDetail(articleID);
        call.enqueue(new Callback<WriteDetail>() {
            @Override
            public void onResponse(Call<WriteDetail> call, Response<WriteDetail> response) {
                // body() is null for a non-2xx status or an empty body, which leads to the toast
                // branch.
                WriteDetail wd=response.body();
                if (wd!=null){
                    iWriteDetail.iWriteDetail(wd);
                }else {
                    ToastMessage.ToastMesages(context,"获取orderID没数据");
                }

            }

            // Failures do not reach the listener or the user.
            @Override
            public void onFailure(Call<WriteDetail> call, Throwable t) {

            }
        });
    }
}
