/*
 * Lists Expressinfolist entries, each as one line of text: the name, then the amount in yuan in
 * parentheses. A null list counts as empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Expressinfolist;

import java.util.List;

public class FuKuanAdapter extends BaseAdapter {
	
	Context context;
	List<Expressinfolist> expressinfolists;
	LayoutInflater inflater;
	
	public FuKuanAdapter(Context context,List<Expressinfolist> expressinfolists){
		this.context = context;
		this.expressinfolists = expressinfolists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return expressinfolists==null?0:expressinfolists.size();
	}

	@Override
	public Object getItem(int index) {
		return expressinfolists.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_textview, null);
			tv = (TextView)convertView.findViewById(R.id.textView1);
			// The TextView itself serves as the tag because the row has no other view to keep.
			convertView.setTag(tv);
		}else{
			tv = (TextView) convertView.getTag();
		}
		Expressinfolist expressinfolist = expressinfolists.get(position);
		tv.setText(expressinfolist.getName()+"("+expressinfolist.getAmount()+"元)");
		
		return convertView;
	}

}
