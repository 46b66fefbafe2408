/*
 * Fetches one page of orders, filtered by status, for an account and hands the DDlist reply to a
 * listener. It builds Retrofit through return_TextLogin, creates an Iwork_I service and enqueues
 * the call. The numbered log lines trace how far the request and its callback got.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.work;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.Iwork_I;
import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.work.get_D_d_list;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_DD_list_al {
    Context context;

    public get_DD_list_al(Context context) {
        this.context = context;
    }

    //获取订单列表
    public void getDdList(int status,  int pageIndex,int pageSize, String accountId, final get_D_d_list get_d_d_list) {
        Retrofit retrofit = return_TextLogin.build();
        Iwork_I get_dd_list = retrofit.create(Iwork_I.class);
        Mlog.i("nimei===","accountId==>"+"11111111111111");
        Call<com.raltavik.hds.tinkkaoyan.bean.DDlist> get_dd = get_dd_list.getDdList(status, pageIndex, pageSize, accountId);
        get_dd.enqueue(new Callback<com.raltavik.hds.tinkkaoyan.bean.DDlist>() {
            @Override
            public void onResponse(Call<com.raltavik.hds.tinkkaoyan.bean.DDlist> call, Response<DDlist> response) {
                DDlist dd_list1 = response.body();
                Mlog.i("nimei===","accountId==>"+"22222222222");
                // The ternary stops this log line from dereferencing a null body, which a non-2xx
                // reply produces.
                Mlog.i("accountId===","okokokok==="+(dd_list1 != null ? dd_list1.getResult() : null));
                if (dd_list1 != null) {
                    Mlog.i("accountId===","okokokok===|||"+dd_list1.getList());
                    Mlog.i("nimei===","accountId==>"+"333333333333");
                    get_d_d_list.get_ddlist(dd_list1);
                } else {
                    ToastMessage.ToastMesages(context, "获取列表没有数据");
                }
                // This line runs after both branches, so it logs whether or not the listener was
                // called.
                Mlog.i("accountId===","okokokok===");
            }

            @Override
            public void onFailure(Call<com.raltavik.hds.tinkkaoyan.bean.DDlist> call, Throwable t) {

            }
        });

    }

}
