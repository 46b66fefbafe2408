/*
 * Fetches one Mine_people record for an id and hands it to a caller-supplied getPeopleName
 * listener once the server replies. Each call builds a fresh Retrofit through return_Retrofit and
 * a new IMine_I proxy, so nothing is cached between calls.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Mine_people;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getPeopleName;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_MIne_people {

    /**
     * Used only to show a toast when the reply has no body.
     */
    Context context;
    public get_MIne_people(Context context){
        this.context=context;
    }

    public void getPeople(String id, final getPeopleName peopleName){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        iMine_i.getMinePeople(id).enqueue(new Callback<Mine_people>() {
            @Override
            public void onResponse(Call<Mine_people> call, Response<Mine_people> response) {
                // Retrofit gives a null body for non-2xx replies as well as for empty ones, so
                // both cases reach the toast and the listener is not called.
                Mine_people mine_people=response.body();
                if (mine_people!=null){
                    peopleName.getPeopleName(mine_people);
                }else {
                    ToastMessage.ToastMesages(context,"首页内容为空");
                }
            }

            @Override
            public void onFailure(Call<Mine_people> call, Throwable t) {

            }
        });
    }
}
