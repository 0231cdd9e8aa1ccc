/*
 * Shows a list of Itcard entries as single-line item_textview rows, each reading the bank name, a
 * space, then the card number. getItem returns the Itcard itself, and getView keeps the row's
 * TextView as its tag so a recycled row is refilled without a lookup.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Itcard;

import java.util.List;

public class CardWheelAdapter extends BaseAdapter {
	
	Context context;
	List<Itcard> itcards;
	LayoutInflater inflater;

	public CardWheelAdapter(Context context, List<Itcard> itcards) {
		this.context = context;
		this.itcards = itcards;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so a list view stays blank instead of failing.
		return itcards == null ? 0 : itcards.size();
	}

	@Override
	public Object getItem(int index) {
		return itcards.get(index);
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
			tv = (TextView) convertView.getTag();
		}
		
		// The card is read fresh on each call, so a recycled row always shows the entry at its new
		// position.
		Itcard itcard= itcards.get(position);
		tv.setText(itcard.getBankName() + " " + itcard.getCardno());
		return convertView;
	}

}
