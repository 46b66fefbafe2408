/*
 * Sends a new nickname for an account through IMine_I.getChangePeopleName, on a client built by
 * return_Retrofit. No listener is taken: the server's message is shown directly as a toast. The
 * result field is only logged. The request is enqueued, so the method returns before the response
 * arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getChangePeopleName {
    /**
     * Both toasts in onResponse read this field. It is only set by the Context constructor.
     */
    Context context;

    /**
     * Leaves context null. The toast calls in onResponse need a non-null Context, so the other
     * constructor is the one to use when a response is expected.
     */
    public getChangePeopleName() {
    }

    public getChangePeopleName(Context context) {
        this.context = context;
    }

    /**
     * This is a void method that shares the class name, not a constructor. It must be called on an
     * instance after construction.
     */
    public  void getChangePeopleName(String nickName,String accountID){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I im=retrofit.create(IMine_I.class);
        Call<Info> iUserINterface= im.getChangePeopleName(nickName,accountID);
        iUserINterface.enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                Info info=response.body();
                // A null body, from a non-2xx status or an empty body, shows a fixed toast and
                // stops before reading any fields.
                if (info == null) {
                    Toast.makeText(context,"修改名字没返回数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message text is what the user sees.
                String name=info.getMessage();
                Mlog.i("changeName","changeName==result:"+info.getResult()+"changeName===name:"+name);
                Toast.makeText(context,name,Toast.LENGTH_SHORT).show();
            }

            // Transport failures are dropped with no toast.
            @Override
            public void onFailure(Call<Info> call, Throwable t) {


            }
        });

    }
}
