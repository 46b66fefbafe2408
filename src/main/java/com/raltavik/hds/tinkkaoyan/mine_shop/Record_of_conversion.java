/*
 * Shows the history of virtual-coin exchanges for this user. initView finds the pull list, keeps
 * its inner ListView and wires the back control. initData then asks CoinExchangeGoodHistory_xc for
 * page 1 with ten entries, keyed by the numeric id as text. A non-null result is wrapped in a new
 * Record_of_conversion_itemAdapter and set on the pull list, while a null result shows a toast.
 * Unlike the two gift pages, this one registers no empty view, so an empty result leaves a blank
 * list.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop;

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
import com.raltavik.hds.tinkkaoyan.adapter.shop.Record_of_conversion_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.coinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.CoinExchangeGoodHistory_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IcoinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;

/**
 * 虚拟币兑换的历史
 */

public class Record_of_conversion extends Fragment{
    //listview
    ListView record_listview;
    PullToRefreshListView pullListview;
    //显示的适配器
    Record_of_conversion_itemAdapter itemAdapter;
    //返回
    LinearLayout back_zuo_lay;
    //列表的第几页
    int pageIndex=1;
    //显示多少也数据
    int pageSize=10;
    //自己的id
    int id;
    String accountId;
    public Record_of_conversion(int id,String accountId){
        this.id=id;
        this.accountId=accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Record_of_conversion() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //得到这个界面
       View view= inflater.inflate(R.layout.record_of_conversion,container,false);
        //初始化控件
        initView(view);
        // Runs after initView because the callback uses pullListview.
        initData(view);
        return view;
    }

    private void initData(View view) {
        //根据内容请求数据
        new CoinExchangeGoodHistory_xc(getContext()).getExchangeHistory(id+"",pageIndex, pageSize, new IcoinExchangeGoodHistory() {
                @Override
                public void exchangeHistoryLoaded(coinExchangeGoodHistory coinExchangeGoodHistory) {
                if(coinExchangeGoodHistory!=null){
                    List<coinExchangeGoodHistory.ContentBean> content = coinExchangeGoodHistory.getContent();
                    itemAdapter = new Record_of_conversion_itemAdapter(content,getContext());
                    // Set on the pull wrapper, which hands the adapter to the same inner ListView
                    // held in record_listview.
                    pullListview.setAdapter(itemAdapter);
                }else{
                    // Only a null result reaches here. A non-null result with an empty content
                    // list sets an empty adapter instead.
                    ToastMessage.ToastMesages(getContext(),"根据虚拟币兑换商品没有数据");
                }
            }
        });
    }

    private void initView(View view) {
        pullListview=(PullToRefreshListView)view.findViewById(R.id.pullListview);
        //开启上下拉刷新
        pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        //得到listview
        record_listview=pullListview.getRefreshableView();

        back_zuo_lay=(LinearLayout)view.findViewById(R.id.back_zuo_lay);
       //创建点击事件类
        onClicks os=new onClicks();
        back_zuo_lay.setOnClickListener(os);
    }
    class onClicks implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.back_zuo_lay:
                    // Finishes the host activity instead of going back within it.
                    getActivity().finish();
                    break;
            }
        }
    }
}
