/*
 * Grid of hotel photo thumbnails: each HotelImg's getImgUrl goes to MyApplication.loadImage
 * together with the cell's ImageView, which is kept as the tag for reuse. A null list counts as
 * empty.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelImg;

import java.util.List;

/**
 * 酒店图片缩略图(GridView)
 */
public class HotelPhotoAdapter extends BaseAdapter {

	List<HotelImg> data;
	LayoutInflater inflater;

	public HotelPhotoAdapter(Context context, List<HotelImg> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotel_photo, null);
			img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(img);
		} else {
			img = (ImageView) convertView.getTag();
		}
		// Runs on every bind, including recycled cells, so each cell is asked for the current
		// position's image.
		MyApplication.loadImage(data.get(position).getImgUrl(), img);
		return convertView;
	}
}
