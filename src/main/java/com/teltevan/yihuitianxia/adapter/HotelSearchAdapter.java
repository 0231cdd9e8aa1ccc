/*
 * Keyword suggestion list: each HotelSearch's getName is shown in the TextView of
 * item_hotel_search. The TextView is stored as the tag so recycled rows skip the lookup. A null
 * list counts as empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelSearch;

import java.util.List;

/**
 * 关键字联想列表:地点和酒店名称
 */
public class HotelSearchAdapter extends BaseAdapter {

	List<HotelSearch> data;
	LayoutInflater inflater;

	public HotelSearchAdapter(Context context, List<HotelSearch> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotel_search, null);
			name = (TextView) convertView.findViewById(R.id.hotel_search_text);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// Set on every bind, so a recycled row never keeps an earlier suggestion.
		name.setText(data.get(position).getName());
		return convertView;
	}
}
