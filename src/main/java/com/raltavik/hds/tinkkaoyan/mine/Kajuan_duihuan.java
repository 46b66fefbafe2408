/*
 * Fragment page that shows a pull-to-refresh list, fills it with the WodeKajun list loaded for the
 * stored account, and otherwise shows an empty view. The account id and id are kept in the
 * fragment arguments and read back in onCreate. onCreateView then builds the views before starting
 * the load. When the loader hands back a result, a new adapter built from its list is set on the
 * pull list.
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
import com.raltavik.hds.tinkkaoyan.adapter.mine.Kajuan_duihaun_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.WodeKajun_wode;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IWodeKajun_w;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.List;
import java.util.Map;

public class Kajuan_duihuan extends Fragment {

    Kajuan_duihaun_itemAdapter duihan_itemadapter;
    PullToRefreshListView kajuan_duihuan_pullListview;
    LinearLayout xia_lay;
    View view;
    ListView duihuan_listview;
    List<Map<String,Object>> data;
    int id;
    String accountId;

    public Kajuan_duihuan(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Kajuan_duihuan() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are always taken from the arguments, so they are correct whether the page
        // came through the two-argument constructor or was recreated. Arguments must be present
        // here.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.kajuan_duihuan,container,false);
        // initView must run first, because the load callback writes into
        // kajuan_duihuan_pullListview, which initView assigns.
        initView(view);
        getData(view);
        return  view;
    }

    private void getData(View view) {
        new WodeKajun_wode(getContext()).loadWodeKajuan(accountId, new IWodeKajun_w() {
            @Override
            public void getWodeKajuan(WodeKajun wodeKajun) {

                // A null result leaves the list without an adapter, so the empty view xia_lay
                // stays on screen.
                if (wodeKajun!=null){
                    List<WodeKajun.ListBean> list = wodeKajun.getList();
                    Mlog.i("WodeKajun","list.size==>"+list.size());

                    // Each delivered result builds a fresh adapter and replaces whatever adapter
                    // was set before.
                    duihan_itemadapter = new Kajuan_duihaun_itemAdapter(list,getContext());
                    kajuan_duihuan_pullListview.setAdapter(duihan_itemadapter);
                }
            }
        });
    }

    private void initView(View view) {
        xia_lay = (LinearLayout) view.findViewById(R.id.xia_lay);
        kajuan_duihuan_pullListview = (PullToRefreshListView) view.findViewById(R.id.kajuan_duihuan_pullListview);

        // Mode.BOTH lets the list be pulled from the top and from the bottom.
        kajuan_duihuan_pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        duihuan_listview = kajuan_duihuan_pullListview.getRefreshableView();
        // The empty view is attached to the inner ListView, which shows xia_lay while no adapter
        // or no rows are present.
        duihuan_listview.setEmptyView(xia_lay);
    }

}
