/*
 * Lists areas, each row showing an area name above a nested ListView of that area's items,
 * rendered by BusinessThirdAdapter. The constructor sets the mode. The two-argument form fills
 * lists, while the three-argument form fills senconds and sets text. getView tests text == null to
 * choose the source and passes text on, so the inner adapter reads the matching list type.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.BusinessSecondModel;
import com.selvotor.ecircle.home.Talent.model.BusinessThirdModel;

import java.util.List;

public class ReallyPalceAdapter extends BaseAdapter {

    private Context context;
    /**
     * This field and mSecondLists hold only the inner list of the most recently bound row. Each
     * getView overwrites one of them just before building the inner adapter.
     */
    private List<BusinessThirdModel.ContentBean.ListBean> datas;
    private List<BusinessSecondModel.ContentBean.ListBean> mSecondLists;
    private List<BusinessThirdModel.ContentBean> lists;
    private List<BusinessSecondModel.ContentBean> senconds;
    private String text;

    public ReallyPalceAdapter(Context context, List<BusinessThirdModel.ContentBean> datas) {
        this.context = context;
        this.lists = datas;
    }

    public ReallyPalceAdapter(Context context, List<BusinessSecondModel.ContentBean> datas, String text) {
        this.context = context;
        this.senconds = datas;
        this.text = text;
    }

    @Override
    public int getCount() {
        // For example, lists with 4 areas gives 4 rows whatever senconds holds; both lists null
        // gives 0.
        return lists != null ? lists.size() : senconds != null ? senconds.size() : 0;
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
           ViewHolder holder = null;
           // Only the area TextView and the nested ListView are cached in the holder.
           if (convertView == null) {
               holder = new ViewHolder();
               convertView = LayoutInflater.from(context).inflate(R.layout.item_reallyplace, null);
               holder.area = (TextView) convertView.findViewById(R.id.area);
               holder.listView = (ListView) convertView.findViewById(R.id.listView);
               convertView.setTag(holder);
           } else {
               holder = (ViewHolder) convertView.getTag();
           }

         // A fresh BusinessThirdAdapter is built on every bind, recycled rows included, so the
         // nested list always shows the current area's items.
         if (text == null) {
             holder.area.setText(lists.get(position).getArea());
             datas = lists.get(position).getList();
             holder.listView.setAdapter(new BusinessThirdAdapter(context, datas));
         } else {
             holder.area.setText(senconds.get(position).getArea());
             mSecondLists = senconds.get(position).getList();
             // Passing text on selects the inner adapter's three-argument constructor, so it reads
             // mSecondLists rather than lists.
             holder.listView.setAdapter(new BusinessThirdAdapter(context, mSecondLists, text));
         }
        return convertView;
    }
    static class ViewHolder {
        TextView area;
        ListView listView;
     }
}
