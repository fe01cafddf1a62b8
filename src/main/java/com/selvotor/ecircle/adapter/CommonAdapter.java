/*
 * Base list adapter that inflates one layout per row and hands each row's ViewHolder and data item
 * to the subclass's setData. The ViewHolder is created once per inflated view and stored as its
 * tag, so a recycled view reuses it.
 */
package com.selvotor.ecircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter for one row layout. Callers fill each row in setData through the ViewHolder.
 */
public abstract class CommonAdapter extends BaseAdapter {
    private Context context;
    private List<?> datas;
    private int layoutId;

    public CommonAdapter(Context context, List<?> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, and with it getItem, is not reached for a null
        // list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Must run before setData: the ViewHolder constructor sets itself as the view's tag,
            // and without it getTag below would return null.
            new ViewHolder(convertView);
        }
        setData((ViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    public abstract void setData(ViewHolder viewHolder, Object item);
}
