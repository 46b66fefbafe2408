/*
 * Submits a user's task record through IHome_I.submitTask and reports the returned SubmitTask bean
 * to an ISubmitTask listener. The Retrofit comes from return_TextLogin.build(), the call is
 * enqueued asynchronously, and the stored Context drives toasts for both the empty-body and
 * network-failure paths.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.SubmitTask;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.home.ISubmitTask;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class submitTask_xv {
    Context context;

    public submitTask_xv(Context context) {
        this.context=context;
    }
    /**
     * The six values go to IHome_I.submitTask in this order. alreadyCont and policyCont are both int,
     * so swapping them would still compile.
     */
    public void submitTask(int userId, int alreadyCont, int policyCont, String accountId , String task, String done, ISubmitTask iSubmitTask){
        Retrofit retrofit= return_TextLogin.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.submitTask(userId,alreadyCont,policyCont,accountId,task,done).enqueue(new Callback<SubmitTask>() {
            @Override
            public void onResponse(Call<SubmitTask> call, Response<SubmitTask> response) {
                SubmitTask submitTask=response.body();
                // A null body, which Retrofit returns for unsuccessful status codes, leaves the
                // listener uncalled and shows a toast instead.
                if (submitTask!=null){
                    iSubmitTask.iSubmitTask(submitTask);
                }else{
                    ToastMessage.ToastMesages(context,"提交每日任务没有返回数据");
                }
            }

            // Unlike the other loaders, a transport failure here also produces a toast, but the
            // listener is still not called.
            @Override
            public void onFailure(Call<SubmitTask> call, Throwable t) {
                ToastMessage.ToastMesages(context, "网络连接失败，任务没有提交");
            }
        });

    }
}
