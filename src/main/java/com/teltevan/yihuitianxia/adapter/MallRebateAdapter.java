/*
 * Mall grid: each MallRebate fills an image, a name and a rebate description in the activity_mall
 * layout, with the image loaded from its address through MyApplication.loadImage. A ViewHolder in
 * the tag saves the three lookups on recycled cells. A null list counts as empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.MallRebate;

import java.util.List;

/**
 * 商城格子：商家图片、名称、返利说明
 */
public class MallRebateAdapter extends BaseAdapter {
	private List<MallRebate> malls;
	private LayoutInflater inflater;

	public MallRebateAdapter(Context context, List<MallRebate> malls) {
		this.malls = malls;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return malls == null ? 0 : malls.size();
	}

	@Override
	public Object getItem(int position) {
		return malls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_mall, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.mall_image);
			vh.name = (TextView) convertView.findViewById(R.id.mall_name);
			vh.rebate = (TextView) convertView.findViewById(R.id.mall_rebate);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		MallRebate mall = malls.get(position);
		// getBusImage is passed as the image address; the name and the description go into the two
		// text views below.
		MyApplication.loadImage(mall.getBusImage(), vh.img);
		vh.name.setText(mall.getBusName());
		vh.rebate.setText(mall.getBusDescribe());
		return convertView;
	}

	/**
	 * Filled once per inflated cell and read back from the tag afterwards.
	 */
	class ViewHolder {
		ImageView img;
		TextView name, rebate;
	}
}
