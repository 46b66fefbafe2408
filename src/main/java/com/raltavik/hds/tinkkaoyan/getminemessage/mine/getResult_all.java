/*
 * Fetches the getResult data for an account through IMine_I.getResult, on a client built by
 * return_Retrofit. The response body goes straight to the setMMessage listener. The request is
 * enqueued, so getResult returns before anything is delivered. The stored Context is never read.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.getResult;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.setMMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getResult_all {
    /**
     * Stored by the constructor but not used by getResult.
     */
    Context context;

    public getResult_all(Context context) {
        this.context = context;
    }

    public void getResult(String accountID, final setMMessage message){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_I=retrofit.create(IMine_I.class);
        Call<getResult> getResultCall=iMine_I.getResult(accountID);
        getResultCall.enqueue(new Callback<getResult>() {
            @Override
            public void onResponse(Call<getResult> call, Response<getResult> response) {
                // body() is null for a non-2xx status or an empty body.
                getResult getResult=response.body();
                // There is no null check, so getMess receives null in those cases and has to
                // handle it.
                message.getMess(getResult);


            }

            // Failures are dropped, so getMess is not called at all for that request.
            @Override
            public void onFailure(Call<getResult> call, Throwable t) {

            }
        });
    }


}
