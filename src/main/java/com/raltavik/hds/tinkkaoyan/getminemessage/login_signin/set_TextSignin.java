/*
 * Registers an account through setTextSignin, using the client from return_TextLogin. It encodes
 * the bundled tinkkaoyan image as a PNG multipart part and sends it with the name, mobile, message
 * code and both passwords. The request is enqueued, so setSignin returns before the result
 * arrives. A non-null Signin body goes to signinResult on set_signin_o, and any other outcome only
 * shows a toast through the Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.login_signin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.Signin;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.set_signin_o;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class set_TextSignin {
    /**
     * Used to decode the image resource and to show the toasts. It is set once, by the
     * constructor.
     */
    Context context;
    public set_TextSignin(Context context) {
        this.context = context;
    }

    //注册，结果通过回调返回
    public void setSignin(String name, String mobile, String msgCode, String password, String rePassword, final set_signin_o set_signin_o){
        // return_TextLogin exposes a static build(), so no builder instance is created here.
        Retrofit retrofit= return_TextLogin.build();
        getSMSCode getSMSCode=retrofit.create(getSMSCode.class);
        // The decode and compress steps run on the calling thread before the request is enqueued.
        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.tinkkaoyan);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] byteArray = os.toByteArray();


        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        // The part is sent under the form field "image" with a fixed file name, whatever the user
        // entered.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "haha.png", requestBody);


        Call<Signin> signinCall=getSMSCode.setTextSignin(part,name,mobile,msgCode,password,rePassword);
        signinCall.enqueue(new Callback<Signin>() {
            @Override
            public void onResponse(Call<Signin> call, Response<Signin> response) {
                // body() is null for a non-2xx status or an empty body. Only a non-null body
                // reaches the listener.
                Signin signin=response.body();
                if (signin!=null){
                    set_signin_o.signinResult(signin);
                }else {
                    ToastMessage.ToastMesages(context,"注册返回没数据");
                }
            }

            @Override
            public void onFailure(Call<Signin> call, Throwable t) {
                // Reached on network failure. The listener is not called, so the toast is the only
                // signal.
                ToastMessage.ToastMesages(context, "网络连接失败，注册没有完成");
            }
        });
    }
}
