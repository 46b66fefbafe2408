/*
 * Sends one asynchronous ICoumment.dianZan request with a String id and a cardId, and passes the
 * parsed Community_dianzan to a Set_Zan listener. The stored Context only serves the toast shown
 * when no body arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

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

public class Set_ZAN {
    Context context;
    public Set_ZAN(Context _context){
        this.context = _context;
    }

    /**
     * Coumment_ShouCang and No_Zan_Shouchang take an int id, but this id is a String and is passed
     * as is.
     */
    public void set_ZAN(String id, String cardId, final Set_Zan set_zan){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.dianZan(id,cardId).enqueue(new Callback<Community_dianzan>() {
            @Override
            public void onResponse(Call<Community_dianzan> call, Response<Community_dianzan> response) {
                Community_dianzan body = response.body();
                if (body != null){
                    set_zan.setZan(body);
                }else {
                    ToastMessage.ToastMesages(context,"点赞没数据");
                }
            }

            // Failures produce no listener call and no toast.
            @Override
            public void onFailure(Call<Community_dianzan> call, Throwable t) {

            }
        });


    }
}
