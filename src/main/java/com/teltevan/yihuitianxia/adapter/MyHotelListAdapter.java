/*
 * Binds MyCheckIn records to item_myhotel_list rows, writing hotel name, order number, date,
 * amount, points and room name into text views looked up again on every getView call. The fields
 * holding the current record and its views are shared across calls, so after any getView they
 * refer only to the most recently bound row.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.MyCheckIn;

import java.util.List;

public class MyHotelListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<MyCheckIn> data;
	MyCheckIn checkIn;
	TextView jiudian,bianhao,shijian,fangxing,qian,jifen;
	View ll,ruzhu;

	public MyHotelListAdapter(Context context, List<MyCheckIn> list) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// Only a fresh row is inflated; a recycled convertView keeps its layout and is fully
			// rebound below, because every text view gets its text on each call.
			convertView = inflater.inflate(R.layout.item_myhotel_list, null);
		}
		checkIn = data.get(arg0);
		
		jiudian = (TextView) convertView.findViewById(R.id.hotel_name);
		bianhao = (TextView) convertView.findViewById(R.id.order_no);
		shijian = (TextView) convertView.findViewById(R.id.in_time);
		qian = (TextView) convertView.findViewById(R.id.money);
		jifen = (TextView) convertView.findViewById(R.id.point);
		fangxing = (TextView) convertView.findViewById(R.id.room_style);
		ll = convertView.findViewById(R.id.linear);
		ruzhu = convertView.findViewById(R.id.order_state_btn);
		
		jiudian.setText(checkIn.getHotelName());
		bianhao.setText(checkIn.getOrderNo());
		shijian.setText(checkIn.getOrderDate());
		qian.setText(checkIn.getOrderAmount());
		jifen.setText(checkIn.getThisOrderScore());
		fangxing.setText(checkIn.getRoomName());
		ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		ruzhu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		return convertView;
	}

}
