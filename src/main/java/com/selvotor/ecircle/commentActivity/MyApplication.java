/*
 * Application subclass that, in onCreate, publishes itself as a static instance and initialises
 * the Hawk store and the global ImageLoader before any screen runs. It also keeps two activity
 * lists: activityList, closed wholly by exit or selectively by exitGuideActivity, and
 * allianceList, closed by exitAllianceActivity.
 */
package com.selvotor.ecircle.commentActivity;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化各组件并管理打开的页面
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** 所有打开的页面（BaseActivity/BaseFragmentActivity 登记） */
    private List<Activity> activityList = new ArrayList<Activity>();

    /** 联盟申请相关页面 */
    private List<Activity> allianceList = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        anet.channel.util.Utils.context = this;
        Hawk.init(this).build();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        // ImageLoader must be initialised before any displayImage call; adapters that pass no
        // display options get these defaults, which cache in both memory and disk.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** 关闭所有页面 */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /** 关闭启动页 */
    public void exitGuideActivity() {
        // Finishes only WelcomeActivity instances and leaves activityList unchanged.
        for (Activity activity : activityList) {
            if (activity instanceof WelcomeActivity) {
                activity.finish();
            }
        }
    }

    public void addAllianceActivity(Activity activity) {
        allianceList.add(activity);
    }

    /** 关闭联盟申请相关页面 */
    public void exitAllianceActivity() {
        for (Activity activity : allianceList) {
            activity.finish();
        }
        // Unlike activityList, allianceList has no remove method, so this clear is what empties
        // it.
        allianceList.clear();
    }
}
