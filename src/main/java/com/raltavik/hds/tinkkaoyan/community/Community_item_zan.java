/*
 * Sends a like request for a card through Retrofit and hands the reply to a Set_Zan callback.
 * setZan builds the client from return_TextLogin, creates the ICoumment service and queues dianZan
 * with the two ids, so it returns before the reply arrives.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.Community_dianzan;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Set_Zan;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Community_item_zan {
    /**
     * Used only to show the toast when a reply has no body.
     */
    Context context;

    public Community_item_zan(Context context) {
        this.context = context;
    }

    public void setZan(String id, String cardId, Set_Zan set_zan) {
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        Call<Community_dianzan> call = iCoumment.dianZan(id, cardId);
        call.enqueue(new Callback<Community_dianzan>() {
            @Override
            public void onResponse(Call<Community_dianzan> call, Response<Community_dianzan> response) {
                Community_dianzan dianzan = response.body();
                // Retrofit leaves body() null when there is no parsed body, as with an HTTP error
                // status; then a toast is shown and set_zan is not called.
                if (dianzan != null) {
                    set_zan.setZan(dianzan);
                } else {
                    ToastMessage.ToastMesages(context, "没有数据");
                }
            }

            // A network or conversion failure ends here, and neither set_zan nor a toast is
            // reached.
            @Override
            public void onFailure(Call<Community_dianzan> call, Throwable t) {
            }
        });
    }
}
