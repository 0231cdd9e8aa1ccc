/*
 * Binds Address records to manage_address rows showing recipient, area and street address, with
 * the default address marked and recolored. Each inflated view keeps its ListItemView in the tag
 * for reuse, and each bind sets every text, color and button background.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Address;

import java.util.List;

public class MAddAdapter extends BaseAdapter {
	private LayoutInflater listContainer;	
	private List<Address> listItems;		
	private Context context;
	public final class ListItemView { 		
		public TextView name;
		public TextView add;				
		public TextView add_detail;
		public Button btn_address;
	}

	public MAddAdapter(Context context,List<Address> listItems) {
		this.context=context;
		this.listContainer = LayoutInflater.from(context);	
		this.listItems = listItems;
	}

	public int getCount() {
		// A null list counts as empty.
		return listItems==null?0:listItems.size();
	}

	public Object getItem(int position) {
		// Returns the Address itself at that position.
		return listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView  listItemView = null;
		
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.manage_address, null);
			listItemView.name = (TextView) convertView.findViewById(R.id.name);
			listItemView.add = (TextView) convertView.findViewById(R.id.add);
			listItemView.add_detail = (TextView) convertView.findViewById(R.id.add_detail);
			listItemView.btn_address = (Button) convertView.findViewById(R.id.btn_address);
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		Address data = listItems.get(position);
		listItemView.name.setText(data.getRecipient());
		listItemView.add_detail.setText(data.getAddress());
		// Only an isDefault of exactly "1" marks the default: its area gets the (默认) suffix, all
		// three texts take the option_button_pressed color and the button uses icon_more33.
		if (data.getIsDefault().equals("1")){
			listItemView.add.setText(data.getArea()+"(默认)");

			listItemView.name.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.add.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.add_detail.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.btn_address.setBackgroundResource(R.drawable.icon_more33);
		}else{
			// Non-default rows reset every color and the button background, so a recycled view
			// that last showed the default address loses its highlight.
			listItemView.add.setText(data.getArea());
			// Recipient and area are dark gray and the street address light gray, given as parsed
			// hex colors.
			listItemView.name.setTextColor(Color.parseColor("#3e3e3e"));
			listItemView.add.setTextColor(Color.parseColor("#3e3e3e"));
			listItemView.add_detail.setTextColor(Color.parseColor("#CACACA"));

			listItemView.btn_address.setBackgroundResource(R.drawable.icon_more);
		}

		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.manage_address_list);


		return convertView;
	}
	
	
}
