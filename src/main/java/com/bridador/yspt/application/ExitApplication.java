/*
 * Keeps one process-wide list of activities registered through addActivity. On exit it finishes
 * each one in the order they were added, then empties the list, so a later exit finishes only
 * activities added after that.
 */
package com.bridador.yspt.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的Activity，退出时全部关闭
 */
public class ExitApplication {

    private static ExitApplication instance;
    private final List<Activity> activities = new LinkedList<>();

    private ExitApplication() {
    }

    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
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
    }
}
