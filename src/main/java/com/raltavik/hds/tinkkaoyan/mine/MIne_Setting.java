/*
 * Settings page fragment that shows the image cache size and routes every tap through one shared
 * click listener. That listener picks an action by view id. Back finishes the activity. About and
 * password each open Item_to_Yes with id, accountId and a different ITEM_ONE value. The two
 * checkboxes swap their background, and the cache row clears the Glide image cache. Logout clears
 * the "ninihao" preferences, sets result 100, and finishes the activity two seconds later.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.utils.GlideCacheUtil;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

public class MIne_Setting extends Fragment {
    LinearLayout mine_setting_back;
    LinearLayout mine_setting_guanyu;
    LinearLayout mine_setting_mima;
    CheckBox xiaoxitongzhi;
    CheckBox xuexiaoxiaoxi;
    LinearLayout mine_setting_huancun;
    TextView huancun,back_all;
    /**
     * Set by getHuancun during onCreateView; the clear-cache tap depends on it, so it must run
     * before any click.
     */
    GlideCacheUtil glideCacheUtil = null;
       String accountId ;
       int id ;

    public MIne_Setting(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public MIne_Setting() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_stting,container,false);
        // initView runs before getHuancun because getHuancun writes the size into the huancun
        // TextView that initView looks up.
        initView(view);
        Mlog.i("aaa","MIne_Setting==="+accountId);
        getHuancun();
        return view;
    }

    //获取缓存大小
    private void getHuancun() {
        glideCacheUtil = new GlideCacheUtil();
        // The size comes back already formatted as a string and is shown unchanged.
        String daxiao=glideCacheUtil.getCacheSize(getContext());
        huancun.setText(daxiao);


    }



    private void initView(View view) {
        mine_setting_back = (LinearLayout) view.findViewById(R.id.mine_setting_back);
        mine_setting_guanyu = (LinearLayout) view.findViewById(R.id.mine_setting_guanyu);
        mine_setting_mima = (LinearLayout) view.findViewById(R.id.mine_setting_mima);
        xiaoxitongzhi = (CheckBox) view.findViewById(R.id.xiaoxitongzhi);
        xuexiaoxiaoxi = (CheckBox) view.findViewById(R.id.xuexiaoxiaoxi);
        mine_setting_huancun = (LinearLayout) view.findViewById(R.id.mine_setting_huancun);
        huancun = (TextView) view.findViewById(R.id.huancun);
        back_all = (TextView)view.findViewById(R.id.back_all);
        // One listener instance serves all seven views; onClick tells them apart only by view id.
        DanjiListener dan = new DanjiListener();
        mine_setting_back.setOnClickListener(dan);
        mine_setting_guanyu.setOnClickListener(dan);
        mine_setting_mima.setOnClickListener(dan);
        xiaoxitongzhi.setOnClickListener(dan);
        xuexiaoxiaoxi.setOnClickListener(dan);
        mine_setting_huancun.setOnClickListener(dan);
        back_all.setOnClickListener(dan);

    }

    class DanjiListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //返回
                case R.id.mine_setting_back:
                    getActivity().finish();
                    break;
                //关于我们
                case R.id.mine_setting_guanyu:
                    Intent intentabout = new Intent(getActivity(), Item_to_Yes.class);
                    // The two Item_to_Yes launches differ only in the ITEM_ONE extra: 5 here, 20
                    // for the password row.
                    int ITEM_FIVE = 5;
                    intentabout.putExtra("id",id);
                    intentabout.putExtra("accountId",accountId);
                    intentabout.putExtra("ITEM_ONE", ITEM_FIVE);
                    startActivity(intentabout);
                    break;
                //修改密码
                case R.id.mine_setting_mima:
                    Intent intentMima = new Intent(getActivity(), Item_to_Yes.class);
                    int ITEM_TEN01 = 20;
                    intentMima.putExtra("id",id);
                    intentMima.putExtra("accountId",accountId);
                    intentMima.putExtra("ITEM_ONE", ITEM_TEN01);
                    startActivity(intentMima);
                    break;
                //开启接收消息通知
                case R.id.xiaoxitongzhi:
                    // isChecked already holds the state after the tap, so checked shows the kaiqi
                    // image and unchecked shows kaiqi_s. Returning here ends onClick just as break
                    // would, since nothing follows the switch.
                    if (xiaoxitongzhi.isChecked()){
                        xiaoxitongzhi.setBackgroundResource(R.mipmap.mine_setting_icon_kaiqi);
                        return;
                    }
                    xiaoxitongzhi.setBackgroundResource(R.mipmap.mine_setting_icon_kaiqi_s);
                    break;
                //开启校务消息通知
                case R.id.xuexiaoxiaoxi:
                    if (xuexiaoxiaoxi.isChecked()){
                        xuexiaoxiaoxi.setBackgroundResource(R.mipmap.mine_setting_icon_kaiqi);
                        return;
                    }
                    xuexiaoxiaoxi.setBackgroundResource(R.mipmap.mine_setting_icon_kaiqi_s);
                    break;
                //清楚缓存
                case R.id.mine_setting_huancun:
                    glideCacheUtil.clearImageAllCache(getContext());
                    // The label is set to the fixed text "0KB" rather than measured again after
                    // clearing.
                    huancun.setText("0KB");
                    break;
                //退出
                case R.id.back_all:
                    // The listener is removed first, so taps made during the two-second delay
                    // cannot start a second logout.
                    back_all.setOnClickListener(null);
                    BackAll();
                    break;


            }

        }
    }

    /**
     * 退出应用
     */
    private void  BackAll(){
        // clear removes every entry in the "ninihao" preferences file. commit writes
        // synchronously, so the data is gone before the result is set and the finish is scheduled.
        SharedPreferences sp = getActivity().getSharedPreferences("ninihao", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
        Intent intent = new Intent();
        int shu = 22;
        intent.putExtra("shu",shu);
        // The caller receives result code 100 with extra shu set to 22 when this activity
        // finishes.
        getActivity().setResult(100,intent);
        // finish runs after a 2000 ms pause, posted so that the screen stays responsive meanwhile.
        final android.app.Activity activity = getActivity();
        // A Handler built with no arguments uses the looper of the current thread, here the main
        // thread that runs onClick, so finish runs on the main thread.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 2000);



    }
}
