/*
 * Lists saved addresses from Address beans in item_cydz rows and highlights one of them. The row
 * whose position equals the point value given to the constructor gets the option_button_pressed
 * color on all three texts and a visible btn_address. Every other row gets fixed grey colors and
 * an invisible button. point has no setter, so the highlighted row is fixed for this adapter's
 * life.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Address;

import java.util.List;

public class ChangYongDiZhiAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater listContainer;
	private List<Address> listItems;
	/**
	 * Position of the highlighted row; a value outside 0 to count-1 highlights no row.
	 */
	private int point;

	public ChangYongDiZhiAdapter(Context context, List<Address> listItems, int point) {
		super();
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		this.point = point;
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	@Override
	public Object getItem(int positionn) {
		return listItems.get(positionn);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int selectID = position;
		
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.item_cydz, null);
			listItemView.name = (TextView) convertView.findViewById(R.id.name);
			listItemView.add = (TextView) convertView.findViewById(R.id.add);
			listItemView.add_detail = (TextView) convertView.findViewById(R.id.add_detail);
			listItemView.btn_address = (Button) convertView.findViewById(R.id.btn_address);
			
			convertView.setTag(listItemView);
		} else {
			// On reuse the holder from the tag already points at this row's four views.
			listItemView = (ListItemView) convertView.getTag();
		}
		
		Address data = listItems.get(position);
		listItemView.name.setText(data.getRecipient());
		listItemView.add_detail.setText(data.getAddress());
		
		// Both branches set every color and the button visibility, so a recycled row never keeps
		// the highlight of the row it showed before.
		if(point == selectID){
			listItemView.add.setText(data.getArea());
			listItemView.name.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.add.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.add_detail.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
			listItemView.btn_address.setVisibility(View.VISIBLE);
		}else{
			listItemView.add.setText(data.getArea());
			listItemView.name.setTextColor(Color.parseColor("#3e3e3e"));
			listItemView.add.setTextColor(Color.parseColor("#3e3e3e"));
			listItemView.add_detail.setTextColor(Color.parseColor("#CACACA"));
			// INVISIBLE keeps the button's space, unlike GONE, so highlighted and plain rows keep
			// the same layout.
			listItemView.btn_address.setVisibility(View.INVISIBLE);
		}

		return convertView;

	}
	
	public final class ListItemView {
		public TextView name;
		public TextView add;
		public TextView add_detail;
		public Button btn_address;
	}

}
