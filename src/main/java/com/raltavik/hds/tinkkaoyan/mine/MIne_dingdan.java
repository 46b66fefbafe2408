/*
 * Shows one account's orders as a pull-to-refresh list that grows page by page. Building the view
 * asks get_DD_list_al for page 1 with get_d_d_list as the callback, and each pull-up asks for the
 * next page the same way. Each response is added to lisdd and shown again in full through a new
 * Mine_dingdan_zhifu_itemAdapter. Pulling down fetches nothing, and the back row closes the
 * hosting activity.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.mine.Mine_dingdan_zhifu_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.get_DD_list_al;
import com.raltavik.hds.tinkkaoyan.interfaces.work.get_D_d_list;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MIne_dingdan extends Fragment {

    LinearLayout mine_dingdan_back_ll;
    PullToRefreshListView zhifu_pullListview;
    ListView zhifulistview;
    Mine_dingdan_zhifu_itemAdapter zhifu_itemAdapter;
    LinearLayout NoImage;
    ImageView mine_dingdan__item_img;
    TextView work_item_title, work_item_time, mine_dingdan_item_zhifu;
    List<Map<String, Object>> data;

    /**
     * Page that getData asks for; set to 1 with every new view and raised by one on each pull-up.
     */
    int pageIndex = 1;
    /**
     * Created with the page object, so the delayed pull handlers run on the looper of that thread.
     */
    Handler mHandler = new Handler();
    String accountId;


    int id;

    public MIne_dingdan(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public MIne_dingdan() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as the two-argument constructor does; both values are read back
        // here so a recreated page has them too.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_zhifu_dingdan, container, false);

        // Runs before getData because the response callback uses zhifulistview, which is looked up
        // here.
        initZzhifuView(view);
        // A new view starts again from page 1, so pages already kept are not added twice.
        lisdd.clear();
        pageIndex = 1;
        getData();
        setDPullList();
        initView(view);
        return view;
    }

    private void setDPullList() {
        zhifu_pullListview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        // A pull-down only shows a message and ends the refresh after 800 ms;
                        // nothing is fetched again.
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                ToastMessage.ToastMesages(getContext(), "上拉加载");
                                zhifu_pullListview.onRefreshComplete();
                            }
                        }, 800);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // pageIndex starts at 1 for each view and only grows, so each
                                // pull-up asks for the page after the last one requested.
                                pageIndex++;
                                getData();
                                ToastMessage.ToastMesages(getContext(), "下拉加载");
                                zhifu_pullListview.onRefreshComplete();
                            }
                        }, 800);

                    }
                });
    }

    private void getData() {
        get_DD_list_al get_dd_list_al = new get_DD_list_al(getContext());
        // Asks for page pageIndex, five rows per page, for this account; the first argument, -1
        // here, is the only value that differs from the matching call in the other order pages.
        get_dd_list_al.getDdList(-1, pageIndex, 5, accountId, get_d_d_list);
    }

    get_D_d_list get_d_d_list = new get_D_d_list() {
        @Override
        public void get_ddlist(DDlist dDlist) {
            // A null result only shows a message; the rows already shown stay as they are.
            if (dDlist != null) {
                // list starts as the rows of this response; they are added to lisdd, then list is
                // emptied and refilled from lisdd, so it holds every page received so far in
                // arrival order. Pages of 5, 5 and 3 rows leave 13 rows.
                list = dDlist.getList();
                lisdd.addAll(list);
                list.removeAll(list);
                list.addAll(lisdd);

                // A new adapter is built for every response and given the whole accumulated list.
                // The list stays where it was scrolled to.
                int shown = zhifulistview.getFirstVisiblePosition();
                zhifu_itemAdapter = new Mine_dingdan_zhifu_itemAdapter(list, getContext(), id, accountId);
                zhifulistview.setAdapter(zhifu_itemAdapter);
                zhifulistview.setSelection(shown);
            } else ToastMessage.ToastMesages(getContext(), "列表没数据");
        }
    };
    List<DDlist.ListBean> list = new ArrayList<>();
    /**
     * Every row received since the view was built, oldest page first.
     */
    List<DDlist.ListBean> lisdd = new ArrayList<>();


    private void initZzhifuView(View v) {

        zhifu_pullListview = (PullToRefreshListView) v.findViewById(R.id.mine_dingdan_pullListview);
        // BOTH enables pulling from the top and from the bottom, which the two handlers in
        // setDPullList need.
        zhifu_pullListview.setMode(PullToRefreshBase.Mode.BOTH);

        zhifulistview = zhifu_pullListview.getRefreshableView();
        NoImage = (LinearLayout) v.findViewById(R.id.NoImage);
        // NoImage takes the list's place whenever there are no rows to show.
        zhifu_pullListview.setEmptyView(NoImage);


    }

    private void initView(View view) {

        mine_dingdan_back_ll = (LinearLayout) view.findViewById(R.id.mine_dingdan_back_ll);

        DingdanListener dal = new DingdanListener();
        mine_dingdan_back_ll.setOnClickListener(dal);
    }

    class DingdanListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_dingdan_back_ll:
                    // Closes the whole activity that holds this page, not just this page.
                    getActivity().finish();
                    break;
            }
        }
    }
}
