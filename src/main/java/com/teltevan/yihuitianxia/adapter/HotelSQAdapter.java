/*
 * Fills a list view with the names of HotelSQ entries, one item_text_img row each. A row is
 * highlighted with the option_button_pressed colour and a visible image when its name equals sq,
 * or when its index equals selectedPosition. Rows are recycled through a ViewHolder kept in the
 * view tag, so every bind sets the colour and the image visibility again.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelSQ;

import java.util.List;

public class HotelSQAdapter extends BaseAdapter {
	List<HotelSQ> data;
	Context context;
	String sq;
	int selectedPosition;
	LayoutInflater inflater;

	public HotelSQAdapter(List<HotelSQ> data, Context context, String sq, int selectedPosition) {
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.sq = sq;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list makes the view empty instead of failing; getItem and getView still index the
		// list directly.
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
			vh = new ViewHolder();
			// Inflating with a null parent means the root layout params of item_text_img are not
			// applied to the row.
			convertView = inflater.inflate(R.layout.item_text_img, null);
			vh.tv = (TextView) convertView.findViewById(R.id.tv);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		HotelSQ hotelSQ = this.data.get(position);
		vh.tv.setText(hotelSQ.getName());

		// Compares the text that was just set with sq; TextUtils.equals treats two nulls as equal
		// and accepts any CharSequence.
		if (TextUtils.equals(sq, vh.tv.getText())) {
			vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			vh.iv.setVisibility(View.VISIBLE);
		} else {
			vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
			vh.iv.setVisibility(View.INVISIBLE);
		}

		// Non-highlighted rows use dark grey and INVISIBLE, so the image still keeps its space and
		// the text does not shift.
		if (selectedPosition == position) {
			vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			vh.iv.setVisibility(View.VISIBLE);
		} else {
			vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
			vh.iv.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv;
		ImageView iv;
	}

}
