/*
 * Paging is driven by the caller: pageNo and pageSize are forwarded unchanged as strings, and each
 * call fetches a single page through a freshly created service. A null body shows a short Toast
 * through the stored Context, and a connection failure does nothing.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.HuaTi_list;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetHuati_ht_list;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches one page from ICoumment.getHuati_list and passes the parsed HuaTi_list to an
 * IgetHuati_ht_list listener.
 */
public class getHuati_ht_list {
    Context context;
    public getHuati_ht_list(Context _context){
        this.context = _context;
    }

    /**
     * The listener's method has the same name, getHuati_list, but it is a separate method declared
     * on IgetHuati_ht_list.
     */
    public void getHuati_list(String pageNo, String pageSize,final IgetHuati_ht_list list){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.getHuati_list(pageNo,pageSize).enqueue(new Callback<HuaTi_list>() {
            @Override
            public void onResponse(Call<HuaTi_list> call, Response<HuaTi_list> response) {
                // This is null for a non-2xx status or an empty body.
                HuaTi_list body = response.body();
                if (body != null){
                    list.getHuati_list(body);
                }else {
                    Toast.makeText(context,"数据为空",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HuaTi_list> call, Throwable t) {

            }
        });

    }
}
