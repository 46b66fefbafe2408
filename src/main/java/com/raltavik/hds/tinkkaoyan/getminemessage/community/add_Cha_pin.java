/*
 * Sends a cardId, a toUid and content through one asynchronous ICoumment.add_Cha_pinlun call, and
 * passes the parsed add_Cha_pinlun to an add_Cha_pinl listener. Empty replies and connection
 * failures each show a toast through the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.add_Cha_pinlun;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.add_Cha_pinl;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class add_Cha_pin {
    Context context;
    public add_Cha_pin(Context _context){
        this.context = _context;
    }

    /**
     * Returns before the reply arrives. The listener gets the body later, and only if it is
     * non-null.
     */
    public void add_Cha_pin(String cardId, int toUid, String content, final add_Cha_pinl chaPinl){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.add_Cha_pinlun(cardId,toUid,content).enqueue(new Callback<add_Cha_pinlun>() {
            @Override
            public void onResponse(Call<add_Cha_pinlun> call, Response<add_Cha_pinlun> response) {
                add_Cha_pinlun body = response.body();
                if (body != null){
                    chaPinl.addChaPinlun(body);
                }else {
                    ToastMessage.ToastMesages(context,"插入评论没有数据");
                }
            }

            @Override
            public void onFailure(Call<add_Cha_pinlun> call, Throwable t) {
                // The listener is not told of the failure; only the toast reports it.
                ToastMessage.ToastMesages(context, "网络连接失败，评论没有发出");
            }
        });

    }
}
