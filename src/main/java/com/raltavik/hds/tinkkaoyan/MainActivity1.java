/*
 * Activity that only shows the sixin_all1 layout and has no logic of its own.
 */
package com.raltavik.hds.tinkkaoyan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sixin_all1);
    }
}
