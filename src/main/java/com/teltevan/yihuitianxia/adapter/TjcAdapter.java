/*
 * Shows a restaurant's recommended dishes as item_tjc rows, each with the dish name and an image.
 * The image is loaded through MyApplication.loadImage, using the value of getAttachmentid as its
 * source. Views are inflated once per row and cached in the tag. getCount reads the list without a
 * null check, so the list passed in must be non-null.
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
import com.teltevan.yihuitianxia.bean.RestaurantTjc;

import java.util.List;

/**
 * 推荐餐品适配器
 */
public class TjcAdapter extends BaseAdapter {
	Context context;
	List<RestaurantTjc> tjcList; // 餐品集合
	private LayoutInflater inflater;

	public TjcAdapter(Context context, List<RestaurantTjc> tjcList) {
		this.context = context;
		this.tjcList = tjcList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tjcList.size();
	}

	@Override
	public Object getItem(int position) {
		return tjcList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tjc, null);
			vh.name = (TextView) convertView.findViewById(R.id.item_tjc_name);
			vh.img = (ImageView) convertView.findViewById(R.id.item_tjc_image);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RestaurantTjc tjc = tjcList.get(position);
		vh.name.setText(tjc.getMenuName());
		// The attachment id is passed to loadImage as it is, without the Uri.encode step used for
		// hot-push images.
		MyApplication.loadImage(tjc.getAttachmentid(), vh.img);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView img;
	}

}
