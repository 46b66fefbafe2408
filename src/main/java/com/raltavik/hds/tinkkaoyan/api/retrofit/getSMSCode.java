/*
 * Declares Retrofit calls for the account flow: requesting an SMS code, registering with an
 * uploaded file, logging in, changing or resetting a password, reading today's score, and fetching
 * and answering pre-test questions. Most calls send their data as URL query parameters. Only
 * getWangMima sends a form body, and the two register calls each send one multipart file part.
 * Each method returns an unexecuted Call that the caller must execute or enqueue.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.bean.KanTi;
import com.raltavik.hds.tinkkaoyan.bean.LoginT;
import com.raltavik.hds.tinkkaoyan.bean.MIne_qiandao_jifen;
import com.raltavik.hds.tinkkaoyan.bean.Signin;
import com.raltavik.hds.tinkkaoyan.bean.submitPreAns;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface getSMSCode {
        /**
         * getSmsCode and getSmsCodeForReset build identical GET requests to the same path with the
         * same parameter, so the only difference is which method a caller picks.
         */
        @GET("/appClient/getSMSCode/")
        Call<Info> getSmsCode(@Query("mobilePhone") String phone);

        @GET("/appClient/getSMSCode/")
        Call<Info> getSmsCodeForReset(@Query("mobilePhone") String phone);
    @POST("/appClient/updatePassword/")
    Call<Info>getChangeMIma(@Query("accountId")String accountId,@Query("password")String password,
                            @Query("newPassword")String newPassword,@Query("confirmPassword")String confirmPassword);
    @POST("/appClient/getTodayScore/")
    Call<MIne_qiandao_jifen>getDayjifen(@Query("accountId")String accountId);
    @Multipart
    @POST("/appClient/register/")//注册
    Call<Signin>setSignin(@Part MultipartBody.Part files, @Query("username") String username,
                          @Query("mobilePhone")String mobilePhone, @Query("msgCode")String msgCode,
                          @Query("password")String password, @Query("confirmPassword")String confirmPassword);


    /**
     * This call sends the same request as setSignin, except the path has no leading slash, so it
     * resolves against the base URL's path instead of the host root.
     */
    @Multipart
    @POST("appClient/register/")
    Call<Signin> setTextSignin(@Part MultipartBody.Part files, @Query("username") String username,
                           @Query("mobilePhone")String mobilePhone, @Query("msgCode")String msgCode,
                           @Query("password")String password, @Query("confirmPassword")String confirmPassword);
    //登录
    @POST("/appClient/login/")
    Call<LoginT> getLogin(@Query("mobilePhone") String phone, @Query("password") String pass);
    //忘记密码
   @FormUrlEncoded
    @POST("/appClient/forgotPassword/")
    Call<Info> getWangMima(@Field("mobilePhone")String mobilePhone,
                           @Field("msgCode")String msgCode, @Field("password")String password,
                           @Field("confirmPassword")String confirmPassword);//表单提交

//    获取题目
    @POST("/appClient/checkPreTest/")
    Call<KanTi>checkPreTest(  @Query("accountId")String accountId);
//    答案提交
    @POST("appClient/submitPreAns/")
    Call<submitPreAns>submitPreAns(@Query("accountId")String accountId,
                                   @Query("questionId")String questionId,
                                   @Query("chosenAnswer")String chosenAnswer);

}
