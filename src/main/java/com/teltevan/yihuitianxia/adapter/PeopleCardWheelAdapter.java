/*
 * Supplies Cert names to a wheel-style picker, one item_textview row per certificate, with the
 * row's TextView stored directly as its tag so recycled rows skip the lookup.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Cert;

import java.util.List;

public class PeopleCardWheelAdapter extends BaseAdapter {

	List<Cert> certs;
	Context context;
	LayoutInflater inflater;

	public PeopleCardWheelAdapter(List<Cert> certs, Context context) {
		super();
		this.certs = certs;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero items instead of throwing.
		return certs==null?0:certs.size();
	}

	@Override
	public Object getItem(int index) {
		return certs.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_textview, null);
			tv = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(tv);
		} else {
			// The tag holds the TextView itself rather than a holder object, so it casts straight
			// back.
			tv = (TextView) convertView.getTag();
		}

		tv.setText(certs.get(position).getCertname());

		return convertView;
	}

}
