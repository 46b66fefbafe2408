/*
 * Lists the gifts this user has received and offers a way into the exchange screen. initView binds
 * the back control, the exchange text, the pull list and its empty view. initData then requests
 * page 1 of eight received gifts for the numeric id through getReciveGiftByPage_xn. A non-null
 * result becomes a new Receive_praise_itemAdapter on the list, while a null result shows a toast
 * and leaves the empty view up. Tapping the exchange text starts the Conversion activity with the
 * same id and accountId.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.shop.Receive_praise_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.getReciveGiftByPage_xn;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.mine_shop.conversion.Conversion;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
    收到赞的礼物
 */
public class Receive_praise extends Fragment {
    View view;
    //返回
    LinearLayout fuxi_yinyu_back_ll;
    //显示适配器
    Receive_praise_itemAdapter itemAdapter;
    TextView duihuan_tv;
    List<Map<String,Object>> data=new ArrayList<>();
    PullToRefreshListView Receive_praise_Pulistview;
    //不填充listview时候显示
    LinearLayout xia_lay;
    //每页显示多少数据
    int pagesize=8;
    int pageindex=1;
    //自己的id
    int id;
    String accountId;
    /**
     * Same argument order as Gifts_iven: id first, then accountId.
     */
    public Receive_praise(int id,String accountId){
        this.id=id;
        this.accountId=accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Receive_praise() {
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
        view=inflater.inflate(R.layout.receive_praise,container,false);
        //初始化控件
        initView(view);
        // Must follow initView, because the callback sets the adapter on
        // Receive_praise_Pulistview, which initView assigns.
        initData(view);
        return view;
    }

    private void initData(View view) {
        Mlog.i("Receive_praise","1111111111111");
        new getReciveGiftByPage_xn(getContext()).getReceivedGifts(id+"", pageindex, pagesize, new IgetReciveGiftByPage() {
            @Override
            public void receivedGiftsLoaded(getReciveGiftByPage getReciveGiftByPagexc) {
                Mlog.i("Receive_praise","22222222222222");
                if(getReciveGiftByPagexc!=null){
                    Mlog.i("Receive_praise","33333333333333");
                    List<getReciveGiftByPage.ContentBean> content = getReciveGiftByPagexc.getContent();
                    Mlog.i("Receive_praise","444444444444");
                    Mlog.i("Receive_praise","content==>"+content.size());
                    //给适配器设置数据
                    itemAdapter = new Receive_praise_itemAdapter(content, getContext());
                    Mlog.i("Receive_praise","55555555555555");
                    //给listview设置适配器
                    Receive_praise_Pulistview.setAdapter(itemAdapter);
                }else{
                    //没有数据
                    ToastMessage.ToastMesages(getContext(),"获取攒的礼物没数据");
                }

            }
        });
    }
    private void initView(View view) {
        //兑换
        duihuan_tv=(TextView)view.findViewById(R.id.duihuan_tv);
        //不填充listview显示
        xia_lay=(LinearLayout)view.findViewById(R.id.xia_lay);
        //返回
        fuxi_yinyu_back_ll=(LinearLayout)view.findViewById(R.id.fuxi_yinyu_back_ll) ;
        //listview
        Receive_praise_Pulistview=(PullToRefreshListView)view.findViewById(R.id.Receive_praise_Pulistview);
        //上下拉
        Receive_praise_Pulistview.setMode(PullToRefreshBase.Mode.BOTH);
        //不填充listview显示
        Receive_praise_Pulistview.setEmptyView(xia_lay);
        //创建点击事件类
        onClicks os=new onClicks();
        // One listener instance serves both controls; onClick tells them apart by view id.
        fuxi_yinyu_back_ll.setOnClickListener(os);
        duihuan_tv.setOnClickListener(os);
    }
    class onClicks implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.fuxi_yinyu_back_ll:
                    getActivity().finish();
                    break;
                case R.id.duihuan_tv:
                    // Passes id as an int extra and accountId as a string extra; this fragment
                    // stays in place beneath the new activity.
                    Intent intent=new Intent(getContext(), Conversion.class);
                    intent.putExtra("id",id);
                    intent.putExtra("accountId",accountId);
                    startActivity(intent);
                    break;
            }
        }
    }
}
