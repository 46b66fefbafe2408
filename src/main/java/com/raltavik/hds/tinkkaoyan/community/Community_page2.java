package com.raltavik.hds.tinkkaoyan.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.community.Community_ItemAdapter2;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_M;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_Friends_M;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_Friends_MM;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.my3scrollview.ViewUtil;
import com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment that shows a paged list of entries for id, loading pageSize more rows each time the
 * list is pulled up.
 */
public class Community_page2 extends Fragment{

    ListView listView;
    PullToRefreshListView pullToRefreshListView;
    List<Map<String,Object>>data;
    /**
     * Rows requested per call. pageIndex is 1-based and is advanced before each pull-up load.
     */
    int pageSize=3;
    int pageIndex=1;
    Community_ItemAdapter2 itemAdapter;
    LinearLayout no_list;
    String accountId;
    int id;
    ScrollViewPager viewPager;
    LinearLayout activity_community;
    /**
     * content is the list handed to the adapter. loadedCards gathers every page received so far, in the
     * order it arrived.
     */
    List<getFriends_M.ContentBean> content= new ArrayList<>();
    List<getFriends_M.ContentBean> loadedCards= new ArrayList<>();
    Handler mHandler =new Handler();
    /**
     * The host's views are passed in so this fragment can resize the pager to fit its rows and
     * show or hide the host's community section.
     */
    public Community_page2(String accountId,int id,LinearLayout activity_community,ScrollViewPager viewPager) {
        this.accountId=accountId;
        this.id=id;
        this.activity_community=activity_community;
        this.viewPager=viewPager;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /**
     * Android recreates the page through this constructor and hands back the arguments; the
     * outer views are then taken from the parent page in onCreateView.
     */
    public Community_page2() {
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
        View view=inflater.inflate(R.layout.commuity_page2,container,false);
        Mlog.i("getfriendsmessage","====>222222222222222222222");
        if (viewPager == null) {
            viewPager = ((Community_fragment) getParentFragment()).viewPager;
            activity_community = ((Community_fragment) getParentFragment()).activity_community;
        }
        // A new view starts again from page 1, so pages already kept are not added twice.
        loadedCards.clear();
        pageIndex = 1;
        initView(view);
        getData();
        listViewListener();
        return view;
    }

    public void getData() {
        Mlog.i("getfriendsmessage","====>3333333333333333333333");
        Mlog.i("getfriendsmessage","id = ===>"+id);
        get_Friends_M get_friends_m = new get_Friends_M(getContext());
        get_friends_m.getFriends_M(""+id,pageIndex,pageSize,get_friends_mm);
    }

    /**
     * Runs once for each page response. A null response leaves the list and adapter as they were.
     */
    get_Friends_MM get_friends_mm= new get_Friends_MM() {
        @Override
        public void get_M(getFriends_M getFriends_M) {
            if (getFriends_M!=null){
                // After these steps, content holds all loaded pages. The returned page is first
                // appended to loadedCards, then the same list object is emptied and refilled from
                // loadedCards. With pageSize 3, the second page leaves 6 rows.
                content = getFriends_M.getContent();
                loadedCards.addAll(content);
                content.removeAll(content);
                content.addAll(loadedCards);
                // A new adapter is set on each response, so the list always shows the full loadedCards
                // contents.
                itemAdapter = new Community_ItemAdapter2(content,getContext());
                listView.setAdapter(itemAdapter);
                // The pager is set to the measured height of all loaded rows, so every row stays
                // visible inside it.
                int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren(listView);
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = listViewHeight;
                viewPager.setLayoutParams(params);
            }
        }
    };
    private void listViewListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does not reload data. It only ends the refresh indicator after 800 ms
                // and shows the host section again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                        ToastMessage.ToastMesages(getContext(), "上拉刷新");
                    }
                }, 800);
                activity_community.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex goes up before the request so the next page is fetched. The
                        // adapter is swapped when that response reaches get_M.
                        pageIndex++;
                        getData();
                        if (itemAdapter != null) {
                            itemAdapter.notifyDataSetChanged();
                        }
                        pullToRefreshListView.onRefreshComplete();
                        ToastMessage.ToastMesages(getContext(), "下拉加载");
                    }
                }, 800);
                // The host section is hidden while more rows load.
                activity_community.setVisibility(View.GONE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(),Item_to_Yes.class);
                // Every row opens Item_to_Yes with ITEM_ONE set to 2, with the tapped card's id
                // and author.
                int ITEM_ONE = 2;
                intent.putExtra("ITEM_ONE",ITEM_ONE);
                intent.putExtra("idcard",content.get(position).getId());
                intent.putExtra("author",content.get(position).getAuthor());
                intent.putExtra("id",Community_page2.this.id);
                intent.putExtra("accountId",accountId);
                startActivity(intent);
            }
        });
    }
    private void initView(View view) {
        no_list   = (LinearLayout) view.findViewById(R.id.no_list);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullListview);
        // BOTH enables both the pull-down and the pull-up callbacks below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView=pullToRefreshListView.getRefreshableView();
        // no_list is shown whenever the list has no adapter or the adapter is empty.
        listView.setEmptyView(no_list);

    }
}
