/*
 * Fills a list with rate rows, each showing a name or description plus an annual and a monthly
 * rate passed through ToolUtil.formatNum. The constructor used picks the data source: the first
 * holds LowestModel items, and the second holds LowestDetailModel items plus a tag, so each
 * instance has only one of the two lists set. A non-null tag also selects the item_homepay layout,
 * hides the right icon and shows the xianone view; otherwise item_homepay1 is used and xianone is
 * hidden.
 */
package com.selvotor.ecircle.epay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.epay.model.LowestDetailModel;
import com.selvotor.ecircle.epay.model.LowestModel;
import com.selvotor.ecircle.utils.ToolUtil;

import java.util.List;

public class HomeAdapter extends BaseAdapter
{

    /**
     * Set only by the two-argument constructor, and null when the tag constructor was used.
     */
    private List<LowestModel.ContentBean> lists;
    private List<LowestDetailModel.ContentBean.ListBean> lists2;
    private Context context;
    /**
     * Only whether this is null is ever read, so any non-null value switches the layout and view
     * visibility in getView.
     */
    private String tag;

    public HomeAdapter(Context context, List<LowestModel.ContentBean> lists)
    {
        this.lists = lists;
        this.context = context;
    }

    public HomeAdapter(Context context, List<LowestDetailModel.ContentBean.ListBean> lists, String tag)
    {
        this.context = context;
        this.tag = tag;
        this.lists2 = lists;
    }

    @Override
    public int getCount()
    {
        // Counts whichever list is set, checking lists first; with neither set, the list shows
        // zero rows.
        return lists != null ? lists.size() : lists2 != null ? lists2.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            // The tag is fixed for the adapter's life, so every recycled row was inflated from the
            // same layout a new row would get.
            if (tag != null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_homepay, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_homepay1, null);
            }
            viewHolder.righticon = (ImageView) convertView.findViewById(R.id.rightIcon);
            viewHolder.xianone=convertView.findViewById(R.id.xianone);
            viewHolder.qione = (TextView) convertView.findViewById(R.id.qione);
            viewHolder.qitwo = (TextView) convertView.findViewById(R.id.qitwo);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.year = (TextView) convertView.findViewById(R.id.year);
            viewHolder.month = (TextView) convertView.findViewById(R.id.month);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every call, not only at inflation, because a recycled row keeps
        // whatever state it was last given.
        if (tag != null)
        {
            viewHolder.righticon.setVisibility(View.GONE);
            viewHolder.xianone.setVisibility(View.VISIBLE);
        } else {
            viewHolder.xianone.setVisibility(View.GONE);
        }
        // Rows read from lists2 when it is present, else from lists; since only one is ever set,
        // position stays within the size getCount reported.
        if (lists2 != null)
        {
            viewHolder.name.setText(lists2.get(position).getDescription());
            viewHolder.year.setText(ToolUtil.formatNum(lists2.get(position).getAnnualrate()));
            viewHolder.month.setText(ToolUtil.formatNum(lists2.get(position).getMonthlyrate()));
        } else {
            viewHolder.name.setText(lists.get(position).getName());
            viewHolder.year.setText(ToolUtil.formatNum(lists.get(position).getAnnualrate()));
            viewHolder.month.setText(ToolUtil.formatNum(lists.get(position).getMonthlyrate()));
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so the findViewById lookups run once per inflated row rather than on
     * every getView call.
     */
    static class ViewHolder
    {
        TextView name, year, month,qione,qitwo;
        View xianone;
        ImageView righticon;
    }


}
