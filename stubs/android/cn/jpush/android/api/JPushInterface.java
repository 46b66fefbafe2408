// Stand-in for the JPush push service's client (cn.jpush JPushInterface): no push service can be
// had here, so init and resume only note that they were asked for; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init (stand-in: no push service)");
    }

    public static void resumePush(Context context) {
        if (debug) Log.d("JPush", "resumePush (stand-in: no push service)");
    }
}
