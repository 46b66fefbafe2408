/*
 * Declares the Retrofit calls for the community area: adding and reading cards, comments and
 * replies, starring and collecting cards, friend requests and removal, gifts, messages and
 * friend-circle feeds. Every method is a POST whose arguments travel as URL query parameters with
 * no request body. Each returns a Call that the caller executes or enqueues. Paths carry no
 * leading slash, so they are appended to the path of the base URL set on the Retrofit instance
 * that creates this interface.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.AddFrends;
import com.raltavik.hds.tinkkaoyan.bean.Community_dianzan;
import com.raltavik.hds.tinkkaoyan.bean.Coumment_shouchang;
import com.raltavik.hds.tinkkaoyan.bean.GetCardByid;
import com.raltavik.hds.tinkkaoyan.bean.HuaTi_list;
import com.raltavik.hds.tinkkaoyan.bean.IsMyFriends;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;
import com.raltavik.hds.tinkkaoyan.bean.NoZanShoucang;
import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;
import com.raltavik.hds.tinkkaoyan.bean.RewardGift;
import com.raltavik.hds.tinkkaoyan.bean.addHuati;
import com.raltavik.hds.tinkkaoyan.bean.add_Cha_pinlun;
import com.raltavik.hds.tinkkaoyan.bean.agreeFriends;
import com.raltavik.hds.tinkkaoyan.bean.delete_Friends_C;
import com.raltavik.hds.tinkkaoyan.bean.getFriends;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_M;
import com.raltavik.hds.tinkkaoyan.bean.getImage_top;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;
import com.raltavik.hds.tinkkaoyan.bean.getTwo_message;
import com.raltavik.hds.tinkkaoyan.bean.getVirtualGift;
import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;
import com.raltavik.hds.tinkkaoyan.bean.pinlun_add;
import com.raltavik.hds.tinkkaoyan.bean.sendDiscuzMessage;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICoumment {
    /**
     * The title and content text are URL-encoded into the query string, not sent in a body.
     */
    @POST("api/v1/discuz/addCard/")
    Call<addHuati> AddHuati(@Query("title") String title, @Query("aId") String aId, @Query("content") String content);
    @POST("api/v1/discuz/getCommentsById/")
    Call<getTwo_message> getTwo_message(@Query("commentId") String commentId);

    @POST("api/v1/shop/getVirtualGift/")
    Call<getVirtualGift> getVirtualGift();//礼物

    @POST("api/v1/discuz/getDiscuzPictures/")
    Call<getImage_top> getTop_image();//头部

    @POST("api/v1/discuz/getPersonReplyCards/")
    Call<Peop_huifu> getPeop_huifu(@Query("id") String id); //个人回复的帖子

    @POST("api/v1/discuz/removeAcount/")
    Call<delete_Friends_C> delete_friend(@Query("accountId") String accountId);//删除好友

    /**
     * Integer parameters may be null, and Retrofit leaves a null query value out of the URL
     * entirely.
     */
    @POST("api/v1/discuz/addFrends/")
    Call<AddFrends> add_Friendspeople(@Query("accountId") Integer accountId, @Query("frendsId") Integer frendsId);

    @POST("api/v1/discuz/addComment/")
    Call<add_Cha_pinlun> add_Cha_pinlun(@Query("cardsId") String cardsId,
                                        @Query("toUid") Integer toUid,
                                        @Query("content") String content);
    /**
     * Takes the same arguments as add_Cha_pinlun plus uid, and posts to replyComment instead of
     * addComment.
     */
    @POST("api/v1/discuz/replyComment/")
    Call<pinlun_add> pinLun_Add(@Query("cardsId") String cardsId,
                                        @Query("toUid") Integer toUid,
                                        @Query("uid") Integer uid,
                                        @Query("content") String content);



    @POST("api/v1/discuz/sendDiscuzMessage/")
    Call<sendDiscuzMessage> sendDiscuzMessage(@Query("fromUser") String fromUser, @Query("touser") String touser,
                                              @Query("message") String message);

    @POST("api/v1/discuz/MyFriends/")
    Call<getFriends> getFriendsmessage(@Query("accountId") Integer accountId, @Query("isAgree") Integer isAgree);


    /**
     * All three ids are Integers, so a null one is dropped from the request rather than sent.
     */
    @POST("api/v1/shop/rewardGift/")
    Call<RewardGift> rewardGift(@Query("fromId") Integer fromId,
                                @Query("toId") Integer toId,
                                @Query("goodId") Integer goodId);
    /**
     * Paging values are Strings here but Integers in getPinlun_listByid and get_Friends_M. Either
     * way the query carries their decimal text, such as pageIndex=1.
     */
    @POST("api/v1/discuz/getPersonMessage/")
    Call<getPersonMessage> getPersonMessage(@Query("accountId") String accountId,
                                               @Query("pageIndex") String pageIndex,
                                               @Query("pageSize") String pageSize);


    @POST("api/v1/discuz/getCradsList/")
    Call<HuaTi_list> getHuati_list(@Query("pageNo") String pageNo,
                                  @Query("pageSize") String pageSize);

    @POST("api/v1/discuz/agreeFrends/")
    Call<agreeFriends> agreeFrends(@Query("accountId") Integer accountId,
                                       @Query("frendsId") Integer frendsId);


    @POST("api/v1/discuz/getCommentsByCardId/")
    Call<get_pinlun_listByid> getPinlun_listBycardid(@Query("cardId") String cardId,
                                                    @Query("pageNo") Integer pageNo,
                                                    @Query("pageSize") Integer pageSize);


    @POST("api/v1/discuz/getCardById/")
    Call<GetCardByid> getCardByid(@Query("cardId") String cardId,
                                    @Query("userId") String userId);


    /**
     * Shouchang and NoZanShoucahng both send userId as an Integer and cardId as a String; the
     * latter adds a flag string that is passed through unchanged.
     */
    @POST("api/v1/discuz/collectionCards/")
    Call<Coumment_shouchang> Shouchang(@Query("userId") Integer userId,
                                       @Query("cardId") String cardId);
    /**
     * Sits under the hx path rather than discuz, and names both users by username strings instead
     * of numeric ids.
     */
    @POST("api/v1/hx/isOrNotMyFriend/")
    Call<IsMyFriends> isMyfriends(@Query("owner_username") String owner_username, @Query("friend_username") String friend_username);

    /**
     * Sends id as a String, unlike the Integer userId of the collection calls.
     */
    @POST("api/v1/discuz/starCard/")
    Call<Community_dianzan>dianZan( @Query("id") String id, @Query("cardId") String cardId);


    @POST("api/v1/discuz/unCollectionCards/")
    Call<NoZanShoucang>NoZanShoucahng( @Query("userId") Integer userId, @Query("cardId") String cardId,@Query("flag") String flag);


    @POST("api/v1/discuz/accountCircles/")
    Call<LouzhuMeaage>getLouzhuMessage( @Query("id") String id);
    /**
     * Unlike getLouzhuMessage, which sends only the id, this adds Integer pageIndex and pageSize.
     */
    @POST("api/v1/discuz/friendsCircle/")
    Call<getFriends_M> get_Friends_M(@Query("id") String id, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);


}
