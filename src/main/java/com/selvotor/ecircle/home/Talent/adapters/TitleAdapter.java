/*
 * Shows the talent-category names in a left-hand list and marks one fixed row, the index pos given
 * at construction, as selected. The selected row shows the indicator image and blue text, and
 * every other row hides the image and uses grey text.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.EtalentModel;

import java.util.List;

/**
 * 人才分类typeLeft适配器
 */
public class TitleAdapter extends BaseAdapter{
    private List<EtalentModel.ContentBean.LabelfilterBean> lists;
    private Context context;
    /**
     * Selected row index, fixed after construction, so moving the highlight means building a new
     * adapter. A value outside 0..size-1 highlights no row.
     */
    private int pos;

    public TitleAdapter(Context context, List<EtalentModel.ContentBean.LabelfilterBean> lists, int pos) {
        this.context = context;
        this.lists = lists;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        // lists must be non-null, because there is no null check here.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_etalenttitle,null);
        ImageView yingimg = (ImageView) convertView.findViewById(R.id.yingimg);
        TextView name = (TextView)convertView.findViewById(R.id.name);
        name.setText(lists.get(position).getName());
        yingimg.setVisibility(position == pos ?View.VISIBLE:View.GONE);
        name.setTextColor(position==pos ? Color.parseColor("#3d8afe"):Color.parseColor("#666666"));
        return convertView;
    }
}
