/*
 * Shows one topic's header and two swipeable pages beneath it. onCreate restores accountId, id and
 * louzhuID from the arguments. onCreateView then binds the views, starts the get_LouzhuMessage
 * request for louzhuID and attaches the page listener. The request's callback fills in the name
 * and head image and only then gives the ViewPager its adapter, so the pager holds no pages until
 * a reply with content arrives. The page listener shows the marker image that matches the current
 * page, and the click listener either opens Friends_All or finishes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 单个话题详情
 */

public class Huati_all extends Fragment {
    TextView huaiti_sixin,huati_top_qianming,huati_name;
    CircleImageView huaiti_top_imggead;
    ImageView yifabbu_img,yihuifu_img;
    LinearLayout huati_back_ll;
       ViewPager huaitiViewPager;

    /**
     * id and louzhuID are passed unchanged into the reply page and the Friends_All intent; getData
     * sends only louzhuID.
     */
    int id,louzhuID;
    String accountId;
    public Huati_all(String accountId,int id,int louzhuID){
        this.accountId=accountId;
        this.id=id;
        this.louzhuID=louzhuID;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putInt("louzhuID", louzhuID);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Huati_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle comes either from the three-argument constructor or from Android
        // handing it back on recreation, and the same three keys are read here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        louzhuID = getArguments().getInt("louzhuID");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.huati_top,container,false);
        // initView must run before getData, because the reply callback writes to the views it
        // binds and sets the pager's adapter.
        initView(view);
        getData();
        addonPagerListener(view);
        Mlog.i("savedInstanceState","my id===>"+id);
        Mlog.i("savedInstanceState","you id===>"+louzhuID);
        return view;
    }
    IgetLouzhuMessage igetLouzhuMessage=new IgetLouzhuMessage() {
        @Override
        public void get_Louzhu_messageI(LouzhuMeaage louzhuMeaage) {
            // getContext() returns null once the fragment is detached; without this return,
            // Glide.with and the view updates below would run against a page that is gone.
            if (getContext() == null) {
                return; // the page was left before the reply came
            }
            LouzhuMeaage.ContentBean contentBean=louzhuMeaage.getContent();
            if (contentBean!=null) {
                //解析楼主信息
                List<LouzhuMeaage.ContentBean.CardListBean>cardListBeen=null;
                // A missing account leaves the name and image as laid out, but the two pages are
                // still built.
                LouzhuMeaage.ContentBean.AccoutBean account = contentBean.getAccout();
                if (account != null) {
                    String nickname = account.getNickname();
                    // The image address is a fixed prefix followed by the headImg path sent by the
                    // server.
                    String headImg="https://www.app-host.example/a"+account.getHeadImg();
                    huati_name.setText(nickname);
                    Glide.with(getContext()).load(headImg).placeholder(R.mipmap.img_head).into(huaiti_top_imggead);
                }
                // Both branches add the same two page types in the same order, so page 0 is always
                // the card list and page 1 the replies, which is what onPageSelected assumes.
                List<Fragment> list=new ArrayList<>();

                cardListBeen = contentBean.getCardList();
                if (cardListBeen!= null) {
                    Huati_yifabu_item_all huati_yifabu_item = new Huati_yifabu_item_all(cardListBeen);
                    Huifu_item_all huifu_item_all=new Huifu_item_all(accountId,id,louzhuID);
                    list.add(huati_yifabu_item);
                    list.add(huifu_item_all);
                }else {//没数据
                    // With no card list, the first page is built with an empty list, so it shows
                    // its empty view.
                    Huati_yifabu_item_all huati_yifabu_item = new Huati_yifabu_item_all();
                    Huifu_item_all huifu_item_all=new Huifu_item_all(accountId,id,louzhuID);
                    list.add(huati_yifabu_item);
                    list.add(huifu_item_all);
                }
                // getChildFragmentManager() is used because the two pages are nested inside this
                // fragment; each reply with content replaces the adapter.
                huaitiViewPager.setAdapter(new Yanyou_Viewpager(getChildFragmentManager(),list));
            }else {
                ToastMessage.ToastMesages(getContext(),"没有数据");
            }
        }
    };
    /***
     * 获取楼主信息id
     */
    private void getData(){
        get_LouzhuMessage get_louzhuMessage=new get_LouzhuMessage(getContext());
        // louzhuID is turned into text by concatenation, so 42 becomes "42".
        get_louzhuMessage.getLouzhuMessage(""+louzhuID,igetLouzhuMessage);
    }
    private void initView(View view) {
        huaitiViewPager=view.findViewById(R.id.huati_viewpager);
        huati_back_ll=view.findViewById(R.id.huati_back_ll);
           huaiti_sixin = view.findViewById(R.id.huaiti_sixin);
        huaiti_top_imggead = view.findViewById(R.id.huaiti_top_imggead);
        huati_name = view.findViewById(R.id.huati_name);
        huati_top_qianming = view.findViewById(R.id.huati_top_qianming);
        HuatiClickListener clickListener=new HuatiClickListener();
       yifabbu_img=view.findViewById(R.id.yifabbu_img);
        yihuifu_img=view.findViewById(R.id.yihuifu_img);
        // Only the reply marker is hidden at start; the first page's marker keeps the visibility
        // set in the layout until the page changes.
        yihuifu_img.setVisibility(View.GONE);
        huati_back_ll.setOnClickListener(clickListener);

        huaiti_sixin.setOnClickListener(clickListener);
    }

    /***
     * Hides both page markers.
     */
    private void hideMarkers(){
        // Clearing both markers first means at most one is visible after any page change.
        yifabbu_img.setVisibility(View.GONE);
        yihuifu_img.setVisibility(View.GONE);
    }
    /***
     * 点击的viewpager的 滑动监听
     */
    private void addonPagerListener(View view) {
        huaitiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideMarkers();
                if (position==0){//第一个界面，已发布界面
                    yifabbu_img.setVisibility(View.VISIBLE);
                }else if (position==1){//已回复界面
                    // With exactly two pages, positions are 0 and 1; any other position would
                    // leave both markers hidden.
                    yihuifu_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    class HuatiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.huaiti_sixin://发私信
                    Intent inetnSixin=new Intent(getContext(),Friends_All.class);
                    int ITEM_TWO=2;
                    // Friends_All receives id, louzhuID and ITEM_TWO under these keys, for that
                    // activity to read.
                    inetnSixin.putExtra("id",id);
                    inetnSixin.putExtra("louzhuID",louzhuID);
                    inetnSixin.putExtra("ITEM_TWO",ITEM_TWO);
                    startActivity(inetnSixin);
                    break;
                case R.id.huati_back_ll:
                    // Back ends the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
            }
        }
    }
}
