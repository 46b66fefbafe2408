/*
 * Hosts a two-page ViewPager of card-voucher lists, built from the account id and numeric id
 * handed in, with two tab rows above it that stay in step with the pager. Tapping a tab row moves
 * the pager. Every page change, whether from a tap or a swipe, first resets both tabs through
 * QuanheiWu and then highlights the tab for the new page. The back row finishes the hosting
 * activity. initView must bind the views before the adapter and the page listener are set, because
 * both use the pager field.
 */
package com.raltavik.hds.tinkkaoyan.mine;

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

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Yanyou_Viewpager;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：卡券Fragment
 */
public class Mine_kajuan_news extends Fragment {
    LinearLayout mine_kajuan_wode_lay , mine_kajuan_duihuya_lay , mine_kajuan_back;
    ImageView mine_kajuan_duihuan_img , mine_kajuan_wode_img;
    TextView mine_kajuan_duihuan_tv , mine_kajuan_wodetv;

    ViewPager mine_kaujian_viewpager;
    Yanyou_Viewpager kajuan_pagadapter;
    List<Fragment> datalist;
    int ooo=0;


    String accountId;
    int id;

    /**
     * Keeps the ids in fields for immediate use and also in the argument bundle, which onCreate
     * reads back; the key strings "accountId" and "id" must match in both places.
     */
    public Mine_kajuan_news(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_kajuan_news() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields from the arguments, so a page rebuilt through the empty
        // constructor gets the same values; this relies on an argument bundle having been set,
        // which the two-argument constructor does.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.mine_kajuan_all_new,container,false);
        initView(view);
        datalist = new ArrayList<>();
        // The order in datalist is the pager index: this page is index 0 and Kajuan_wode is index
        // 1, and both receive the same accountId and id.
        Kajuan_duihuan duihaun = new Kajuan_duihuan(accountId, id);
        Mlog.i("aaa","accountId=000000==>"+accountId);
        Kajuan_wode wode = new Kajuan_wode(accountId,id);
        datalist.add(duihaun);
        datalist.add(wode);
        // The pages are hosted by this fragment's own child FragmentManager.
        kajuan_pagadapter = new Yanyou_Viewpager(getChildFragmentManager(),datalist);
        mine_kaujian_viewpager.setAdapter(kajuan_pagadapter);
        pagerViewMall();
        return view;
    }

    private void pagerViewMall() {
        mine_kaujian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The reset through QuanheiWu comes before either branch, so exactly one tab ends
                // up highlighted: index 0 colours the wode text and shows its marker, and any
                // other index colours the duihuan text and shows its marker with the top icon set.
                int color = getActivity().getResources().getColor(R.color.lan);
                QuanheiWu();
                if (i == 0) {
                    mine_kajuan_wodetv.setTextColor(color);
                    mine_kajuan_wode_img.setVisibility(View.VISIBLE);
                } else {

                    mine_kajuan_duihuan_tv.setTextColor(color);
                    mine_kajuan_duihuan_img.setVisibility(View.VISIBLE);
                    mine_kajuan_duihuan_img.setImageResource(R.mipmap.mine_kajuan_icon_top);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initView(View view) {
        mine_kaujian_viewpager = (ViewPager) view.findViewById(R.id.mine_kaujian_viewpager);
        mine_kajuan_wode_lay = (LinearLayout) view.findViewById(R.id.mine_kajuan_wode_lay);
        mine_kajuan_duihuya_lay = (LinearLayout) view.findViewById(R.id.mine_kajuan_duihuya_lay);
        mine_kajuan_duihuan_tv = (TextView) view.findViewById(R.id.mine_kajuan_duihuan_tv);
        mine_kajuan_wodetv = (TextView) view.findViewById(R.id.mine_kajuan_wodetv);
        mine_kajuan_duihuan_img = (ImageView) view.findViewById(R.id.mine_kajuan_duihuan_img);
        mine_kajuan_wode_img = (ImageView) view.findViewById(R.id.mine_kajuan_wode_img);
        mine_kajuan_back = (LinearLayout) view.findViewById(R.id.mine_kajuan_back);
        OnMinepagePath onm = new OnMinepagePath();
        mine_kajuan_wode_lay.setOnClickListener(onm);
        mine_kajuan_duihuya_lay.setOnClickListener(onm);
        mine_kajuan_back.setOnClickListener(onm);
    }
    /**
     * One instance serves all three rows and dispatches on the clicked view's id; an id not listed
     * does nothing beyond the reset.
     */
    class OnMinepagePath implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // After the reset, setCurrentItem moves the pager, which triggers onPageSelected to
            // apply the highlight for the chosen page.
            int color = getActivity().getResources().getColor(R.color.lan);
            QuanheiWu();
            switch (view.getId()) {
                case R.id.mine_kajuan_wode_lay:
                    mine_kaujian_viewpager.setCurrentItem(0);
                    break;
                case R.id.mine_kajuan_duihuya_lay:
                    mine_kaujian_viewpager.setCurrentItem(1);
                    break;
                case R.id.mine_kajuan_back:
                    getActivity().finish();
                    break;
            }
        }
    }

        /**
         * Puts both tab texts back to the plain colour and hides both markers with GONE, so they
         * take no space; every highlight path calls this first.
         */
        private void QuanheiWu() {
            int hei = getActivity().getResources().getColor(R.color.hei);
            mine_kajuan_duihuan_tv.setTextColor(hei);
            mine_kajuan_wodetv.setTextColor(hei);
            mine_kajuan_duihuan_img.setVisibility(View.GONE);
            mine_kajuan_wode_img.setVisibility(View.GONE);
        }
}
