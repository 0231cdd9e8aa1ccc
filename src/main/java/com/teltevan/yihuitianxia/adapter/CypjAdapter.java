/*
 * Lists CyPJ reviews in item_restaurant_pj rows showing the remark, user name, creation date and
 * one line of three scores. That line is built from the R.string.Rpj format. Rows are reused
 * through a ViewHolder kept in the view tag.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.CyPJ;

import java.util.List;

public class CypjAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	List<CyPJ> canypj;

	public CypjAdapter(Context context, List<CyPJ> canypj) {
		super();
		this.context = context;
		this.canypj = canypj;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is read without a null check, so the constructor needs a non-null list.
		return canypj.size();
	}

	@Override
	public Object getItem(int position) {
		return canypj.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On reuse this new holder is replaced by the one stored in the tag; only the
		// first-inflation path fills it.
		ViewHolder vh = new ViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_restaurant_pj, null);
			vh.content = (TextView) convertView.findViewById(R.id.pj_content);
			vh.userid = (TextView) convertView.findViewById(R.id.phone);
			vh.date = (TextView) convertView.findViewById(R.id.pj_date);
			vh.pj = (TextView) convertView.findViewById(R.id.pj_pj);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CyPJ cypj = canypj.get(position);
		vh.content.setText(cypj.getRemark());
		vh.userid.setText(cypj.getUsername());
		vh.date.setText(cypj.getCreatedate());
		// The scores fill the format's placeholders in the order installation, clean, service.
		vh.pj.setText(context.getString(R.string.Rpj, cypj.getInstallationscore(), cypj.getCleanscore(), cypj.getServicescore()));

		return convertView;
	}

	class ViewHolder {
		TextView pj;
		TextView content;
		TextView userid;
		TextView date;
	}

}
