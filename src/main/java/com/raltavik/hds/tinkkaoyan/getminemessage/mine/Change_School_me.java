/*
 * Changes an account's school. It builds a fresh return_Retrofit client and enqueues one IMine_I
 * request, so changeSchool returns before any result exists. When the response arrives, a non-null
 * Change_School body is passed to the listener. A null body only shows a toast, and a transport
 * failure produces nothing.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Change_School;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.Change_school_ms;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends schoolID and accountID to Change_school. The result is reported through schoolChanged
 * on Change_school_ms.
 */
public class Change_School_me {
    /**
     * Used only to show the toast when the response has no body.
     */
    Context context;

    public Change_School_me(Context context) {
        this.context = context;
    }

    /**
     * schoolID is an int, so it always has a value. accountID is forwarded as given, including
     * null or empty.
     */
    public void changeSchool(int schoolID,String accountID, final Change_school_ms change_school_ms){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        Call<Change_School> call=iMine_i.Change_school(schoolID,accountID);
        call.enqueue(new Callback<Change_School>() {
            @Override
            public void onResponse(Call<Change_School> call, Response<Change_School> response) {
                // body() is null for a non-2xx status or an empty body, and in that case
                // schoolChanged is not called.
                Change_School change_school=response.body();
                if (change_school!=null){
                    change_school_ms.schoolChanged(change_school);
                }else {
                    ToastMessage.ToastMesages(context,"更改院校没数据");
                }

            }

            // Failures are dropped, so the listener and the user receive no notice.
            @Override
            public void onFailure(Call<Change_School> call, Throwable t) {

            }
        });
    }

}
