/*
 * Declares the Retrofit calls for the shop: goods paging, paged sent and received gifts,
 * gift-to-coin exchange and its history, recharge orders and their status, coin balance, goods
 * exchange and the Alipay signing request. Each is a POST with query parameters on a path relative
 * to the base URL. The paging and balance calls take accountId as a String. The exchange and
 * recharge calls take it as an Integer, which Retrofit leaves out of the URL when null.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.ChangeGoods;
import com.raltavik.hds.tinkkaoyan.bean.PayMoneyC;
import com.raltavik.hds.tinkkaoyan.bean.Shop_show;
import com.raltavik.hds.tinkkaoyan.bean.coinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.bean.getPersonCoin;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.bean.getSendGiftByPage;
import com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin;
import com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder;
import com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IShopping {
    /**
     * pageIndex and pageSize are Integers, so a null value drops that parameter.
     */
    @POST("api/v1/shop/selectTShopGoodsByPage/")
    Call<Shop_show> ShopShow(@Query("pageIndex") Integer pageIndex,
                             @Query("pageSize") Integer pageSize
    );

    @POST("api/v1/shop/getSendGiftByPage/")
    //土豪榜
    Call<getSendGiftByPage> getSendGiftByPage(@Query("accountId") String accountId,
                                                 @Query("pageIndex") Integer pageIndex,
                                                 @Query("pageSize") Integer pageSize);


    @POST("api/v1/shop/getReciveGiftByPage/")
    //恶霸榜
    Call<getReciveGiftByPage> getReciveGiftByPage(@Query("accountId") String accountId,
                                                    @Query("pageIndex") Integer pageIndex,
                                                    @Query("pageSize") Integer pageSize);

    /**
     * giftIds is a single String, sent as given.
     */
    @POST("api/v1/shop/goodExchangeCoin/")
    //钻石兑换
    Call<goodExchangeCoin> goodExchangeCoin(@Query("giftIds") String giftIds,
                                               @Query("accountId") Integer accountId);

    @POST("api/v1/shop/coinExchangeGoodHistory/")
    //钻石兑换现金记录
    Call<coinExchangeGoodHistory> coinExchangeGoodHistory(@Query("accountId") String accountId,
                                                             @Query("pageIndex") Integer pageIndex,
                                                             @Query("pageSize") Integer pageSize
    );

    /**
     * totalPrice is a String and is sent unchanged, so its number format is up to the caller.
     */
    @POST("api/v1/shop/submitRechargeOder/")
    //待支付订单
    Call<submitRechargeOder> submitRechargeOder_xc(@Query("accountId") Integer accountId,
                                                   @Query("totalPrice") String totalPrice
    );

    /**
     * Identifies the order by a String id plus the Integer accountId.
     */
    @POST("api/v1/shop/updateRechargeStatus/")
    Call<updateRechargeStatus> updateRechargeStatus_xc(@Query("id") String id,
                                                       @Query("accountId") Integer accountId);

    @POST("api/v1/shop/getPersonCoin/")
    //钻石数量和钻石兑换比例
    Call<getPersonCoin> getPersonCoin(@Query("accountId") String accountId);

    @POST("api/v1/shop/changeGoods/")
    //钻石兑换
    Call<ChangeGoods> changeGoods(@Query("accountId") Integer accountId,
                                  @Query("goodId") Integer goodId);

    /**
     * Sends only the orderId; no account parameter goes with it.
     */
    @POST("api/v1/shop/getAliPaySign/")
    //支付宝签名
    Call<PayMoneyC> PayMoneyC(@Query("orderId") String orderId
    );
}
