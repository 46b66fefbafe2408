/*
 * Hosts one of 23 screens, each a fragment placed in the lout_zixun container, chosen by an
 * integer code in the launching intent. onCreate copies the code and the shared extras (account,
 * article, news and card ids, a numeric id, words, title, author) into fields, then on first
 * creation calls SetselectItemFragment. That method opens one transaction, lets HideFragment hide
 * every screen already created, adds or shows the chosen one, and commits. Each fragment field
 * doubles as a cache: null means the screen has not been added yet.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.raltavik.hds.tinkkaoyan.community.Community_pinglun;
import com.raltavik.hds.tinkkaoyan.home.Fuxi_zhengzhi;
import com.raltavik.hds.tinkkaoyan.home.Fuxijihua_yingyu;
import com.raltavik.hds.tinkkaoyan.home.Home_Fuxijihua_all;
import com.raltavik.hds.tinkkaoyan.home.Home_result_all;
import com.raltavik.hds.tinkkaoyan.home.Home_zixun;
import com.raltavik.hds.tinkkaoyan.mine.MIne_Setting;
import com.raltavik.hds.tinkkaoyan.mine.MIne_dingdan;
import com.raltavik.hds.tinkkaoyan.mine.MIne_dingdan_daipiyue;
import com.raltavik.hds.tinkkaoyan.mine.MIne_dingdan_daizhifu;
import com.raltavik.hds.tinkkaoyan.mine.MIne_dingdan_yipiyue;
import com.raltavik.hds.tinkkaoyan.mine.MIne_setting_about;
import com.raltavik.hds.tinkkaoyan.mine.Mine_ceshi_all;
import com.raltavik.hds.tinkkaoyan.mine.Mine_ceshishuoming;
import com.raltavik.hds.tinkkaoyan.mine.Mine_cheshi;
import com.raltavik.hds.tinkkaoyan.mine.Mine_kajuan_news;
import com.raltavik.hds.tinkkaoyan.mine.Mine_message;
import com.raltavik.hds.tinkkaoyan.mine.Mine_setting_about_shuoming;
import com.raltavik.hds.tinkkaoyan.mine.Mine_setting_about_yijianfankui;
import com.raltavik.hds.tinkkaoyan.mine.Mine_setting_mima;
import com.raltavik.hds.tinkkaoyan.mine.Mine_setting_people;
import com.raltavik.hds.tinkkaoyan.mine.Mine_xunzhang_all;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.work.Work_yiPiyuexiaongxi;
import com.raltavik.hds.tinkkaoyan.work.Work_yipiyue;

public class Item_to_Yes extends AppCompatActivity implements View.OnClickListener {

    /**
     * One field per screen. Each stays null until its case in SetselectItemFragment creates it,
     * and HideFragment checks the same fields.
     */
    Home_zixun home_zixun;
    /**
     * Set in onCreate before SetselectItemFragment uses it. Each call to that method overwrites
     * transaction with a new one.
     */
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Selector codes matched against the intent's "ITEM_ONE" extra. Together with the three order
     * codes below they run 1 to 23 with no repeats, so each value picks exactly one case. For
     * example, an extra of 13 selects ITEM_THREE01 and builds Work_yipiyue.
     */
    private final int ITEM_ONE = 1;
    private final int ITEM_TWO = 2;
    private final int ITEM_THREE = 3;
    private final int ITEM_FOUR = 4;
    private final int ITEM_FIVE = 5;
    private final int ITEM_SIX = 6;
    private final int ITEM_SEVEN = 7;
    private final int ITEM_EIGHT = 8;
    private final int ITEM_NINE = 9;
    private final int ITEM_TEN = 10;
    private final int ITEM_ONE1 = 11;
    private final int ITEM_TWO1 = 12;
    private final int ITEM_THREE01 = 13;
    private final int ITEM_FORE01 = 14;
    private final int ITEM_FIVE01 = 15;
    private final int ITEM_SIX01 = 16;
    private final int ITEM_SEVEN01 = 17;
    private final int ITEM_EIGHT01 = 18;
    private final int ITEM_NINT01 = 19;
    private final int ITEM_TEN01 = 20;
    /**
     * The order-screen codes continue the same numbering with 21, 22 and 23.
     */
    private final int daizhifu = 21;
    private final int daipiyue = 22;
    private final int yipiyue = 23;
    Community_pinglun community_pinglun;
    MIne_Setting mIne_setting;
    Mine_setting_people mine_setting_people;
    MIne_setting_about mIne_setting_about;
    MIne_dingdan mIne_dingdan;
    Mine_message mine_message;
    Mine_xunzhang_all mine_xunzhang_all;
    Mine_kajuan_news mine_kajuan_news;
    Mine_ceshi_all mine_cheshi_all;
    Mine_cheshi mine_cheshi;
    Home_result_all home_result_all;
    Home_Fuxijihua_all home_fuxijihua_all;
    Work_yipiyue work_yipiyue;
    Work_yiPiyuexiaongxi work_yiPiyuexiaongxi;
    Mine_setting_about_shuoming mine_setting_about_shuoming;
    Mine_setting_about_yijianfankui mine_setting_about_yijianfankui;
    Mine_ceshishuoming mine_ceshishuoming;
    Fuxijihua_yingyu fuxijihua_yingyu;
    Fuxi_zhengzhi fuxi_zhengzhi;
    Mine_setting_mima mine_setting_mima;
    MIne_dingdan_daizhifu mIne_dingdan_daizhifu;
    MIne_dingdan_daipiyue mIne_dingdan_daipiyue;
    MIne_dingdan_yipiyue mIne_dingdan_yipiyue;
    /**
     * Copied from the launching intent in onCreate. A missing string extra leaves null here and a
     * missing int extra leaves 0, and those values go unchanged into the fragment constructors.
     */
    String accountId, articleId, newsId, titlemm, idcard;
    int id, author;
    int words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // The layout supplies lout_zixun, the container every case adds its fragment to, so it
        // must be set before the transaction runs.
        setContentView(R.layout.activity_item_to__yes);
        // Comes from the support library because every fragment class used here is added through
        // android.support.v4 transactions.
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // The selector is read from the key "ITEM_ONE" whatever screen it names. A missing extra
        // gives 0, which matches no case, so the committed transaction adds nothing.
        int paths = intent.getIntExtra("ITEM_ONE", 0);
        accountId = intent.getStringExtra("accountId");
        articleId = intent.getStringExtra("articleId");
        newsId = intent.getStringExtra("newsId");
        id = intent.getIntExtra("id", 0);
        words = intent.getIntExtra("words", 0);
        titlemm = intent.getStringExtra("titlemm");
        idcard = intent.getStringExtra("idcard");
        author = intent.getIntExtra("author", 0);
        Mlog.i("aaa", "Item_to_Yes===" + accountId);

        // A recreated activity gets its fragment back from the FragmentManager.
        if (savedInstanceState == null) {
            // Runs only after every extra is in its field, because the constructors in the switch
            // take those fields as arguments.
            SetselectItemFragment(paths);
        }
    }

    /**
     * Builds and commits one transaction. It hides every screen already created, then adds the
     * selected screen to lout_zixun if its field is null, or shows it otherwise. Only onCreate
     * calls this method, once, while every field is still null, so on that path HideFragment hides
     * nothing and each case takes its add branch.
     */
    private void SetselectItemFragment(int paths) {
        // A new transaction for each call, since a FragmentTransaction can be committed only once.
        transaction = fragmentManager.beginTransaction();
        // The hides are queued before the switch so that the add or show below is the last change
        // for the chosen screen in this transaction.
        HideFragment(transaction);
        // There is no default branch. Any code outside 1 to 23 leaves the transaction holding only
        // the hides.
        switch (paths) {
            case ITEM_ONE:
                if (home_zixun == null) {
                    // This is the only screen that receives newsId.
                    home_zixun = new Home_zixun(accountId, newsId, id);
                    // Added without a tag, so the fragment is reached later only through this
                    // field.
                    transaction.add(R.id.lout_zixun, home_zixun);
                } else {
                    // Reached only when a screen was created by an earlier call. The show reverses
                    // the hide HideFragment just queued for it in the same transaction.
                    transaction.show(home_zixun);
                }
                break;
            case ITEM_TWO:
                if (community_pinglun == null) {
                    // Opened from here, the comment screen gets the card and author from the intent
                    // and an empty name and url. Pinlun_xin passes these from its intent too.
                    community_pinglun = new Community_pinglun(accountId, idcard, "", "", id, author);
                    // Every screen shares lout_zixun. add stacks fragments in that container, so
                    // the others must be hidden rather than replaced.
                    transaction.add(R.id.lout_zixun, community_pinglun);
                } else {
                    transaction.show(community_pinglun);
                }
                break;
            case ITEM_THREE:
                // Except for the screens built with newsId, card and author, article and title, or
                // words, each screen gets only accountId and id.
                if (mIne_setting == null) {
                    mIne_setting = new MIne_Setting(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_setting);
                } else {
                    transaction.show(mIne_setting);
                }
                break;
            case ITEM_FOUR:
                if (mine_setting_people == null) {
                    mine_setting_people = new Mine_setting_people(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_setting_people);
                } else {
                    transaction.show(mine_setting_people);
                }
                break;
            case ITEM_FIVE:
                if (mIne_setting_about == null) {
                    mIne_setting_about = new MIne_setting_about(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_setting_about);
                } else {
                    transaction.show(mIne_setting_about);
                }
                break;
            case ITEM_SIX:
                if (mIne_dingdan == null) {
                    mIne_dingdan = new MIne_dingdan(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_dingdan);
                } else {
                    transaction.show(mIne_dingdan);
                }
                break;
            case ITEM_SEVEN:
                if (mine_message == null) {
                    mine_message = new Mine_message(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_message);
                } else {
                    transaction.show(mine_message);
                }
                break;
            case ITEM_EIGHT:
                if (mine_xunzhang_all == null) {
                    mine_xunzhang_all = new Mine_xunzhang_all(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_xunzhang_all);
                } else {
                    transaction.show(mine_xunzhang_all);
                }
                break;
            case ITEM_NINE:
                if (mine_kajuan_news == null) {
                    Mlog.i("aaa", "accountId=-1-1-1-1==>" + accountId);
                    mine_kajuan_news = new Mine_kajuan_news(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_kajuan_news);
                } else {
                    transaction.show(mine_kajuan_news);
                }
                break;
            case ITEM_TEN:
                if (mine_cheshi_all == null) {
                    mine_cheshi_all = new Mine_ceshi_all(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_cheshi_all);
                } else {
                    transaction.show(mine_cheshi_all);
                }
                break;
            case ITEM_ONE1:
                if (home_result_all == null) {
                    home_result_all = new Home_result_all(accountId, id);
                    transaction.add(R.id.lout_zixun, home_result_all);
                } else {
                    transaction.show(home_result_all);
                }
                break;
            case ITEM_TWO1:
                if (home_fuxijihua_all == null) {
                    home_fuxijihua_all = new Home_Fuxijihua_all(accountId, id);
                    transaction.add(R.id.lout_zixun, home_fuxijihua_all);
                } else {
                    transaction.show(home_fuxijihua_all);
                }
                break;
            case ITEM_THREE01:
                if (work_yipiyue == null) {
                    // The only screen given articleId and titlemm.
                    work_yipiyue = new Work_yipiyue(accountId, id, articleId, titlemm);
                    transaction.add(R.id.lout_zixun, work_yipiyue);
                } else {
                    transaction.show(work_yipiyue);
                }
                break;
            case ITEM_FORE01:
                if (work_yiPiyuexiaongxi == null) {
                    work_yiPiyuexiaongxi = new Work_yiPiyuexiaongxi(accountId, id);
                    transaction.add(R.id.lout_zixun, work_yiPiyuexiaongxi);
                } else {
                    transaction.show(work_yiPiyuexiaongxi);
                }
                break;
            case ITEM_FIVE01:
                if (mine_setting_about_shuoming == null) {
                    mine_setting_about_shuoming = new Mine_setting_about_shuoming(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_setting_about_shuoming);
                } else {
                    transaction.show(mine_setting_about_shuoming);
                }
                break;
            case ITEM_SIX01:
                if (mine_setting_about_yijianfankui == null) {
                    mine_setting_about_yijianfankui = new Mine_setting_about_yijianfankui(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_setting_about_yijianfankui);
                } else {
                    transaction.show(mine_setting_about_yijianfankui);
                }
                break;
            case ITEM_SEVEN01:
                if (mine_ceshishuoming == null) {
                    mine_ceshishuoming = new Mine_ceshishuoming(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_ceshishuoming);
                } else {
                    transaction.show(mine_ceshishuoming);
                }
                break;
            case ITEM_EIGHT01:
                if (fuxijihua_yingyu == null) {
                    // The only screen given words, the count read from the "words" extra.
                    fuxijihua_yingyu = new Fuxijihua_yingyu(accountId, id, words);
                    transaction.add(R.id.lout_zixun, fuxijihua_yingyu);
                } else {
                    transaction.show(fuxijihua_yingyu);
                }
                break;
            case ITEM_NINT01:
                if (fuxi_zhengzhi == null) {
                    fuxi_zhengzhi = new Fuxi_zhengzhi(accountId, id);
                    transaction.add(R.id.lout_zixun, fuxi_zhengzhi);
                } else {
                    transaction.show(fuxi_zhengzhi);
                }
                break;
            case ITEM_TEN01:
                if (mine_setting_mima == null) {
                    mine_setting_mima = new Mine_setting_mima(accountId, id);
                    transaction.add(R.id.lout_zixun, mine_setting_mima);
                } else {
                    transaction.show(mine_setting_mima);
                }
                break;
            case daizhifu:
                if (mIne_dingdan_daizhifu == null) {
                    mIne_dingdan_daizhifu = new MIne_dingdan_daizhifu(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_dingdan_daizhifu);
                } else {
                    transaction.show(mIne_dingdan_daizhifu);
                }
                break;
            case daipiyue:
                if (mIne_dingdan_daipiyue == null) {
                    mIne_dingdan_daipiyue = new MIne_dingdan_daipiyue(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_dingdan_daipiyue);
                } else {
                    transaction.show(mIne_dingdan_daipiyue);
                }
                break;

            case yipiyue:
                if (mIne_dingdan_yipiyue == null) {
                    mIne_dingdan_yipiyue = new MIne_dingdan_yipiyue(accountId, id);
                    transaction.add(R.id.lout_zixun, mIne_dingdan_yipiyue);
                } else {
                    transaction.show(mIne_dingdan_yipiyue);
                }
                break;
        }
        // commit schedules the transaction on the main thread. It has not been applied yet when
        // this method returns.
        transaction.commit();
    }

    /**
     * Queues a hide for every non-null screen field so that only the screen the switch adds or
     * shows stays visible. Null fields are skipped because hide needs a fragment instance. The
     * order does not matter, since all hides land in the same transaction. A new screen field must
     * be checked here too, or it would stay visible under the next selection.
     */
    private void HideFragment(FragmentTransaction transaction) {
        if (mIne_dingdan_yipiyue != null) {
            transaction.hide(mIne_dingdan_yipiyue);
        }
        if (mIne_dingdan_daipiyue != null) {
            transaction.hide(mIne_dingdan_daipiyue);
        }
        if (mIne_dingdan_daizhifu != null) {
            transaction.hide(mIne_dingdan_daizhifu);
        }
        if (home_zixun != null) {
            transaction.hide(home_zixun);
        }
        if (community_pinglun != null) {
            transaction.hide(community_pinglun);
        }
        if (mIne_setting != null) {
            transaction.hide(mIne_setting);
        }
        if (mine_setting_people != null) {
            transaction.hide(mine_setting_people);
        }
        if (mIne_setting_about != null) {
            transaction.hide(mIne_setting_about);
        }
        if (mIne_dingdan != null) {
            transaction.hide(mIne_dingdan);
        }
        if (mine_message != null) {
            transaction.hide(mine_message);
        }
        if (mine_xunzhang_all != null) {
            transaction.hide(mine_xunzhang_all);
        }
        if (mine_kajuan_news != null) {
            transaction.hide(mine_kajuan_news);
        }
        if (mine_cheshi_all != null) {
            transaction.hide(mine_cheshi_all);
        }
        if (home_result_all != null) {
            transaction.hide(home_result_all);
        }
        if (home_fuxijihua_all != null) {
            transaction.hide(home_fuxijihua_all);
        }
        if (work_yipiyue != null) {
            transaction.hide(work_yipiyue);
        }
        if (work_yiPiyuexiaongxi != null) {
            transaction.hide(work_yiPiyuexiaongxi);
        }
        if (mine_setting_about_shuoming != null) {
            transaction.hide(mine_setting_about_shuoming);
        }
        if (mine_setting_about_yijianfankui != null) {
            transaction.hide(mine_setting_about_yijianfankui);
        }

        if (mine_ceshishuoming != null) {
            transaction.hide(mine_ceshishuoming);
        }

        if (fuxijihua_yingyu != null) {
            transaction.hide(fuxijihua_yingyu);
        }
        if (fuxi_zhengzhi != null) {
            transaction.hide(fuxi_zhengzhi);
        }
        if (mine_setting_mima != null) {
            transaction.hide(mine_setting_mima);
        }
        if (mine_cheshi != null) {
            transaction.hide(mine_cheshi);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
