/*
 * Sends one asynchronous ICoumment.Shouchang request for an int id and a cardId, and passes the
 * parsed Coumment_shouchang to a SetShouCang listener. Only a non-null body reaches the listener;
 * an empty body shows a toast through the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.Coumment_shouchang;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.SetShouCang;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Coumment_ShouCang {
    Context context;
    public Coumment_ShouCang(Context _context){
        this.context = _context;
    }

    /**
     * Returns at once. The listener runs later on the callback thread, which Retrofit on Android
     * makes the main thread.
     */
    public void ShouCang(int id, String cardId, final SetShouCang setShouCang){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.Shouchang(id,cardId).enqueue(new Callback<Coumment_shouchang>() {
            @Override
            public void onResponse(Call<Coumment_shouchang> call, Response<Coumment_shouchang> response) {
                Coumment_shouchang body = response.body();
                if (body != null){
                    setShouCang.setShouCang(body);
                }else {
                    ToastMessage.ToastMesages(context,"没有数据");
                }
            }

            // A transport failure neither calls the listener nor shows anything.
            @Override
            public void onFailure(Call<Coumment_shouchang> call, Throwable t) {

            }
        });
    }
}
