/*
 * Changes an account's target school. It builds a fresh return_Retrofit client and enqueues a
 * single IMine_I request. The method returns immediately and the outcome arrives later in
 * onResponse. A null body shows a toast through the stored Context instead of notifying
 * Change_school_ms, and a transport failure is ignored.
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
 * Sends schoolID and accountID to Change_BB_school. The result is reported through
 * targetSchoolChanged on Change_school_ms.
 */
public class Change_BB_scll {
    /**
     * Used only for the toast on an empty response.
     */
    Context context;

    public Change_BB_scll(Context context) {
        this.context = context;
    }

    /**
     * schoolID is a primitive int, so it cannot be null. accountID is passed through unchanged.
     */
    public void changeTargetSchool(int schoolID, String accountID, final Change_school_ms change_school_ms){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        Call<Change_School> call=iMine_i.Change_BB_school(schoolID,accountID);
        call.enqueue(new Callback<Change_School>() {
            @Override
            public void onResponse(Call<Change_School> call, Response<Change_School> response) {
                // Retrofit gives a null body for a non-2xx status or an empty body, and then the
                // listener is skipped.
                Change_School change_school=response.body();
                if (change_school!=null){
                    change_school_ms.targetSchoolChanged(change_school);
                }else {
                    ToastMessage.ToastMesages(context,"修改目标院校没数据");
                }
            }

            // Network errors are dropped here, so neither targetSchoolChanged nor a toast follows.
            @Override
            public void onFailure(Call<Change_School> call, Throwable t) {

            }
        });
    }

}
