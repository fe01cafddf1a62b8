/*
 * Static registry of activities: addActivity and removeActivity maintain the list, and finishAll
 * finishes each activity not already finishing, then empties the list.
 */
package com.selvotor.ecircle.commentActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面集合，finishAll 关闭登记过的页面
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than inside it, since changing the list during the
        // for-each would break the iteration.
        activities.clear();
    }
}
