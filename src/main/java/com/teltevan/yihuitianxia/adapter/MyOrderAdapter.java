/*
 * Lists AllOrder records in my_order_new rows and caches each row's views in a ListItemView tag,
 * so recycled rows skip findViewById. Tapping a row opens IndentDetailActivity with the order
 * under the "data" extra. Depending on the order state and review flag, the row's button either
 * shows the state text or opens AppraiseActivity. Because rows are recycled, the enabled state,
 * button visibility and button listener are set again on every bind.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.AllOrder;
import com.teltevan.yihuitianxia.page.AppraiseActivity;
import com.teltevan.yihuitianxia.page.IndentDetailActivity;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	Context context;
	LayoutInflater listContainer;
	private List<AllOrder> listItems;
	String name;
	LinearLayout llhead;

	public MyOrderAdapter(Context context, List<AllOrder> listItems) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		/** 首先判断是否是一个新的View */
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.my_order_new, null);

			/** 获取控件对象 */
			listItemView.hotel_name = (TextView) convertView.findViewById(R.id.hotel_name);
			listItemView.in_time = (TextView) convertView.findViewById(R.id.time);
			listItemView.money = (TextView) convertView.findViewById(R.id.money);
			listItemView.point = (TextView) convertView.findViewById(R.id.point);
			listItemView.order_state = (TextView) convertView
					.findViewById(R.id.order_state);
			listItemView.order_state_btn = (Button) convertView
					.findViewById(R.id.button);

			// The holder is stored in the tag so the else branch gets the same view references
			// back for a reused row.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		final AllOrder order = listItems.get(position);
		// The listener captures this call's order, so a recycled row never opens the order it
		// showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				context.startActivity(new Intent().putExtra("data", order).setClass(
						context, IndentDetailActivity.class));
			}
		});
		// Reset first because the draft branch below disables the row, and a recycled view would
		// otherwise stay disabled for an order in another state.
		convertView.setEnabled(true);
		try {
			Integer.parseInt(order.getOrderid());
		} catch (Exception e) {
		}
		/** 设置酒店名 */ 
		listItemView.hotel_name.setText(order.getHotelName().equals("null") ? "" : order
				.getHotelName());
		// Like the hotel name above, these getters must return non-null strings; text equal to the
		// literal "null" is shown as empty.
		listItemView.in_time.setText(order.getOrderDate().equals("null") ? "" : order
				.getOrderDate());
		listItemView.money.setText(order.getOrderAmount().equals("null") ? "" : order
				.getOrderAmount());
		listItemView.point.setText(order.getOrderAmount().equals("null") ? ""
				: order.getOrderAmount());
		String orderState = order.getOrderState();
		// An empty state skips all state handling and also the review check below.
		if (!orderState.equals("")) {
			// Only "确认中" makes the button visible with the state as its text; its listener is
			// cleared so a listener left by a recycled review row does not fire.
			if (orderState.equals("确认中")) {
				listItemView.order_state_btn.setVisibility(View.VISIBLE);
				listItemView.order_state.setText(order.getOrderState());
				listItemView.order_state_btn.setText(order.getOrderState());
				listItemView.order_state_btn.setOnClickListener(null);
			} else if (orderState.equals("已取消")) {
				listItemView.order_state_btn.setVisibility(View.INVISIBLE);
				listItemView.order_state.setText(order.getOrderState());
			} else if (orderState.equals("已确认")) {
				listItemView.order_state_btn.setVisibility(View.INVISIBLE);
				listItemView.order_state.setText(order.getOrderState());
			} else if (orderState.equals("已成交")) {
				listItemView.order_state_btn.setVisibility(View.INVISIBLE);
				listItemView.order_state.setText(order.getOrderState());
			} else if (orderState.equals("未出行")) {
				listItemView.order_state_btn.setVisibility(View.INVISIBLE);
				listItemView.order_state.setText(order.getOrderState());
			} else if (orderState.equals("草稿")) {
				listItemView.order_state_btn.setVisibility(View.INVISIBLE);
				listItemView.order_state.setText(order.getOrderState());
				// A disabled row does not deliver clicks, so draft orders cannot open the detail
				// screen.
				convertView.setEnabled(false);
			}
			// Checked after the state chain, so for any non-empty state the review flag overrides
			// the button visibility and text set above.
			if (order.getIsissue().equals("去点评")) {
				listItemView.order_state_btn.setVisibility(View.VISIBLE);
				listItemView.order_state.setText(order.getOrderState());
				listItemView.order_state_btn.setText(order.getIsissue());
				listItemView.order_state_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Bundle b=new Bundle();
						// The order is read again by position when tapped. AllOrder is Serializable,
						// so it goes into the bundle as it is.
						b.putSerializable("data",listItems.get(position));
						context.startActivity(new Intent().putExtras(b).setClass(context, AppraiseActivity.class));
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Holds one row's views; it is created once per inflated row and kept in that row's tag.
	 */
	public final class ListItemView {
		public TextView hotel_name, in_time, money, point, order_state;
		public Button order_state_btn;
	}
}
