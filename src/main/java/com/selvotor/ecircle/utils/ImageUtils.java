/*
 * Loads images through Universal Image Loader after turning server-relative paths into full URLs,
 * and sets an ImageView's height from a width-to-height ratio. One shared instance is created
 * lazily under a lock.
 */
package com.selvotor.ecircle.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载与尺寸
 */
public class ImageUtils {

    /** setImageWH：宽度不变，按 w:h 设置高度 */
    public static final int HEIGHT = 1;

    private static ImageUtils instance;

    public static synchronized ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    public void loadPic(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getImageUrl(url), imageView);
    }

    /** 服务器相对路径补全为图片地址；已带协议（http://、file://、drawable://）的原样返回 */
    public String getImageUrl(String path) {
        // null is returned unchanged.
        if (path == null || path.contains("://")) {
            return path;
        }
        return Domain.ImageBaseURL + path;
    }

    /** 按 w:h 比例设置控件高度，宽度取控件宽度（未测量时取屏幕宽度） */
    public void setImageWH(ImageView imageView, int w, int h, int mode) {
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : ScreenUtils.getScreenWidth(imageView.getContext());
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only HEIGHT mode does anything; any other mode, or missing layout params, leaves the
        // view unchanged.
        if (params != null && mode == HEIGHT) {
            params.height = getViewHeight(width, w, h);
            imageView.setLayoutParams(params);
        }
    }

    public int getViewHeight(int screenWidth, int w, int h) {
        // Integer arithmetic that multiplies before dividing: width 1080 with a 16:9 ratio gives
        // 1080*9/16 = 607. w must not be 0.
        return screenWidth * h / w;
    }
}
