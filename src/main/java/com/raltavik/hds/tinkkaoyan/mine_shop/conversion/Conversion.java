/*
 * Lists the gifts the user with id has received, lets them tick gifts and trades the ticked ones
 * for coins. initData fetches the gifts and builds a new adapter, then binds the select-all box
 * and the exchange button to that freshly loaded list. Ticks live in itemmap, keyed by row
 * position and shared by the adapter, the select-all box and the exchange click. The exchange
 * click sums the ticked prices into money_zong. It then sends the ticked gift ids, joined by
 * commas, together with id.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.shop.Conversion_item_adapter;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.bean.goodExchangeCoin;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.getReciveGiftByPage_xn;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.goodExchangeCoin_xv;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgetReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IgoodExchangeCoin;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversion extends AppCompatActivity implements View.OnClickListener {

    LinearLayout fuxi_yinyu_back_ll;
    //总的按钮
    CheckBox all_cb;
    //listview的控件
    PullToRefreshListView pullListview;
    ListView id_listview;
    //总钱数
    TextView money_zong;
    //兑换的按钮
    TextView duihuan_tv;
    /**
     * Stays 1. More gifts come only from growing pageSize, so every request starts from the first
     * gift.
     */
    int pageIndex = 1;
    /**
     * The first 7 gifts are requested, and each pull-up asks for 7 more.
     */
    int pageSize = 7;
    //item的适配器
    Conversion_item_adapter adapter;
    List<Map<String, Object>> data = new ArrayList<>();

    //get过来的id
    int id;
    String accountId;
    //item是否被选中
    Map<Integer, Boolean> itemmap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_conversion);
        Intent intent = getIntent();
        //从Intent获得id
        id = intent.getIntExtra("id", 0);
        accountId = intent.getStringExtra("accountId");
        initView();
        initData();


    }

    private void initData() {
        // Each call asks from page 1 with the current pageSize, e.g. 7 at the start and 21 after
        // two pull-ups, and the reply replaces the whole list.
        new getReciveGiftByPage_xn(this).getReceivedGifts(id + "", pageIndex, pageSize, new IgetReciveGiftByPage() {
            @Override
            public void receivedGiftsLoaded(getReciveGiftByPage getReciveGiftByPagexc) {
                // Stops the refresh indicator before the result is checked, so it also stops when
                // nothing came back.
                pullListview.onRefreshComplete();
                if (getReciveGiftByPagexc != null) {

                    final List<getReciveGiftByPage.ContentBean> content = getReciveGiftByPagexc.getContent();
                    //listview的适配器
                    adapter = new Conversion_item_adapter(content, Conversion.this, all_cb, itemmap);
                    id_listview.setAdapter(adapter);
                    //全选按钮
                    AllCheckBox(content, adapter);
                    //兑换按钮
                    DuihuanAnniu(content, adapter);

                } else {
                    ToastMessage.ToastMesages(Conversion.this, "收到额礼物没数据");
                }
            }
        });
    }
//兑换按钮
    private void DuihuanAnniu(final List<getReciveGiftByPage.ContentBean> content, final Conversion_item_adapter adapter) {
        duihuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //字符串缓冲区
                StringBuffer stringBuffer = new StringBuffer();
                //字符串
                String stringB = "";
                //总金额
                float total = 0;
                //判断选中了哪个item
                for (int i = 0; i < content.size(); i++) {
                    // The null check is needed: rows never ticked have no key, and unboxing a
                    // missing Boolean would throw a NullPointerException. Example: rows 0 and 2
                    // ticked, with ids 15 and 22 and prices "3.5" and "2", give total 5.5 and
                    // buffer "15,22,".
                    if (itemmap.get(i) != null && itemmap.get(i)) {
                        Mlog.i("substring", "zong  yes id==>" + itemmap.get(i));
                        //记录id
                        String giftId = String.valueOf(content.get(i).getId());
                        //获取item的价格
                        String price = content.get(i).getTShopGoods().getPrice();
                        // A price that isn't a number makes parseFloat throw a
                        // NumberFormatException out of this click.
                        float fen = Float.parseFloat(price);
                        //总钱数
                        total = total + fen;
                        //存入字符串
                        stringBuffer.append(giftId).append(",");
                        stringB = stringBuffer.toString();
                    }
                }
                //没有选中的item
                if (stringB.isEmpty()) {
                    // With nothing ticked the click does nothing: money_zong stays as it was and
                    // no request is sent.
                    return;
                }
                //截取字符串
                String giftIds = stringB.substring(0, stringB.length() - 1);
                // giftIds above has its trailing comma cut, so "15,22," becomes "15,22". The total
                // is shown only at this point, as float text such as 5.5.
                money_zong.setText(total + "");
                Mlog.i("substring", "zong id==>" + giftIds);
                //兑换方法
                Duihuan(giftIds, adapter);

            }
        });

    }
//总对勾的点击事件（点击之后所有的item选中）
    private void AllCheckBox(final List<getReciveGiftByPage.ContentBean> content, final Conversion_item_adapter adapter) {
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking marks every row from 0 to size-1 as true and swaps the circle
                    // image; notifyDataSetChanged makes the rows redraw from itemmap.
                    all_cb.setBackgroundResource(R.mipmap.oval_s);
                    //将item全部选中之后存入itemmap头map集合
                    for (int i = 0; i < content.size(); i++) {
                        itemmap.put(i, true);
                    }
//更新items
                    adapter.notifyDataSetChanged();
                } else {
                    all_cb.setBackgroundResource(R.mipmap.oval);
                    //将全选的item清空之后删除itemmap中的item
                    for (int i = 0; i < content.size(); i++) {
                        // Unchecking removes the keys rather than storing false; the exchange
                        // loop's null check treats a missing key as not ticked.
                        itemmap.remove(i);
                    }
                    //更新items
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        pullListview = (PullToRefreshListView) findViewById(R.id.pullListview);
        pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads with the current pageSize, which is not reset, so a list grown
                // to 21 stays at 21.
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The first page grows by 7, so the list gets the next gifts after the ones shown.
                pageSize += 7;
                // Example: 7 becomes 14 while pageIndex stays 1, so the reply holds the first 14
                // gifts, including the 7 already shown, and the new adapter shows all of them.
                initData();
            }
        });
        //将Refreshable View取出来以进行进一步操作
        id_listview = pullListview.getRefreshableView();
        fuxi_yinyu_back_ll = (LinearLayout) findViewById(R.id.fuxi_yinyu_back_ll);
        all_cb = (CheckBox) findViewById(R.id.all_cb);
        //总钱数
        money_zong = (TextView) findViewById(R.id.money_zong);
        //兑换按钮
        duihuan_tv = (TextView) findViewById(R.id.duihuan_tv);

        // Only the back row uses the activity as its listener; the select-all box and the exchange
        // button get theirs in initData.
        fuxi_yinyu_back_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuxi_yinyu_back_ll:
                finish();
                break;
        }
    }

    //兑换方法
    private void Duihuan(String giftIds, final Conversion_item_adapter adapter) {
        // Here the id is sent as an int, unlike the string form used to fetch the gifts.
        new goodExchangeCoin_xv(this).exchangeForCoin(giftIds, id, new IgoodExchangeCoin() {
            @Override
            public void igoodExchangeCoin(goodExchangeCoin goodExchangeCoin1) {
                if (goodExchangeCoin1 != null) {
                    // On a reply the server's message is shown as a toast and the rows redraw from
                    // the same list and itemmap; the gifts are not fetched again.
                    ToastMessage.ToastMesages(Conversion.this, goodExchangeCoin1.getMessage());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastMessage.ToastMesages(Conversion.this, "兑换无数据");
                }
            }
        });

    }
}
