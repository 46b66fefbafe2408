/*
 * Shows the shop page as a fragment: a pull-to-refresh grid of goods under a header that holds the
 * user's virtual coin balance and links to received likes, sent gifts and top-up. onCreateView
 * inflates the layout and wires the header and buttons in initView. It then starts two requests:
 * one for the first 10 goods of page 1, and one for the coin balance of id. Both callbacks write
 * into views found in initView, so that step has to come first. The id and accountId kept on the
 * fragment are passed into every page it opens.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.shop.shopAdapter;
import com.raltavik.hds.tinkkaoyan.bean.Shop_show;
import com.raltavik.hds.tinkkaoyan.bean.getPersonCoin;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.Shopping;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.getPersonCoin_sm;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetPersonCoin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.Ishopping;
import com.raltavik.hds.tinkkaoyan.mine_shop.pay_money.Pay_money;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Shop_go_zs extends Fragment {

    LinearLayout back_zuo_lay;
    TextView chongzhi_tv;
    LinearLayout duihuan_lay;
    PullToRefreshGridView gridview_gv;
    HeaderGridView gv_view;
    TextView money_shop_xn;
    shopAdapter shopadapter;
    LinearLayout shoudao_zan;
    LinearLayout songchu_li;
    /**
     * Screen width in pixels. It is filled in initView and handed to the grid adapter, and stays 0
     * until then.
     */
    int width = 0;
    List<Map<String, Object>> data = new ArrayList<>();
    /**
     * Replaced by the goods list from the response once it arrives.
     */
    List<Shop_show.ContentBean> content = new ArrayList<>();
    //传过来的id
    int id;
    /**
     * Passed on, next to id, to each page the fragment opens.
     */
    String accountId;

    public Shop_go_zs(int id, String accountId) {
        this.id = id;
        this.accountId = accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Shop_go_zs() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values back from the arguments, so an instance built with the no-argument
        // constructor gets the same id and accountId as the one built with them.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.shop, container, false);
        // initView has to run before the two requests: their callbacks write into money_shop_xn
        // and gridview_gv, and the adapter needs width.
        initView(view);
        initData(view);
        initItem_onclick(view);
        getMoneyXN();
        return view;
    }
//获取虚拟币
    private void getMoneyXN() {
        // Asks for the coin balance with the id as a string, e.g. 25 is sent as "25".
        new getPersonCoin_sm(getContext()).getPersonCoin(id + "", new IgetPersonCoin() {
            @Override
            public void getPersonCoin(getPersonCoin getPersonCoin1) {
                // A null response leaves the balance text as the layout has it; a response without
                // content shows 0.
                if (getPersonCoin1 != null) {
                    if (getPersonCoin1.getContent() != null) {
                        String money = getPersonCoin1.getContent().getVirtualCoin();
                        money_shop_xn.setText(money);
                    } else {
                        money_shop_xn.setText("0");
                    }
                }
            }
        });
    }
//item的点击事件初始化
    private void initItem_onclick(View view) {

    }
//获取数据
    private void initData(View view) {
        // Requests page 1 with 10 goods; this is the only goods request in this class.
        new Shopping(getContext()).getGoods(1, 10, new Ishopping() {

            @Override
            public void goodsLoaded(Shop_show shop_show) {
                if (shop_show != null) {

                    content = shop_show.getContent();

                    // Besides the goods, the adapter gets the screen width, the id and the
                    // header's balance TextView.
                    shopadapter = new shopAdapter(content, getContext(), width, id, money_shop_xn);


                    gridview_gv.setAdapter(shopadapter);

                } else {
                    // Without a response a toast is shown, and the grid keeps its previous
                    // adapter, if any.
                    ToastMessage.ToastMesages(getContext(), "");
                }
            }
        });
    }

    private void initView(View view) {
        //返回
        back_zuo_lay = view.findViewById(R.id.back_zuo_lay);
        //兑换
        duihuan_lay = view.findViewById(R.id.duihuan_lay);
        //商品控件
        gridview_gv = view.findViewById(R.id.gridview_gv);
        //头布局
        View head_view = View.inflate(getContext(), R.layout.shop_head, null);
        //虚拟币
        money_shop_xn = head_view.findViewById(R.id.money_shop_xn);
        //头布局的加载
        viewHead(head_view);
        // Mode BOTH lets the grid be pulled from both the top and the bottom.
        gridview_gv.setMode(PullToRefreshBase.Mode.BOTH);
        //将Refreshable View取出来以进行进一步操作
        gv_view = gridview_gv.getRefreshableView();

        // The header is added with no data object and as not selectable, so it does not count as a
        // selectable grid item.
        gv_view.addHeaderView(head_view, null, false);
        // 获取屏幕的像素
        WindowManager wm = getActivity().getWindowManager();
        // Width in pixels of the default display, e.g. 1080 on a 1080x1920 screen.
        width = wm.getDefaultDisplay().getWidth();

        //控件的点击事件
        BackExchangeOnclick backExchangeOnclick = new BackExchangeOnclick();
        // One listener serves both buttons and tells them apart by view id in onClick.
        back_zuo_lay.setOnClickListener(backExchangeOnclick);
        duihuan_lay.setOnClickListener(backExchangeOnclick);
    }

    //头布局
    private void viewHead(View head_view) {
        shoudao_zan = head_view.findViewById(R.id.shoudao_zan);
        songchu_li = head_view.findViewById(R.id.songchu_li);
        chongzhi_tv = head_view.findViewById(R.id.chongzhi_tv);
        //头布局点击事件
        HeadViewOnclick hvo = new HeadViewOnclick();
        // The three header controls likewise share one listener that switches on the view id.
        shoudao_zan.setOnClickListener(hvo);
        songchu_li.setOnClickListener(hvo);
        chongzhi_tv.setOnClickListener(hvo);
    }

//返回和兑换的点击事件
    class BackExchangeOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_zuo_lay:
                    //返回按钮结束掉Activity
                    getActivity().finish();
                    break;
                case R.id.duihuan_lay:
                    //兑换的页面
                    Intent itentJ = new Intent(getContext(), Shop_go.class);
                    // "shop_01" selects the Shop_go page: 2 for exchange, 3 for received likes, 4
                    // for sent gifts. Each page also receives accountId and id.
                    int shop_02 = 2;
                    itentJ.putExtra("shop_01", shop_02);
                    itentJ.putExtra("accountId", accountId);
                    itentJ.putExtra("id",id);
                    startActivity(itentJ);
                    break;
                default:
                    break;
            }
        }
    }

//头布局的点击事件
    class HeadViewOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //收到的赞
                case R.id.shoudao_zan:
                    Intent intents = new Intent(getContext(), Shop_go.class);
                    int shop_03 = 3;
                    intents.putExtra("shop_01", shop_03);
                    intents.putExtra("accountId", accountId);
                    intents.putExtra("id", id);
                    startActivity(intents);
                    break;
                case R.id.songchu_li:
                    //送出的礼物
                    Intent ittson = new Intent(getContext(), Shop_go.class);
                    int shop_04 = 4;
                    ittson.putExtra("shop_01", shop_04);
                    ittson.putExtra("accountId", accountId);
                    ittson.putExtra("id", id);
                    startActivity(ittson);
                    break;
                case R.id.chongzhi_tv:
                    //虚拟币的充值
                    Intent intentpay = new Intent(getContext(), Pay_money.class);
                    intentpay.putExtra("id",id);
                    intentpay.putExtra("accountId",accountId);
                    startActivity(intentpay);
                    break;

                default:
                    break;

            }
        }
    }

}
