/*
 * Declares the Retrofit calls for finding friends: lookup by phone, reading, checking, saving and
 * updating a find-friend profile, adding a friend under the hx path, and listing nearby people.
 * Each is a POST with query parameters on a path relative to the base URL.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.SaveFindFriend;
import com.raltavik.hds.tinkkaoyan.bean.SelectFriend;
import com.raltavik.hds.tinkkaoyan.bean.add_friends_im;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;
import com.raltavik.hds.tinkkaoyan.bean.getNearPeople;
import com.raltavik.hds.tinkkaoyan.bean.isCommit;
import com.raltavik.hds.tinkkaoyan.bean.updataeFindFriend;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Ifriends_I {
    @POST("api/v1/discuz/getAccountByPhone/")
    Call<getFriends_message_byphoto> get_Friends_ByPhoto(@Query("phone") String phone);//手机列表


    @POST("api/v1/senior/selectFindFriend/")
    Call<SelectFriend> selectFind(@Query("accountId") String accountId);

    @POST("api/v1/senior/isCommit/")
    Call<isCommit> isCommit(@Query("accountId") String accountId) ;

    /**
     * updateFindFriend and saveFindFriend take the same six Strings in the same order and differ
     * only in path. Swapping them changes which endpoint is hit without any compile error.
     */
    @POST("api/v1/senior/updateFindFriend/")
    Call<updataeFindFriend> updateFindFriend(@Query("accountId") String accountId,
                                 @Query("targetSchool") String targetSchool,
                                 @Query("major") String major,
                                 @Query("phone") String phone,
                                 @Query("qqNumber") String qqNumber,
                                 @Query("weixinNumber") String weixinNumber);

    @POST("api/v1/senior/saveFindFriend/")
    Call<SaveFindFriend> saveFindFriend(@Query("accountId") String accountId,
                                        @Query("targetSchool") String targetSchool,
                                        @Query("major") String major,
                                        @Query("phone") String phone,
                                        @Query("qqNumber") String qqNumber,
                                        @Query("weixinNumber") String weixinNumber);


    /**
     * Names both users by username strings, like isMyfriends in ICoumment.
     */
    @POST("api/v1/hx/addUsers/")
    Call<add_friends_im> addfriends(@Query("owner_username") String owner_username, @Query("friend_username") String friend_username);


    /**
     * lat and lng are primitive doubles, so they are always sent in their Java text form, for
     * example lat=39.9. accountId and the paging values are Integers and are left out of the URL
     * when null.
     */
    @POST("api/v1/discuz/getNearPeople/")
    Call<getNearPeople> getNearPeople(@Query("lat") double lat,
                                         @Query("lng") double lng,
                                         @Query("accountId") Integer accountId,
                                         @Query("pageIndex") Integer pageIndex,
                                         @Query("pageSize") Integer pageSize);

}
