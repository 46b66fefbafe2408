/*
 * Submits one answer to a test-paper question by sending accountId, testPaperQuestionsID and
 * userAnswer to getSMSCode.submitPreAns on the return_TextLogin client. The method takes no
 * listener, so the caller gets no result back. The response body is only tested for null, and a
 * null body or a network failure shows a toast through the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.login_signin;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.submitPreAns;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class submitPreAns_xc {
    Context context;

    public submitPreAns_xc(Context context) {
        this.context = context;
    }

    //提交回答
    public void submitPreAns(String accountId, String testPaperQuestionsID, String userAnswer){
        Retrofit retrofit= return_TextLogin.build();
        getSMSCode getSMSCode=retrofit.create(getSMSCode.class);
        Call<submitPreAns> call=getSMSCode.submitPreAns(accountId,testPaperQuestionsID,userAnswer);
        call.enqueue(new Callback<submitPreAns>() {
            @Override
            public void onResponse(Call<submitPreAns> call, Response<submitPreAns> response) {
                // The body's contents are never read. Only its absence, from a non-2xx status or
                // an empty body, is reported.
                submitPreAns submitPreAns=response.body();
                if (submitPreAns==null){
                    ToastMessage.ToastMesages(context,"提交答案返回没有数据");
                }

            }

            @Override
            public void onFailure(Call<submitPreAns> call, Throwable t) {
                // A transport failure means the answer may not have reached the server. The user
                // is told only through this toast.
                ToastMessage.ToastMesages(context, "网络连接失败，答案没有提交");
            }
        });
    }
}
