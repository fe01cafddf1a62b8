package com.selvotor.ecircle.utils.myViewPager;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.selvotor.ecircle.utils.ImageUtils;

/**
 * Makes the banner pages handed to CycleViewPager.
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null) {
            ImageUtils.getInstance().loadPic(url, imageView);
        }
        return imageView;
    }

    /**
     * The page shown when a module has no banner. imageName names the module's default picture
     * ("", "2" ... "5"); there is no art for those, so each shows a plain light grey page.
     */
    public static ImageView getImageView(Context context, String url, String imageName) {
        ImageView imageView = getImageView(context, url);
        imageView.setBackgroundColor(Color.parseColor("#eeeeee"));
        return imageView;
    }
}
