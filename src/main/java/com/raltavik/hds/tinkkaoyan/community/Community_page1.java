/*
 * Shows one pager page of topic cards in a pull-to-refresh list and opens a card's detail screen
 * on tap. getData asks getHuati_ht_list for page pageNo of pageSize cards. ht_list receives the
 * reply, appends it to loadedCards, rebuilds the adapter and sets the host pager's height from the
 * list. Pulling up raises pageNo and fetches the next page, while pulling down only closes the
 * indicator and shows the host's activity_community view. The host pager and that view come from
 * the constructor or, after Android recreates the page, from the parent Community_fragment.
 */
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Pinlun_xin;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.community.Community_ItemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.HuaTi_list;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.getHuati_ht_list;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetHuati_ht_list;
import com.raltavik.hds.tinkkaoyan.utils.my3scrollview.ViewUtil;
import com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class Community_page1 extends Fragment {
    PullToRefreshListView pullToRefreshListView;
    /**
     * Created on the thread that builds the fragment, so the delayed onRefreshComplete calls run
     * on that same thread.
     */
    Handler mHandler = new Handler();
    ListView listView;
    /**
     * Owned by Community_fragment; this page changes its height to fit the list.
     */
    ScrollViewPager viewPager;
    // 分页参数
    int pageNo = 1, pageSize = 3;

    Community_ItemAdapter itemAdapter;
    //设置无数据显示
    LinearLayout no_img;

    //data 包装好的数据,获取广场网络数据
    List<HuaTi_list.ContentBean> contentlist = new ArrayList<>();
    /**
     * Cleared in onCreateView and grows by one reply's cards each time ht_list runs.
     */
    List<HuaTi_list.ContentBean> loadedCards = new ArrayList<>();
    //真实标识item 的id
    String accountId;
    int id;
    /**
     * The parent's view, shown on pull-down and hidden on pull-up.
     */
    LinearLayout activity_community;

    public Community_page1(String accountId, int id, LinearLayout activity_community, ScrollViewPager viewPager) {
        this.accountId = accountId;
        this.id = id;
        this.activity_community = activity_community;
        this.viewPager = viewPager;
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
    public Community_page1() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back so a recreated page uses the same account id and item id.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }
    IgetHuati_ht_list ht_list = new IgetHuati_ht_list() {
        @Override
        public void getHuati_list( HuaTi_list list ) {
            // loadedCards holds every page loaded so far. contentlist is refilled from it, so the
            // adapter always shows pages 1 to pageNo in order.
            contentlist = list.getContent();
            loadedCards.addAll(contentlist);
            // contentlist is the reply's own list here; removeAll with itself empties it before it
            // is refilled. With pageSize 3, after the second reply loadedCards has up to 6 cards
            // and contentlist holds the same 6.
            contentlist.removeAll(contentlist);
            contentlist.addAll(loadedCards);
            // A new adapter for each reply, so the list is rebuilt from the full set of loaded
            // cards.
            itemAdapter = new Community_ItemAdapter(contentlist, getContext());
            listView.setAdapter(itemAdapter);
            // viewPager's height becomes the height ViewUtil reports for the list with its rows,
            // measured again after each reply.
            int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren(listView);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = listViewHeight;
            viewPager.setLayoutParams(params);


            // Set again on each reply, replacing the previous listener; it reads contentlist when
            // tapped, so it sees the latest cards.
            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView< ? > parent, View view, int position, long rowId ) {
                    Intent intent = new Intent(getContext(), Pinlun_xin.class);
                    String name = null;
                    String img_url = null;
                    int author = 0;
                    String idcard = null;
                    // rowId is cast to an int and used as the index into contentlist.
                    if (contentlist.get((int) rowId).getAccount() != null) {
                        name = contentlist.get((int) rowId).getAccount().getNickname();
                        String imgurl = contentlist.get((int) rowId).getAccount().getHeadImg();
                        // The card's head image path is appended to a fixed base address.
                        img_url = "https://www.community-app.example/a" + imgurl;
                        idcard = contentlist.get((int) rowId).getId();
                        author = contentlist.get((int) rowId).getAuthor();
                    } else {
                        name = "空的名字";
                        img_url = "";
                    }
                    int ITEM_ONE = 0;
                    intent.putExtra("name", name);
                    intent.putExtra("id", id);
                    intent.putExtra("img", img_url);
                    intent.putExtra("idcard", idcard);
                    intent.putExtra("accountId", accountId);
                    intent.putExtra("ITEM_ONE", ITEM_ONE);
                    intent.putExtra("author", author);
                    startActivity(intent);
                }
            });
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commuity_page1, container, false);
        // viewPager is null only when Android built this page through the no-argument constructor;
        // both outer views then come from the parent, which is a Community_fragment because it
        // holds these pages in its child fragment manager.
        if (viewPager == null) {
            viewPager = ((Community_fragment) getParentFragment()).viewPager;
            activity_community = ((Community_fragment) getParentFragment()).activity_community;
        }
        // A new view starts again from page 1, so pages already kept are not added twice.
        loadedCards.clear();
        pageNo = 1;
        initView(view);
        // getData runs after initView because the reply callback uses listView and
        // pullToRefreshListView.
        getData();
        listTopandBottom();

        return view;

    }


    private void listTopandBottom() {

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2< ListView >() {
            @Override
            public void onPullDownToRefresh( PullToRefreshBase< ListView > refreshView ) {
                // Pull-down fetches nothing; the indicator just closes after 500 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
                // Shows the parent's view again after a pull-up has hidden it.
                activity_community.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "下拉刷新", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPullUpToRefresh( PullToRefreshBase< ListView > refreshView ) {
                Toast.makeText(getContext(), "上拉加载", Toast.LENGTH_LONG).show();
                //加载下一页
                pageNo++;
                // With pageSize 3, the first pull-up sends page "2" and size "3", and ht_list adds
                // those cards after the first three.
                getData();
                // itemAdapter is null until the first reply; ht_list builds a fresh adapter when
                // the new page arrives.
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
                // The indicator closes after 500 ms whether or not the reply has come.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
                // Hides the parent's view while paging further down.
                activity_community.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    // 获取网络数据
    public void getData() {
        getHuati_ht_list getHuati_ht_list = new getHuati_ht_list(getContext());
        // pageNo and pageSize are sent as strings, and the reply goes to ht_list.
        getHuati_ht_list.getHuati_list(pageNo + "", pageSize + "", ht_list);

    }

    private void initView(View view) {
        no_img = (LinearLayout) view.findViewById(R.id.no_img);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullListview);
        // Mode.BOTH enables both pull-down and pull-up, which the two handlers in listTopandBottom
        // rely on.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setFocusable(false);
        // no_img is shown in place of the list while it has no adapter or no rows.
        listView.setEmptyView(no_img);
    }

}
