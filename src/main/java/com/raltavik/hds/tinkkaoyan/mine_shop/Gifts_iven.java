/*
 * Lists the gifts this user has sent. onCreateView inflates the layout, and initView wires the
 * back control and the empty view. initData then asks getSendGiftByPage_xv for page 1 with eight
 * items per page, keyed by the numeric id as a string. When the callback brings a non-null result,
 * its content list is wrapped in a new Gifts_given_itemAdapter and set on the pull list. With a
 * null result nothing is set and the empty view stays visible.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop;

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
import com.raltavik.hds.tinkkaoyan.adapter.shop.Gifts_given_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.getSendGiftByPage;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.getSendGiftByPage_xv;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetSendGiftByPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Gifts_iven extends Fragment {

    View view;
    LinearLayout fuxi_yinyu_back_ll;
    PullToRefreshListView Receive_praise_Pulistview;
    //适配器
    Gifts_given_itemAdapter itemadapter;
    List<Map<String,Object>> data=new ArrayList<>();
    //不填充listview时候显示
    LinearLayout xia_lay;
    int pageindex=1;
    int pagesize=8;
    //自己的id
    int id;
    String accountId;
    /**
     * Takes id before accountId, the reverse of the order used by the fragments in the mine
     * package.
     */
    public Gifts_iven(int id,String accountId){
        this.id=id;
        this.accountId=accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Gifts_iven() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.gifts_given,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The id is sent as text, so id 42 becomes "42". pageindex and pagesize are only read
        // here, so each load asks for the first eight entries.
        new getSendGiftByPage_xv(getContext()).getSentGifts(id+"", pageindex, pagesize, new IgetSendGiftByPage() {
            @Override
            public void sentGiftsLoaded(getSendGiftByPage getSendGiftByPagex) {
                if(getSendGiftByPagex!=null){
                    //得到送出的礼物
                    List<getSendGiftByPage.ContentBean> content = getSendGiftByPagex.getContent();
                    //给适配器设置值
                    itemadapter=new Gifts_given_itemAdapter(content,getContext());
                    //给listview设置适配器
                    Receive_praise_Pulistview.setAdapter(itemadapter);
                }
            }
        });
    }

    private void initView(View view) {
        fuxi_yinyu_back_ll=(LinearLayout)view.findViewById(R.id.fuxi_yinyu_back_ll);
        //空列表时显示
        xia_lay=(LinearLayout)view.findViewById(R.id.xia_lay);
        Receive_praise_Pulistview=(PullToRefreshListView)view.findViewById(R.id.Receive_praise_Pulistview);
        //上下拉
        Receive_praise_Pulistview.setMode(PullToRefreshBase.Mode.BOTH);

        BackClickListener ok=new BackClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(ok);
        // Shows xia_lay in place of the list while it has no rows, which is the state until a
        // non-null result arrives.
        Receive_praise_Pulistview.setEmptyView(xia_lay);
    }
    class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.fuxi_yinyu_back_ll:
                    getActivity().finish();
                    break;
            }
        }
    }
}
