/*
 * Shows replies loaded for louzhuID in a pull-to-refresh list. The constructor saves id, accountId
 * and louzhuID in fields and in the arguments bundle, and onCreate restores them from the bundle.
 * onCreateView inflates the layout, sets up the list and its empty view in initView, then calls
 * initData. That method requests the replies and sets an adapter when the callback delivers them.
 * Only louzhuID is sent; id and accountId are kept but not read by these methods.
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
import com.raltavik.hds.tinkkaoyan.adapter.friends.Yanyou_yihui_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_Peop_HUifu;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_PeopHuita;

import java.util.List;

public class Yanyou_Hui extends Fragment {
    PullToRefreshListView hui_punll_listview;
    LinearLayout no_fu_lay;
    Yanyou_yihui_itemAdapter itemAdapter;
    int id;
    String accountId;
    int louzhuID;

    public Yanyou_Hui(int id, String accountId, int louzhuID) {
        this.id = id; this.accountId = accountId;this.louzhuID = louzhuID;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        args.putInt("louzhuID", louzhuID);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Yanyou_Hui() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
        louzhuID = getArguments().getInt("louzhuID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yanyou_hui, container, false);
        initView(view);
        initData();
        return view;

    }

    private void initData() {
        // louzhuID is sent as its decimal string; for example, 42 becomes "42".
        new get_Peop_HUifu(getContext()).getPeopHuifu(louzhuID+"", new get_PeopHuita() {
            @Override
            public void peopHuifuLoaded(Peop_huifu peop_huifu) {

                 // On a null response nothing changes and the empty view no_fu_lay stays visible.
                 if (peop_huifu!=null){
                     List<Peop_huifu.ContentBean> content = peop_huifu.getContent();
                     // A new adapter is built for each response over its content list.
                     itemAdapter = new Yanyou_yihui_itemAdapter(content,getContext());
                     hui_punll_listview.setAdapter(itemAdapter);
                 }
            }
        });
    }

    private void initView(View view) {
        hui_punll_listview = view.findViewById(R.id.hui_punll_listview);
        // Allows pulling from both ends. This class sets no refresh listener, so pulling does not
        // reload the replies.
        hui_punll_listview.setMode(PullToRefreshBase.Mode.BOTH);
        no_fu_lay = view.findViewById(R.id.no_fu_lay);
        hui_punll_listview.setEmptyView(no_fu_lay);
    }
}
