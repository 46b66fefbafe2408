/*
 * Each getPersonMessage_xv call creates its own service, queues one request with an accountId, a
 * pageIndex and a pageSize, and returns before the reply. The parsed body goes to the listener
 * only when it is non-null. Otherwise the stored Context shows a toast, and a failed connection
 * does nothing.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetPersonMessage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches one page through ICoumment.getPersonMessage and passes the parsed getPersonMessage to
 * an IgetPersonMessage listener.
 */
public class getPersonMessage_xb {
    Context context;
    public getPersonMessage_xb(Context _context){
        this.context = _context;
    }


    /**
     * All three values are strings and are forwarded unchanged; this class neither parses nor
     * checks the page numbers.
     */
    public void getPersonMessage_xv(String accountId, String pageIndex, String pageSize, final IgetPersonMessage igetPersonMessage){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.getPersonMessage(accountId,pageIndex,pageSize).enqueue(new Callback<getPersonMessage>() {
            @Override
            public void onResponse(Call<getPersonMessage> call, Response<getPersonMessage> response) {
                getPersonMessage body = response.body();
                if (body != null){
                    igetPersonMessage.igetPersonMessage(body);
                }else {
                    ToastMessage.ToastMesages(context,"获取个人的私信无数据");
                }
            }

            // The listener is not called on a transport failure, so callers waiting on it get no
            // signal.
            @Override
            public void onFailure(Call<getPersonMessage> call, Throwable t) {

            }
        });
    }
}
