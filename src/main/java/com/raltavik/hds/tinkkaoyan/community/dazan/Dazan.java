/*
 * Shows a reward screen where one user sends a virtual gift to another. The sender and receiver
 * ids come in on the launching intent, and the gift list is fetched once at creation. Loading runs
 * initData, then its callback, then myHandler, which keeps the list in giftList. onClick maps each
 * of ten gift tiles to a fixed position in that list and passes the gift id, with both user ids,
 * to Sang, which posts the reward and toasts the reply. A top-up tile opens the payment screen for
 * the sender, and the back tile closes the screen.
 */
package com.raltavik.hds.tinkkaoyan.community.dazan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.RewardGift;
import com.raltavik.hds.tinkkaoyan.bean.getVirtualGift;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.getVirtualGift_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.rewardGift_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetVirtualGift;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IRewardGift;
import com.raltavik.hds.tinkkaoyan.mine_shop.pay_money.Pay_money;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/**
 * 赞赏列表
 */
public class Dazan extends AppCompatActivity implements View.OnClickListener {
    //赞赏人
    TextView title_;
    TextView name_;
    CircleImageView head_imga_;
    //充值
    LinearLayout chongzhi_haha;
    //关闭
    LinearLayout fuxi_yinyu_back_ll;
    LinearLayout xiaoxiangpi_lay;
    LinearLayout qianbi_lay;
    LinearLayout gangbi_lay;
    LinearLayout wenjuhe_lay;
    LinearLayout bijiben_lay;
    LinearLayout nuanshoubao_lay;
    LinearLayout makebei_lay;
    LinearLayout xiaodengtai_lay;
    LinearLayout xiaofengshan_lay;
    LinearLayout xiaokezhuo_lay;
    /**
     * Receiving user's id, read from the "toId" extra; it is 0 when the launcher leaves the extra
     * out.
     */
    int toId;
    /**
     * Sending user's id, read from the "fromId" extra; it is 0 when missing, and it is also handed
     * to the top-up screen.
     */
    int fromId;
    //getVirtualGift
    getVirtualGift giftList = null;
    /**
     * Built while the activity is constructed, so it is tied to the main thread's looper. It
     * overrides sendMessageAtTime, which sendMessage passes through, so giftList is assigned on
     * the sending thread as the message is queued.
     */
    Handler myHandler = new Handler()                   //创建消息处理器对象
    {
        //保存子线程发送的赞赏商品列表
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // This stays null until the gift list callback delivers a non-null result. Every gift
            // click reads this field; a tap before the list has arrived only shows a toast.
            giftList = (getVirtualGift) msg.obj;
            // Returning the superclass result keeps normal enqueueing and its true/false outcome.
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity theme provides a support action bar; getSupportActionBar() returns
        // null when there is none.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_dazan);
        Intent intent = getIntent();
        // Both ids fall back to 0 when absent and are then sent to the server unchanged by Sang.
        fromId = intent.getIntExtra("fromId", 0);
        toId = intent.getIntExtra("toId", 0);
        // The layout must be set before initView looks up views; initData only starts the request,
        // and giftList stays null until its reply arrives.
        initView();
        initData();
    }

    /**
     * Loads the reward gift list once, when the screen is created. Only a non-null result is
     * stored; a null one shows a toast and leaves giftList null.
     */
    private void initData() {
        // A new loader is created for this screen; its callback runs when the reply arrives,
        // carrying either the result or null.
        getVirtualGift_xc getVirtualGift = new getVirtualGift_xc(this);
        getVirtualGift.getVirtualGift(new IgetVirtualGift() {
            @Override
            public void igetVirtualGift(getVirtualGift getVirtualGift) {
                if (getVirtualGift != null) {
                    Mlog.i("getVirtualGift", "getVirtualGift==>>" + getVirtualGift.getMessage());
                    // The result rides in msg.obj, and the handler's override copies it into
                    // giftList.
                    Message message = new Message();
                    message.obj = getVirtualGift;
                    myHandler.sendMessage(message);
                } else {
                    ToastMessage.ToastMesages(Dazan.this, "获取赞赏商品列表没数据");
                }
            }
        });
    }

    private void initView() {
        title_ = (TextView) findViewById(R.id.title_);
        name_ = (TextView) findViewById(R.id.name_);
        head_imga_ = (CircleImageView) findViewById(R.id.head_imga_);
        fuxi_yinyu_back_ll = (LinearLayout) findViewById(R.id.fuxi_yinyu_back_ll);
        chongzhi_haha = (LinearLayout) findViewById(R.id.chongzhi_haha);
        xiaoxiangpi_lay = (LinearLayout) findViewById(R.id.xiaoxiangpi_lay);
        qianbi_lay = (LinearLayout) findViewById(R.id.qianbi_lay);
        gangbi_lay = (LinearLayout) findViewById(R.id.gangbi_lay);
        wenjuhe_lay = (LinearLayout) findViewById(R.id.wenjuhe_lay);
        bijiben_lay = (LinearLayout) findViewById(R.id.bijiben_lay);
        nuanshoubao_lay = (LinearLayout) findViewById(R.id.nuanshoubao_lay);
        makebei_lay = (LinearLayout) findViewById(R.id.makebei_lay);
        xiaodengtai_lay = (LinearLayout) findViewById(R.id.xiaodengtai_lay);
        xiaofengshan_lay = (LinearLayout) findViewById(R.id.xiaofengshan_lay);
        xiaokezhuo_lay = (LinearLayout) findViewById(R.id.xiaokezhuo_lay);
        // Every tile, including back and top-up, goes to the single onClick in this activity,
        // which tells them apart by view id.
        fuxi_yinyu_back_ll.setOnClickListener(this);
        chongzhi_haha.setOnClickListener(this);
        xiaoxiangpi_lay.setOnClickListener(this);
        qianbi_lay.setOnClickListener(this);
        gangbi_lay.setOnClickListener(this);
        wenjuhe_lay.setOnClickListener(this);
        bijiben_lay.setOnClickListener(this);
        nuanshoubao_lay.setOnClickListener(this);
        makebei_lay.setOnClickListener(this);
        xiaodengtai_lay.setOnClickListener(this);
        xiaofengshan_lay.setOnClickListener(this);
        xiaokezhuo_lay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The ten gift layouts map, in order, to content indexes 0 through 9. A gift the list does
        // not hold (not loaded yet, or a shorter list) sends nothing.
        int gift = java.util.Arrays.asList(R.id.xiaoxiangpi_lay, R.id.qianbi_lay, R.id.gangbi_lay, R.id.wenjuhe_lay,
                R.id.bijiben_lay, R.id.nuanshoubao_lay, R.id.makebei_lay, R.id.xiaodengtai_lay, R.id.xiaofengshan_lay,
                R.id.xiaokezhuo_lay).indexOf(v.getId());
        if (gift >= 0 && (giftList == null || giftList.getContent() == null
                || giftList.getContent().size() <= gift)) {
            ToastMessage.ToastMesages(Dazan.this, "没有这件礼物");
            return;
        }
        // Past the guard, each gift case can index the list directly, because its position is
        // known to be below the list size.
        switch (v.getId()) {
            //关闭
            case R.id.fuxi_yinyu_back_ll:
                finish();
                break;
            //充值
            case R.id.chongzhi_haha:
                Intent intent = new Intent(Dazan.this, Pay_money.class);
                // The top-up screen receives the sender's id under the key "id".
                intent.putExtra("id", fromId);
                startActivity(intent);
                break;
            //1
            case R.id.xiaoxiangpi_lay:
                // Each gift case has the same shape: read the id at a fixed position, log it, and
                // send the reward. Only the index differs between cases.
                int id1 = giftList.getContent().get(0).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id1);
                Sang(fromId, toId, id1);
                break;
            //2
            case R.id.qianbi_lay:
                int id2 = giftList.getContent().get(1).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id2);
                Sang(fromId, toId, id2);
                break;
            //3
            case R.id.gangbi_lay:
                int id3 = giftList.getContent().get(2).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id3);
                Sang(fromId, toId, id3);
                break;
            //4
            case R.id.wenjuhe_lay:
                int id4 = giftList.getContent().get(3).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id4);
                Sang(fromId, toId, id4);
                break;
            //5
            case R.id.bijiben_lay:
                int id5 = giftList.getContent().get(4).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id5);
                Sang(fromId, toId, id5);
                break;
            //6
            case R.id.nuanshoubao_lay:
                int id6 = giftList.getContent().get(5).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id6);
                Sang(fromId, toId, id6);
                break;
            //7
            case R.id.makebei_lay:
                int id7 = giftList.getContent().get(6).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id7);
                Sang(fromId, toId, id7);
                break;
            //8
            case R.id.xiaodengtai_lay:
                int id8 = giftList.getContent().get(7).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id8);
                Sang(fromId, toId, id8);
                break;
            //9
            case R.id.xiaofengshan_lay:
                int id9 = giftList.getContent().get(8).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id9);
                Sang(fromId, toId, id9);
                break;
            //10
            case R.id.xiaokezhuo_lay:
                int id10 = giftList.getContent().get(9).getId();
                Mlog.i("getVirtualGift", "getVirtualGift==>>" + id10);
                Sang(fromId, toId, id10);
                break;
        }
    }

    /**
     * 赞赏
     */
    public void Sang(int fromid, int toid, int goodid) {
        // Each call builds a new request object and starts one reward request with the three ids
        // as given.
        rewardGift_xc rewardGift = new rewardGift_xc(Dazan.this);
        rewardGift.rewardGift(fromid, toid, goodid, new IRewardGift() {
            @Override
            public void iRewardGift(RewardGift rewardGift) {
                // For a non-null reply, the server's message is shown after the prefix; a null
                // reply shows the prefix with a no-data note.
                if (rewardGift != null) {
                    ToastMessage.ToastMesages(Dazan.this, "打赏" + rewardGift.getMessage());
                } else {
                    ToastMessage.ToastMesages(Dazan.this, "打赏" + "没有数据");
                }
            }
        });
    }
}
