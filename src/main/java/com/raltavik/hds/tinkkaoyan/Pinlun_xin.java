/*
 * Shows the community comment screen as a fragment in the lout_Pinlun_xin container. onCreate
 * binds the container, copies name, image url, account id, id, card and author from the intent,
 * then on first creation calls SetselectItemFragment. That method hides the fragment if it exists,
 * adds or shows Community_pinglun, and commits.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.community.Community_pinglun;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

public class Pinlun_xin extends AppCompatActivity {

    LinearLayout lout_Pinlun_xin;
    Community_pinglun community_pinglun;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Only ITEM_03ONE has a case. Because 0 is also getIntExtra's default, an intent with no
     * "ITEM_ONE" extra still opens the comment screen.
     */
    final int ITEM_03ONE = 0;
    final int ITEM_03TWO = 1;
    final int ITEM_03THREE = 2;
    final int ITEM_03FORE = 3;
    String name;
    String url;
    /**
     * id and author fall back to 0 when their extras are absent.
     */
    int id, louzhuID, author;
    String accountId, idcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pinlun_xin);
        initview();
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        int paths = intent.getIntExtra("ITEM_ONE", 0);
        name = intent.getStringExtra("name");
        // The image url is read from the key "img".
        url = intent.getStringExtra("img");
        accountId = intent.getStringExtra("accountId");
        id = intent.getIntExtra("id", 0);
        idcard = intent.getStringExtra("idcard");
        author = intent.getIntExtra("author", 0);
        Mlog.i("pinlun", "Pinlun_xin==" + id + "    " + accountId);
        // Called only after all extras are stored, because the Community_pinglun constructor takes
        // them at creation.
        // A recreated activity gets its fragment back from the FragmentManager.
        if (savedInstanceState == null) {
            SetselectItemFragment(paths);
        }
    }

    /**
     * Any code other than 0 matches no case, so the commit then carries only the hide.
     */
    private void SetselectItemFragment(int paths) {
        transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        switch (paths) {
            case ITEM_03ONE:
                if (community_pinglun == null) {
                    community_pinglun = new Community_pinglun(accountId, idcard, name, url, id, author);
                    transaction.add(R.id.lout_Pinlun_xin, community_pinglun);
                } else {
                    transaction.show(community_pinglun);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * On the single call from onCreate the field is still null, so nothing is hidden.
     */
    private void HideFragment(FragmentTransaction transaction) {
        if (community_pinglun != null) {
            transaction.hide(community_pinglun);
        }
    }

    /**
     * Looks up the container view. The fragment is added by the container's id, not through this
     * field.
     */
    private void initview() {
        lout_Pinlun_xin = (LinearLayout) findViewById(R.id.lout_Pinlun_xin);
    }
}
