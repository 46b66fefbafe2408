/*
 * Each getCard_byid call creates a service, queues a single request and returns at once. The reply
 * is handled on Retrofit's callback, which on Android runs on the main thread. A non-null body
 * goes to getCardBy_id, and a null one leads to a short Toast built from the stored Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.GetCardByid;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_CardBy_id;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends ICoumment.getCardByid with cardStr and accountId and passes the parsed GetCardByid to a
 * get_CardBy_id listener.
 */
public class get_Card_byId {
    Context context;
    public get_Card_byId(Context _context){
        this.context = _context;
    }

    /**
     * cardStr and accountId are forwarded unchanged, in that order.
     */
    public void getCard_byid(String cardStr, String accountId, final get_CardBy_id by_id){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.getCardByid(cardStr, accountId).enqueue(new Callback<GetCardByid>() {
            @Override
            public void onResponse(Call<GetCardByid> call, Response<GetCardByid> response) {
                // This is null for a non-2xx status or an empty body.
                GetCardByid body = response.body();
                if (body != null){
                    by_id.getCardBy_id(body);

                }else {
                    Toast.makeText(context,"getByID没有数据",Toast.LENGTH_SHORT).show();
                }
            }

            // A failed connection calls neither the listener nor a toast.
            @Override
            public void onFailure(Call<GetCardByid> call, Throwable t) {

            }
        });

    }
}
