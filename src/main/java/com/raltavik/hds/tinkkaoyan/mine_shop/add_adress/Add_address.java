/*
 * Activity for entering a name, phone and address. The back row closes it, and the confirm text
 * closes it with result code 70 for the screen that started it.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop.add_adress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.mine_shop.product_details.Product_details;

public class Add_address extends AppCompatActivity implements View.OnClickListener {

    LinearLayout fuxi_yinyu_back_ll;

    EditText name_et;
    EditText photo_et;
    EditText address_ed;
    TextView setAdress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_add_address);
        initView();
    }

    private void initView() {

        fuxi_yinyu_back_ll = (LinearLayout) findViewById(R.id.fuxi_yinyu_back_ll);

        name_et = (EditText) findViewById(R.id.name_et);
        photo_et = (EditText) findViewById(R.id.photo_et);
        address_ed = (EditText) findViewById(R.id.address_ed);
        setAdress = (TextView) findViewById(R.id.setAdress);


        fuxi_yinyu_back_ll.setOnClickListener(this);
        setAdress.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuxi_yinyu_back_ll:
                // Back finishes without setResult, so the caller gets the default cancelled
                // result.
                finish();
                break;
            case R.id.setAdress:

                // The result intent carries no extras. The caller receives only the code 70, and
                // the typed name, phone and address are not passed back.
                Intent ints = new Intent(this, Product_details.class);
                setResult(70, ints);
                finish();
                break;
        }
    }
}
