/*
 * Builds the personal page. When the view is created, it binds about fifteen views, attaches one
 * shared click listener, and fires two requests for the account id. The profile reply comes back
 * through the peopleName callback, which loads the head image with Glide and sets the nickname;
 * the qiandao helper is handed the CheckBox directly. Most rows start Item_to_Yes with id,
 * accountId and an ITEM_ONE code. The test row first asks Kan_ti_messgae, and kanTiCallback then
 * picks code 11 or 17 from getNewTest(). The settings row is started for result under request code
 * 999; a result of 100 opens TinkLogin and finishes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;
import com.raltavik.hds.tinkkaoyan.bean.KanTi;
import com.raltavik.hds.tinkkaoyan.bean.Mine_people;
import com.raltavik.hds.tinkkaoyan.getminemessage.login_signin.Kan_ti_messgae;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_MIne_people;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_Mine_qiandao;
import com.raltavik.hds.tinkkaoyan.interfaces.login_signin.get_kan_ti_s;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getPeopleName;
import com.raltavik.hds.tinkkaoyan.mine_shop.Shop_go;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import org.json.JSONObject;

public class Mine_Fragment extends Fragment {
    /**
     * Share-sheet icons. They are assigned only in initShareView, when the share dialog is built,
     * and stay null until the share row is first clicked.
     */
    ImageView mine_setting_img,mine_fenxiang_weixinfriends,mine_fenxiang_qq_kongjian,mine_fenxiang_qq_friends;
    ImageView mine_finxiang_weixinfriendsall;
    LinearLayout mine_xunzhang_llo,mine_kajuan_a,mine_cheshi_aaa,mine_soucang, all_more,daizhifu_lay,daipiyue_lay,
            shop_lay;
    LinearLayout mine_setting_people_all,mine_dingdan_all,mine_fnxiang,mine_message_all,piyue;
    CheckBox cb_qiandao;
    TextView mine_name;
    CircleImageView imageView2;
    private JSONObject jsonObject;
    private String[] allProv;
    String accountId;
    int id;
    /**
     * Callers pass the account id, which is sent with every request and most Intents, and the
     * numeric id, which is forwarded in every Intent.
     */
    public Mine_Fragment(String accountId , int id ){
        this.accountId=accountId;
        this.id=id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both values from the argument bundle. This is the only source of the values
        // when the fragment is rebuilt through the empty constructor.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    /**
     * Used when the fragment is re-created; onCreate then fills accountId and id from the saved
     * arguments.
     */
    public Mine_Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.mine_fragment,container,false);
        Mlog.i("aaa","Mine_Fragment===" + accountId);
        // initView has to run before getNamePeople. The qiandao request is handed cb_qiandao, and
        // the profile callback writes into imageView2 and mine_name, so reversing the order would
        // pass and fill null views.
        initView(view);
        getNamePeople();
        Mlog.i("aaa","你好");
        Mlog.i("aaa","不出来?");
        return view;
    }


    /**
     * Fires both requests and returns at once. The profile result arrives later through
     * peopleName, and the qiandao helper updates the CheckBox it was given.
     */
    public void getNamePeople(  ){
        new get_MIne_people(getContext()).getPeople(accountId,peopleName);
        new get_Mine_qiandao(getContext()).getQiandao(accountId,cb_qiandao);
    }

    /**
     * A field initialiser, so the callback already exists when getNamePeople passes it during
     * onCreateView.
     */
    getPeopleName peopleName=new getPeopleName() {
        @Override
        public void getPeopleName(Mine_people minmessagePeople) {
            // The reply can arrive after the fragment has detached. Glide.with would then receive
            // a null context, so the update is dropped.
            if (getContext() == null) {
                return; // the tab was left before the reply came
            }
            Mine_people.AccountBean listbean=minmessagePeople.getAccount();
            String imgurl=listbean.getHeadImg();
            // headImg is treated as a path and appended to a fixed prefix. For example, headImg
            // "h/1.png" gives prefix + "h/1.png". The img_head placeholder shows while Glide loads
            // it.
            String z_img_url=  "https://www.exam-app.example/a"+imgurl;
            Mlog.i("imgccurl","===="+z_img_url);
            String nickname=listbean.getNickname();
            Mlog.i("mineurl","zurl==>"+z_img_url);
            Glide.with(getContext())//加载出图片方法
                    .load(z_img_url)
                    .placeholder(R.mipmap.img_head)
                    .into(imageView2);
            mine_name.setText(nickname);
        }
    };
    private void initView(View v) {
        mine_setting_img=(ImageView)v.findViewById(R.id.mine_setting_img);
        mine_setting_people_all=(LinearLayout)v.findViewById(R.id.mine_setting_people_all);
        mine_dingdan_all=(LinearLayout)v.findViewById(R.id.mine_dingdan_all);
        mine_fnxiang=(LinearLayout)v.findViewById(R.id.mine_fnxiang);
        mine_message_all=(LinearLayout)v.findViewById(R.id.mine_message_all);
        mine_xunzhang_llo=(LinearLayout)v.findViewById(R.id.mine_xunzhang_llo);
        mine_kajuan_a=(LinearLayout)v.findViewById(R.id.mine_kajuan_a);
        mine_cheshi_aaa=(LinearLayout)v.findViewById(R.id.mine_cheshi_aaa);
        mine_soucang=(LinearLayout)v.findViewById(R.id.mine_soucang);
        mine_name=(TextView)v.findViewById(R.id.mine_name);
        cb_qiandao=(CheckBox) v.findViewById(R.id.cb_qiandao);
        imageView2=(CircleImageView)v.findViewById(R.id.imageView2);
        piyue=(LinearLayout)v.findViewById(R.id.piyue);
        all_more=(LinearLayout)v.findViewById(R.id.all_more);
        daizhifu_lay=(LinearLayout)v.findViewById(R.id.daizhifu_lay);
        daipiyue_lay=(LinearLayout)v.findViewById(R.id.daipiyue_lay);
        shop_lay=(LinearLayout)v.findViewById(R.id.shop_lay);
        // One instance serves all fifteen clickable views. Each of them has a case in
        // EntryClickListener, so a new view needs both a registration here and a case there.
        EntryClickListener ma=new EntryClickListener();
        daipiyue_lay.setOnClickListener(ma);
        daizhifu_lay.setOnClickListener(ma);
        piyue.setOnClickListener(ma);
        mine_setting_img.setOnClickListener(ma);
        mine_setting_people_all.setOnClickListener(ma);
        mine_dingdan_all.setOnClickListener(ma);
        mine_fnxiang.setOnClickListener(ma);
        mine_message_all.setOnClickListener(ma);
        mine_xunzhang_llo.setOnClickListener(ma);
        mine_kajuan_a.setOnClickListener(ma);
        mine_cheshi_aaa.setOnClickListener(ma);
        mine_soucang.setOnClickListener(ma);
        cb_qiandao.setOnClickListener(ma);
        all_more.setOnClickListener(ma);
        shop_lay.setOnClickListener(ma);
    }
    /**
     * Routes by view id. For the Item_to_Yes launches, the ITEM_ONE number is what separates the
     * pages: 6 all orders, 21, 22, 23, 3, 4, 7, 9 and 8.
     */
    class EntryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mine_dingdan_all:
                // The all_more id falls through into the mine_dingdan_all case, so both views
                // launch with code 6.
                case R.id.all_more:
                    //全部订单
                    Intent intentDingdan=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_SIX=6;
                    intentDingdan.putExtra("id",id);
                    intentDingdan.putExtra("accountId",accountId);
                    intentDingdan.putExtra("ITEM_ONE",ITEM_SIX);
                    startActivity(intentDingdan);
                    break;
                case R.id.daizhifu_lay:
                    //待付款
                    Intent intentDaiDingdan=new Intent(getContext(),Item_to_Yes.class);
                    int daizhifu=21;
                    intentDaiDingdan.putExtra("id",id);
                    intentDaiDingdan.putExtra("accountId",accountId);
                    intentDaiDingdan.putExtra("ITEM_ONE",daizhifu);
                    startActivity(intentDaiDingdan);
                    break;
                case R.id.daipiyue_lay:
                    //待批阅
                    Intent intentdaipiyue=new Intent(getContext(),Item_to_Yes.class);
                    int daipiyue=22;
                    intentdaipiyue.putExtra("id",id);
                    intentdaipiyue.putExtra("accountId",accountId);
                    intentdaipiyue.putExtra("ITEM_ONE",daipiyue);
                    startActivity(intentdaipiyue);
                    break;
                case R.id.piyue:
                    //已批阅
                    Intent intentYipiyue=new Intent(getContext(),Item_to_Yes.class);
                    int yipiyue=23;
                    intentYipiyue.putExtra("id",id);
                    intentYipiyue.putExtra("accountId",accountId);
                    intentYipiyue.putExtra("ITEM_ONE",yipiyue);
                    startActivity(intentYipiyue);
                    break;
                case R.id.mine_setting_img:
                    Intent intentSetting=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_THREE=3;
                    intentSetting.putExtra("id",id);
                    intentSetting.putExtra("accountId",accountId);
                    intentSetting.putExtra("ITEM_ONE",ITEM_THREE);
                    // Started for result under request code 999 so that onActivityResult can react
                    // when this screen returns code 100.
                    startActivityForResult(intentSetting,999);
                    break;
                case R.id.mine_setting_people_all:
                    Intent intentPeople=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_FOUR=4;
                    intentPeople.putExtra("id",id);
                    intentPeople.putExtra("accountId",accountId);
                    intentPeople.putExtra("ITEM_ONE",ITEM_FOUR);
                    startActivity(intentPeople);
                    break;
                case R.id.cb_qiandao:
                    // A CheckBox flips its own checked state before the click listener runs, so
                    // the helper receives the box in its new state and sends the request again.
                    new get_Mine_qiandao(getContext()).getQiandao(accountId,cb_qiandao);
                    break;
                case R.id.mine_fnxiang:
                    showShareSheet();
                    break;
                case R.id.mine_message_all:
                    Intent intentMessage=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_SEVEN=7;
                    intentMessage.putExtra("id",id);
                    intentMessage.putExtra("ITEM_ONE",ITEM_SEVEN);
                    intentMessage.putExtra("accountId",accountId);
                    startActivity(intentMessage);
                    break;
                case R.id.mine_kajuan_a:
                    Intent intentKajuan=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_NINE=9;
                    intentKajuan.putExtra("id",id);
                    intentKajuan.putExtra("accountId",accountId);
                    intentKajuan.putExtra("ITEM_ONE",ITEM_NINE);
                    startActivity(intentKajuan);
                    break;
                case R.id.mine_xunzhang_llo:
                    Intent intentXunzhang=new Intent(getContext(),Item_to_Yes.class);
                    int ITEM_EIGHT=8;
                    intentXunzhang.putExtra("id",id);
                    intentXunzhang.putExtra("accountId",accountId);
                    intentXunzhang.putExtra("ITEM_ONE",ITEM_EIGHT);
                    startActivity(intentXunzhang);
                    break;
                case R.id.mine_cheshi_aaa:
                    //试题
                    new Kan_ti_messgae(getContext()).kan_ti_m(accountId,kanTiCallback);

                    break;
                case R.id.mine_soucang:
                    // Starts a different activity, Friends_All, under a different key, ITEM_TWO.
                    // The value 7 therefore does not clash with the message row's ITEM_ONE 7.
                    Intent intentShouchang=new Intent(getContext(),Friends_All.class);
                    int ITEM_SEVEN2=7;
                    intentShouchang.putExtra("id",id);
                    intentShouchang.putExtra("accountId",accountId);
                    intentShouchang.putExtra("ITEM_TWO",ITEM_SEVEN2);
                    startActivity(intentShouchang);
                    break;
                case R.id.shop_lay:
                    //商城
                    Intent intent=new Intent(getContext(),Shop_go.class);
                    int shop_01=1;
                    intent.putExtra("id",id);
                    intent.putExtra("accountId",accountId);
                    intent.putExtra("shop_01",shop_01);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Chooses the page from getNewTest(): 0 starts code 11, and any other value, including
     * negatives, starts code 17. Both launches carry id and accountId.
     */
    get_kan_ti_s kanTiCallback=new get_kan_ti_s() {
        @Override
        public void get_ti_s(KanTi kanTi) {
            //是否做过了判断
            if(kanTi.getNewTest() == 0){
                //如果没做过，进入开始页面
                Intent intentResult=new Intent(getContext(),Item_to_Yes.class);
                int ITEM_ONE1=11;
                intentResult.putExtra("id",id);
                intentResult.putExtra("accountId",accountId);
                intentResult.putExtra("ITEM_ONE",ITEM_ONE1);
                startActivity(intentResult);
            }else{
                //如果做过 进入kan页面
                Intent intentTi=new Intent(getContext(),Item_to_Yes.class);
                intentTi.putExtra("accountId",accountId);
                intentTi.putExtra("id",id);
                int ITEM_SEVEN01=17;
                intentTi.putExtra("ITEM_ONE",ITEM_SEVEN01);
                startActivity(intentTi);
            }
        }
    };
    /**
     * Inflates the share layout and wires its icons before the dialog exists. setContentView comes
     * after show(), so the dialog's own layout is already installed and is then replaced. The
     * window is pinned to the bottom and stretched to the display width; on a 1080-pixel-wide
     * display, for example, the sheet is 1080 pixels wide.
     */
    private void showShareSheet() {
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.mine_fenxiang, null);
        initShareView(fenxiang);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zixunfenxiang1);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = getActivity().getWindowManager();
        Display dpay=wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dpay.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Runs again on every share click and rebinds the four icon fields to the newly inflated
     * layout.
     */
    private void initShareView(View v) {
        mine_finxiang_weixinfriendsall=(ImageView)v.findViewById(R.id.mine_finxiang_weixinfriendsall);
        mine_fenxiang_weixinfriends=(ImageView)v.findViewById(R.id.mine_fenxiang_weixinfriends);
        mine_fenxiang_qq_kongjian=(ImageView)v.findViewById(R.id.mine_fenxiang_qq_kongjian);
        mine_fenxiang_qq_friends=(ImageView)v.findViewById(R.id.mine_fenxiang_qq_friends);
        ShareClickListener fb=new ShareClickListener();
        mine_finxiang_weixinfriendsall.setOnClickListener(fb);
        mine_fenxiang_weixinfriends.setOnClickListener(fb);
        mine_fenxiang_qq_kongjian.setOnClickListener(fb);
        mine_fenxiang_qq_friends.setOnClickListener(fb);
    }

    /**
     * Each of the four icons only shows a long Toast with a short label.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.mine_finxiang_weixinfriendsall:
                    Toast.makeText(getActivity(), "微信", Toast.LENGTH_LONG).show();
                    break;
                case  R.id.mine_fenxiang_weixinfriends:
                    Toast.makeText(getActivity(), "朋友", Toast.LENGTH_LONG).show();
                    break;
                case R.id.mine_fenxiang_qq_kongjian:
                    Toast.makeText(getActivity(), "空间", Toast.LENGTH_LONG).show();
                    break;
                case R.id.mine_fenxiang_qq_friends:
                    Toast.makeText(getActivity(), "好友", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    private void Dai_zhifu() {
        ToastMessage.ToastMesages(getContext(),"待支付");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the request code is 999 and the result code is 100; any other pair is
        // ignored. For result 100 a data Intent must be present. A missing "shu" extra reads as 0,
        // and the value is only logged before TinkLogin starts and the host activity finishes.
        if (requestCode == 999 && resultCode == 100){
            int shu = data.getIntExtra("shu",0);
            Intent intent = new Intent(getContext(), TinkLogin.class);
            startActivity(intent);
            Log.i("onActivityResult", "onActivityResult=shu=>" + shu);
            getActivity().finish();
        }
    }
}
