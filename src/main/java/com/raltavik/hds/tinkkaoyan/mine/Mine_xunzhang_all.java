/*
 * Shows a medal page inside a host activity, built from ten rows made locally and shown through a
 * pull-to-refresh list with Mine_xunzhang_ItemAdapter. The two-argument constructor copies the
 * account id and numeric id into the fragment arguments, and onCreate reads them back, so they
 * survive recreation. onCreateView inflates the layout, wires the back control through initView,
 * builds the rows and attaches the adapter. The back control closes the whole host activity.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.mine.Mine_xunzhang_ItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勋章
 */

public class Mine_xunzhang_all extends Fragment{
    /**
     * Filled from the arguments in onCreate, so they hold the caller's values even after Android
     * rebuilds the page through the empty constructor.
     */
    int id;
    String accountId;
    PullToRefreshListView pullListView;
    ListView xunzhangList;
    List<Map<String,Object>> data;
    LinearLayout mine_xunzahng_back_img;
        //勋章适配器
        Mine_xunzhang_ItemAdapter xunzahng_itemAdapter;
        //构造函数
        public Mine_xunzhang_all(String accountId, int id) {
            this.accountId = accountId;
            this.id = id;
            // Kept as arguments too, so the page comes back with them when Android recreates it.
            Bundle args = new Bundle();
            args.putString("accountId", accountId);
            args.putInt("id", id);
            setArguments(args);
        }

        /** Android recreates the page through this constructor and hands back the arguments. */
        public Mine_xunzhang_all() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            accountId = getArguments().getString("accountId");
            id = getArguments().getInt("id");
        }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //得到当前View
        View view=inflater.inflate(R.layout.mine_xunzhang_all,container,false);
        //控件初始化
        initView(view);
        //数据
        data=getData();
        //上下拉刷新
        pullListView=(PullToRefreshListView)view.findViewById(R.id.mine_xunzhang_pullListview);
        // BOTH turns on the pull gesture at both the top and the bottom of the list.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        //获取listview控件
        xunzhangList=pullListView.getRefreshableView();
        //创建适配器
        xunzahng_itemAdapter=new Mine_xunzhang_ItemAdapter(data,getContext());
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the pull
        // wrapper.
        xunzhangList.setAdapter(xunzahng_itemAdapter);
        return view;
    }
    /**
     * Builds ten rows as five pairs. For each i from 1 to 5 it adds a "待领取" row with empty
     * progress fields, then a "未领取" row showing 6/9 progress. For i = 3 the pair lands at
     * positions 4 and 5, and both content strings end in 3.
     */
    private List<Map<String,Object>> getData(){
        List<Map<String,Object>> list=new ArrayList<>();
        for(int i=1;i<=5;i++){
            Map<String,Object> map1=new HashMap<>();
            map1.put("img", R.mipmap.mine_xunzhang_img_s);
            map1.put("title","最佳牛人奖");
            map1.put("content","你很牛你造吗？"+i);
            map1.put("btn","待领取");
            // Empty strings rather than missing keys, so every row carries the same eight keys.
            map1.put("fenzi","");
            map1.put("fenmu","");
            map1.put("xian","");
            map1.put("jindu","");
            list.add(map1);
            Map<String,Object> map=new HashMap<>();
            map.put("img", R.mipmap.mine_xunzhang_img);
            map.put("title","最佳懒人奖");
            map.put("content","你很懒你造吗？"+i);
            map.put("btn","未领取");
            map.put("fenzi","6");
            map.put("fenmu","9");
            map.put("xian","/");
            map.put("jindu","进度：");
            list.add(map);
        }

        return list;
    }
    //控件初始化
    private void initView(View v) {
        mine_xunzahng_back_img=(LinearLayout)v.findViewById(R.id.mine_xunzahng_back_img);
        //创建点击事件类
        XunzhangListener xuzhang=new XunzhangListener();
        //添加点击事件
        mine_xunzahng_back_img.setOnClickListener(xuzhang);
    }
    class XunzhangListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mine_xunzahng_back_img:
                    getActivity().finish();
                    break;
            }
        }
    }
}
