/*
 * Binds a list of product entries to grid cells that show a thumbnail, a name and a source label.
 * getView reuses cells through ViewHolder and tags each cell's name view with its position and its
 * title view with the cell itself. ViewHolder.update reads those tags after layout to equalise the
 * heights of a cell and the cell before it in the grid. refreshView swaps in a new list and
 * redraws.
 */
package com.selvotor.ecircle.home.NewProduct.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentAdapter.BaseAdapters;
import com.selvotor.ecircle.home.NewProduct.activity.beans.ProductListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ENewProAdapter extends BaseAdapters {
    private Context context;
    private List<ProductListBean.ContentBean> list;
    private GridView gridView;

    public ENewProAdapter(Context context, List<ProductListBean.ContentBean> list, GridView gridView) {
        this.context = context;
        this.list = list;
        this.gridView = gridView;
    }

    public void refreshView(List<ProductListBean.ContentBean> mList) {
        // A null list keeps the current data, but the grid is still told to redraw.
        if (mList != null) {
            list = mList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflates a cell only when none is recycled; the holder rides in the view's tag, so later
        // calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.e_newpro_griditem, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String icno_url = list.get(position).getThumbnail();
        String name = list.get(position).getName();
        String title=list.get(position).getSource();
        // A recycled cell may still hold an image or a pending load from another product, so an
        // empty URL cancels that task and clears the image.
        if (!TextUtils.isEmpty(icno_url)) {
            ImageLoader.getInstance().displayImage(icno_url, vh.eNewProGridImg);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(vh.eNewProGridImg);
            vh.eNewProGridImg.setImageDrawable(null);
        }
        // The name is reset to empty for the same reason, rather than left over from the recycled
        // cell.
        if(!TextUtils.isEmpty(name)){
            vh.eNewProGridName.setText(name);
        } else {
            vh.eNewProGridName.setText("");
        }
        vh.eNewProGridTitle.setText(title+"：");
        // These tags feed ViewHolder.update: the name view holds the position and the title view
        // holds the whole cell.
        vh.eNewProGridName.setTag(position);
        vh.eNewProGridTitle.setTag(convertView);
        return convertView;
    }

    static class ViewHolder {
        ImageView eNewProGridImg;
        TextView eNewProGridName;
        TextView eNewProGridTitle;
        ViewHolder(View view) {
            eNewProGridImg = (ImageView) view.findViewById(R.id.eNewPro_Grid_img);
            eNewProGridName = (TextView) view.findViewById(R.id.eNewPro_Grid_name);
            eNewProGridTitle = (TextView) view.findViewById(R.id.eNewPro_Grid_title);
        }
        /**
         * After each layout, and only for odd positions, compares this cell with the grid child at
         * position - 1 and stretches the shorter one to the taller one's height. For example,
         * position 3 at 240 px and the child at 2 at 200 px sets that child to 240; equal heights
         * change nothing.
         */
        public void update(final GridView gridView) {
            eNewProGridName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int position = (int) eNewProGridName.getTag();
                    if (position > 0 && position % 2 == 1) {
                        View v = (View) eNewProGridTitle.getTag();
                        int height = v.getHeight();
                        View view = gridView.getChildAt(position - 1);
                        int lastheight = view.getHeight();
                        if (height > lastheight) {
                            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        } else if (height < lastheight) {
                            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastheight));
                        }
                    }
                }
            });
        }
    }
}
