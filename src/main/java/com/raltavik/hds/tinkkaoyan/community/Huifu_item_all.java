/*
 * Shows the replies fetched for louzhuID in a pull-to-refresh list. onCreate restores the
 * constructor values from the arguments, and onCreateView binds the list and calls getData. The
 * get_PeopHuita callback ends any refresh in progress and, for a non-null reply, installs a new
 * Huati_yihui_itemAdapter over the returned content. Pulling at either end repeats the same
 * request, so both directions reload the whole list rather than loading more pages.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.Huati_yihui_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_Peop_HUifu;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_PeopHuita;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已回复话题
 */

public class Huifu_item_all extends Fragment {
    PullToRefreshListView yihui_pullListview;
    ListView yihui_listview;
    Huati_yihui_itemAdapter huati_yihui_itemAdapter;
    LinearLayout no_fu_lay;
    /**
     * Only louzhuID goes into the request; accountId and id are stored and restored alongside it.
     */
    int id,louzhuID;
    String accountId;
    /**
     * louzhuID chooses whose replies are fetched.
     */
    public  Huifu_item_all(String accountId,int id,int louzhuID){
        this.accountId=accountId;
        this.id=id;
        this.louzhuID=louzhuID;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putInt("louzhuID", louzhuID);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what the three-argument constructor stored, using the same keys.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        louzhuID = getArguments().getInt("louzhuID");
    }
    public Huifu_item_all(){

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.huifu_item_all,container,false);
        initView(view);
        // getData runs after initView because the callback writes to yihui_pullListview and
        // yihui_listview.
        getData();
        return view;
    }
    /**
     * Each reply replaces this list rather than adding to it, and the adapter is rebuilt around
     * the new list every time.
     */
    List<Peop_huifu.ContentBean>content=new ArrayList<>();
    get_PeopHuita get_peopHuita=new get_PeopHuita() {
        @Override
        public void peopHuifuLoaded(Peop_huifu peop_huifu) {
         // Ends a pull on the list, which reloads through getData.
         yihui_pullListview.onRefreshComplete();
         // A null reply keeps the previous adapter and rows; the refresh was already ended above,
         // so the list does not stay in its loading state.
         if (peop_huifu!=null){
             content=peop_huifu.getContent();
            //列表适配器
             huati_yihui_itemAdapter=new Huati_yihui_itemAdapter(content,getContext());
             yihui_listview.setAdapter(huati_yihui_itemAdapter);
         }
        }
    };

    private void getData() {
        get_Peop_HUifu get_peop_hUifu=new get_Peop_HUifu(getContext());
        // louzhuID is sent as text, so 7 becomes "7"; each call creates a new request object.
        get_peop_hUifu.getPeopHuifu(""+louzhuID,get_peopHuita);

    }

    List<Map<String,Object>>data;
    /***
     * 初始化
     * @param view
     */
    private void initView(View view) {
        yihui_pullListview=view.findViewById(R.id.yihui_pullListview);
        no_fu_lay=view.findViewById(R.id.no_fu_lay);
        // BOTH lets the list be pulled at the top and at the bottom, and both handlers below call
        // getData.
        yihui_pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        yihui_pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        yihui_listview=yihui_pullListview.getRefreshableView();
        // The ListView shows no_fu_lay until the first adapter is set, and again whenever that
        // adapter has no rows.
        yihui_listview.setEmptyView(no_fu_lay);
    }
}
