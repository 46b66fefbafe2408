/*
 * Fetches the getImage_top data, which takes no parameters, through ICoumment and passes it to a
 * get_TOP_imag listener. The Context stored by the constructor is used only for the toast shown on
 * an empty reply.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.getImage_top;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_TOP_imag;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class gettop_Imgae {
    Context context;
    public gettop_Imgae(Context context){
        this.context=context;
    }
    /**
     * Each call builds the Retrofit service and enqueues a fresh request; getTopImages is invoked
     * later and only once per call.
     */
    public void get_image_top(final get_TOP_imag get_top_imag){
        Retrofit retrofit= return_TextLogin.build();
        ICoumment iCoumment=retrofit.create(ICoumment.class);
        Call<getImage_top>call=iCoumment.getTop_image();
        call.enqueue(new Callback<getImage_top>() {
            @Override
            public void onResponse(Call<getImage_top> call, Response<getImage_top> response) {
                getImage_top getImage_top=response.body();
                // Null here means the server sent no parsable body or an error status, so the
                // listener is not called.
                if(getImage_top!=null){
                    get_top_imag.getTopImages(getImage_top);
                }else {
                    ToastMessage.ToastMesages(context, "社区获取top图片没数据");
                }
            }

            @Override
            public void onFailure(Call<getImage_top> call, Throwable t) {

            }
        });
    }
}
