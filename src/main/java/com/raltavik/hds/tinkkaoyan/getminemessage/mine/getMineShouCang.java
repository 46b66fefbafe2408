/*
 * Loads the Mine_ShouCa data for an account through IMine_I.MineShoucang, on a client from
 * return_TextLogin, and passes a non-null body to the getMine_SC listener. The request is
 * enqueued, so getMineShoucang returns, and logs its last line, before the response arrives. A
 * null body shows a toast, and a failure is only logged.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Mine_ShouCa;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getMine_SC;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class getMineShouCang {
    /**
     * Used only for the toast shown when the body is null.
     */
    Context context;

    public getMineShouCang(Context context) {
        this.context = context;
    }

    public void getMineShoucang(String accountID, final getMine_SC get_mine_sc){
        Retrofit retrofit= return_TextLogin.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        Mlog.i("Mine_ShouCa","=1111111=>");
        Call<Mine_ShouCa> call=iMine_i.MineShoucang(accountID);
        call.enqueue(new Callback<Mine_ShouCa>() {
            @Override
            public void onResponse(Call<Mine_ShouCa> call, Response<Mine_ShouCa> response) {
                Mine_ShouCa ms=response.body();
                // The ternary lets this line log null instead of reading from a missing body.
                Mlog.i("Mine_ShouCa","=22=>"+(ms!=null?ms.getMessage():null));
                if (ms!=null){
                    Mlog.i("Mine_ShouCa","==>"+ms.getMessage());
                    get_mine_sc.get_mine_SC(ms);
                }else {
                    // Reached for a non-2xx status or an empty body. The listener is not called.
                    ToastMessage.ToastMesages(context,"我的收藏没数据");
                }

            }

            @Override
            public void onFailure(Call<Mine_ShouCa> call, Throwable t) {
                // A failure is only logged. get_mine_SC is not called.
                Mlog.i("Mine_ShouCa","=uuuuuu=>"+t.toString());
            }
        });
        // This runs right after enqueue returns, normally before the response handler's log lines,
        // because the request is asynchronous.
        Mlog.i("Mine_ShouCa","=9999=    begin  array>");
    }


}
