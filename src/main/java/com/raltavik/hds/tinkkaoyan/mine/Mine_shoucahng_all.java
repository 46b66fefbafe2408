/*
 * Lists the user's saved items. onCreateView binds a pull-to-refresh list, asks getMineShouCang
 * for the favourites of the numeric id and installs an item click handler. The result comes back
 * through the getMine_SC callback held in getMine_sc. That callback builds a
 * Mine_shoucahng_ItemAdapter from the content list and sets it on the inner ListView, or shows a
 * toast when the reply or its content is null. The back row finishes the hosting activity, and the
 * ids survive recreation through the argument bundle.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.os.Bundle;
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
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.mine.Mine_shoucahng_ItemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Mine_ShouCa;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getMineShouCang;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getMine_SC;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;
import java.util.Map;

public class Mine_shoucahng_all extends Fragment {
    Mine_shoucahng_ItemAdapter itemAdapter;
    List<Map<String, Object>> data;
    ListView listView;
    LinearLayout fuxi_yinyu_back_ll;
    PullToRefreshListView shoucahng_pulllistview;

    String accountId;
    int id;

    public Mine_shoucahng_all(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_shoucahng_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        // Restores the ids from the argument bundle that the two-argument constructor stored.
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shouchang_all, container, false);
        // initView must run first, because getData's callback and listViewListener both use
        // listView, which is bound there.
        initView(view);
        getData();
        listViewListener();
        return view;
    }

    /**
     * Created as a field initialiser, so it exists before getData passes it on; as an anonymous
     * inner class it reaches listView and getContext through this fragment.
     */
    getMine_SC getMine_sc = new getMine_SC() {

        @Override
        public void get_mine_SC(Mine_ShouCa mine_ShouCaBean) {
            // Two null checks give two different toasts, one for a null reply and one for a null
            // content list; an empty but non-null list still gets an adapter and simply shows no
            // rows.
            if (mine_ShouCaBean != null){
                List<Mine_ShouCa.ContentBean> mine_ShouCaBean1 = mine_ShouCaBean.getContent();
               if (mine_ShouCaBean1 != null){
                   // Each callback replaces any earlier adapter with a new one rather than
                   // updating the old one.
                   itemAdapter = new Mine_shoucahng_ItemAdapter(mine_ShouCaBean1,getContext());
                   listView.setAdapter(itemAdapter);
               }else {
                   ToastMessage.ToastMesages(getContext(),"我的收藏content没有数据");
               }
            }else {
                ToastMessage.ToastMesages(getContext(),"我的收藏没有数据");
            }
        }
    };



    public void getData() {
        getMineShouCang getMineShouCang = new getMineShouCang(getContext());
        Mlog.i("Mine_ShouCa", "=id=>" + id);
        // The numeric id is sent, not accountId, turned into a string by concatenation; for
        // example, id 42 becomes "42".
        getMineShouCang.getMineShoucang(id + "",getMine_sc);
    }
    private void listViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row tap shows the same Toast, whatever the position i is.
                Toast.makeText(getContext(),"去哪里？",Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView(View view) {
        fuxi_yinyu_back_ll = (LinearLayout) view.findViewById(R.id.fuxi_yinyu_back_ll);
        shoucahng_pulllistview = (PullToRefreshListView) view.findViewById(R.id.shoucahng_pulllistview);
        // Mode BOTH allows pulling from both ends of the list.
        shoucahng_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter and the item listener go on this inner ListView rather than on the wrapper.
        listView = shoucahng_pulllistview.getRefreshableView();
        ShoucangClickListener ci = new ShoucangClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(ci);
    }
    class ShoucangClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.fuxi_yinyu_back_ll:
                    getActivity().finish();
                    break;
            }
        }
    }

}
