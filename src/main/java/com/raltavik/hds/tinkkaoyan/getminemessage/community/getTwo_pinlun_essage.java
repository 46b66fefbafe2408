/*
 * Fetches the data for a commentId through one asynchronous ICoumment.getTwo_message call, and
 * passes the parsed getTwo_message to a getData_two listener. A null body shows a toast through
 * the stored Context, and the listener is not reached in that case.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getTwo_message;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.getData_two;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getTwo_pinlun_essage {
    Context context;
    public getTwo_pinlun_essage(Context _context){
        this.context = _context;
    }

    /**
     * commentId is forwarded unchanged as a string, and the method returns before the reply
     * arrives.
     */
    public void get_two_message(String commentId, final getData_two data_two){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.getTwo_message(commentId).enqueue(new Callback<getTwo_message>() {
            @Override
            public void onResponse(Call<getTwo_message> call, Response<getTwo_message> response) {
                getTwo_message body = response.body();
                if (body != null){
                    data_two.getdata_two(body);
                }else {
                    ToastMessage.ToastMesages(context,"二级评论没有数据");
                }
            }

            // On a transport failure neither the listener nor the user is told.
            @Override
            public void onFailure(Call<getTwo_message> call, Throwable t) {

            }
        });
    }
}
