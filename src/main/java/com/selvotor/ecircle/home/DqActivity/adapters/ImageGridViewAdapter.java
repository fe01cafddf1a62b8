/*
 * Grid adapter with one image cell per address string: each address is turned into a full URL by
 * ImageUtils.getImageUrl and loaded into the cell's ImageView by the global ImageLoader. A null
 * list counts as empty.
 */
package com.selvotor.ecircle.home.DqActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Picture grid of a post: one cell per picture address. The addresses go through
 * ImageUtils.getImageUrl, as in the full-screen viewer the callers open with the same list.
 */
public class ImageGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public ImageGridViewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_cell, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        // No display options are passed, so the defaults from MyApplication.onCreate apply,
        // caching in memory and on disk. ImageLoader throws if it was not initialised first.
        ImageLoader.getInstance().displayImage(ImageUtils.getInstance().getImageUrl(urls.get(position)), image);
        return convertView;
    }
}
