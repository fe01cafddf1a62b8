package com.selvotor.ecircle.utils.myViewPager.ThroughViewPager;

import android.widget.ImageView;

import com.selvotor.ecircle.utils.ImageUtils;

/**
 * Loads a banner page's picture for InfiniteIndicator.
 */
public class LoaderImage {

    public void displayImage(String url, ImageView imageView) {
        ImageUtils.getInstance().loadPic(url, imageView);
    }
}
