/*
 * Binds Customer records to manage_passenger rows showing name, certificate type name and ID card
 * number. Each inflated view keeps its ListItemView in the tag, and each bind overwrites all three
 * texts.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Customer;

import java.util.List;

public class MPassengerAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<Customer> listItems;
	
	private Context context;
	public final class ListItemView { 		
		public TextView name;
		public TextView card;				
		public TextView card_no;
		public Button btn_passenger;
	}

	public MPassengerAdapter(Context context,List<Customer> listItems) {
		this.context=context;
		this.listContainer = LayoutInflater.from(context);	
		this.listItems = listItems;
	}
	
	
	public int getCount() {
		
		// The list must be non-null; the count is read straight from it.
		return listItems.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed, not the Customer at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView  listItemView = null;
		// Child views are looked up once per inflated view; recycled rows reuse them from the tag.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.manage_passenger, null);
			listItemView.name = (TextView) convertView.findViewById(R.id.name);
			listItemView.card = (TextView) convertView.findViewById(R.id.card);
			listItemView.card_no = (TextView) convertView.findViewById(R.id.card_no);
			listItemView.btn_passenger = (Button) convertView.findViewById(R.id.btn_passenger);
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		Customer data = listItems.get(position);
		
		listItemView.name.setText(data.getName());
		listItemView.card.setText(data.getCertificatestypeName());
		listItemView.card_no.setText(data.getIdCardNO());


		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.manage_passenger_list);
		return convertView;
	}
	
	
}
