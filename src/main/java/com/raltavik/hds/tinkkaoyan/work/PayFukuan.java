/*
 * Shows the same payment layout as PayDemoActivity, but only reads the account id and an integer
 * order number from the intent and makes the back bar close the screen. The values it reads are
 * not used anywhere else here.
 */
package com.raltavik.hds.tinkkaoyan.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;

public class PayFukuan extends AppCompatActivity {
    LinearLayout pay_fukuan_top_back;
    int articleOrder;
    String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pay_fukuan);

        Intent intent = getIntent();
        //接受用户ID
        accountId= intent.getStringExtra("accountId");
        //订单号
        articleOrder = intent.getIntExtra("articleOrder", 0);
        initView();

    }

    private void initView() {
        pay_fukuan_top_back = (LinearLayout) findViewById(R.id.pay_fukuan_top_back);
        //返回
        pay_fukuan_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
