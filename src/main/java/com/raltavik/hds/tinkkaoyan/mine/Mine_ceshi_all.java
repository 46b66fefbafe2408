/*
 * Runs a multiple-choice test as a row of swipeable question pages. When the view is built it asks
 * getCheshiTi for the test. The CTI callback then makes one Mine_cheshi page per question, hands
 * each page this fragment's mmhandler and shows the page total. Each page reports its question id
 * and chosen letter to mmhandler, which keeps a running log. The next button moves forward, and on
 * reaching the last page it makes text_jin the submit button. Submitting rebuilds the id and
 * letter lists from the pages, sends them and returns to TinkActivity; accountId and id must
 * arrive as arguments.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.TinkActivity;
import com.raltavik.hds.tinkkaoyan.adapter.Cheshi_pageAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Cheshi_Ti;
import com.raltavik.hds.tinkkaoyan.getminemessage.login_signin.submitPreAns_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getCheshiTi;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IgetCheshiTi;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IgetPagerItem;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

public class Mine_ceshi_all extends Fragment {
    String TiDeQQ;
    String tiDeid;
    ViewPager chieshi_vp;
    List<Mine_cheshi> csFragment = new ArrayList<>();
    LinearLayout mine_cheshi_before;
    LinearLayout mine_cheshi_next;
    TextView mine_cheshi_fenzi;
    TextView mine_cheshi_fenmu;
    LinearLayout layout_lay;
    TextView text_jin;
    TextView duan_id;
    /**
     * Keeps only the latest string plus a comma: getString("A") leaves lol as "A,", and a later
     * call replaces that value rather than adding to it.
     */
    Mine_cheshi.StringText stringText=new Mine_cheshi.StringText(){
        @Override
        public void getString(String ss) {
             lol=ss+",";
            Mlog.i("lol","lol===="+lol);

        }
    };
String lol="";
    /**
     * Comma-joined question ids and answer letters, in the order reports arrive; mmhandler appends
     * to both, and the submit action clears and refills them from the pages.
     */
    StringBuffer questID=new StringBuffer();
    StringBuffer quest=new StringBuffer();
    // Collects the question id and chosen answer sent by each question page
    Handler mmhandler = new Handler(){
        // Works inside sendMessageAtTime rather than handleMessage, so the buffers change at once
        // on the sending thread, during the page's sendMessage call; the message is then queued
        // with no handler code acting on it.
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if(msg.what==9) {
              String  content = msg.getData().getString("content");
              String Ti = msg.getData().getString("Ti");
              int Tiid = msg.getData().getInt("Tiid", 0);
                // Every report appends, so a page that stops twice is listed twice here.
                questID.append(Tiid+",");
                if(Ti!=null) {
                    quest.append(Ti + ",");
                }else {
                    quest.append("E" + ",");
                }
                // Drops the trailing comma: after reports (12, "A") and (15, null) this gives
                // "12,15" and "A,E".
                String  omgid=questID.substring(0,questID.length()-1).toString();
                String  omgQQ=quest.substring(0,quest.length()-1).toString();

                Mlog.i("questenttat","omgid111=>"+omgid);
                Mlog.i("questenttat","omgQQ111=>"+omgQQ);
               String[] qestent=omgQQ.split(",");
                Mlog.i("questenttat","length=>"+qestent.length);

            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    public void getTxttMessage(String zhege) {

    }
    /**
     * Runs when the test arrives: getNum() gives the page count, each page gets its zero-based
     * index, and the adapter is set only after the list is complete.
     */
    IgetCheshiTi CTI=new IgetCheshiTi() {
        @Override
        public void cheshiTiLoaded(Cheshi_Ti cheshi_ti) {
            int num=cheshi_ti.getNum();
            mine_cheshi_fenmu.setText("" + num);

            for(int i=0;i<num;i++) {
                Mine_cheshi cheshi=Mine_cheshi.newInstance( i,accountId,mmhandler);
                csFragment.add(cheshi);

            }
            Cheshi_pageAdapter cheshi_pageAdapter=new Cheshi_pageAdapter(getChildFragmentManager(),csFragment);
            chieshi_vp.setAdapter(cheshi_pageAdapter);
            chieshi_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Shows the page number one-based: selecting position 2 shows 3, matching the
                    // total set from getNum().
                    mine_cheshi_fenzi.setText("" + (position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    };

    public Mine_ceshi_all() {
    }

    /**
     * Only logs the flag; onCreateView hands it to a new Mine_cheshi whose constructor reports its
     * flag, which is still 0 at that point.
     */
    IgetPagerItem items=new IgetPagerItem() {
        @Override
        public void getFlagitem(int flag) {
            Mlog.i("aaa","====="+flag+"=====");
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_ceshi_all_to, container, false);
        initView(view);
        // The result comes back through CTI, which builds the pages; until then csFragment is
        // empty and the pager has no adapter.
        new  getCheshiTi().loadCheshiTi(accountId, CTI);
        new Mine_cheshi(getContext(),items);
        return view;
    }

    public Mine_ceshi_all(String accountId,int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /**
     * Reads both values back from arguments, so it needs arguments to be set, as the two-argument
     * constructor does.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }
    String accountId;
    int id;

    /**
     * Binds the views and routes back, next, text_jin and duan_id through one shared
     * PageButtonListener.
     */
    private void initView(View view) {
        chieshi_vp = view.findViewById(R.id.chieshi_vp);
        mine_cheshi_before = view.findViewById(R.id.mine_cheshi_before);
        mine_cheshi_next = view.findViewById(R.id.mine_cheshi_next);
        mine_cheshi_fenzi = view.findViewById(R.id.mine_cheshi_fenzi);
        mine_cheshi_fenmu = view.findViewById(R.id.mine_cheshi_fenmu);
        layout_lay=view.findViewById(R.id.layout_lay);
        text_jin=view.findViewById(R.id.text_jin);
        duan_id=view.findViewById(R.id.duan_id);
        PageButtonListener cl=new PageButtonListener();
        mine_cheshi_before.setOnClickListener(cl);
        mine_cheshi_next.setOnClickListener(cl);
        text_jin.setOnClickListener(cl);
        duan_id.setOnClickListener(cl);

    }
    /**
     * The page after the one shown when "next" is tapped, then one more; it decides when the last
     * page is reached.
     */
    int itempage=1;
    /**
     * One click handler for the navigation buttons, choosing the action by view id.
     */
    class PageButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case  R.id.mine_cheshi_next:
                    itempage = chieshi_vp.getCurrentItem() + 1; // from the page shown, also after a swipe
                    chieshi_vp.setCurrentItem(itempage);
                    // Example with 5 pages: from index 3, itempage becomes 4 and the pager moves
                    // to the last page, then this increment makes it 5, and 5 >= 5 enables submit;
                    // from index 2 it ends at 4 and nothing else happens.
                    itempage++;
                    if(itempage==0){
                        ToastMessage.ToastMesages(getContext(),"已是第一页");
                    }

                    // Once the last page is reached, text_jin gets the submit action. Until then
                    // its click goes to PageButtonListener, which has no case for it and does nothing.
                    if(itempage>=csFragment.size()){
                        ToastMessage.ToastMesages(getContext(),"已是最后一页");
                        // Nothing in this class makes layout_lay visible again, not even the back
                        // button.
                        layout_lay.setVisibility(View.GONE);
                        text_jin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each page's question id and the letter chosen on it ("E" if none).
                                questID.setLength(0);
                                quest.setLength(0);
                                // Reads each page's fields directly, so a page that never reported
                                // is still included, with Tiid 0 if its question never loaded.
                                for (Mine_cheshi page : csFragment) {
                                    questID.append(page.Tiid + ",");
                                    quest.append((page.Ti != null ? page.Ti : "E") + ",");
                                }
                                // Needs at least one page: with none, length()-1 is -1 and
                                // substring throws.
                                String  omgid=questID.substring(0,questID.length()-1).toString();
                                String  omgQQ=quest.substring(0,quest.length()-1).toString();
                                Mlog.i("questenttat","omgid222=>"+omgid);
                                Mlog.i("questenttat","omgQQ333=>"+omgQQ);
                                // Sends ids and letters in page order. It then returns to
                                // TinkActivity with the same extras, and finishing means back does
                                // not reopen the test.
                                new submitPreAns_xc(getContext()).submitPreAns(accountId,omgid,omgQQ);
                                Intent intentTink=new Intent(getContext(), TinkActivity.class);
                                intentTink.putExtra("accountId", accountId);
                                intentTink.putExtra("id", id);
                                startActivity(intentTink);
                                getActivity().finish();
                            }
                        });


                    }
                    break;
                case R.id.mine_cheshi_before:
                    // At the first page only a toast is added; setCurrentItem is still called with
                    // -1, and ViewPager keeps the index at 0.
                    if (chieshi_vp.getCurrentItem() == 0) {
                        ToastMessage.ToastMesages(getContext(),"已是第一页");
                    }
                    chieshi_vp.setCurrentItem(chieshi_vp.getCurrentItem() - 1);
                    break;
                // Leaves the test without submitting and goes back to TinkActivity with the same
                // account and id.
                case R.id.duan_id:
                    Intent intentTink=new Intent(getContext(), TinkActivity.class);
                    intentTink.putExtra("accountId", accountId);
                    intentTink.putExtra("id", id);
                    startActivity(intentTink);
                    getActivity().finish();
                    break;
            }
        }
    }
}
