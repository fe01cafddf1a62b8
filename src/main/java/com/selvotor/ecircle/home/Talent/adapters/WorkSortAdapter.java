/*
 * Lists job categories, each row showing the category name above a TagFlowLayout of its
 * subcategory names. Tapping any tag in a row opens ChooseWrokDetailActivity for that row's
 * category and waits for a result with request code 1001, so the hosting context must be a
 * ChooseWorkActivity or the cast fails. The has string given at construction is forwarded
 * unchanged as the "small" extra.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWrokDetailActivity;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkSortAdapter extends BaseAdapter {
    private List<ChooseWorkModel.ContentBean> lists;
    private Context context;
    private String has;
    /**
     * Holds the name of the most recently bound row. It is only written.
     */
    private String name;

    public WorkSortAdapter(Context context, List<ChooseWorkModel.ContentBean> lists, String has) {
        this.context = context;
        this.lists = lists;
        this.has = has;
    }

    @Override
    public int getCount() {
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

    /**
     * Holder of the row bound most recently. The TagAdapter below reads its flow layout when it
     * builds tag views.
     */
    private ViewHolder viewHolder = null;

    /**
     * 职位小分类
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            viewHolder =  new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.worksort_item,null);
            viewHolder.id_flowlayout = (TagFlowLayout)convertView.findViewById(R.id.id_flowlayout);
            viewHolder.name = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        name = lists.get(position).getName();
         viewHolder.name.setText(name);
        // Each child name gets a " |" suffix, so children named A and B become the tags "A |" and
        // "B |". A null children list yields an empty tag set rather than an error.
        List<String> names = new ArrayList<>();
        if (lists.get(position).getChildren()!=null){
            List<ChooseWorkModel.ContentBean.ChildrenBean> secondNames = lists.get(position).getChildren();
            for (int i = 0; i <secondNames.size() ; i++) {
                names.add(secondNames.get(i).getName()+" |");
            }
        }
       viewHolder.id_flowlayout.setAdapter(new TagAdapter<String>(names) {
           @Override
           public View getView(FlowLayout parent, int position, String s) {
               TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv,
                       viewHolder.id_flowlayout, false);
               tv.setText(s);
               return tv;
           }
       });
        // position here is the row index captured from getView. The tapped tag's pos is not used,
        // so every tag in a row sends the same parent id and name.
        viewHolder.id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int pos, FlowLayout parent) {

                // The detail screen opens only when the row has both an id and a name. Otherwise
                // the tap does nothing.
                if (lists.get(position).getId()!=null&&lists.get(position).getName()!=null){

                    Intent intent = new Intent(context,ChooseWrokDetailActivity.class);
                    intent.putExtra("id",  lists.get(position).getId());
                    intent.putExtra("name",  lists.get(position).getName());
                    intent.putExtra("small",has);

                    ((ChooseWorkActivity)context).startActivityForResult(intent,1001);
                }
                return false;
            }
        });
        return convertView;
    }
    static class ViewHolder{
        TextView name;
        TagFlowLayout id_flowlayout;
    }
}
