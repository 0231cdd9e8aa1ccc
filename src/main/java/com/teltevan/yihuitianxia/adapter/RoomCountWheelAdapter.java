/*
 * Supplies room-count choices from 1 to roomcount to both a plain list and a kankan wheel:
 * position n is labelled n+1 followed by 间, so position 0 reads "1间". getCount and getItemsCount
 * both return roomcount, and getItem returns the same label that getView displays, so the two
 * views stay in step. A roomcount of 0 gives no choices.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

import kankan.wheel.widget.WheelAdapter;

/**
 * 房间个数滚轮
 */
public class RoomCountWheelAdapter extends BaseAdapter implements WheelAdapter {

	private LayoutInflater inflater;
	private int roomcount;
	private Context context;

	public RoomCountWheelAdapter(int roomcount, Context context) {
		this.roomcount = roomcount;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return roomcount;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_roomcount, null);
			vh.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.count.setText((position + 1) + "间");
		return convertView;
	}

	class ViewHolder {
		TextView count;
	}

	@Override
	public int getItemsCount() {
		return roomcount;
	}

	@Override
	public int getMaximumLength() {
		return roomcount;
	}

	/**
	 * The String return type satisfies both WheelAdapter's getItem and, by covariant return,
	 * BaseAdapter's Object getItem.
	 */
	@Override
	public String getItem(int index) {
		return (index + 1) + "间";
	}

}
