/*
 * List adapter for the top-level position categories. Each row is a single text view with the
 * category name, highlighted when its position equals selectItem. selectItem starts at -1, so no
 * row is highlighted until setSelectItem is called.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;

import java.util.List;

/**
 * Top position categories. The row set with setSelectItem is drawn white with blue text, the
 * others grey.
 */
public class ChooseWorkAdapter extends BaseAdapter {
    private Context context;
    private List<ChooseWorkModel.ContentBean> lists;
    /**
     * -1 matches no position.
     */
    private int selectItem = -1;

    public ChooseWorkAdapter(Context context, List<ChooseWorkModel.ContentBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Only records the index; the caller must notify the adapter before the colours change on
     * screen.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_plain_text, parent, false);
        }
        // The root of the row layout is cast straight to TextView, so row_plain_text must have a
        // TextView as its root.
        TextView name = (TextView) convertView;
        name.setText(lists.get(position).getName());
        boolean selected = position == selectItem;
        // Background and text colour are both set on every row, so a recycled row that was once
        // selected loses its highlight.
        name.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f2f2f2"));
        name.setTextColor(selected ? Color.parseColor("#1da1f2") : Color.parseColor("#333333"));
        return convertView;
    }
}
