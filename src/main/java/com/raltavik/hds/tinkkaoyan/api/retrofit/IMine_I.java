/*
 * Declares the Retrofit calls for the personal area: profile, plan, getPreQust, nickname change,
 * coupon lists and adding a coupon, collections, school choices, writeDetail, sign-in and today's
 * score. The nickname change is the only form-encoded call: nickname goes in the request body
 * while accountId stays in the query. Most paths start with a slash and so resolve from the host
 * root. getCouponList, getPersonCollections and writeDetail are relative to the base URL path.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.Change_School;
import com.raltavik.hds.tinkkaoyan.bean.Cheshi_Ti;
import com.raltavik.hds.tinkkaoyan.bean.Info;
import com.raltavik.hds.tinkkaoyan.bean.Kajuan_list;
import com.raltavik.hds.tinkkaoyan.bean.MIne_qiandao;
import com.raltavik.hds.tinkkaoyan.bean.MIne_qiandao_jifen;
import com.raltavik.hds.tinkkaoyan.bean.Mine_ShouCa;
import com.raltavik.hds.tinkkaoyan.bean.Mine_people;
import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;
import com.raltavik.hds.tinkkaoyan.bean.WriteDetail;
import com.raltavik.hds.tinkkaoyan.bean.getResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMine_I {
    //⦁ 个人信息中心
    @POST("/weixin/personal/")
    Call<Mine_people> getMinePeople(@Query("accountId") String accountId);

    //⦁ 计划

    @POST("/appClient/getPlan/")
    Call<getResult> getResult(@Query("accountId") String accountId);


    //- 获取用户测试题
    @POST("/weixin/getPreQust/")
    Call<Cheshi_Ti> getCeshiTi(@Query("accountId") String accountId);

    //⦁ 修改昵称

    @POST("/weixin/nickname/")
    @FormUrlEncoded
    Call<Info> getChangePeopleName(@Field("nickname") String nickname, @Query("accountId") String accountId);

    //⦁ 满足条件的卡券列表

    @GET("/coupon/getList/")
    Call<Kajuan_list> getListKajuan();

    //⦁ 获取个人的卡券列表
    @POST("weixin/getCouponList/")
    Call<WodeKajun> getWodeKajuan(@Query("accountId") String accountId);

    //⦁ 个人收藏
    @POST("api/v1/discuz/getPersonCollections/")
    Call<Mine_ShouCa> MineShoucang(@Query("userId") String userId);

    /**
     * Change_school and Change_BB_school send the same id and accountId and share the
     * Change_School response type; only the path differs.
     */
    @POST("/weixin/univs/")
    Call<Change_School> Change_school(@Query("id") Integer id, @Query("accountId") String accountId);

    @POST("/weixin/goalUnivs/")
    Call<Change_School> Change_BB_school(@Query("id") Integer id, @Query("accountId") String accountId);


    /**
     * Looks up by articleId alone, with no account parameter.
     */
    @POST("weixin/writeDetail/")
    Call<WriteDetail> WriteDetail(@Query("articleId") String articleId);

    //    ⦁ 用户积分签到

    @POST("/appClient/signin/")
    Call<MIne_qiandao> addQiandao(@Query("accountId") String accountId);

    //⦁ 获取用户今日积分

    @POST("/appClient/getTodayScore/")
    Call<MIne_qiandao_jifen> addJifen(@Query("accountId") String accountId);

    /**
     * Returns the same Info type as the nickname change, and sends couponId as a String.
     */
    @POST("/coupon/addCoupon/")
    Call<Info> getDuihuanKajuan(@Query("accountId") String accountId, @Query("couponId") String couponId);

}
