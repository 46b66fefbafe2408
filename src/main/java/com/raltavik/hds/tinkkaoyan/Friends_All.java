/*
 * Hosts one screen of the friends and community area inside R.id.lout_friends, picked by the int
 * extra "ITEM_TWO". onCreate copies the account, position and friend extras into fields. XuanZe
 * then opens a single transaction that first hides every fragment already held in a field, then
 * adds the chosen fragment built from those fields, or shows it if its field is already set, and
 * commits. The fields serve both as constructor arguments and as the record of which fragments
 * exist, so the hide step depends on them.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.raltavik.hds.tinkkaoyan.community.Add_message_tong;
import com.raltavik.hds.tinkkaoyan.community.Fabu_huati;
import com.raltavik.hds.tinkkaoyan.community.Huati_all;
import com.raltavik.hds.tinkkaoyan.community.Sixin_all;
import com.raltavik.hds.tinkkaoyan.community.Yanyou_all;
import com.raltavik.hds.tinkkaoyan.community.Yanyou_zhaohu_all;
import com.raltavik.hds.tinkkaoyan.friends.Add_Friends;
import com.raltavik.hds.tinkkaoyan.friends.Add_Friends_gogo;
import com.raltavik.hds.tinkkaoyan.friends.Friends_list;
import com.raltavik.hds.tinkkaoyan.friends.Fujin_friends_message_all;
import com.raltavik.hds.tinkkaoyan.friends.NewFriends_xc;
import com.raltavik.hds.tinkkaoyan.friends.Sixin_list;
import com.raltavik.hds.tinkkaoyan.friends.WeixinChatDemoActivity;
import com.raltavik.hds.tinkkaoyan.mine.Mine_shoucahng_all;
import com.raltavik.hds.tinkkaoyan.mine.My_friends_all;

public class Friends_All extends AppCompatActivity {

    /**
     * Numeric id from the intent, default 0; every fragment constructor receives it.
     */
    int id;
    private String accountId;
    /**
     * Coordinates from the "lat" and "lng" extras, 0 when absent; only the Yanyou_all screen
     * receives them.
     */
    double lat, lng;
    /**
     * Read from the "louzhuID" and "mimi" extras with default 0; mimi reaches only
     * Fujin_friends_message_all.
     */
    int louzhuID, mimi;
    FragmentManager fragmentManager;
    Huati_all huati_all;//话题
    Sixin_all sixin_all;//私信
    Fabu_huati fabu_huati;//发布话题界面
    Add_message_tong add_message_tong;//添加同学
    Yanyou_all yanyou_all;//结识新朋友
    Yanyou_zhaohu_all yanyou_zhaohu_all;//招呼
    Mine_shoucahng_all mine_shoucahng_all;//收藏
    My_friends_all my_friends_all;//我的好友
    Add_Friends add_friends;
    Friends_list friends_list;
    WeixinChatDemoActivity weixinChatDemoActivity;
    /**
     * Shared with hideFragments, which hides newFriends_xc through this field, so XuanZe must
     * assign it before calling hideFragments.
     */
    FragmentTransaction transaction;
    NewFriends_xc newFriends_xc;
    Sixin_list sixin_list;
    Fujin_friends_message_all fujin_friends_message_all;
    /**
     * Image strings from the intent: img_url goes to Fujin_friends_message_all and
     * Add_Friends_gogo, photo only to Add_Friends_gogo.
     */
    String img_url, photo;
    Add_Friends_gogo add_friends_gogo;
    String friendsName,friendsaccountId;

    /**
     * Screen codes compared against the "ITEM_TWO" extra; only values 1 to 14 have a case in
     * XuanZe, so 15 to 20 select nothing there.
     */
    private final int ITEM_ONE = 1;
    private final int ITEM_TWO = 2;
    private final int ITEM_THREE = 3;
    private final int ITEM_FOUR = 4;
    private final int ITEM_FIVE = 5;
    private final int ITEM_SIX = 6;
    private final int ITEM_SEVEN2 = 7;
    private final int ITEM_EIGHT2 = 8;
    private final int ITEM_NINT2 = 9;
    private final int ITEM_TEN2 = 10;
    private final int ITEM_ONE2 = 11;
    private final int ITEM_TWO2 = 12;
    private final int ITEM_THREE02 = 13;
    private final int ITEM_FORE02 = 14;
    private final int ITEM_FIVE02 = 15;
    private final int ITEM_SIX02 = 16;
    private final int ITEM_SEVEN02 = 17;
    private final int ITEM_EIGHT02 = 18;
    private final int ITEM_NINT02 = 19;
    private final int ITEM_TEN02 = 20;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();//隐藏标题栏
        setContentView(R.layout.activity_friends_all);
        fragmentManager = getSupportFragmentManager();

        Intent intent=getIntent();
        // The screen code travels under the key "ITEM_TWO"; a missing extra yields 0, which
        // matches no case, so the container stays empty.
        int path=intent.getIntExtra("ITEM_TWO",0);

        // String extras stay null when absent and are passed to the fragments unchanged.
        accountId = intent.getStringExtra("accountId");
        //傳遞位置
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        id=intent.getIntExtra("id",0);
        louzhuID=intent.getIntExtra("louzhuID",0);
        mimi=intent.getIntExtra("mimi",0);
        friendsName=intent.getStringExtra("friendsName");
        friendsaccountId=intent.getStringExtra("friendsaccountId");
        img_url=intent.getStringExtra("img_url");
        photo=intent.getStringExtra("photo");

        // On this first call every fragment field is still null, so the chosen branch adds a new
        // fragment rather than showing one. A recreated activity gets its fragment back from the
        // FragmentManager.
        if (savedInstanceState == null) {
            XuanZe(path);
        }
    }
    /**
     * Example: path 5 hides any existing fragments, creates Yanyou_all with accountId, id, lat and
     * lng, adds it to R.id.lout_friends and commits; a later call with 5 would show that same
     * instance instead of adding a second one.
     */
    private void XuanZe(int path) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // A path with no case still commits the transaction, which then carries only the hides.
        switch (path) {
            case ITEM_ONE://话题
                // Each case follows one pattern: a null field means create, store and add; a set
                // field means just show, since hideFragments hid it moments before.
                if (huati_all == null) {
                    huati_all = new Huati_all(accountId,id,louzhuID);
                    transaction.add(R.id.lout_friends, huati_all);
                } else {
                    transaction.show(huati_all);
                }
                break;
            case ITEM_TWO:// 私信
                if (sixin_all == null) {
                    sixin_all = new Sixin_all(accountId,id,louzhuID);
                    transaction.add(R.id.lout_friends, sixin_all);
                } else {
                    transaction.show(sixin_all);
                }
                break;
            case ITEM_THREE:// 发布话题
                if (fabu_huati == null) {
                    fabu_huati = new Fabu_huati(accountId,id);
                    transaction.add(R.id.lout_friends, fabu_huati);
                } else {
                    transaction.show(fabu_huati);
                }
                break;
            case ITEM_FOUR:// 添加同学
                if (add_message_tong == null) {
                    add_message_tong = new Add_message_tong(accountId,id);
                    transaction.add(R.id.lout_friends, add_message_tong);
                } else {
                    transaction.show(add_message_tong);
                }
                break;
            case ITEM_FIVE:

                if (yanyou_all == null) {
                    yanyou_all = new Yanyou_all(accountId,id,lat, lng);
                    transaction.add(R.id.lout_friends, yanyou_all);
                } else {
                    transaction.show(yanyou_all);
                }
                break;
            case ITEM_SIX:

                if (yanyou_zhaohu_all == null) {
                    yanyou_zhaohu_all = new Yanyou_zhaohu_all(accountId,id);
                    transaction.add(R.id.lout_friends, yanyou_zhaohu_all);
                } else {
                    transaction.show(yanyou_zhaohu_all);
                }
                break;
            case ITEM_SEVEN2:

                if (mine_shoucahng_all == null) {
                    mine_shoucahng_all = new Mine_shoucahng_all(accountId,id);
                    transaction.add(R.id.lout_friends, mine_shoucahng_all);
                } else {
                    transaction.show(mine_shoucahng_all);
                }
                break;
            case ITEM_EIGHT2:
                if (my_friends_all == null) {
                    my_friends_all = new My_friends_all(accountId,id);
                    transaction.add(R.id.lout_friends, my_friends_all);
                } else {
                    transaction.show(my_friends_all);
                }
                break;
            case ITEM_NINT2:
                if (add_friends == null) {
                    // From here on the constructors take id before accountId, the reverse of the
                    // cases above.
                    add_friends = new Add_Friends(id,accountId);
                    transaction.add(R.id.lout_friends, add_friends);
                } else {
                    transaction.show(add_friends);
                }
                break;
            case ITEM_TEN2:
                if (friends_list == null) {
                    friends_list = new Friends_list(id,accountId);
                    transaction.add(R.id.lout_friends, friends_list);
                } else {
                    transaction.show(friends_list);
                }
                break;
            case ITEM_ONE2:
                if (newFriends_xc == null) {
                    // NewFriends_xc also receives louzhuID after accountId.
                    newFriends_xc = new NewFriends_xc(id,accountId,louzhuID);
                    transaction.add(R.id.lout_friends, newFriends_xc);
                } else {
                    transaction.show(newFriends_xc);
                }
                break;
            case ITEM_TWO2:
                if (fujin_friends_message_all == null) {
                    // This screen takes the most extras: id, accountId, louzhuID, mimi and
                    // img_url.
                    fujin_friends_message_all = new Fujin_friends_message_all(id,accountId,louzhuID,mimi,img_url);
                    transaction.add(R.id.lout_friends, fujin_friends_message_all);
                } else {
                    transaction.show(fujin_friends_message_all);
                }
                break;
            case ITEM_THREE02:
                if (sixin_list == null) {
                    // Here louzhuID sits between id and accountId.
                    sixin_list = new Sixin_list(id,louzhuID,accountId);
                    transaction.add(R.id.lout_friends, sixin_list);
                } else {
                    transaction.show(sixin_list);
                }
                break;
            case ITEM_FORE02:
                if (add_friends_gogo == null) {
                    // Gets the selected friend's name and account id along with both image
                    // strings.
                    add_friends_gogo = new Add_Friends_gogo(id,accountId,friendsName,louzhuID,friendsaccountId,img_url,photo);
                    transaction.add(R.id.lout_friends, add_friends_gogo);
                } else {
                    transaction.show(add_friends_gogo);
                }
                break;
        }
        // commit schedules the queued hide, add and show operations to run together on the main
        // thread rather than executing them immediately.
        transaction.commit();
    }
    // 隐藏所有Fragment ，不然fragment会重叠
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (add_friends_gogo != null) {
            fragmentTransaction.hide(add_friends_gogo);
        }
        if (fujin_friends_message_all != null) {
            fragmentTransaction.hide(fujin_friends_message_all);
        }
        if (newFriends_xc != null) {
            transaction.hide(newFriends_xc);
        }
        if (weixinChatDemoActivity != null) {
            fragmentTransaction.hide(weixinChatDemoActivity);
        }

        if (huati_all != null) {
            fragmentTransaction.hide(huati_all);
        }
        if (sixin_all != null) {
            fragmentTransaction.hide(sixin_all);
        }
        if (fabu_huati != null) {
            fragmentTransaction.hide(fabu_huati);
        }

        if (add_message_tong != null) {
            fragmentTransaction.hide(add_message_tong);
        }
        if (yanyou_all != null) {
            fragmentTransaction.hide(yanyou_all);
        }
        if (yanyou_zhaohu_all != null) {

            fragmentTransaction.hide(yanyou_zhaohu_all);
        }
        if (mine_shoucahng_all != null) {
            fragmentTransaction.hide(mine_shoucahng_all);
        }
        if (my_friends_all != null) {
            fragmentTransaction.hide(my_friends_all);
        }
        if (add_friends != null) {
            fragmentTransaction.hide(add_friends);
        }
        if (friends_list!= null) {
            fragmentTransaction.hide(friends_list);
        }
    }
}
