/*
 * Shows each string of a list in a single TextView inflated from item_textview. getCount treats a
 * null list as empty. The TextView itself is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

import java.util.List;

/**
 * 选择列表(就餐位置、到店时间):每行一个字符串
 */
public class BaojianAdapter extends BaseAdapter {

	List<String> data;
	LayoutInflater inflater;

	public BaojianAdapter(List<String> data, Context context) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public String getItem(int position) {
		// Unlike getCount this has no null check, so callers must stay within 0 to getCount()-1.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_textview, null);
			tv = (TextView) convertView.findViewById(R.id.textView1);
			// The row holds one view, so the TextView serves as the tag with no holder class.
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(data.get(position));
		return convertView;
	}
}
