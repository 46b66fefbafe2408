/*
 * Hosts the day's English review as a swipeable ViewPager with one Fuxi_Yingyu page per word. Each
 * page is given its index, the word count and the day id. Its arguments are stored in the
 * constructor and read back in onCreate, so they survive when Android recreates the fragment.
 * onCreateView binds the views, builds the pages, and then adds a depth transition; the back row
 * closes the hosting activity.
 */
package com.raltavik.hds.tinkkaoyan.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.YIngyu_pagerAdapter;
import com.raltavik.hds.tinkkaoyan.utils.viewpager.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class Fuxijihua_yingyu extends Fragment {

    ViewPager  vp_yingyu;
     LinearLayout   fuxi_yinyu_back_ll;
    /**
     * 初始化viewpager_adapter对象
     */
    YIngyu_pagerAdapter pageAdapter;
    String  accountId;
    List<Fragment> mdata;
    /**
     * Holds the page fragments that are handed to the adapter. initData appends to this list each
     * time it runs.
     */
    List<Fuxi_Yingyu> csFragment = new ArrayList<Fuxi_Yingyu>();
    int  id,words;
    public Fuxijihua_yingyu(String accountId, int id, int words) {
        this.accountId=accountId;
        this.id=id;
        this.words=words;

        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putInt("words", words);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Fuxijihua_yingyu() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the argument constructor ran first, or when Android
        // restores a fragment that had its arguments saved.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        words = getArguments().getInt("words");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fuxi_yingyu_all,container,false);
        // Order matters here. initView binds vp_yingyu before initData sets its adapter, and
        // before pageAdapterSelect attaches the transformer.
        initView(view);
        initData();
        pageAdapterSelect();
        return   view;
    }

    private void initData() {
        // For words = 3, this builds three pages with indices 0, 1 and 2, which show 1/3, 2/3 and
        // 3/3; when words is 0 the pager has no pages.
        for(int i = 0;i<words;i++){
            Fuxi_Yingyu     fyy = Fuxi_Yingyu.newInstance( i, words,id);
            csFragment.add(fyy);

        }
        // The child fragment manager nests the pages inside this fragment, so they are created and
        // destroyed along with it.
        pageAdapter = new YIngyu_pagerAdapter(getChildFragmentManager(), csFragment);
        vp_yingyu.setAdapter(pageAdapter);
    }
    private void pageAdapterSelect() {
        //给viewpager 设置揭页动画
        vp_yingyu.setPageTransformer(true, new DepthPageTransformer());
        vp_yingyu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void initView( View v) {
        vp_yingyu=v.findViewById(R.id.vp_yingyu);
        fuxi_yinyu_back_ll=v.findViewById(R.id.fuxi_yinyu_back_ll);
        OnBackClick onBackClick=new OnBackClick();
        fuxi_yinyu_back_ll.setOnClickListener(onBackClick);
    }
    class OnBackClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // Only the back row is registered with this listener, so only that id matches.
            switch (v.getId())
                {
                    case R.id.fuxi_yinyu_back_ll:
                        // This finishes the whole hosting activity, not just this fragment.
                        getActivity().finish();
                        break;
                }
        }
    }
}
