/*
 * Registry of activities that can be closed as a group: each page joins with addActivity and
 * leaves with removeActivity, and removeAllActivity finishes every page still listed.
 */
package com.selvotor.ecircle.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直通车相关页面的管理，身份失效（305）时一起关闭
 */
public class TTActivityUtils {

    private static TTActivityUtils instance;

    private List<Activity> activities = new ArrayList<Activity>();

    public static synchronized TTActivityUtils getInstance() {
        if (instance == null) {
            instance = new TTActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes each activity still registered, then clears the list so finished activities are
     * neither held nor finished a second time.
     */
    public void removeAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
