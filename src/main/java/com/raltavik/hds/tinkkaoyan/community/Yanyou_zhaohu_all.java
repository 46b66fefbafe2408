/*
 * Shows this user's received messages in a pull-to-refresh list and lets the user clear the list
 * on screen. onCreateView inflates the layout, wires the views and loads. Pulling in either
 * direction calls getData again, which stops the refresh animation and replaces the adapter with a
 * new one built from the response. The argument constructor and onCreate carry accountId and id
 * across recreation.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.Yanyou_zhaohu_ItemApapter;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.getPersonMessage_xb;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetPersonMessage;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;

public class Yanyou_zhaohu_all extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before getData, because the callback uses zhuahu_pullListview and
        // listview.
        View view = inflater.inflate(R.layout.yanyou_zhaohu_all, container, false);
        initView(view);
        getData();
        return view;
    }

    LinearLayout mine_friends_back_img;
    PullToRefreshListView zhuahu_pullListview;
    ListView listview;
    TextView qingkong_all;

    String accountId;
    int id;

    public Yanyou_zhaohu_all(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Yanyou_zhaohu_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the two values stored by the argument constructor.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    private void initView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        zhuahu_pullListview = (PullToRefreshListView) view.findViewById(R.id.zhuahu_pullListview);
        zhuahu_pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Both directions reload the same first page, so pulling up does not page further.
        zhuahu_pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        qingkong_all = (TextView) view.findViewById(R.id.qingkong_all);
        listview = zhuahu_pullListview.getRefreshableView();
        BackAndClearClickListener backAndClearClickListener = new BackAndClearClickListener();
        mine_friends_back_img.setOnClickListener(backAndClearClickListener);
        qingkong_all.setOnClickListener(backAndClearClickListener);
    }

    /**
     * Replaced on each response; the clear action leaves it untouched.
     */
    List<getPersonMessage.ContentBean> data;
    Yanyou_zhaohu_ItemApapter zhaohu_adapter;
    private void getData() {
        // Requests page "1" of up to "100" messages for this id.
        new getPersonMessage_xb(getContext()).getPersonMessage_xv(id + "", "1", "100", new IgetPersonMessage() {
            @Override
            public void igetPersonMessage(getPersonMessage getPersonMessage) {
                // Completing the refresh first stops the spinner even when the response is null.
                zhuahu_pullListview.onRefreshComplete();
                if (getPersonMessage != null) {
                    data = getPersonMessage.getContent();
                    zhaohu_adapter = new Yanyou_zhaohu_ItemApapter(data, getContext());
                    listview.setAdapter(zhaohu_adapter);
                } else {
                    ToastMessage.ToastMesages(getContext(), "附近研友消息没取到数据");
                }
            }
        });
    }

    class BackAndClearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
                case R.id.qingkong_all:
                    // Only detaches the adapter from the view; the next pull reloads the messages
                    // and shows them again.
                    listview.setAdapter(null);
                    // the adapter is only set once the messages have loaded
                    if (zhaohu_adapter != null) {
                        zhaohu_adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
