/*
 * Process-wide registry of activities. getInstance() lazily builds one shared instance under a
 * class lock, addActivity records each activity, and exit() finishes every recorded one and then
 * ends the process.
 */
package com.raltavik.hds.tinkkaoyan;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记住打开的Activity, 退出时全部关闭
 */
public class SysApplication {
    private static SysApplication instance;
    private final List<Activity> activities = new LinkedList<>();

    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        // Ends the process, so exit() never returns to its caller.
        System.exit(0);
    }
}
