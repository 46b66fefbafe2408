/*
 * Sends one asynchronous ICoumment.AddHuati request with a title, an id and content, logging each
 * argument first, and passes the parsed addHuati to an add_huAt listener. Mlog traces both the
 * request and the reply. The stored Context shows a toast for an empty reply or a failed
 * connection.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.addHuati;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.add_huAt;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class add_Huati {
    Context context;
    public add_Huati(Context _context){
        this.context = _context;
    }



    public void addHuati(String title, String id, String content,final add_huAt add_huAt){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        // The three arguments are logged before the call is queued, so they appear in the log even
        // if the request fails.
        Mlog.i("add","title:====" + title);
        Mlog.i("add","id:====" + id);
        Mlog.i("add","content:====" + content);
        iCoumment.AddHuati (title,id, content).enqueue(new Callback<addHuati>() {
            @Override
            public void onResponse(Call<addHuati> call, Response<addHuati> response) {
                // isSuccessful() is true only for a 2xx status. It is logged before reading body(),
                // which is null otherwise.
                Mlog.i("add","---9--" + response.isSuccessful());
                addHuati body = response.body();
                // The message is logged before the listener runs, and the whole body is logged
                // again after the listener returns.
                if (body != null){
                    Mlog.i("add","==getMessage==" + body.getMessage());
                    add_huAt.huatiAdded (body);
                    Mlog.i("add","==1==" + body);
                }else {
                    Mlog.i("add","==2==" + body);
                    Toast.makeText (context,"" + body, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<addHuati> call, Throwable t) {
                // Only transport failures reach here. An error status arrives in onResponse with a
                // null body.
                ToastMessage.ToastMesages(context, "网络连接失败，话题没有发布");
            }
        });
    }
}
