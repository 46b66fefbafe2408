/*
 * Shows a paged list from get_DD_list_al, five items per page for accountId, in a pull-to-refresh
 * list with an empty-state view. onCreateView binds the views, wires the submit button, loads page
 * 1 and then installs the refresh listener. Pulling up waits 800 ms, bumps pageIndex and loads the
 * next page, while pulling down only ends the refresh animation. Each reply is appended to lisdd
 * and the adapter is rebuilt over the whole accumulation, so list holds every page loaded since
 * the last reset. Showing the page again after it was hidden clears the lists and restarts from
 * page 1.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.work.Work_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.get_DD_list_al;
import com.raltavik.hds.tinkkaoyan.interfaces.work.get_D_d_list;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

/*
* 作业列表
* */
public class Work_Fragment extends Fragment {
    View view;
    PullToRefreshListView pullToRefreshListView; //刷新控件
    LinearLayout listviewNomessage_img;   //无数据视图
    ListView workListview;//作业列表
    Work_itemAdapter workAdapter;  //适配器
    /**
     * 1-based page number sent with each request; it is incremented on pull-up and reset to 1 when
     * the page is shown again.
     */
    int pageIndex = 1;//页码
    TextView tv_work_tijiao_guize;  //规则
    TextView work_no_work_tijiao;  //提交
    /**
     * Plain Handler used to delay the pull-to-refresh callbacks by 800 ms; it posts to the looper
     * of the thread that constructed the fragment.
     */
    Handler mHandler = new Handler();
    Handler xHandler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    AlertDialog.Builder ab;
    AlertDialog ad;
    String accountId;
    int id;
    /**
     * Items currently bound to the adapter; getData replaces this reference with the reply's list
     * and then refills it from lisdd.
     */
    List<DDlist.ListBean> list = new ArrayList<>();
    /**
     * Running total of all pages fetched since the last reset. For example, after pages 1 and 2 of
     * five items each it holds ten.
     */
    List<DDlist.ListBean> lisdd =  new ArrayList<>();
    /**
     * Receives a copy of lisdd each time the page is hidden.
     */
    List<DDlist.ListBean> lisdd1 =  new ArrayList<>();
    public Work_Fragment() {

    }

    public Work_Fragment(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments means the page expects to have been created through the
        // two-argument constructor, or with a Bundle using the same keys.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initView must run first so that setTijiaoListener, getData and
        // setDPullList find their views already bound.
        view = inflater.inflate(R.layout.work_yes_work, container, false);
        initView();
        setTijiaoListener();
        Mlog.i("articleId===","articleId===1");
        getData();
        Mlog.i("articleId===","articleId===2");
        setDPullList();
        return view;
    }

    private void setDPullList() {
        /**
         * -------------------------------------上下拉刷新-------------------------------------
         */
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does not reload any data; after 800 ms it just stops the refresh
                // indicator.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is advanced before the request, so the first pull-up
                        // asks for page 2. onRefreshComplete runs as soon as getData returns.
                        pageIndex++;
                        getData();
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 800);
            }
        });
    }

    private void setNoViewListener() {
        tv_work_tijiao_guize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowGuize();

            }
        });
        work_no_work_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),TijiaoWork.class);
                intent.putExtra("id",id);
                intent.putExtra("accountId",accountId);
                startActivity(intent);
            }
        });

    }

    private void initNoView() {
        tv_work_tijiao_guize = view.findViewById(R.id.work_no_view_guize);
        work_no_work_tijiao = view.findViewById(R.id.work_no_work_tijiao);
    }

    /**
     * Forwards this page's id and accountId to TijiaoWork unchanged; work_no_work_tijiao must
     * already be bound by initView.
     */
    private void setTijiaoListener() {
        work_no_work_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),TijiaoWork.class);
                intent.putExtra("id",id);
                intent.putExtra("accountId",accountId);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the rules layout in a dialog styled FSDialog. The content view is set on the window
     * after show(), and tapping work_guize_back dismisses it. ab and ad are replaced on each call,
     * so ad refers only to the latest dialog.
     */
    private void ShowGuize() {
        final View guizeview = getActivity().getLayoutInflater().inflate(R.layout.work_guize, null);
        ab = new AlertDialog.Builder(getActivity(), R.style.FSDialog);
        ad = ab.create();
        ad.show();
        ad.getWindow().setContentView(guizeview);
        LinearLayout linearLayout = guizeview.findViewById(R.id.work_guize_back);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, the loaded items are copied into lisdd1. On show, list and lisdd are cleared
        // and the list is fetched again from page 1.
        if (hidden) {//当前为隐藏状态
            lisdd1.addAll(lisdd);
        } else {
            // Calling removeAll with the list itself empties it. pageIndex goes back to 1, so the
            // next load starts a fresh accumulation.
            list.removeAll(list);
            lisdd.removeAll(lisdd);
            pageIndex = 1;
            getData();
        }
    }

    private void getData() {
        // Requests one page of five items and handles the reply in the callback. A null reply
        // leaves the current adapter untouched and only shows a toast.
        get_DD_list_al get_dd_list_al = new get_DD_list_al(getContext());
        Mlog.i("nimei===","accountId==>"+accountId);
        // The page is chosen by pageIndex. accountId is whatever the constructor received.
        get_dd_list_al.getDdList(-1, pageIndex,5, accountId, new get_D_d_list() {
            @Override
            public void get_ddlist(DDlist dDlist) {
                Mlog.i("nimei===","dDlist="+(dDlist != null ? dDlist.getList() : null));
                if (dDlist != null) {
                    // The reply's list is appended to lisdd, then emptied and refilled with all of
                    // lisdd, so the adapter sees every page in load order. For example, two
                    // replies of 5 give 10 rows.
                    list = dDlist.getList();
                    lisdd.addAll(list);
                    list.removeAll(list);
                    if (lisdd != null  ){
                        list.addAll(lisdd);
                    }else {
                        list.addAll(lisdd1);
                    }
                    // A new adapter is built over list on every reply, with id and accountId
                    // passed through.
                    workAdapter = new Work_itemAdapter(list, getContext(),id,accountId);
                    workListview.setAdapter(workAdapter);
                } else {
                    ToastMessage.ToastMesages(getContext(),"列表没数据");
                }
            }
        });
    }

    /*
    * 初始化
    * */
    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.work_pullListview);
        // Mode.BOTH enables both pull-down and pull-up, which setDPullList handles differently.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listviewNomessage_img = (LinearLayout) view.findViewById(R.id.listviewNomessage_img);
        workListview = pullToRefreshListView.getRefreshableView();
        // ListView shows this view whenever the adapter is missing or empty, including before the
        // first reply arrives.
        workListview.setEmptyView(listviewNomessage_img);
        work_no_work_tijiao = (TextView) view.findViewById(R.id.work_no_work_tijiao);
    }
}
