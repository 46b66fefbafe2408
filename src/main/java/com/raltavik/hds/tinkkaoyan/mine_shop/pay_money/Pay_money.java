/*
 * Lets the user pick a recharge amount and a payment channel, then starts payment for the product
 * whose id arrives in the launching intent. Two MutilRadioGroup listeners keep the shared fields
 * totalPrice and zhifu in step with the selection, and the pay button reads both at click time.
 * With zhifu 0, an order is submitted to the server, its payment content is fetched, and mHandler
 * hands that content to payV2. payV2 runs the Alipay PayTask on a new thread and posts the result
 * back to mHandler, which then updates the order status. With zhifu 1, the amount and id go to
 * WXPayEntryActivity instead.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop.pay_money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.PayMoneyC;
import com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder;
import com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.PayMoneyCv;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.submitRechargeOder_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.updateRechargeStatus_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.IsubmitRechargeOder;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IPayMoneyC;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IupdateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.viewgroup.MutilRadioGroup;
import com.raltavik.hds.tinkkaoyan.utils.zhifubao.PayResult;
import com.raltavik.hds.tinkkaoyan.wxapi.WXPayEntryActivity;

import java.util.Map;

public class Pay_money extends AppCompatActivity implements View.OnClickListener {

    RadioButton rb_60, rb_180, rb_290, rb_490, rb_990, rb_1990,weixin,zhifubao;
    /**
     * Each amount button has two labels that are recoloured with it: white when it is selected,
     * the lanlan colour otherwise.
     */
    TextView tv_60, tv_x_60, tv_x_180, tv_180,
            tv_x_290, tv_290, tv_x_490, tv_490,
            tv_x_990, tv_990, tv_x_1990, tv_1990,tex_gogogo;
    MutilRadioGroup mutiRg_rop,money_pay_RG;
    /**
     * Amount sent with the order, held as a string. It starts at "6", so pressing pay before
     * touching the amount group uses the same value the rb_60 case sets.
     */
    String totalPrice="6";
    /**
     * Payment channel set in paySeta: 0 takes the Alipay path in onClick, 1 opens
     * WXPayEntryActivity. It defaults to 0, so with no choice made the Alipay path runs.
     */
    int zhifu=0;
    LinearLayout huati_xixin_back;
    String accountId;
    int id;//商品id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own back row, huati_xixin_back,
        // which onClick handles.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pay_money);
        Intent intent = getIntent();
        accountId=intent.getStringExtra("accountId");
        // Falls back to 0 when the intent has no "id" extra. The value is later passed to the
        // order submission, the status update and WXPayEntryActivity.
        id=intent.getIntExtra("id", 0);
        initView();
    }

    private void initView() {
        huati_xixin_back = (LinearLayout) findViewById(R.id.huati_xixin_back);
        huati_xixin_back.setOnClickListener(this);

        //单选button
        mutiRg_rop = (MutilRadioGroup) findViewById(R.id.mutiRg_rop);
        money_pay_RG = (MutilRadioGroup) findViewById(R.id.money_pay_RG);
        weixin= (RadioButton) findViewById(R.id.weixin);
        zhifubao= (RadioButton) findViewById(R.id.zhifubao);
        tex_gogogo= (TextView) findViewById(R.id.tex_gogogo);
        tex_gogogo.setOnClickListener(this);

        rb_60 = (RadioButton) findViewById(R.id.rb_60);
        rb_180 = (RadioButton) findViewById(R.id.rb_180);
        rb_290 = (RadioButton) findViewById(R.id.rb_290);
        rb_490 = (RadioButton) findViewById(R.id.rb_490);
        rb_990 = (RadioButton) findViewById(R.id.rb_990);
        rb_1990 = (RadioButton) findViewById(R.id.rb_1990);

        tv_60 = (TextView) findViewById(R.id.tv_60);
        tv_x_60 = (TextView) findViewById(R.id.tv_x_60);
        tv_x_180 = (TextView) findViewById(R.id.tv_x_180);
        tv_180 = (TextView) findViewById(R.id.tv_180);
        tv_x_290 = (TextView) findViewById(R.id.tv_x_290);
        tv_290 = (TextView) findViewById(R.id.tv_290);
        tv_x_490 = (TextView) findViewById(R.id.tv_x_490);
        tv_490 = (TextView) findViewById(R.id.tv_490);
        tv_x_990 = (TextView) findViewById(R.id.tv_x_990);
        tv_990 = (TextView) findViewById(R.id.tv_990);
        tv_x_1990 = (TextView) findViewById(R.id.tv_x_1990);
        tv_1990 = (TextView) findViewById(R.id.tv_1990);
        // The listeners are attached only after every view field is assigned, because both
        // callbacks touch those fields on their first change.
        paySeta();
        payMoney();
    }

    private void payMoney(){
        mutiRg_rop.setOnCheckedChangeListener(new MutilRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
                // All six buttons are reset first, so only the newly checked one ends up
                // highlighted. An id that matches no case leaves every button reset and totalPrice
                // unchanged.
                setRbimg_color();
                switch (checkedId) {
                    //6
                    case R.id.rb_60:
                        tv_60.setTextColor(Color.WHITE);
                        tv_x_60.setTextColor(Color.WHITE);
                        rb_60.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="6";
                        break;
                    //18
                    case R.id.rb_180:
                        tv_x_180.setTextColor(Color.WHITE);
                        tv_180.setTextColor(Color.WHITE);
                        rb_180.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="18";
                        break;
                    //29
                    case R.id.rb_290:
                        tv_x_290.setTextColor(Color.WHITE);
                        tv_290.setTextColor(Color.WHITE);
                        rb_290.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="29";
                        break;
                    //49
                    case R.id.rb_490:
                        tv_x_490.setTextColor(Color.WHITE);
                        tv_490.setTextColor(Color.WHITE);
                        rb_490.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="49";
                        break;
                    //99
                    case R.id.rb_990:
                        tv_x_990.setTextColor(Color.WHITE);
                        tv_990.setTextColor(Color.WHITE);
                        rb_990.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="99";
                        break;
                    //199
                    case R.id.rb_1990:
                        tv_x_1990.setTextColor(Color.WHITE);
                        tv_1990.setTextColor(Color.WHITE);
                        rb_1990.setBackgroundResource(R.mipmap.xuanzhong);
                        totalPrice="199";
                        break;
                }
            }
        });

    }
    private void paySeta(){
        money_pay_RG.setOnCheckedChangeListener(new MutilRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
                // Both circles are cleared before the chosen one is marked, so at most one shows
                // oval_s.
                setViewRb();
                switch (checkedId) {
                    case R.id.weixin:
                        weixin.setBackgroundResource(R.mipmap.oval_s);
                        zhifu=1;
                        break;
                    case R.id.zhifubao:
                        zhifubao.setBackgroundResource(R.mipmap.oval_s);
                        zhifu=0;
                        break;
                }
            }
        });

    }

    public void setViewRb() {
        //将所有的按钮恢复成默认背景
        weixin.setBackgroundResource(R.mipmap.oval);
        zhifubao.setBackgroundResource(R.mipmap.oval);
    }

    //Rbimg_color()将所有的按钮恢复成默认背景和颜色
    public void setRbimg_color() {

        // Read once and applied to all twelve labels. This is the unselected colour that the white
        // highlight in payMoney replaces.
        int color = this.getResources().getColor(R.color.lanlan);
        rb_60.setBackgroundResource(R.mipmap.pabbbnel);
        rb_180.setBackgroundResource(R.mipmap.pabbbnel);
        rb_290.setBackgroundResource(R.mipmap.pabbbnel);
        rb_490.setBackgroundResource(R.mipmap.pabbbnel);
        rb_990.setBackgroundResource(R.mipmap.pabbbnel);
        rb_1990.setBackgroundResource(R.mipmap.pabbbnel);

        tv_60.setTextColor(color);
        tv_x_60.setTextColor(color);
        tv_x_180.setTextColor(color);
        tv_180.setTextColor(color);
        tv_x_290.setTextColor(color);
        tv_290.setTextColor(color);
        tv_x_490.setTextColor(color);
        tv_490.setTextColor(color);
        tv_x_990.setTextColor(color);
        tv_990.setTextColor(color);
        tv_x_1990.setTextColor(color);
        tv_1990.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.huati_xixin_back:
            finish();
                break;
            case R.id.tex_gogogo:
                // zhifu and totalPrice are read when the button is pressed, so the last channel
                // and amount checked decide what is paid and how.
                if(zhifu==0){
                    Pay_zhifubao_Chongzhi();
                }else{
                    // Only totalPrice and id are forwarded on this path. This class submits no
                    // order for it and receives no result from it.
                    Intent intentWX = new Intent(this, WXPayEntryActivity.class);
                    intentWX.putExtra("totalPrice",totalPrice);
                    intentWX.putExtra("id",id);
                    startActivity(intentWX);
                }
              break;
        }
    }
    /**
     * These are the what codes for mHandler. SDK_PAY_FLAG marks a finished PayTask result, while
     * the payment content from the server arrives under the literal code 3.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Mlog.i("payResult","resultInfo==>"+resultInfo);
                    Mlog.i("payResult","resultStatus==>"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Pay_money.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //更新充值订单支付状态
                        final SharedPreferences spOrder = getSharedPreferences("orderId", 0);
                        String orderId = spOrder.getString("orderId", "");
                        // The status update sends that stored order id together with the product
                        // id from the intent.
                        new updateRechargeStatus_xc(getApplication()).updateRechargeStatus_xv(orderId,id, new IupdateRechargeStatus() {
                            @Override
                            public void iupdateRechargeStatus(updateRechargeStatus updateRechargeStatus) {
                                if(updateRechargeStatus!=null){
                                    ToastMessage.ToastMesages(getApplication(),updateRechargeStatus.getMessage());
                                    //支付报成功后删除订单id
                                    SharedPreferences sp = getSharedPreferences("orderId", 0);
                                    // The stored id is removed only when the update returns data,
                                    // so a null reply keeps it stored. commit writes the change
                                    // synchronously.
                                    sp.edit().remove("orderId").commit();

                                }else{
                                    ToastMessage.ToastMesages(getApplication(),"更新充值订单没数据");
                                }
                            }
                        });

                    } else {
                        // Any status other than "9000" lands here, and no status update is sent
                        // for the order.
                        Toast.makeText(Pay_money.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                //支付宝充值
                case 3:
                    // paycode holds the content that PayMoneyCv returned for the submitted order,
                    // as put there in Zhifubaoxx.
                    String orderInfo=msg.getData().get("paycode").toString();
                    Mlog.i("submitRechargeOder_xv","orderInfo==>"+orderInfo);
                    payV2(orderInfo);
                    break;
                default:
                    break;
            }
        }
    };

    //支付宝支付过程
    final String orderInfo="";
    private void Pay_zhifubao_Chongzhi() {
        // id and totalPrice are passed at this moment, so changing the selection afterwards does
        // not alter this request.
        Mlog.i("submitRechargeOder_xv","id==>"+id);
        Mlog.i("submitRechargeOder_xv","totalPrice==>"+totalPrice);
        // Two requests run in a chain. The first creates the recharge order from id and
        // totalPrice, and the second turns its order number into the content later passed to
        // PayTask.
        new submitRechargeOder_xc(this).submitRechargeOder_xv(id,totalPrice, new IsubmitRechargeOder() {
            @Override
            public void isubmitRechargeOder(submitRechargeOder submitRechargeOder) {
                if(submitRechargeOder!=null){
                   submitRechargeOder.getContent();
                    String orderId= submitRechargeOder.getContent().getOrder();
                    Zhifubaoxx(orderId);
                }else{
                    ToastMessage.ToastMesages(Pay_money.this,"微信支付获取orderid没数据");
                }
            }
            // Nested inside the first callback so it runs only once an order number exists. A null
            // reply from either request ends the flow with a toast, and no payment is started.
            private void Zhifubaoxx(String orderId){
                new PayMoneyCv(Pay_money.this).PayMoneyCc(orderId, new IPayMoneyC() {
                    @Override
                    public void PayMoneyCb(PayMoneyC payMoneyC) {
                        if(payMoneyC!=null){
                            String content= payMoneyC.getContent();
                            Mlog.i("submitRechargeOder_xv","content==>"+content);
                            // The content goes to mHandler rather than straight to payV2, so the
                            // pay thread is always started from the UI thread.
                            Message message = new Message();
                            //w为标识
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putString("paycode", content);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }else{
                            ToastMessage.ToastMesages(Pay_money.this,"支付宝充值没数据");
                        }
                    }
                });
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the payment flow ends, so each call runs it on its own new
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Pay_money.this);
                // The result map is logged and then handed over unchanged as msg.obj for the
                // SDK_PAY_FLAG case.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Mlog.i("payResult","result.keySet==>"+result.keySet());
                Mlog.i("payResult","result.values(==>"+result.values());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在后台线程中执行支付
        Thread payThread = new Thread(payRunnable);
        // No reference to the thread is kept. Pressing pay again submits another order and starts
        // another thread.
        payThread.start();
    }


}
