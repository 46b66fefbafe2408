/*
 * Shows a pull-to-refresh list of cards passed in through the constructor; nothing is fetched
 * here. onCreateView inflates the layout and lets initView set up the list mode and its empty
 * view. It then wraps cardList in an adapter and logs how many cards there are.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Ynyou_Fa_item_Adapter;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

public class Yanyou_Fa extends Fragment {
    PullToRefreshListView yanyoufa_Plistview;
    LinearLayout no_fu_lay;
    Ynyou_Fa_item_Adapter fa_itemAdapter;
    /**
     * The constructor replaces this list with the caller's own list object, so the adapter and the
     * caller share it.
     */
    List<LouzhuMeaage.ContentBean.CardListBean> cardList = new ArrayList<>();
    public Yanyou_Fa(List<LouzhuMeaage.ContentBean.CardListBean> cardList) {
       this.cardList = cardList;
    }

    /** Android recreates the page through this constructor; it then shows the empty default. */
    public Yanyou_Fa() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanyou_fa, container, false);
        initView(view);
        fa_itemAdapter = new Ynyou_Fa_item_Adapter(cardList,getContext());
        yanyoufa_Plistview.setAdapter(fa_itemAdapter);
        Mlog.i("CardListBean","CardListBean==>"+cardList.size());
        return view;
    }

    private void initView(View view) {
        yanyoufa_Plistview = view.findViewById(R.id.yanyoufa_Plistview);
        // BOTH allows pulling from the top and from the bottom. This class sets no refresh
        // listener, so a pull does not load anything.
        yanyoufa_Plistview.setMode(PullToRefreshBase.Mode.BOTH);
        no_fu_lay = view.findViewById(R.id.no_fu_lay);
        // no_fu_lay is shown whenever the adapter has no rows, for example when the page was built
        // through the empty constructor.
        yanyoufa_Plistview.setEmptyView(no_fu_lay);
    }
}
