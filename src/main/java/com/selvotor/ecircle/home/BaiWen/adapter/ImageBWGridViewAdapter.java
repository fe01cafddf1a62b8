package com.selvotor.ecircle.home.BaiWen.adapter;

import android.content.Context;

import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;

import java.util.List;

/**
 * Picture grid of an answer or reply; shown like the other picture grids.
 */
public class ImageBWGridViewAdapter extends ImageGridViewAdapter {

    public ImageBWGridViewAdapter(Context context, List<String> urls) {
        super(context, urls);
    }
}
