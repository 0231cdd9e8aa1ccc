/*
 * Renders HotelOrder entries as item_sp_order rows and lets orders in status "30" be shared
 * through a FenXiangPop popup that carries the order's points. Before display, getView rewrites
 * some fields on the order objects themselves, so the shared list is changed in place and later
 * binds see the rewritten values. The ShareListener given at construction is passed to each popup.
 * The constructor's Context must be an Activity, because the click handler casts it.
 */
package com.teltevan.yihuitianxia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.ralrinix.fanlibao.wxapi.WXEntryActivity;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.util.FenXiangPop;

import java.util.List;

public class SpOrderAdapter extends BaseAdapter {

	private List<HotelOrder> orders;
	private Context context;
	private LayoutInflater inflater;
	private WXEntryActivity.ShareListener share;

	public SpOrderAdapter(Context context, List<HotelOrder> orders,WXEntryActivity.ShareListener share) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
		this.share = share;
	}

	@Override
	public int getCount() {
		// There is no null check, so the list passed in must be non-null.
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
			convertView = inflater.inflate(R.layout.item_sp_order, null);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.states = (TextView) convertView.findViewById(R.id.states);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.zj = (TextView) convertView.findViewById(R.id.order_money);
			vh.sl = (TextView) convertView.findViewById(R.id.sl);
			vh.jifen = (TextView) convertView.findViewById(R.id.jifen);
			vh.fenxianglin = (LinearLayout) convertView.findViewById(R.id.fenxianglin);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final HotelOrder order = orders.get(position);
		// A title of "()" is replaced with "(淘宝)" on the order object itself. getTitle() must be
		// non-null, and the same holds for getHotelName() and getQuantity() below.
		if(order.getTitle().equals("()")){
			order.setTitle("(淘宝)");
		}
		vh.title.setText(order.getTitle());
		// When the hotel name is the literal "null", the name is cleared on the object and the row
		// shows the title in its place.
		if(order.getHotelName().equals("null")){
			order.setHotelName("");
			vh.name.setText(order.getTitle());
		}else{
			vh.name.setText(order.getHotelName());
		}
		vh.states.setText(order.getOrderState());

		vh.price.setText("￥" + order.getOrderAmount());
		// 积分
		if ("30".equals(order.getOrderStatusNo())) {
			vh.jifen.setVisibility(View.VISIBLE);
			vh.jifen.setText(": " + order.getIntegralbase());
			vh.fenxianglin.setVisibility(View.VISIBLE);
		}else{
			vh.jifen.setVisibility(View.GONE);
			vh.jifen.setText(": " + order.getIntegralbase());
			vh.fenxianglin.setVisibility(View.GONE);
		}
		// A "null" quantity defaults to "1" and is written back to the order, so the
		// multiplication below sees a number.
		if(order.getQuantity().equals("null")){
			order.setQuantity("1");
		}
		vh.sl.setText("*" + order.getQuantity());

		// 总价 = 单价 * 数量
		float zj = Float.valueOf(order.getOrderAmount()) * Float.valueOf(order.getQuantity());
		// Both strings must parse as floats, or Float.valueOf throws NumberFormatException. The
		// product is truncated, not rounded: "12.5" times "3" is 37.5 and shows as ￥37.
		int money = (int) zj;
		vh.zj.setText("￥" + money);
		vh.fenxianglin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The constructor's Context is cast to Activity here. The popup gets this order's
				// points through settemp before createPop and showpop run.
				FenXiangPop pop = new FenXiangPop((Activity) context, share);
				// The popup is shown over the list's own window.
				View parentview = v.getRootView();
				pop.settemp(order.getIntegralbase());
				pop.createPop();
				pop.showpop(parentview);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView name;
		TextView states;
		TextView sl;
		TextView price;
		TextView zj;
		TextView jifen;
		LinearLayout fenxianglin;
	}

}
