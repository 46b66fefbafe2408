/*
 * Lets the user pick one of their cards for accountId and returns it to the caller. onCreate reads
 * the intent, binds the list, starts loading the cards and installs the item listener. A tapped
 * row whose button reads 立即使用 is returned as RESULT_OK with its shown amount and card ID; any
 * other row only shows an expired toast.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.work.YongKaJuan_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.WodeKajun_wode;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IWodeKajun_w;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;

/**
 * 选择卡券
 */
public class YongKaJuan extends Activity {

    ListView listview_l;
    int id;
    String accountId;
    YongKaJuan_itemAdapter itemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yongkajuan);
        // getIntents must run before initData because the request uses accountId. initView must
        // run before initData and setOnclick because both use listview_l.
        getIntents();
        initView();
        initData();
        setOnclick();
    }
    private void setOnclick() {
        listview_l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The values are read from the tapped row's views rather than from the adapter's
                // list, so they are the texts exactly as displayed.
                TextView yongBtn = view.findViewById(R.id.mine_kajuan_yong);
                TextView money = view.findViewById(R.id.mine_kajuan_item_money);
                TextView kajuan_id = view.findViewById(R.id.kajuan_id);
                Log.i("onItemClick", "BUtnv==>"+yongBtn.getText().toString());
                Log.i("onItemClick", "moey==>"+money.getText().toString());
                Log.i("onItemClick", "kajuan_id==>"+kajuan_id.getText().toString());

                if (yongBtn.getText().toString().equals("立即使用")){
                    Intent intent = new Intent();
                    // The caller receives both values as strings, under the keys moey and
                    // kajuan_id.
                    intent.putExtra("moey",money.getText().toString());
                    intent.putExtra("kajuan_id",kajuan_id.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastMessage.ToastMesages(YongKaJuan.this,"该卡券已过期");
                }


            }
        });
    }

    //我的卡卷
    private void initData() {
        WodeKajun_wode wodeKajun_wode = new WodeKajun_wode(this);
        wodeKajun_wode.loadWodeKajuan(accountId, new IWodeKajun_w() {
            @Override
            public void getWodeKajuan(WodeKajun wodeKajun) {

                if (wodeKajun!=null){
                    // A non-null reply is taken to carry a list: its size is logged and it becomes
                    // the adapter's data.
                    List<WodeKajun.ListBean> list = wodeKajun.getList();
                    Mlog.i("WodeKajun","list.size==>"+list.size());
                    itemAdapter = new YongKaJuan_itemAdapter(list,YongKaJuan.this);
                    listview_l.setAdapter(itemAdapter);
                }else {
                    ToastMessage.ToastMesages(YongKaJuan.this,"获取卡券没数据");
                }

            }
        });

    }

    private void initView() {
        listview_l = findViewById(R.id.listview_l);
    }
    private void getIntents() {
        Intent intent = getIntent();
        // id defaults to 0 when the extra is missing, and accountId is null in that case.
        id = intent.getIntExtra("id", 0);
        accountId = intent.getStringExtra("accountId");
    }
}
