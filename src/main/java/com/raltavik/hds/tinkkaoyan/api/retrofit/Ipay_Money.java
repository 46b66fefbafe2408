/*
 * Declares two Retrofit POST calls for payment requests, Weixin and Zhifubao; every argument is
 * sent as a URL query parameter, and each returns an unexecuted Call.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.Zhifubao;
import com.raltavik.hds.tinkkaoyan.bean.payWeixin;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Ipay_Money {
    @POST("/weixin/weixinPay/")
    Call<payWeixin> Weixin(@Query("out_trade_no")String out_trade_no,@Query("id")Integer id,
                           @Query("accountId") String accountId);
    @POST("appClient/getAliPaySign/")
    Call<Zhifubao>Zhifubao(@Query("tradedeNo")String tradedeNo,@Query("amount")String amount);
}
