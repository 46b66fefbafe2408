/*
 * Receiver that reads the "content" string extra of each broadcast, passes it to Mlog.i, and shows
 * it to the user as a short toast.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.utils.Mlog;

public class MyBroadcastReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context,Intent intent){
        String content=intent.getStringExtra("content");
        Mlog.i("content","content==="+content);
        Toast.makeText(context,
                content,Toast.LENGTH_SHORT).show();
    }
}
