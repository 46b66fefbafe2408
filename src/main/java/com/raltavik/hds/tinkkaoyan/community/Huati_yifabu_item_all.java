/*
 * Lists the card entries it was constructed with in a pull-to-refresh list. onCreateView binds the
 * views, wraps the cardList instance in Huati_yifabu_ItemAdapter and installs a refresh listener.
 * No data is fetched here, so a pull only shows a toast and ends the refresh after a short delay.
 * With the no-argument constructor the list stays empty and the empty-view layout shows instead.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.os.Bundle;
import android.os.Handler;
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
import com.raltavik.hds.tinkkaoyan.adapter.Huati_yifabu_ItemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布话题
 */

public class Huati_yifabu_item_all extends Fragment {
    PullToRefreshListView huati_yifabu_pull_Listview;
    Huati_yifabu_ItemAdapter huati_yifabu_itemAdapter;

    /**
     * Starts as an empty list so the adapter never receives null; the one-argument constructor
     * replaces it with the caller's list, which the adapter then shares.
     */
    List<LouzhuMeaage.ContentBean.CardListBean> cardList=new ArrayList<>();

    ListView yifaListview;
    LinearLayout no_fu_lay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.huati_yifabu_item_all,container,false);
        initView(view);
        huati_yifabu_itemAdapter=new Huati_yifabu_ItemAdapter(cardList,getContext());
        yifaListview.setAdapter(huati_yifabu_itemAdapter);
        add_dataList();
        return view;
    }
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, and the delayed runnables run there.
     */
    Handler myHandler=new Handler();
    public Huati_yifabu_item_all(){}
    public Huati_yifabu_item_all(List<LouzhuMeaage.ContentBean.CardListBean>cardList){
        this.cardList=cardList;
    }
    /**
     * 上拉下方加载数据
     */
    private void add_dataList() {
        huati_yifabu_pull_Listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh is ended 500 ms after the pull rather than at once, so the refresh
                // header stays visible briefly.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huati_yifabu_pull_Listview.onRefreshComplete();
                    }
                }, 500);
                ToastMessage.ToastMesages(getContext(),"下拉刷新");

                // The list has not changed, so this only redraws the rows from the same cardList.
                huati_yifabu_itemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                ToastMessage.ToastMesages(getContext(), "上拉加载");
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huati_yifabu_pull_Listview.onRefreshComplete();
                    }
                },500);


            }
        });
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        huati_yifabu_pull_Listview=view.findViewById(R.id.huati_yifabu_pull_Listview);
        no_fu_lay=view.findViewById(R.id.no_fu_lay);
        // BOTH allows pulls at the top, which reach onPullDownToRefresh, and at the bottom, which
        // reach onPullUpToRefresh.
        huati_yifabu_pull_Listview.setMode(PullToRefreshBase.Mode.BOTH);
        yifaListview=huati_yifabu_pull_Listview.getRefreshableView();
        // The empty view is set on the inner ListView, which shows no_fu_lay whenever the adapter
        // has no rows.
        yifaListview.setEmptyView(no_fu_lay);
    }
}
