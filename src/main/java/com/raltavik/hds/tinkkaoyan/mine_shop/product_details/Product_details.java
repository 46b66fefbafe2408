/*
 * Shows a shop product's page. onCreate reads the product's HTML description from the launching
 * Intent's "detail" extra, binds the layout's views and registers this activity as the click
 * listener of four of them. All taps go through onClick, which switches on the view id: the back
 * row closes the page, the redeem text shows a toast, the address row opens Add_address for a
 * result, and the details row toggles an embedded WebView that renders the stored HTML. clickCount
 * is the only state kept between taps, and it decides whether the details panel opens or closes.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop.product_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.mine_shop.add_adress.Add_address;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

public class Product_details extends AppCompatActivity implements View.OnClickListener {
    LinearLayout fuxi_yinyu_back_ll,adress_go_lay,xiangqing_m,webview_lay;
    TextView title_tv,money_1,money_2,you_bao,adress_go,duihuan_tv;
    WebView webwiew;
    String detail;
    /**
     * Starts at 1, so the first tap on the details row opens the panel; both branches increment
     * it, so its parity alternates between opening and closing.
     */
    int clickCount=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.product_details);
        // Read once here; the details toggle renders this same string each time the panel opens,
        // and it is null if the Intent carried no such extra.
        detail = getIntent().getStringExtra("detail");
                initView();
        initDuiHUan();
    }
    private void initDuiHUan() {

    }
    private void initView() {
        fuxi_yinyu_back_ll = (LinearLayout) findViewById(R.id.fuxi_yinyu_back_ll);
        adress_go_lay = (LinearLayout) findViewById(R.id.adress_go_lay);
        xiangqing_m = (LinearLayout) findViewById(R.id.xiangqing_m);
        title_tv = (TextView) findViewById(R.id.title_tv);
        money_1 = (TextView) findViewById(R.id.money_1);
        money_2 = (TextView) findViewById(R.id.money_2);
        you_bao = (TextView) findViewById(R.id.you_bao);
        adress_go = (TextView) findViewById(R.id.adress_go);
        duihuan_tv = (TextView) findViewById(R.id.duihuan_tv);
        webview_lay = (LinearLayout) findViewById(R.id.webview_lay);
        webwiew = (WebView) findViewById(R.id.webwiew);

        // Only these four views get this listener, so onClick only ever receives their ids.
        fuxi_yinyu_back_ll.setOnClickListener(this);
        adress_go_lay.setOnClickListener(this);
        xiangqing_m.setOnClickListener(this);
        duihuan_tv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fuxi_yinyu_back_ll:
                finish();
                break;
            case  R.id.duihuan_tv:
                ToastMessage.ToastMesages(Product_details.this,"兑换");
                break;

            case  R.id.adress_go_lay:
                Intent intent = new Intent(Product_details.this,Add_address.class);
                // Request code 70 tags this launch; onActivityResult only passes the result on to
                // super.
                startActivityForResult(intent,70);
                break;
            case R.id.xiangqing_m:
                // Odd clicks show the details page, even clicks hide it again
                if (clickCount%2!=0){
                    ToastMessage.ToastMesages(Product_details.this,"详情说明");
                    webview_lay.setVisibility(View.VISIBLE);
                    // The encoding is set before loading so that non-ASCII text in the HTML string
                    // is decoded as UTF-8. The HTML is loaded again on every open, not kept from
                    // the last one.
                    webwiew.getSettings().setDefaultTextEncodingName("UTF-8");
                    webwiew.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
                    clickCount++;
                }else {
                    webview_lay.setVisibility(View.GONE);
                    clickCount++;
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
