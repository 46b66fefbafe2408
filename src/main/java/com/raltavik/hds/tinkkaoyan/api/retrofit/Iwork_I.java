/*
 * Declares Retrofit calls for an order list, a first-payment check, an article detail, an order
 * request and a status update. Each call sends its arguments as query parameters and returns a
 * Call that the caller must execute or enqueue.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.bean.Dd_message;
import com.raltavik.hds.tinkkaoyan.bean.IsFirstAlipay;
import com.raltavik.hds.tinkkaoyan.bean.WXorder;
import com.raltavik.hds.tinkkaoyan.bean.updateStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Iwork_I {

    /**
     * getDdList pages by pageIndex and pageSize. Although the method is POST, every field goes in
     * the query string, so the request body is empty.
     */
    @POST("weixin/write")
    Call<DDlist> getDdList(@Query("status")Integer status, @Query("pageIndex")Integer pageIndex,
                           @Query("pageSize")Integer pageSize, @Query("accountId")String accountId);
    //获取是否确认是第一次支付的接口
    @GET("appClient/isFirstAliPay")
    Call<IsFirstAlipay>isFirstAliPay(@Query("accountId")String accountId);
    //读取文章详情
    @POST("/weixin/writeDetail/")
    Call<Dd_message>getDMessage(@Query("articleId")String articleId);
    //获取微信订单
    @POST("weixin/weixinPay")
    Call<WXorder>getWXorder(@Query("out_trade_no")String out_trade_no,@Query("couponId")String couponId,
                            @Query("accountId")String accountId);
    @POST("appClient/updateStatus/")
    Call<updateStatus>upadteStatus(@Query("oId")String oId,@Query("payType")String payType,
                                   @Query("couponId")String couponId);
}
