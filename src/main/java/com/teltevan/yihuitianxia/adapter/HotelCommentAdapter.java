/*
 * Binds each HotelComment to the four TextViews of item_hotel_comment: user name, score, time and
 * remark. Rows are recycled through a ViewHolder kept in the view's tag, so each lookup happens
 * once per inflated row. A null list counts as empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelComment;

import java.util.List;

/**
 * 酒店点评列表
 */
public class HotelCommentAdapter extends BaseAdapter {

	List<HotelComment> data;
	LayoutInflater inflater;

	public HotelCommentAdapter(Context context, List<HotelComment> data) {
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotel_comment, null);
			// The holder is built only for fresh rows; recycled rows reuse it, so all four fields
			// must be set on every call or text from an earlier comment stays.
			vh = new ViewHolder();
			vh.username = (TextView) convertView.findViewById(R.id.username);
			vh.score = (TextView) convertView.findViewById(R.id.score);
			vh.time = (TextView) convertView.findViewById(R.id.time);
			vh.remark = (TextView) convertView.findViewById(R.id.remark);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		HotelComment comment = data.get(position);
		vh.username.setText(comment.getUserName());
		vh.score.setText(comment.getScore());
		// The last-update date is shown as given, with no formatting.
		vh.time.setText(comment.getLastupdatedate());
		vh.remark.setText(comment.getRemark());
		return convertView;
	}

	class ViewHolder {
		TextView username, score, time, remark;
	}
}
