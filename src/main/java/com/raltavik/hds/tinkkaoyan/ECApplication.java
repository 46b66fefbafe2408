/*
 * Initializes push and chat services when the application process starts. JPush is set to debug
 * mode and initialized on every start. The Hyphenate EMClient is set up only when the current
 * process's name equals the package name; that name is found by matching the pid in the
 * running-process list.
 */
package com.raltavik.hds.tinkkaoyan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.Iterator;
import java.util.List;

public class ECApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();


        onNewEC(); //环信


        // These JPush calls come after onNewEC, whose early return skips only the chat setup, so
        // push is initialized in every process.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


    }
/*################################################################################环信*/
    public  void  onNewEC(){
        EMOptions options = new EMOptions();
        // Friend invitations are not accepted automatically.
        options.setAcceptInvitationAlways(false);
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // A null name, as when no running-process entry has this pid, is handled like a
        // differently named process and leaves EMClient uninitialized.
        if(processAppName == null ||!processAppName.equalsIgnoreCase(getPackageName())){
            Log.e("xxxx", "enter the service process!");

            return;
        }

        EMClient.getInstance().init(this, options);

    }
    /**
     * check the application process name if process name is not qualified, then we think it is a service process and we will not init SDK
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = null;
            info = (ActivityManager.RunningAppProcessInfo)(i.next());
            try {
                // The first entry whose pid matches wins; when none matches, processName stays
                // null.
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }





/*################################################################################环信*/
}
