/*
 * Shows a list of dining orders, one row each with the hotel name, address, the date part of the
 * order time, the status and the party size. The row's button opens a map marker web page for the
 * hotel's coordinates through an ACTION_VIEW intent. Tapping the row itself opens
 * EatOrderDetailActivity with the order id under the "orderid" extra. A null order list counts as
 * empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.page.EatOrderDetailActivity;

import java.util.List;

public class EatOrderAdapter extends BaseAdapter {

	Context context;
	List<HotelOrder> orders;
	LayoutInflater inflater;

	public EatOrderAdapter(Context context, List<HotelOrder> orders) {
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
		if(convertView==null){
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_eatorder, null);
			vh.address = (TextView) convertView.findViewById(R.id.address);
			vh.zt      = (TextView) convertView.findViewById(R.id.zt);
			vh.name    = (TextView) convertView.findViewById(R.id.name);
			vh.jcsj    = (TextView) convertView.findViewById(R.id.jcsj);
			vh.rmb     = (TextView) convertView.findViewById(R.id.rmb);
			vh.btn     = (Button) convertView.findViewById(R.id.go);
			vh.jcrs    = (TextView) convertView.findViewById(R.id.jcrs);
			vh.fkfs    = (TextView) convertView.findViewById(R.id.fkfs);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		// Both click listeners below capture this final order and are replaced on every bind, so a
		// recycled row never acts on a previous order.
		final HotelOrder order = orders.get(position);
		
		vh.address.setText(order.getAddress());
		vh.name.setText(order.getHotelName());
		// Only the text before the first space is shown; when there is no space, the whole string
		// is kept.
		String[] sj = order.getOrderDate().split(" ");
		vh.jcsj.setText("就餐时间："+sj[0]);
		vh.zt.setText(order.getOrderStatus());
		vh.jcrs.setText("就餐人数："+order.getPeopleNumber()+"人");
		// The payment-method field is hidden on every row.
		vh.fkfs.setVisibility(View.GONE);
		
		vh.btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The hotel name is URL-encoded so spaces or an ampersand in it cannot break the
				// query. Latitude and longitude are appended as they are.
				Uri uri = Uri.parse("http://api.map.baidu.com/marker?location="+order.getLatitude()+","+order.getLongitude()+"&title="+Uri.encode(order.getHotelName())+"&output=html");  
				Intent it = new Intent(Intent.ACTION_VIEW, uri);  
			    context.startActivity(it);  
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,EatOrderDetailActivity.class);
				intent.putExtra("orderid", order.getOrderid());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder{
		TextView name,address,jcsj,jcrs,zt,rmb,fkfs;//fkfs已取消
		Button btn;
		
	}

}
