/*
 * Checkout screen for an order: it reads the order details from the launching intent, shows them,
 * and lets the user pay with WeChat Pay or Alipay, optionally applying a voucher picked in
 * YongKaJuan. Pressing pay first saves the voucher id to the "kajuan_id" preferences. For WeChat,
 * the order is handed to WXPayEntryActivity. For Alipay, Pay_zhifubao fetches an order string,
 * mHandler passes it (what 3) to payV2, PayTask runs on a worker thread, and its result returns to
 * mHandler as SDK_PAY_FLAG. On success the status is reported through upadteStatus_xc using the
 * order id stored under "articleOrder" in preferences.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Zhifubao;
import com.raltavik.hds.tinkkaoyan.bean.updateStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.Ipay_money.Pay_zhifubao;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.upadteStatus_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.Ipay_maney.I_payzhifubao;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IupdateStatus;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.imagecompression.ImageCompression;
import com.raltavik.hds.tinkkaoyan.utils.zhifubao.PayResult;
import com.raltavik.hds.tinkkaoyan.wxapi.WXPayEntryActivity;

import java.util.Map;

public class PayDemoActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout pay_fukuan_top_back;
    TextView tv_pay_work_fukuan_title, tv_pay_work_fukuan_dingdan;
    CheckBox pay_zhifu_weixin, pay_zhifu_zhifubao;
    TextView money_gogog, ding_money, fu_monet;
    ImageView tu_mm;

    /**
     * All of these are filled from intent extras in onCreate. A missing string extra stays null,
     * and a missing id becomes 0.
     */
    String accountId, totalPrice, articleTitle, articleOrder, articleId, mm_url, url_path;
    int id;
    //抵用卷选框
    CheckBox cb_box;
    /**
     * Set from the voucher screen's result in onActivityResult, and reset to 0 when the voucher
     * box is unchecked.
     */
    int kajuan_id;
    //抵用卷钱数
    TextView kmoney;
    //￥
    TextView mmk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        getSupportActionBar().hide();

        setContentView(R.layout.activity_pay_fukuan);

        //获取传过来的价格
        Intent intent = getIntent();
        //接受用户ID
        accountId = intent.getStringExtra("accountId");
        //订单号
        articleOrder = intent.getStringExtra("articleOrder");
        id = intent.getIntExtra("id", 0);
        totalPrice = intent.getStringExtra("totalPrice");
        articleTitle = intent.getStringExtra("articleTitle");
        articleId = intent.getStringExtra("articleId");
        mm_url = intent.getStringExtra("mm_url");
        url_path = intent.getStringExtra("url_path");
        Log.i("", "accountId==>" + accountId);
        Log.i("daceshi", "articleOrder==>" + articleOrder);
        Log.i("daceshi", "id==>" + id);
        Log.i("daceshi", "totalPrice==>" + totalPrice);
        Log.i("daceshi", "articleTitle==>" + articleTitle);
        Log.i("daceshi", "articleId==>" + articleId);
        Log.i("daceshi", "mm_url==>" + mm_url);
        Log.i("daceshi", "url_path==>" + url_path);
        // initView has to run first because YongKaJ, setOrderMesahe and the setChecked call below
        // all use the views it looks up.
        initView();
        //抵用卷
        YongKaJ();
        setOrderMesahe();
        //默认选择支付宝
        pay_zhifu_zhifubao.setChecked(true);

    }

    //抵用卷
    private void YongKaJ() {
        // Checking the box opens YongKaJuan with request code 3, and its result arrives in
        // onActivityResult. Unchecking clears the shown amount and sets both the voucher id and
        // the voucher amount to 0, so a later payment uses the full price.
        cb_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Intent IntentKajuan = new Intent(PayDemoActivity.this, YongKaJuan.class);
                    IntentKajuan.putExtra("id", id);
                    IntentKajuan.putExtra("accountId", accountId);
                    startActivityForResult(IntentKajuan, 3);
                } else {
                    kmoney.setText("");
                    mmk.setText("");
                    kuJMoney = 0;
                    kajuan_id = 0;
                }
            }
        });
    }

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    final String orderInfo = "";

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Both
     * the network callback and the Alipay worker thread post here before touching views. Message 3
     * carries the order string in its Bundle, and SDK_PAY_FLAG carries the PayTask result map in
     * obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayDemoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        //支付成功后，移除sharedPreferences存储的articleOrder
                        final SharedPreferences sharedPreferences = getSharedPreferences("articleOrder", MODE_PRIVATE);
                        // A missing order id reads as the empty string. A missing voucher id reads
                        // as 0 and is sent as "0".
                        String oid = sharedPreferences.getString("articleOrder", "");
                        final SharedPreferences preferences = getSharedPreferences("kajuan_id", MODE_PRIVATE);
                        int kjid = preferences.getInt("kajuan", 0);


                        if (oid != null) {
                            // Reports the order as paid through "alipay", with the voucher id as
                            // text. The stored order id and voucher id are removed only when the
                            // callback receives a non-null result.
                            new upadteStatus_xc(PayDemoActivity.this).upadteStatus_xv(oid, "alipay", kjid + "", new IupdateStatus() {
                                @Override
                                public void iupdateStatus(updateStatus updateStatus1) {
                                    if (updateStatus1 != null) {
                                        ToastMessage.ToastMesages(PayDemoActivity.this, updateStatus1.getMessage());
                                        sharedPreferences.edit().remove("articleOrder").commit();
                                        preferences.edit().remove("kajuan").commit();
                                    } else {
                                        ToastMessage.ToastMesages(PayDemoActivity.this, "更改提交单返回没数据");
                                    }
                                    // finish() follows a two-second pause in both branches, so the
                                    // screen closes whether or not data came back.
                                    try {
                                        Thread.sleep(2000);
                                        finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            ToastMessage.ToastMesages(PayDemoActivity.this, "没有获得articleOrder订单号");
                            Log.i("daceshi", "没有获得articleOrder订单号");
                        }

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 3:
                    // 取出支付宝订单信息
                    Bundle bundle = msg.getData();
                    // The order string fetched in getMicode is passed to payV2, which runs the
                    // Alipay SDK off the main thread.
                    String orderInfo = bundle.get("paycode").toString();
                    Log.i("daceshi", "支付宝orderInfo==>" + orderInfo + "<====");
                    //调用支付宝方法
                    payV2(orderInfo);
                    break;
                default:
                    break;
            }
        }
    };

    private void getMicode() {
        Log.i("daceshi", "支付宝支付kaishi8==>");
        // The amount charged is the shown price minus the voucher amount, both as integers. For
        // example, a price of "100" with a voucher of 20 sends "80". fu_monet must hold a plain
        // integer, or parseInt throws NumberFormatException.
        int y_money = Integer.parseInt(fu_monet.getText().toString()) - kuJMoney;
        new Pay_zhifubao(PayDemoActivity.this).Pay_zhifubao(articleId, y_money + "", new I_payzhifubao() {
            @Override
            public void pay_zhifubao(Zhifubao zhifubao) {
                // A null response posts no message, so the Alipay flow stops here without any
                // feedback.
                if (zhifubao != null) {
                    String paycode = zhifubao.getContent();
                    //     往handler中发送消息
                    Message message = new Message();
                    //设置message的what属性
                    message.what = 3;
                    //设置message的数据
                    Bundle bundle = new Bundle();
                    bundle.putString("paycode", paycode);
                    Log.i("daceshi", "支付宝paycode==>" + paycode);
                    message.setData(bundle);
                    //发送消息
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 支付宝支付业务示例
     */
    public void payV2(final String orderInfo) {
        Log.i("daceshi", "支付宝开始线程 了");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDemoActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // The second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler because toasts and the status update must
                // start on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //    获取页面的消息
    private void setOrderMesahe() {
        tv_pay_work_fukuan_title.setText(articleTitle);
        tv_pay_work_fukuan_dingdan.setText(articleOrder + "");

        // Both image sources can apply. Glide loads asynchronously, so the local bitmap set below
        // appears first, and Glide's result may replace it when it arrives.
        if (mm_url != null) {
            Glide.with(PayDemoActivity.this).load(mm_url).placeholder(R.mipmap.work_pay_img_pho).into(tu_mm);
        }

        if (url_path != null) {
            Bitmap bitmap = ImageCompression.getSmallBitmap(url_path);
            tu_mm.setImageBitmap(bitmap);
        }
        // The order total and the amount to pay start as the same price. The voucher deduction is
        // applied only when the Alipay amount is computed, not in these views.
        ding_money.setText(totalPrice);
//        订单价格
        fu_monet.setText(totalPrice);
    }

    private void initView() {
        //标题
        pay_fukuan_top_back = (LinearLayout) findViewById(R.id.pay_fukuan_top_back);
        //题目
        tv_pay_work_fukuan_title = (TextView) findViewById(R.id.tv_pay_work_fukuan_title);
        //订单号
        tv_pay_work_fukuan_dingdan = (TextView) findViewById(R.id.tv_pay_work_fukuan_dingdan);
        //微信
        pay_zhifu_weixin = (CheckBox) findViewById(R.id.pay_zhifu_weixin);
        //支付宝
        pay_zhifu_zhifubao = (CheckBox) findViewById(R.id.pay_zhifu_zhifubao);
        //付款
        money_gogog = (TextView) findViewById(R.id.money_gogog);
        //订单总価格
        ding_money = (TextView) findViewById(R.id.ding_money);
        //到付款的
        fu_monet = (TextView) findViewById(R.id.fu_monet);

        //图片
        tu_mm = (ImageView) findViewById(R.id.tu_mm);

        //付款按钮
        moneyGofof Mg = new moneyGofof();
        // The pay button has its own listener, moneyGofof. The two payment boxes and the back bar
        // share this activity's onClick.
        money_gogog.setOnClickListener(Mg);
        //微信
        pay_zhifu_weixin.setOnClickListener(this);
        //支付宝
        pay_zhifu_zhifubao.setOnClickListener(this);
        //标题栏
        pay_fukuan_top_back.setOnClickListener(this);


        //抵用卷
        cb_box = (CheckBox) findViewById(R.id.cb_box);
//        钱数
        kmoney = (TextView) findViewById(R.id.kmoney);
//        ￥
        mmk = (TextView) findViewById(R.id.mmk);
    }

    //    微信支付
    private void WinXinPay() {
        //跳到微信
        Intent ints = new Intent(PayDemoActivity.this, WXPayEntryActivity.class);

        // WeChat receives the order number, the voucher id under the key "kmoney", the id extra
        // and the account id. The voucher amount itself is not passed.
        ints.putExtra("out_trade_no", articleOrder);
        ints.putExtra("_id", 0);
        ints.putExtra("id", id);
        ints.putExtra("kmoney", kajuan_id);
        ints.putExtra("accountId", accountId);

        Log.i("daceshi", "out_trade_no==>" + articleOrder);
        Log.i("daceshi", "id==>" + id);
        Log.i("daceshi", "aaa==>" + kajuan_id);
        startActivity(ints);
        //        线程休眠1秒
        try {
            // After starting WXPayEntryActivity, this screen waits one second and then closes, so
            // going back does not return here.
            Thread.sleep(1000);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //按钮。
    @Override
    public void onClick(View v) {
        // The two payment boxes act like radio buttons. After a click on either, exactly one is
        // checked, and the checked one gets the work_pay_icon_s background. Clicking a checked box
        // unchecks it, which checks the other one.
        switch (v.getId()) {
            case R.id.pay_fukuan_top_back:
                finish();
                break;
            case R.id.pay_zhifu_weixin:
                if (pay_zhifu_weixin.isChecked()) {
                    pay_zhifu_weixin.setBackgroundResource(R.mipmap.work_pay_icon_s);
                    pay_zhifu_zhifubao.setBackgroundResource(R.mipmap.work_pay_icon);
                    pay_zhifu_zhifubao.setChecked(false);
                } else {
                    pay_zhifu_weixin.setBackgroundResource(R.mipmap.work_pay_icon);
                    pay_zhifu_zhifubao.setBackgroundResource(R.mipmap.work_pay_icon_s);
                    pay_zhifu_zhifubao.setChecked(true);
                }
                break;
            case R.id.pay_zhifu_zhifubao:
                if (pay_zhifu_zhifubao.isChecked()) {
                    pay_zhifu_zhifubao.setBackgroundResource(R.mipmap.work_pay_icon_s);
                    pay_zhifu_weixin.setBackgroundResource(R.mipmap.work_pay_icon);
                    pay_zhifu_weixin.setChecked(false);
                } else {
                    pay_zhifu_zhifubao.setBackgroundResource(R.mipmap.work_pay_icon);
                    pay_zhifu_weixin.setBackgroundResource(R.mipmap.work_pay_icon_s);
                    pay_zhifu_weixin.setChecked(true);
                }
                break;


        }
    }


    class moneyGofof implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.money_gogog:
                    // The voucher id is written before either payment starts, so the Alipay result
                    // handler can read it back later. An unchecked box writes 0.
                    if (cb_box.isChecked()) {
                        SharedPreferences preferences = getSharedPreferences("kajuan_id", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("kajuan", kajuan_id);
                        editor.commit();
                    } else {
                        SharedPreferences preferences = getSharedPreferences("kajuan_id", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("kajuan", 0);
                        editor.commit();
                    }


                    // The two checks are independent, so which payment paths run depends only on
                    // the box states at the moment of the click.
                    if (pay_zhifu_weixin.isChecked()) {
                        //调用微信支付
                        WinXinPay();
                    }
                    if (pay_zhifu_zhifubao.isChecked()) {
                        //调用支付宝
                        getMicode();
                    }
                    break;

            }
        }
    }


    /**
     * Voucher amount subtracted from the price in getMicode. 0 means no voucher.
     */
    int kuJMoney;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the voucher picker started from the checkbox. The "moey" and
        // "kajuan_id" extras must be integer strings, because parseInt throws on null or other
        // text. A result that is not RESULT_OK leaves the box checked and keeps the previous
        // voucher values.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // 从data取出返回的结果
                    String money = data.getStringExtra("moey");
                    kuJMoney = Integer.parseInt(money);
                    String kajuan = data.getStringExtra("kajuan_id");
                    kajuan_id = Integer.parseInt(kajuan);

                    mmk.setText("￥");
                    kmoney.setText(money);
                }
                break;
        }
    }
}
