/*
 * Feeds an ExpandableListView with activities grouped by date. Each ContentBean in groupList is a
 * group header showing its date, and the items in its getList() become child rows showing end
 * date, subtitle and thumbnail. Each child row opens EActiveDetailActivity with the "title" and
 * "id" extras that activity reads: one button opens the introduction, and a second button opens
 * the report when the item has a report id. refreshData swaps in a new list and tells the view to
 * rebuild.
 */
package com.selvotor.ecircle.active.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.active.activity.EActiveDetailActivity;
import com.selvotor.ecircle.active.beans.ECircleActionBean.ContentBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *  按日期分组的活动二级列表适配器
 */
public class StatusExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;

	/**
	 * May be null. The count methods treat null as empty, but getGroup, getChild and the view
	 * methods index into it directly.
	 */
	private List<ContentBean> groupList;
	private LayoutInflater inflater = null;

	public StatusExpandAdapter(Context context, List<ContentBean> group_list) {
		super();
		this.groupList = group_list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = context;
	}

	/**
	 * A null list is ignored, so the previous data stays on screen.
	 */
	public void refreshData(List<ContentBean> mList){
		if (mList != null){
			this.groupList = mList;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return groupList == null ? 0 : groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero when the list, the group at that position or the group's child list is null;
		// otherwise the child list's size.
		return groupList == null ? 0 : (groupList.get(groupPosition) == null ? 0
				: (groupList.get(groupPosition).getList() == null ? 0 : groupList.get(
				groupPosition).getList().size()));
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return groupList.get(groupPosition).getList()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = new GroupViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.act_list_item, null);
		}
		// The holder is created fresh and the title view looked up on each call, including for
		// recycled views.
		holder.groupName = (TextView) convertView
				.findViewById(R.id.one_status_name);

		holder.groupName.setText(groupList.get(groupPosition).getDate());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder;
		// A recycled row already carries its ChildViewHolder as tag from the else branch below, so
		// the five views are looked up only once per inflated row.
		if (convertView != null) {
			viewHolder = (ChildViewHolder) convertView.getTag();
		} else {
			viewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.act_childlist_item, null);
			viewHolder.content_text = (TextView) convertView
					.findViewById(R.id.content_text);
			viewHolder.textView_one = (TextView) convertView
					.findViewById(R.id.textView_one);
			viewHolder.textView_two = (TextView) convertView
					.findViewById(R.id.textView_two);
			viewHolder.textView_subtitle = (TextView) convertView
				.findViewById(R.id.textView_subtitle);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}
		viewHolder.content_text.setText(groupList.get(groupPosition).getList()
				.get(childPosition).getEnddate());
		viewHolder.textView_subtitle.setText(groupList.get(groupPosition).getList()
						.get(childPosition).getSubtitle());
		ImageLoader.getInstance().displayImage(groupList.get(groupPosition)
				.getList().get(childPosition).getThumbnail(), viewHolder.img);

		final String reportid = groupList.get(groupPosition)
				.getList().get(childPosition).getReportid();
		final String id = groupList.get(groupPosition)
				.getList().get(childPosition).getId();
		// Rows are recycled, so both branches set visibility, gravity and click listeners every
		// time; without that, a row could keep the state of the item it showed before. Example: an
		// item with reportid "12" and id "7" shows both buttons. textView_one is centered and
		// opens the introduction with id 7, and textView_two opens the report with id 12. An item
		// with no reportid hides textView_two and moves textView_one to the right.
		if (!TextUtils.isEmpty(reportid)){
			viewHolder.textView_two.setVisibility(View.VISIBLE);
			viewHolder.textView_one.setGravity(Gravity.CENTER);
			viewHolder.textView_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				Intent intent = new Intent(mContext,EActiveDetailActivity.class);
					intent.putExtra("title","活动介绍");
					intent.putExtra("id",id);
				mContext.startActivity(intent);
			}
		});
			viewHolder.textView_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,EActiveDetailActivity.class);
					intent.putExtra("title","活动报道");
					intent.putExtra("id",reportid);
					mContext.startActivity(intent);
				}
			});
		}else{
			viewHolder.textView_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,EActiveDetailActivity.class);
					intent.putExtra("title","活动介绍");
					intent.putExtra("id", id);
					mContext.startActivity(intent);
				}
			});
			// The report listener from an earlier binding may remain on textView_two, but a GONE
			// view receives no clicks.
			viewHolder.textView_two.setVisibility(View.GONE);
			viewHolder.textView_one.setGravity(Gravity.RIGHT);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder {
		TextView groupName;
	}

	private class ChildViewHolder {
		public TextView content_text;
		public TextView textView_one;
		public TextView textView_two;
		public TextView textView_subtitle;
		public ImageView img;
	}
}
