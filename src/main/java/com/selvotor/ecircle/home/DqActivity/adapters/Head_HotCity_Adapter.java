/*
 * Grid adapter that shows each Dq_CityModel's valueName in a cell inflated from
 * head_f_city_gv_item. A null list counts as empty.
 */
package com.selvotor.ecircle.home.DqActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;

import java.util.List;

/**
 * Hot-city grid of the city lists. Uses the city cell of SearchHistoryAdapter and shows every
 * city it is given.
 */
public class Head_HotCity_Adapter extends BaseAdapter {
	private List<Dq_CityModel> listmodel;
	private Context mContext;

	public Head_HotCity_Adapter(Context context, List<Dq_CityModel> listmodel) {
		this.mContext = context;
		this.listmodel = listmodel;
	}

	@Override
	public int getCount() {
		return listmodel == null ? 0 : listmodel.size();
	}

	@Override
	public Object getItem(int position) {
		return listmodel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.head_f_city_gv_item, parent, false);
			// Set only when a cell is first inflated; recycled cells come from this adapter and
			// already carry the visible state, so the call is not repeated.
			convertView.findViewById(R.id.head_hot_lv_item).setVisibility(View.VISIBLE);
		}
		((TextView) convertView.findViewById(R.id.head_hot_lv_tv)).setText(listmodel.get(position).getValueName());
		return convertView;
	}
}
