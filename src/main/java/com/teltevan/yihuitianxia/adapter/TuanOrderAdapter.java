/*
 * Renders group-buy orders (HotelOrder objects) as item_tuan_order rows showing the order number
 * as title, the hotel name, the state text, a per-unit price, the quantity and the total. The
 * per-unit price is derived by dividing the order amount by the quantity. An extra number view
 * shows getOrderStatusNo only for orders whose state text is 已返积分. Views are inflated once and
 * cached in the row tag, and the list must be non-null because getCount reads it directly.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelOrder;

import java.util.List;

public class TuanOrderAdapter extends BaseAdapter {

	private List<HotelOrder> orders;
	private Context context;
	private LayoutInflater inflater;

	public TuanOrderAdapter(Context context, List<HotelOrder> orders) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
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
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tuan_order, null);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.states = (TextView) convertView.findViewById(R.id.states);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.zj = (TextView) convertView.findViewById(R.id.order_money);
			vh.sl = (TextView) convertView.findViewById(R.id.sl);
			vh.no = (TextView) convertView.findViewById(R.id.number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		HotelOrder order = orders.get(position);
		vh.title.setText(order.getOrderNo());
		vh.name.setText(order.getHotelName());
		vh.states.setText(order.getOrderState());
		// This compares against the displayed state text itself. The else branch hides the view
		// again, so a recycled row doesn't show a previous order's number.
		if ("已返积分".equals(order.getOrderState())) {
			vh.no.setVisibility(View.VISIBLE);
			vh.no.setText(order.getOrderStatusNo());
		} else {
			vh.no.setVisibility(View.GONE);
		}
		
		// 单价 = 总价 / 数量
		float dj = Float.valueOf(order.getOrderAmount()) / Float.valueOf(order.getQuantity());
		// Both strings must parse as floats. The quotient is truncated: "100" divided by "3" is
		// 33.33 and shows as ￥33. A quantity of "0" gives float infinity rather than an exception,
		// and the int cast turns that into 2147483647.
		int money = (int) dj;
		vh.price.setText("￥" + money);
		
		
		vh.sl.setText("X" + order.getQuantity());
		// The total shows the raw amount string, so it can carry decimals while the unit price
		// above never does.
		vh.zj.setText("￥" + order.getOrderAmount());
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView name;
		TextView states;
		TextView sl;
		TextView price;
		TextView zj;
		TextView no;
	}

}
