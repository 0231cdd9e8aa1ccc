/*
 * Shows a list of flight orders, building each row's text by splitting FlyOrder's string values.
 * The route is split on "-" into departure and arrival city. The order date is cut down to
 * month-day, the departure time to the token after its first space, and the arrival time to hours
 * and minutes. Each split assumes its separator is present, and a missing part throws
 * ArrayIndexOutOfBoundsException during binding. A null order list counts as empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.FlyOrder;

import java.util.List;

public class FlyOrderAdapter extends BaseAdapter {

	Context context;
	List<FlyOrder> orders;
	LayoutInflater inflater;

	public FlyOrderAdapter(Context context, List<FlyOrder> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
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
			convertView = inflater.inflate(R.layout.item_flyorder2, null);
			vh.ddzt = (TextView) convertView.findViewById(R.id.zt);
			vh.sj = (TextView) convertView.findViewById(R.id.fly_sj);
			vh.qfsj = (TextView) convertView.findViewById(R.id.fly_qfsj);
			vh.ddsj = (TextView) convertView.findViewById(R.id.fly_ddsj);
			vh.qfcs = (TextView) convertView.findViewById(R.id.fly_qfcs);
			vh.ddcs = (TextView) convertView.findViewById(R.id.fly_ddcs);
			vh.rmb = (TextView) convertView.findViewById(R.id.rmb);
			vh.hangban = (TextView) convertView.findViewById(R.id.hangban);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		FlyOrder order = orders.get(position);
		String[] cs = order.getStartoff().split("-");
		String[] sj = order.getOrderDate().split(" ");
		String[] shijian1 = order.getDaptime().split(" ");
		// Takes the token after the space and keeps its first two colon-separated fields, so
		// "yyyy-MM-dd HH:mm:ss" shows as HH:mm.
		String[] shijian3 = order.getArrtime().split(" ")[1].split(":");

		// The date token is split on "-" and its second and third parts are shown, so "yyyy-MM-dd"
		// appears as MM-dd.
		String[] riqi = sj[0].split("-");
		vh.ddzt.setText(order.getOrderState());
		vh.sj.setText(riqi[1] + "-" + riqi[2]);
		vh.qfsj.setText(shijian1[1]);
		vh.ddsj.setText(shijian3[0] + ":" + shijian3[1]);

		vh.qfcs.setText(cs[0] + "");
		vh.ddcs.setText(cs[1] + "");
		vh.hangban.setText(order.getOrderNo()); // 航班号
		// The amount is passed as a format argument to the rmb string resource.
		vh.rmb.setText(context.getString(R.string.rmb, order.getOrderAmount()));
		return convertView;
	}

	class ViewHolder {
		TextView ddzt, sj, qfsj, ddsj, qfcs, ddcs, hangban, rmb, hkgs;
		Button zhfl;
	}

}
