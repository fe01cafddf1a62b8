/*
 * Binds course beans to recycled rows of image, title and detail text, and attaches a click
 * listener to each row. The listener captures the bean for the position being bound. Binding a
 * reused row replaces that listener, so a tap opens the course the row shows at that moment.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.apply.StudyDetailActivity;
import com.selvotor.ecircle.home.Talent.model.StudyAssortModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Courses of one direction: thumbnail, name and introduction. StudyAssortActivity's own item
 * click is empty, so a tapped row opens the course (StudyDetailActivity, extra id) from here.
 */
public class StudyAssortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount treats a null list as empty.
     */
    private List<StudyAssortModel.ContentBean> lists;

    public StudyAssortAdapter(Context context, List<StudyAssortModel.ContentBean> lists) {
        this.context = context;
        this.lists = lists;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.row_image_title_detail, parent, false);
        }
        // final so that the click listener below can capture it.
        final StudyAssortModel.ContentBean bean = lists.get(position);
        ImageLoader.getInstance().displayImage(bean.getThumbnail(), (ImageView) convertView.findViewById(R.id.row_image));
        ((TextView) convertView.findViewById(R.id.row_title)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.row_detail)).setText(bean.getIntroduction());
        // Set on every bind, which replaces the listener a recycled row carried over from its
        // earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudyDetailActivity.class);
                // Only the course id goes along as the extra.
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
