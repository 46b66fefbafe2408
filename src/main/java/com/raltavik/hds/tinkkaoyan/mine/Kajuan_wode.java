/*
 * Fragment page that shows a pull-to-refresh list and hands the loading to get_Mine_kaquan_all. It
 * receives the context, the pull list, the adapter field, a new empty list and the account id. The
 * account id and id are kept in the fragment arguments and read back in onCreate. onCreateView
 * builds the views before starting the load, so the loader gets a list view that already exists.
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
import com.raltavik.hds.tinkkaoyan.adapter.mine.Kajuan_duihaun_wo_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Kajuan_list;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_Mine_kaquan_all;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

public class Kajuan_wode extends Fragment {

    Kajuan_duihaun_wo_itemAdapter wo_itemAdapter;
    PullToRefreshListView duihan_wo_pulllist;
    LinearLayout meishuju_lay;
    View view;
    ListView wolistview;
    int id;
    String accountId;
    List<Kajuan_list.ListBean> data1;

    public Kajuan_wode(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Kajuan_wode() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values always come from the arguments, so a page recreated through the no-argument
        // constructor still has the account id. Arguments must be present here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine_kajuan_duihuan_wo,container,false);
        // initView has to come before getData, since getData passes duihan_wo_pulllist to the
        // loader and the field is null until initView assigns it.
        initView(view);
        getData();
        return view;
    }

    private void getData() {
        Mlog.i("aaa","iiiiiii");
        // A new empty list is created for each load and handed to the loader, so rows from an
        // earlier call are not reused.
        data1 = new ArrayList<>();
        Mlog.i("aaa","accountId=111111==>"+accountId);

        // wo_itemAdapter is not assigned anywhere in this class, so the value passed here is
        // whatever the field holds, which is null.
        new get_Mine_kaquan_all(getContext(),duihan_wo_pulllist,wo_itemAdapter,data1,accountId).getKajuan();
        Mlog.i("aaa","lllllll");


    }

    private void initView(View view) {
        meishuju_lay = (LinearLayout) view.findViewById(R.id.meishuju_lay);
        duihan_wo_pulllist = (PullToRefreshListView) view.findViewById(R.id.duihan_wo_pulllist);
        duihan_wo_pulllist.setMode(PullToRefreshBase.Mode.BOTH);
        wolistview = duihan_wo_pulllist.getRefreshableView();
        // Here the empty view is set on the PullToRefreshListView wrapper, not on its inner
        // ListView as in the other list page.
        duihan_wo_pulllist.setEmptyView(meishuju_lay);

    }

}
