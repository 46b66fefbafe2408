/*
 * Loads the LouzhuMeaage data for one user id through ICoumment and forwards it to an
 * IgetLouzhuMessage listener. The Context given to the constructor is kept only to report an empty
 * reply through ToastMessage.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetLouzhuMessage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_LouzhuMessage {
    Context context;
    public get_LouzhuMessage(Context context){
        this.context=context;
    }
    /**
     * usid is passed straight to getLouzhuMessage; the call is enqueued, so this method returns
     * before any result exists and the listener fires later.
     */
    public void getLouzhuMessage (String usid, final IgetLouzhuMessage igetLouzhuMessage){
        Retrofit retrofit=return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<LouzhuMeaage> call=iCoumment.getLouzhuMessage(usid);
        call.enqueue(new Callback<LouzhuMeaage>() {
            @Override
            public void onResponse(Call<LouzhuMeaage> call, Response<LouzhuMeaage> response) {
                LouzhuMeaage louzhuMeaage=response.body();
                // The listener is reached only with a non-null body; an HTTP error status also
                // yields a null body and goes to the toast.
                if(louzhuMeaage!=null){
                    igetLouzhuMessage.get_Louzhu_messageI(louzhuMeaage);
                }else {
                    ToastMessage.ToastMesages(context,"没有数据");
                }
            }

            @Override
            public void onFailure(Call<LouzhuMeaage> call, Throwable t) {

            }
        });
    }
}
