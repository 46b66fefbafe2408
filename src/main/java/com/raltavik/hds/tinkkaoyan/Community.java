/*
 * Shows the community layout with a 3D image switcher and, two seconds after creation, switches it
 * to image 1. A Timer thread posts a message whose arg1 is 1, and a Handler on the creating thread
 * applies it to the view; onDestroy clears the switcher.
 */
package com.raltavik.hds.tinkkaoyan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.raltavik.hds.tinkkaoyan.utils.Image3DSwitchView;

import java.util.Timer;
import java.util.TimerTask;

public class Community extends AppCompatActivity {
    Image3DSwitchView image3DSwitchView;
    Handler mhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_tink);
        image3DSwitchView = (Image3DSwitchView) findViewById(R.id.image_switch_view);

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    image3DSwitchView.setCurrentImage(1);
                }
            }
        };


        // The TimerTask runs on the Timer's own thread, so it hands off to mhandler instead of
        // touching the view; mhandler is assigned above, before the task can fire.
        Timer timer = new Timer();
                timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.arg1 = 1;
                mhandler.sendMessage(message);
            }
        }, 2000);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        image3DSwitchView.clear();
    }
}
