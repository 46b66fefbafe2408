/*
 * Retrieves Resule_All data for an account id and a date from IHome_I.getResultALL and passes the
 * bean to a getResult_all_a listener. Retrofit is obtained from a new return_Retrofit object, the
 * request runs asynchronously, and the Context serves only the toast shown when no body comes
 * back.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.home;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IHome_I;
import com.raltavik.hds.tinkkaoyan.bean.Resule_All;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.home.getResult_all_a;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getRestAll {
    Context context;
    public getRestAll(Context context) {
        this.context=context;
    }
    /**
     * Both strings are forwarded unchanged as acccordId then date; their format is whatever
     * IHome_I.getResultALL expects, and swapping them still compiles.
     */
    public void get_result(String acccordId, String date, getResult_all_a getResult_all_a){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IHome_I iHome_i=retrofit.create(IHome_I.class);
        iHome_i.getResultALL(acccordId,date).enqueue(new Callback<Resule_All>() {
            @Override
            public void onResponse(Call<Resule_All> call, Response<Resule_All> response) {
                Resule_All resule_all=response.body();
                if (resule_all!=null){
                    getResult_all_a.get_result_all(resule_all);
                }else{
                    ToastMessage.ToastMesages(context,"复习计划没有数据");
                }
            }
            @Override
            public void onFailure(Call<Resule_All> call, Throwable t) {

            }
        });
    }
}
