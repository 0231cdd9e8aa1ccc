/*
 * Shows HotelSQ entries as single-select keyword buttons. A tap clears every item's selected flag,
 * selects the tapped item and stores its name in the shared MyApplication.shangquan. It then
 * rebuilds the summary in the TextView passed to the constructor from three MyApplication values
 * joined by slashes. notifyDataSetChanged then rebinds the rows so each button's selected state
 * follows the flags.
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

/***
 * @title 关键字的Adapter
 * 
 */
public class GJZAdapter extends BaseAdapter {

	private List<HotelSQ> list;
	private Context context;
	private TextView tv;

	public GJZAdapter(Context context, List<HotelSQ> list, TextView tv) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LinearLayout.inflate(context,
					R.layout.item_gjz, null);
			holder.Content_bt = (Button) convertView
					.findViewById(R.id.gjz);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.Content_bt.setText(item.getName());
		// The selected state is set from the item's flag on every bind, so a recycled button does
		// not keep the previous item's state.
		holder.Content_bt.setSelected(item.isSelect());
		holder.Content_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All flags are cleared first, so after a tap only the tapped item is flagged.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSelect(false);
				}
				MyApplication.shangquan = list.get(position).getName();
				item.setSelect(true);
				StringBuffer sb = new StringBuffer();
				String shangquan = MyApplication.shangquan;
				String pinpai = MyApplication.pinpai;
				String xingzhengqu = MyApplication.xingzhengqu;
				sb.append(shangquan);
				// A slash goes only between two non-empty parts, skipping empty ones. For example,
				// "A", "B", "" → A/B.
				if(!"".equals(shangquan)&&!"".equals(pinpai)){
					sb.append("/");
				}
				sb.append(pinpai);
				// The second slash needs at least one earlier part to be non-empty, so "A", "",
				// "C" gives A/C while "", "", "C" gives C.
				if((!"".equals(pinpai)||!"".equals(shangquan))&&!"".equals(xingzhengqu)){
					sb.append("/");
				}
				sb.append(xingzhengqu);
				tv.setText(sb + "");
				// Rebinds every row so each button's selected state matches the flags just
				// changed.
				notifyDataSetChanged();

			}
		});
		return convertView;
	}

	private static class ViewHolder {
		Button Content_bt;
	}
}
