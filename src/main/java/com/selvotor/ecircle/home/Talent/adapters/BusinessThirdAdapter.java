/*
 * Shows one image per row from one of two lists and opens SchoolDetailActivity with that row's id
 * and name when the image is tapped. The constructor fixes which list is used. The two-argument
 * form fills lists and leaves text null, while the three-argument form fills mSecondLists and sets
 * text. getCount, getView and the click handler each test text == null to pick the same list, so
 * the choice holds for every call. ReallyPalceAdapter builds one of these per area row for its
 * nested ListView.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.activitys.SchoolDetailActivity;
import com.selvotor.ecircle.home.Talent.model.BusinessSecondModel;
import com.selvotor.ecircle.home.Talent.model.BusinessThirdModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusinessThirdAdapter extends BaseAdapter{

    private Context context;
    private List<BusinessThirdModel.ContentBean.ListBean> lists;
    private List<BusinessSecondModel.ContentBean.ListBean> mSecondLists;
    /**
     * Works only as a mode flag: its content is never read, only whether it is null. Any non-null
     * value, even an empty string, selects mSecondLists.
     */
    private String text;

    public BusinessThirdAdapter(Context context, List<BusinessThirdModel.ContentBean.ListBean> lists) {
        this.context = context;
        this.lists = lists;
    }
    /**
     * Passing null for text makes every method read lists, which this constructor leaves null, so
     * getCount reports 0 rows.
     */
    public BusinessThirdAdapter(Context context, List<BusinessSecondModel.ContentBean.ListBean> datas,String text) {
        this.context = context;
        this.mSecondLists = datas;
        this.text = text;
    }

    @Override
    public int getCount() {
        if (text == null) {
            return lists != null ? lists.size() : 0;
        } else {
            return mSecondLists != null ? mSecondLists.size() : 0;
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated once and its ImageView is cached in the view's tag. Recycled rows
        // skip inflation and findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_third, null);
            holder.background = (ImageView) convertView.findViewById(R.id.background);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (text == null) {
            ImageLoader.getInstance().displayImage(lists.get(position).getThumbnail(), holder.background);
        } else {
            ImageLoader.getInstance().displayImage(mSecondLists.get(position).getThumbnail(), holder.background);
        }
        // A new listener is attached on every bind and replaces the one left from the row's
        // earlier position. It captures the final position, so a tap reads the id and name of the
        // item the row shows now.
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SchoolDetailActivity.class);
                if (text == null) {
                    intent.putExtra("id", lists.get(position).getId());
                    intent.putExtra("name", lists.get(position).getName());
                } else {
                    intent.putExtra("id", mSecondLists.get(position).getId());
                    intent.putExtra("name", mSecondLists.get(position).getName());
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        ImageView background;
    }
}
