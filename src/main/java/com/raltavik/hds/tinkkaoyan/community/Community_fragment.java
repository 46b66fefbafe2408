/*
 * Builds the community screen: a banner pager at the top whose pictures come from a network reply,
 * and a lower pager that hosts two child pages with tab labels above them. A Timer task bumps a
 * shared page counter every two seconds and hands it to bannerHandler, which moves Top_Vp on the
 * main thread. onStop cancels the timer and nulls both timer and task, and the next onStart sees
 * the null timer and schedules a new task. The child pages get the account id, the item id and two
 * of this page's views. The tab labels, a page listener and one click handler keep the lower pager
 * and the tab highlighting in step.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Yanyou_Viewpager;
import com.raltavik.hds.tinkkaoyan.bean.getImage_top;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.gettop_Imgae;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_TOP_imag;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.viewpager.DepthPageTransformer;
import com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3.ScrollViewExtend;
import com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Community_fragment extends Fragment {
    LinearLayout activity_community;
    ScrollViewPager viewPager;
    ListView listView;
    ViewPager viewPager1;
    LinearLayout layout;
    ScrollViewExtend scrollView;
    View view;
    List<Map<String, Object>> data;
    List<Fragment> datalist;
    Yanyou_Viewpager pagerAdapter;
    RelativeLayout community_banne_hua;
    LinearLayout re_content;
    LinearLayout dongtai_lay;
    //标签文字变色
    TextView rm_content, dongtai_tv;
    //控制头部图片显示
    ImageView title_img, title_img1;
    //关注点击位置跳转
    LinearLayout couument_guanzhu;
    //最上面更换图片
    ViewPager Top_Vp;
    private PopupWindow popupWindow;
    private ViewPagerAdapter mAdapter;
    private int[] images;
    ViewPagerAdapter adapter;
    /**
     * Null before the first schedule and after onStop; onStart uses that null to decide whether to
     * start a new Timer.
     */
    Timer timer = null;
    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the fragment (the main thread), which lets the timer thread hand page changes to
     * the thread that owns Top_Vp.
     */
    Handler bannerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; the page index travels in the data bundle under "oo", as
            // both timer tasks put it there.
            switch (msg.what) {
                case 1:
                    int page = msg.getData().getInt("oo");
                    // Values are 0 to 2; ViewPager limits an index past its last page to that last
                    // page.
                    Top_Vp.setCurrentItem(page);
                    break;
            }
        }
    };
    /**
     * Shared by the field task and the task made in onStart, and it keeps its value across stop
     * and start, so the cycle carries on from where it was.
     */
    int bannerPage = 0;
    /**
     * This runs on the Timer's background thread and only posts the page index through bannerHandler.
     * The index goes 1, 2, 0, 1, 2, … so the banner cycles through pages 0 to 2.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            bannerPage++;
            if (bannerPage > 2) {
                bannerPage = 0;
            }
            Message message = new Message();
            message.what = 1;
            Bundle b = new Bundle();
            b.putInt("oo", bannerPage);
            message.setData(b);
            bannerHandler.sendMessage(message);
            Mlog.i("timer", "oo===" + bannerPage);
        }
    };
    /**
     * Cleared and refilled on each reply, and the banner adapter is given this same list.
     */
    List<Map<String, Object>> bannerPictures = new ArrayList<>();
    /**
     * Each picture becomes one map holding its url and a new ImageView for ViewPagerAdapter. A
     * null result or null content leaves Top_Vp unchanged.
     */
    get_TOP_imag getImage = new get_TOP_imag() {
        @Override
        public void getTopImages(getImage_top getImage_top) {
            if (getImage_top != null) {
                List<getImage_top.ContentBean> content = getImage_top.getContent();
                if (content != null) {
                    bannerPictures.clear();
                    int len = content.size();
                    for (int i = 0; i < len; i++) {
                        String picture = content.get(i).getPicture();
                        Map<String, Object> map = new HashMap<>();
                        map.put("url", picture);
                        map.put("view", new ImageView(getContext()));
                        // bannerPictures holds only this reply's pictures, each in a new view.
                        bannerPictures.add(map);
                        Mlog.i("picture", "url===" + picture);
                    }
                    ViewPagerAdapter bannerAdapter = new ViewPagerAdapter(getContext(), bannerPictures);
                    // Setting a new adapter replaces any earlier banner pages, while the timer
                    // keeps sending indexes 0 to 2 whatever the number of pictures.
                    Top_Vp.setAdapter(bannerAdapter);
                    Top_Vp.setPageTransformer(true, new DepthPageTransformer());
                }
            }
        }
    };
    /**
     * accountId and id are only passed on: to the two child pages, and as extras when the follow
     * area opens Friends_All.
     */
    String accountId;
    int id;

    public Community_fragment(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what the constructor stored, so an instance restored through the no-argument
        // constructor gets the same account id and item id.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    /**
     * Used by Android to recreate the fragment; the fields are then filled in onCreate from the
     * saved arguments.
     */
    public Community_fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_community_fragment, container, false);
        Mlog.i("pinlun", "Community_fragment======" + id);
        // initView must run first, because loading the banner, the page listener and the click
        // handlers all use the views it looks up.
        initView(view);
        viewTopImage(view);
        // On the first creation this schedules the field task; after an onStop the task is null,
        // so this returns and onStart starts the banner instead.
        startBannerTimer();
        datalist = new ArrayList<>();
        // Community_page1 uses viewPager to set its height from its list, and shows or hides
        // activity_community while refreshing.
        Community_page1 page1 = new Community_page1(accountId, id, activity_community, viewPager);
        Community_page2 page2 = new Community_page2(accountId, id, activity_community, viewPager);
        datalist.add(page1);
        datalist.add(page2);


        // The child fragment manager makes the pages nested fragments, which is what lets
        // Community_page1 reach this fragment through getParentFragment.
        pagerAdapter = new Yanyou_Viewpager(getChildFragmentManager(), datalist);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added after setAdapter, so setting the adapter does not trigger it.
        listenToPageChanges();

        return view;
    }

    //轮播播放
    private void startBannerTimer() {

        // A cancelled TimerTask cannot be scheduled again (Timer throws IllegalStateException),
        // which is why onStop nulls the field and this check stops here.
        if (task == null) {
            return; // released at onStop: onStart schedules a fresh one
        }
        timer = new Timer();
        // First tick after 2000 ms, then one every 2000 ms.
        timer.schedule(task, 2000, 2000);
    }

    //停止的时候，释放定时器
    @Override
    public void onStop() {
        super.onStop();

        if (timer != null) {
            // Cancelling the Timer ends its thread and drops every task scheduled on it, including
            // the task made in onStart that no field refers to.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            // Nulling the field also keeps startBannerTimer from scheduling it again when a new
            // view is made.
            task = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView in the fragment lifecycle, so pagerAdapter is set by now.
        pagerAdapter.notifyDataSetChanged();
        // On the first start the timer from onCreateView is still set, so this branch runs only
        // after onStop has cleared it.
        if (timer == null) {
            timer = new Timer();
            // This local task shadows the field. It has the same 0 to 2 cycle and shares the
            // counter bannerPage.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    bannerPage++;
                    if (bannerPage > 2) {
                        bannerPage = 0;
                    }
                    Message message = new Message();
                    message.what = 1;
                    Bundle b = new Bundle();
                    b.putInt("oo", bannerPage);
                    message.setData(b);
                    bannerHandler.sendMessage(message);
                    Mlog.i("timer", "oo===" + bannerPage);
                }
            };
            // Same 2000 ms delay and period as startBannerTimer.
            timer.schedule(task, 2000, 2000);
        }
    }

    //获得最顶部图片
    private void viewTopImage(View view) {
        // The banner is filled later, when gettop_Imgae answers through getImage.
        loadTopImages();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void loadTopImages() {
        gettop_Imgae top_images = new gettop_Imgae(getContext());


        top_images.get_image_top(getImage);
    }


    private void showLocalBanners(View view) {
        //添加图片
        images = new int[3];

        images[0] = R.mipmap.img_banner;
        images[1] = R.mipmap.img_banner00;
        images[2] = R.mipmap.img_banner02;


        Top_Vp.setAdapter(mAdapter);
        // 设置一个页面切换的动画
        Top_Vp.setPageTransformer(true, new DepthPageTransformer());
        if (images.length > 1) {
            // 起始位置取图片数的整数倍，使索引指向第一张图片，并能向前后滑动
            Top_Vp.setCurrentItem(16383 / images.length * images.length, false);
        }
    }


    private void listenToPageChanges() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Mlog.i("getfriendsmessage", "position====>" + position);
                // hide_img first resets both tabs to the title_shan colour and hides both
                // indicators, then only the selected tab is turned black and its indicator shown;
                // position 0 is the first tab and any other position the second.
                hide_img();
                if (position == 0) {
                    title_img.setVisibility(View.VISIBLE);
                    rm_content.setTextColor(Color.BLACK);
                } else {
                    title_img1.setVisibility(View.VISIBLE);
                    // The second indicator's picture is set again each time it is shown.
                    title_img1.setImageResource(R.mipmap.btn_huakuai);
                    dongtai_tv.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void hide_img() {
        // Needs getActivity() to be non-null, so this only works while the fragment is attached.
        int color = getActivity().getResources().getColor(R.color.title_shan);
        title_img.setVisibility(View.GONE);
        title_img1.setVisibility(View.GONE);

        rm_content.setTextColor(color);
        dongtai_tv.setTextColor(color);
    }

    private void initView(View view) {
        scrollView = (ScrollViewExtend) view.findViewById(R.id.mysql);
        viewPager = (ScrollViewPager) view.findViewById(R.id.viewPager);
        community_banne_hua = (RelativeLayout) view.findViewById(R.id.community_banne_hua);
        activity_community = (LinearLayout) view.findViewById(R.id.activity_community);
        re_content = (LinearLayout) view.findViewById(R.id.re_content);
        dongtai_lay = (LinearLayout) view.findViewById(R.id.dongtai_lay);
        rm_content = (TextView) view.findViewById(R.id.rm_content);
        dongtai_tv = (TextView) view.findViewById(R.id.dongtai_tv);
        title_img = (ImageView) view.findViewById(R.id.title_img);
        title_img1 = (ImageView) view.findViewById(R.id.title_img1);
        couument_guanzhu = (LinearLayout) view.findViewById(R.id.couument_guanzhu);
        Top_Vp = (ViewPager) view.findViewById(R.id.Top_Vp);

        //监听事件
        Shequ sh = new Shequ();
        // One Shequ instance serves all three views and tells them apart by view id.
        re_content.setOnClickListener(sh);
        dongtai_lay.setOnClickListener(sh);
        couument_guanzhu.setOnClickListener(sh);
    }

/**
 * 两个标签和关注的点击事件
 */

    class Shequ implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping a tab only moves viewPager; the colours then change through the page
            // listener.
            switch (v.getId()) {
                case R.id.re_content:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.dongtai_lay:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.couument_guanzhu:
                    Intent intent1 = new Intent(getContext(), Friends_All.class);
                    int ITEM_THREE = 3;
                    intent1.putExtra("id", id);
                    // Sends 3 under the key "ITEM_TWO", along with id and accountId.
                    intent1.putExtra("ITEM_TWO", ITEM_THREE);
                    intent1.putExtra("accountId", accountId);
                    startActivity(intent1);
                    break;
            }
        }

    }
}
