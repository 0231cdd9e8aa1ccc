/*
 * Shows MyScoreInfo records as item_my_integra_new rows, one text view per field, including a stay
 * period built from the arrival and leave values. Each getView call looks up all seven views again
 * because no holder is kept in the row's tag.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.MyScoreInfo;

import java.util.List;

public class MyIntegraAdapter extends BaseAdapter {

	Context context;
	List<MyScoreInfo> data;
	LayoutInflater inflater;

	public MyIntegraAdapter(Context context, List<MyScoreInfo> data) {
		super();
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		// Recycled rows are reused as they are; every view's text is set below, so no values from
		// the previous row remain.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_integra_new, null);
		}
		MyScoreInfo s = data.get(arg0);

		TextView daoqishijian = (TextView) convertView.findViewById(R.id.daoqishijian);
		TextView shijian = (TextView) convertView.findViewById(R.id.shijian);
		TextView jiudian = (TextView) convertView.findViewById(R.id.jiudian);
		TextView fangjian = (TextView) convertView.findViewById(R.id.fangjian);
		TextView shuliang = (TextView) convertView.findViewById(R.id.fangjianshu);
		TextView jifen = (TextView) convertView.findViewById(R.id.jifen);
		TextView qian = (TextView) convertView.findViewById(R.id.qian);

		// The two values are joined with a single hyphen, so arrival "A" and leave "B" display as
		// "A-B"; a null value appears as the text "null" through string concatenation.
		shijian.setText(s.getArriveDate()+"-"+s.getLeaveDate());
		jiudian.setText(s.getHotelName());
		fangjian.setText(s.getRoomName());
		shuliang.setText(s.getRoomNum());
		jifen.setText(s.getThisOrderScore());
		daoqishijian.setText(s.getTakeCashDate());
		qian.setText(s.getOrderAmount());
		

		return convertView;
	}

}
