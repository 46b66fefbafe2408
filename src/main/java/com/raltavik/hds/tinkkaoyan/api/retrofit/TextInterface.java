/*
 * Declares two login calls that send phone and password as query parameters and parse the reply
 * into TextI. Only getLogin's leading slash differs, which makes its path resolve from the host
 * root.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.TextI;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TextInterface {
    @POST("/appClient/login/")
    Call<TextI> getLogin(@Query("mobilePhone") String phone, @Query("password") String pass);
    /**
     *   获取用户id
     */
    @POST("appClient/login/")
    Call<TextI> getUserId(@Query("mobilePhone") String phone, @Query("password") String pass);


}
