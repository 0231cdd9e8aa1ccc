/*
 * Shows supported bank names in single-TextView item_textview rows, each row reading the bankname
 * of the card at its position. getView keeps the TextView itself as the row's tag, so a recycled
 * row is refilled without another lookup.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Supportedcard;

import java.util.List;

public class BankAdapter extends BaseAdapter {

	private List<Supportedcard> supportedcards;
	private LayoutInflater inflater;
	private Context context;
	
	public BankAdapter(List<Supportedcard> supportedcards, Context context){
		this.supportedcards = supportedcards;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public String getItem(int index) {
		// Returns the bank name string rather than the Supportedcard, so callers of getItem get
		// display text, not the card object.
		return supportedcards.get(index).getBankname();
	}

	@Override
	public int getCount() {
		return supportedcards == null ? 0 : supportedcards.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_textview, null);
			tv = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(tv);
		}else{
			// The tag is the TextView set when the row was inflated, so the cast only holds for
			// rows made by this method.
			tv = (TextView) convertView.getTag();
		}
		
		tv.setText(supportedcards.get(position).getBankname());
		return convertView;
	}

}
