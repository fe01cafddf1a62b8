package com.selvotor.ecircle.home.BaiWen.adapter;

import android.content.Context;

import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;

import java.util.List;

/**
 * Picture grid of the header question row; shown like the other picture grids.
 */
public class ImageHeaderGridViewAdapter extends ImageGridViewAdapter {

    public ImageHeaderGridViewAdapter(Context context, List<String> urls) {
        super(context, urls);
    }
}
