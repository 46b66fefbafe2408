/*
 * Shows a waiting screen for a submitted request with two actions: back closes it, and resubmit
 * opens ZhaoXuezhang1 to edit the request, forwarding the values this activity was started with.
 */
package com.raltavik.hds.tinkkaoyan.friends.zhaoxuezhang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

public class Zhaoxu_wait007 extends AppCompatActivity implements View.OnClickListener {

    LinearLayout fuxi_yinyu_back_ll;
    TextView again_tijiao, dengdai, shenqing_jieguo;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_zhaoxu_wait);
        // Defaults to 0 when the starting intent carries no "id" extra; it is kept only to be
        // forwarded on resubmit.
        id = getIntent().getIntExtra("id", 0);
        initView();
    }

    private void initView() {
        fuxi_yinyu_back_ll = findViewById(R.id.fuxi_yinyu_back_ll);
        again_tijiao = findViewById(R.id.again_tijiao);
        dengdai = findViewById(R.id.dengdai);
        shenqing_jieguo = findViewById(R.id.shenqing_jieguo);
        fuxi_yinyu_back_ll.setOnClickListener(this);
        again_tijiao.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fuxi_yinyu_back_ll:
                finish();
                break;
            case R.id.again_tijiao:
                Intent intagain = new Intent(Zhaoxu_wait007.this, ZhaoXuezhang1.class);
                intagain.putExtra("id", id);
                // accountId is read from this activity's own intent at click time rather than
                // stored, so it is null if the launcher did not supply it.
                intagain.putExtra("accountId", getIntent().getStringExtra("accountId")); // the edit screen's account
                startActivity(intagain);
                break;
            default:
                break;
        }
    }
}
