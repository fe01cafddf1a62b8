package com.selvotor.ecircle.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter; it stores itself as the row's tag.
 */
public class ViewHolder {
    private View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }
}
