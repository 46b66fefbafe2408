/*
 * Sends a personal message from one user to another through ICoumment and passes the
 * sendDiscuzMessage reply to an IsendDiscuzMessage listener. The stored Context lets both the
 * empty-reply case and a network failure be reported through ToastMessage.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.sendDiscuzMessage;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IsendDiscuzMessage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

//发送信息的接口
public class sendDiscuzMessage_xc {
    Context context;
    public sendDiscuzMessage_xc(Context context){
        this.context=context;
    }
    /**
     * usid, uid and personalNews go unchanged to sendDiscuzMessage in that order; the call is
     * enqueued, so this method returns before the message has been delivered.
     */
    public void sendDiscuzMessage_xv(String usid, String uid, String personalNews, final IsendDiscuzMessage isendDiscuzMessage){
        Retrofit retrofit=return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<sendDiscuzMessage> call=iCoumment.sendDiscuzMessage(usid,uid,personalNews);
        call.enqueue(new Callback<sendDiscuzMessage>() {
            @Override
            public void onResponse(Call<sendDiscuzMessage> call, Response<sendDiscuzMessage> response) {
                sendDiscuzMessage sendDiscuzMessage=response.body();
                // Only a non-null body reaches the listener; an HTTP error status also yields null
                // and falls to the toast.
                if(sendDiscuzMessage!=null){
                    isendDiscuzMessage.isendDiscuzMessage(sendDiscuzMessage);
                }else {
                    ToastMessage.ToastMesages(context, "发私信没有数据");
                }
            }

            // A connection failure shows a toast and skips the listener, so the caller learns of
            // it only through that toast.
            @Override
            public void onFailure(Call<sendDiscuzMessage> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，私信没有发出");
            }
        });
    }
}
