package com.selvotor.ecircle.utils.recyclerview.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: every row inflates layoutId and is filled by convert. A tap
 * on a row reports its list position to the OnItemClickListener.
 */
public abstract class CommentRecyclerAdapter<T> extends RecyclerView.Adapter<CommentViewHolder> {

    private final Context context;
    private final int layoutId;
    protected List<T> mList;
    private OnItemClickListener onItemClickListener;

    public CommentRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommentViewHolder holder, T item, int position);

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        // A subclass may show rows beyond the list (an empty-state row); those get no item.
        if (mList == null || position >= mList.size()) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((RecyclerView) v.getParent(), v, position);
                }
            }
        });
        convert(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /** Shows the given list, which the adapter keeps (the caller's later changes show on notify). */
    public void notifyData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void loadMoreData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
