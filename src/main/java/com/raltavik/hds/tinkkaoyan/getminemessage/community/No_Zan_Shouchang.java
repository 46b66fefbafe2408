/*
 * Sends one asynchronous ICoumment.NoZanShoucahng request with an id, a cardId and a flag string,
 * and passes the parsed NoZanShoucang to an Inozan_shangcang listener. The Context appears in
 * toString and is used for the toast raised when the body is null.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.NoZanShoucang;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Inozan_shangcang;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class No_Zan_Shouchang {
    Context context;
    public No_Zan_Shouchang(Context _context){
        this.context = _context;
    }

    /**
     * Renders the held Context through its own toString. No request state is kept between calls,
     * so the Context is the whole state.
     */
    @Override
    public String toString() {
        return "No_Zan_Shouchang{" +
                "context=" + context +
                '}';
    }

    /**
     * flag is forwarded unchanged; its values are interpreted by the server.
     */
    public void No_zan_sc(int id, String cardId, String flag,final Inozan_shangcang inozan_shangcang){
        Retrofit retrofit = return_TextLogin.build();
        ICoumment iCoumment = retrofit.create(ICoumment.class);
        iCoumment.NoZanShoucahng(id,cardId,flag).enqueue(new Callback<NoZanShoucang>() {
            @Override
            public void onResponse(Call<NoZanShoucang> call, Response<NoZanShoucang> response) {
                NoZanShoucang body = response.body();
                if (body != null){
                    inozan_shangcang.noZanShoucang(body);
                }else {
                    ToastMessage.ToastMesages(context,"取消点赞收藏没有数据");
                }
            }

            @Override
            public void onFailure(Call<NoZanShoucang> call, Throwable t) {

            }
        });
    }
}
