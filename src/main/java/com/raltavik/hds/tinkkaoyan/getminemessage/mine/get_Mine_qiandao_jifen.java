/*
 * Fetches an account's MIne_qiandao_jifen record and shows it to the user. Both methods build
 * their own Retrofit on the static base URL and enqueue the same IMine_I.addJifen request.
 * getJifen only toasts the message and score, while getJifen1 also writes the score into a
 * TextView. Nothing is returned or stored, so the result is visible only through these UI updates.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.MIne_qiandao_jifen;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class get_Mine_qiandao_jifen {
        Context context;
    public get_Mine_qiandao_jifen(Context context){
        this.context=context;
    }
    static String pathurl="https://www.app-server.example";

    public void getJifen(String accountId) {
        // Scalars is tried first but cannot convert a MIne_qiandao_jifen, so Gson parses the body.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(pathurl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        IMine_I iMine_i=retrofit.create(IMine_I.class);
        iMine_i.addJifen(accountId).enqueue(new Callback<MIne_qiandao_jifen>() {
            @Override
            public void onResponse(Call<MIne_qiandao_jifen> call, Response<MIne_qiandao_jifen> response) {
                MIne_qiandao_jifen mIne_qiandao_jifen=response.body();
                // A null body covers both non-2xx replies and empty ones; the toast is shown and
                // the method returns before reading the score.
                if (mIne_qiandao_jifen == null) {
                    Toast.makeText(context,"积分没返回数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                int _number=mIne_qiandao_jifen.getScore();
                String message=mIne_qiandao_jifen.getMessage();
                Toast.makeText(context, "内容："+message+"   积分："+_number, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<MIne_qiandao_jifen> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same request as getJifen and, on success, also writes the score into the given
     * TextView; the view is left untouched when the body is null.
     */
    public void getJifen1(String accountId,final TextView mine_setting_people_money) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(pathurl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        IMine_I iMine_i=retrofit.create(IMine_I.class);
        iMine_i.addJifen(accountId).enqueue(new Callback<MIne_qiandao_jifen>() {
            @Override
            public void onResponse(Call<MIne_qiandao_jifen> call, Response<MIne_qiandao_jifen> response) {
                MIne_qiandao_jifen mIne_qiandao_jifen=response.body();
                if (mIne_qiandao_jifen == null) {
                    Toast.makeText(context,"积分没返回数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                int _number=mIne_qiandao_jifen.getScore();
                String message=mIne_qiandao_jifen.getMessage();
                Toast.makeText(context, "内容："+message+"   积分："+_number, Toast.LENGTH_LONG).show();
                // Concatenating with an empty string passes a String, because
                // TextView.setText(int) would treat a score such as 120 as a resource id instead
                // of showing "120".
                mine_setting_people_money.setText(""+_number);
            }

            @Override
            public void onFailure(Call<MIne_qiandao_jifen> call, Throwable t) {

            }
        });
    }


}
