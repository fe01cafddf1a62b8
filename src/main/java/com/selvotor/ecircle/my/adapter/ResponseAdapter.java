package com.selvotor.ecircle.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of the pictures picked for a post or a reply. The list of local paths is the caller's
 * own: the delete mark on a cell removes that path from it, so the caller's count follows.
 */
public class ResponseAdapter extends BaseAdapter {
    private Context context;
    private List<String> paths;
    private DeleteImageListener deleteImageListener;

    public interface DeleteImageListener {
        void onImageDelete();
    }

    public ResponseAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setDeleteImageListener(DeleteImageListener deleteImageListener) {
        this.deleteImageListener = deleteImageListener;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_cell, parent, false);
        }
        ImageLoader.getInstance().displayImage("file://" + paths.get(position), (ImageView) convertView.findViewById(R.id.grid_image));
        View delete = convertView.findViewById(R.id.grid_image_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paths.remove(position);
                notifyDataSetChanged();
                // Callers that set no listener only need the grid redrawn.
                if (deleteImageListener != null) {
                    deleteImageListener.onImageDelete();
                }
            }
        });
        return convertView;
    }
}
