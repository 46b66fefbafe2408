/*
 * Registers an account. It encodes the bundled tinkkaoyan mipmap image as PNG and wraps it as a
 * multipart part. It then sends that part with the name, mobile, message code and both passwords
 * through getSMSCode.setSignin, on a client built by return_Retrofit. The request is enqueued, so
 * setSignin returns before any result exists. A non-null Signin body goes to signinResult on
 * set_signin_o, while a missing body or a network failure only shows a toast through the Context.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.login_signin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.api.retrofit.getSMSCode;
import com.raltavik.hds.tinkkaoyan.bean.Signin;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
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

public class set_Signin {
    /**
     * Supplies the resources used to decode the image and is the target of both toasts.
     */
    Context context;

    public set_Signin(Context context) {
        this.context = context;
    }

    //注册，结果通过回调返回
    public void setSignin(String name, String mobile, String msgCode, String password, String rePassword, final set_signin_o set_signin_o){
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        getSMSCode getSMSCode=retrofit.create(getSMSCode.class);
        // The image is decoded and compressed on the calling thread before the request is queued.
        // Only the network part of the call is asynchronous.
        Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.tinkkaoyan);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] byteArray = os.toByteArray();


        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        // The bytes are sent under the form field "image" with a fixed file name. Every
        // registration uploads the same bundled image.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "haha.png", requestBody);


        Call<Signin> signinCall=getSMSCode.setSignin(part,name,mobile,msgCode,password,rePassword);
        signinCall.enqueue(new Callback<Signin>() {
            @Override
            public void onResponse(Call<Signin> call, Response<Signin> response) {
                // body() is null for a non-2xx status or an empty body. In that case the listener
                // is skipped and the user only sees the toast.
                Signin signin=response.body();
                if (signin!=null){
                    set_signin_o.signinResult(signin);
                }else {
                    ToastMessage.ToastMesages(context,"注册返回没数据");
                }
            }

            @Override
            public void onFailure(Call<Signin> call, Throwable t) {
                // Network or conversion failures end here. signinResult is not called, so the
                // listener hears nothing.
                ToastMessage.ToastMesages(context, "网络连接失败，注册没有完成");
            }
        });
    }
}
