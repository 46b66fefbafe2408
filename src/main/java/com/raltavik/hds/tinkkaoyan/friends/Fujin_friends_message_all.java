/*
 * Shows one user's profile: a header with avatar, nickname and a number, above a two-page pager.
 * The constructor stores its values in the fragment arguments, and onCreate reads them back, so a
 * recreated page has the same state. onCreateView binds the views and starts the profile request.
 * When the reply arrives, the callback fills the header and posts the card list to mimiHandler,
 * which builds the two child pages and sets the pager adapter. The two tab labels and the pager
 * stay in step: a tap on a tab selects a page, and each page change moves the highlight.
 */
package com.raltavik.hds.tinkkaoyan.friends;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Yanyou_Viewpager;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_LouzhuMessage;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetLouzhuMessage;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen for one user: a header filled from the profile request, and a two-page pager
 * where page 0 holds Yanyou_Fa and page 1 holds Yanyou_Hui.
 */
public class Fujin_friends_message_all extends Fragment {
    TextView huifu_tv ,fabu_tv ,mi_name,mimi_mi;
    ScrollViewPager viewpage_mesage;
    LinearLayout mine_friends_back_img;
    CircleImageView yanyou_message_img;
    ImageView zaohu_img;
    Yanyou_Viewpager yanyou_viewpager;
    /**
     * These values come from the constructor and are read back from the arguments in onCreate.
     * louzhuID picks whose profile is requested, mimi is shown as a number, and img_url is the
     * avatar address.
     */
    int  id;
    String accountId;
    int louzhuID, mimi;
    String img_url;

    public Fujin_friends_message_all(int id, String accountId, int louzhuID, int mimi,String img_url) {
        this.id = id;
        this.accountId = accountId;
        this.louzhuID = louzhuID;
        this.mimi = mimi;
        this.img_url = img_url;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        args.putInt("louzhuID", louzhuID);
        args.putInt("mimi", mimi);
        args.putString("img_url", img_url);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Fujin_friends_message_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor sets no arguments, so this needs the five-argument
        // constructor (or a caller-supplied Bundle with the same keys). Otherwise getArguments()
        // is null here.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
        louzhuID = getArguments().getInt("louzhuID");
        mimi = getArguments().getInt("mimi");
        img_url = getArguments().getString("img_url");
    }

    /**
     * Holds the pager's pages, and only mimiHandler fills it. Page 0 is Yanyou_Fa and page 1 is
     * Yanyou_Hui, which matches the tab indices used in onClick and onPageSelected.
     */
    List<Fragment> dataF = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View  view=inflater.inflate(R.layout.yanyou_message_all,container,false);
        // initView has to run first, because each later step uses the view fields it assigns. The
        // profile request returns asynchronously, so the pager has no adapter until the reply
        // arrives.
        initView(view);
        initDataTop();
        initDataContent();
        addViewpageListener();
        return view;
    }
    private void initView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        yanyou_message_img = (CircleImageView) view.findViewById(R.id.yanyou_message_img);
        mi_name = (TextView) view.findViewById(R.id.mi_name);
        mimi_mi = (TextView) view.findViewById(R.id.mimi_mi);
        fabu_tv = (TextView) view.findViewById(R.id.fabu_tv);
        huifu_tv = (TextView) view.findViewById(R.id.huifu_tv);
        viewpage_mesage= (ScrollViewPager) view.findViewById(R.id.viewpage_mesage);
        zaohu_img= (ImageView) view.findViewById(R.id.zaohu_img);
        // One listener serves all four clickable views and tells them apart by view id.
        ClickListener oc = new ClickListener();
        mine_friends_back_img.setOnClickListener(oc);
        fabu_tv.setOnClickListener(oc);
        huifu_tv.setOnClickListener(oc);
        zaohu_img.setOnClickListener(oc);
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
                case R.id.zaohu_img:
                    // Opens Friends_All with this page's identifiers and the value 2 under the key
                    // "ITEM_TWO".
                    Intent insixi = new Intent(getContext(), Friends_All.class);
                    final int ITEM_TWO = 2;
                    insixi.putExtra("accountId", accountId);
                    insixi.putExtra("id", id);
                    insixi.putExtra("ITEM_TWO", ITEM_TWO);
                    insixi.putExtra("louzhuID", louzhuID);
                    getContext().startActivity(insixi);
                    break;
                case R.id.fabu_tv:
                    // A tab tap only changes the page. The highlight itself is moved by
                    // onPageSelected.
                    viewpage_mesage.setCurrentItem(0);
                    break;
                case R.id.huifu_tv:
                    viewpage_mesage.setCurrentItem(1);
                    break;
            }
        }
    }

    private void initDataContent() {


    }

    private void initDataTop() {
        //个人资料
        new get_LouzhuMessage(getContext()).getLouzhuMessage(louzhuID+"", new IgetLouzhuMessage() {
            @Override
            public void get_Louzhu_messageI(LouzhuMeaage louzhuMeaage) {
                // The reply can arrive after the fragment is detached. getContext() is then null,
                // and Glide and the toast below need a context.
                if (getContext() == null) {
                    return; // the page was left before the reply came
                }
                if(louzhuMeaage!=null){

                    // This reads the account and the card list from the reply's content without
                    // checking either for null.
                    LouzhuMeaage.ContentBean.AccoutBean accout = louzhuMeaage.getContent().getAccout();
                     cardList = louzhuMeaage.getContent().getCardList();
                    String name=accout.getNickname();
                    Mlog.i("haotugeini", "tutuut===>" + img_url);
                    // The avatar comes from the img_url passed in, not from the reply. The
                    // placeholder shows until the image loads.
                    Glide.with(getContext()).load(img_url).placeholder(R.mipmap.icon_touxiang).into(yanyou_message_img);
                    mi_name.setText(name);
                        // The number is concatenated into a String, because setText(int) would
                        // treat it as a string resource id.
                        mimi_mi.setText(mimi+"");
                    Message message=new Message();
                    message.what=1;
                    // The card list travels in msg.obj, and mimiHandler, not this callback, builds
                    // the pages.
                    message.obj=cardList;
                    mimiHandler.sendMessage(message);
                }else{
                    ToastMessage.ToastMesages(getContext(), "没有获取到研友的数据");
                }
            }
        });
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the fragment.
     * handleMessage runs there.
     */
    Handler mimiHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                cardList = (List<LouzhuMeaage.ContentBean.CardListBean>) msg.obj;
                Yanyou_Fa yanyou_fa = new Yanyou_Fa(cardList);
                Yanyou_Hui yanyou_hui = new Yanyou_Hui(id, accountId, louzhuID);
                // Both pages are appended. Adding them twice would give the pager four pages.
                dataF.add(yanyou_fa);
                dataF.add(yanyou_hui);
                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                yanyou_viewpager = new Yanyou_Viewpager(getChildFragmentManager(), dataF);
                viewpage_mesage.setAdapter(yanyou_viewpager);
            }
        }
    };
    /**
     * Shared by the reply callback and mimiHandler, and each of them replaces it with the list
     * from the reply.
     */
    List<LouzhuMeaage.ContentBean.CardListBean> cardList = new ArrayList<>();
    private void addViewpageListener() {
        viewpage_mesage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab and any other position highlights the
                // second. Resource 0 clears the other tab's background.
                if(position==0){
                    huifu_tv.setBackgroundResource(0);
                        fabu_tv.setBackgroundResource(R.mipmap.icon_xuan);
                }else{
                    fabu_tv.setBackgroundResource(0);
                        huifu_tv.setBackgroundResource(R.mipmap.icon_xuan);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



}
