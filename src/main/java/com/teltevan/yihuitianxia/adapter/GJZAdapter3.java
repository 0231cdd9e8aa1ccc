/*
 * Works like the brand picker but over HotelSQ items, storing the tapped name in
 * MyApplication.xingzhengqu. A tap clears all select flags and marks the tapped item. It then
 * rebuilds the caller's TextView from the three shared static fields and calls
 * notifyDataSetChanged so every visible button reads its flag again.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelSQ;

import java.util.List;

public class GJZAdapter3 extends BaseAdapter {

	/**
	 * This list is shared with the caller, and taps change the select flags of its items in place.
	 */
	private List<HotelSQ> list;
	private Context context;
	private TextView tv;

	public GJZAdapter3(Context context, List<HotelSQ> list, TextView tv) {
		this.context = context;
		this.list = list;
		this.tv = tv;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelSQ getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HotelSQ item = list.get(position);
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			// The row is inflated without a parent and tagged with its holder, so recycled rows
			// skip findViewById.
			convertView = LinearLayout.inflate(context, R.layout.item_gjz, null);
			holder.Content_bt = (Button) convertView.findViewById(R.id.gjz);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.Content_bt.setText(item.getName());
		holder.Content_bt.setSelected(item.isSelect());

		// A new listener on every bind captures this row's item and position and replaces whatever
		// listener a recycled button held.
		holder.Content_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSelect(false);
				}

				item.setSelect(true);
				MyApplication.xingzhengqu = list.get(position).getName();
				StringBuffer sb = new StringBuffer();
				String shangquan = MyApplication.shangquan;
				String pinpai = MyApplication.pinpai;
				String xingzhengqu = MyApplication.xingzhengqu;

				// A slash goes only between two non-empty parts, skipping empty ones, e.g.
				// "", "B", "C" gives "B/C" and "A", "", "C" gives "A/C".
				sb.append(shangquan);
				if (!"".equals(shangquan) && !"".equals(pinpai)) {
					sb.append("/");
				}
				sb.append(pinpai);

				// Unlike the first test, this one looks at both earlier parts, so a non-empty
				// shangquan alone is enough to put a slash before xingzhengqu.
				if ((!"".equals(shangquan) || !"".equals(pinpai)) && !"".equals(xingzhengqu)) {
					sb.append("/");
				}
				sb.append(xingzhengqu);
				tv.setText(sb + "");
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		Button Content_bt;
	}

}
