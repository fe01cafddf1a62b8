/*
 * Lists training categories; each row shows a category name above a nested MyListView of that
 * category's items, and tapping an item opens StudyDetailActivity for it. getView reuses the row
 * view when given one and looks up its two views through ViewHolder.get. It builds a new child
 * adapter and click listener for the row on every call.
 */
package com.selvotor.ecircle.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.apply.StudyDetailActivity;
import com.selvotor.ecircle.my.model.TrainModel;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTraingAdapter extends BaseAdapter {
    private Context context;
    private List<TrainModel.ContentBean> my_train_list;
    public MyTraingAdapter(Context context,List<TrainModel.ContentBean> my_train_list){
        this.my_train_list = my_train_list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return my_train_list == null ? 0 : my_train_list.size();
    }

    @Override
    public Object getItem(int position) {
        return my_train_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ac_my_training_at, null, false);
        }
        TextView my_training_name = ViewHolder.get(convertView, R.id.my_training_name);
        my_training_name.setText(my_train_list.get(position).getCategory());
        MyListView my_training_childList = ViewHolder.get(convertView, R.id.my_training_childList);

        // The category's items are copied into a new list before they go to MyTraingChildAdapter,
        // so the child adapter gets its own list rather than the model's.
        List<TrainModel.ContentBean.ListBean> childList = new ArrayList<>();
        childList.addAll(my_train_list.get(position).getList());
        MyTraingChildAdapter myTraingChildAdapter = new MyTraingChildAdapter(context, childList);
        my_training_childList.setAdapter(myTraingChildAdapter);
        my_training_childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,final View view, final int p_position, final long id) {
                //我的培训点击事件，转入详情
                Intent intent = new Intent(context,StudyDetailActivity.class);
                // The clicked row's id, cast to int, is used as the index into this category's
                // list, so this works only while the child adapter reports each row's position as
                // its id. position is the outer row, captured when the listener was set.
                intent.putExtra("id",my_train_list.get(position).getList().get((int)id).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
