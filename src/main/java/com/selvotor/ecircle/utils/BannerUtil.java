/*
 * Turns a JSON array of banner entries into string maps and loads them into a CycleViewPager as a
 * looping image carousel. imageUrls produces the maps that initialize reads. initialize builds the
 * image views, with a copy of the last image in front and of the first image at the end. With no
 * entries it shows a single placeholder image instead. Auto-cycling, indicators and swiping are
 * switched on only for two or more entries.
 */
package com.selvotor.ecircle.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.myViewPager.ViewFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerUtil {

    /**
     * volatile serves the double-checked locking in getInstance; the class has no other fields, so
     * one instance serves every caller.
     */
    private static volatile BannerUtil INSTANCE;

    public static BannerUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (BannerUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BannerUtil();
                }
            }
        }
        return INSTANCE;
    }

    private BannerUtil() {
    }

    /**
     * The banner entries of a reply's content as initialize takes them: id, title, targeturl and pic. getString throws
     * if any of the four keys is missing, which skips the rest of the list and the banner setup.
     */
    public List<Map<String, String>> imageUrls(JSONArray content) throws JSONException {
        List<Map<String, String>> imageUrls = new ArrayList<Map<String, String>>();
        for (int i = 0; i < content.length(); i++) {
            JSONObject obj = content.getJSONObject(i);
            // LinkedHashMap keeps the key order id, title, targeturl, pic.
            Map<String, String> images = new LinkedHashMap<String, String>();
            for (String key : new String[]{"id", "title", "targeturl", "pic"}) {
                // Android's getString turns numbers into text, so a numeric id becomes a string
                // such as "12".
                images.put(key, obj.getString(key));
            }
            imageUrls.add(images);
        }
        return imageUrls;
    }

    @SuppressLint("NewApi")
    public void initialize(Context context, CycleViewPager cycleViewPager,
            List<Map<String, String>> infoList, String imageName, CycleViewPager.ImageCycleViewListener imageCycleViewListener) {
        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();
        // A null list and an empty list both take the placeholder branch below.
        if (infoList != null && infoList.size() != 0) {
            for (int i = 0; i < infoList.size(); i++) {
                ADInfo info = new ADInfo();
                // Only pic and targeturl are copied into ADInfo; id and title are not used here.
                info.setUrl(infoList.get(i).get("pic"));
                info.setTargeturl(infoList.get(i).get("targeturl"));
                infos.add(info);
            }

            // Wrap-around padding: for entries A, B, C the views are C, A, B, C, A, which is five
            // views for three infos. With one entry they are A, A, A.
            views.add(ViewFactory.getImageView(context, infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(context, infos.get(i).getUrl()));
            }
            views.add(ViewFactory.getImageView(context, infos.get(0).getUrl()));
        } else {
            // The placeholder is chosen by imageName with a null URL; infos stays empty, so views
            // holds one view and infos none.
            views.add(ViewFactory.getImageView(context, null, imageName));
        }
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, infos, imageCycleViewListener);
        // && binds before ||, so this reads (infos != null && size == 1) || size == 0. infos is
        // never null here, so the test is true for zero or one entry.
        if (infos != null && infos.size() == 1 ||infos.size()==0) {
            cycleViewPager.setWheel(false);
            cycleViewPager.setVisiable(false);
            cycleViewPager.setScrollable(false);
        } else {
            // Two or more entries: cycling, indicators and swiping are turned on, and the interval
            // 3000 is passed to setTime.
            cycleViewPager.setWheel(true);
            cycleViewPager.setVisiable(true);
            cycleViewPager.setTime(3000);
            cycleViewPager.setIndicatorCenter();
            cycleViewPager.setScrollable(true);
        }
    }
}
