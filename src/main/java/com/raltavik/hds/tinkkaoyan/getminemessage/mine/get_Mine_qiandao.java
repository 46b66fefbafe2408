/*
 * Sends a sign-in request for an account and shows the server's answer on a CheckBox and in a
 * toast. getQiandao builds its own Retrofit on the class's static base URL, enqueues
 * IMine_I.addQiandao, and updates the view inside the callback. An IsSignin of 1 changes the box's
 * text and color; any other value shows the score and the consecutive-day count in a toast.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.MIne_qiandao;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class get_Mine_qiandao {
    Context context;

    public get_Mine_qiandao(Context context) {
        this.context=context;
    }

    public MIne_qiandao getQiandao(String accountId, final CheckBox cb_qiandao) {
        // The scalars converter is registered first but handles only strings and primitives, so
        // the MIne_qiandao reply falls through to Gson.
        Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl(pathurl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        iMine_i.addQiandao(accountId).enqueue(new Callback<MIne_qiandao>() {
            @Override
            public void onResponse(Call<MIne_qiandao> call, Response<MIne_qiandao> response) {
                MIne_qiandao mIne_qiandao=response.body();
                if (mIne_qiandao == null) {
                    Toast.makeText(context,"签到没返回数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                int showcolor=context.getResources().getColor(R.color.baise);
                int showcolor2=context.getResources().getColor(R.color.xuanzhng);

                // For example, IsSignin 0 with score 5 and SignInDay 3 leaves the box text
                // unchanged, switches it to the second color and toasts the score 5 and the count
                // 3.
                if (mIne_qiandao.getIsSignin()==1){
                    cb_qiandao.setTextColor(showcolor);
                    cb_qiandao.setText("已签到");
                }else {
                    cb_qiandao.setTextColor(showcolor2);
                    int jiandao=mIne_qiandao.getScore();
                    int link=mIne_qiandao.getSignInDay();
                    Toast.makeText(context, "获得："+jiandao+"金币   已连续签到："+link, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MIne_qiandao> call, Throwable t) {

            }
        });
        // The request is asynchronous, so this still returns the initial value
        Mlog.i("aaa","+3333"+qindao);
        return qindao;
    }

    static String pathurl="https://www.app-server.example";
    MIne_qiandao qindao=null;

    interface CALL{
        void get_in(MIne_qiandao minee);
    }
}
