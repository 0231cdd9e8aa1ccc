/*
 * Thumbnail list for RestaurantImg using getSmallPicUrl, while RestPicAdapter uses getPicUrl for
 * the large view. Rows are inflated from restaurant_photo_item, and their ImageView is kept as the
 * tag. A null list counts as empty.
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
import com.teltevan.yihuitianxia.bean.RestaurantImg;

import java.util.List;

/**
 * 餐厅图片缩略图
 */
public class RestaurantImgAdapter extends BaseAdapter {
	private List<RestaurantImg> imgs;
	private LayoutInflater inflater;

	public RestaurantImgAdapter(Context context, List<RestaurantImg> imgs) {
		this.imgs = imgs;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return imgs == null ? 0 : imgs.size();
	}

	@Override
	public Object getItem(int position) {
		return imgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.restaurant_photo_item, null);
			iv = (ImageView) convertView.findViewById(R.id.restaurant_pictures);
			convertView.setTag(iv);
		} else {
			iv = (ImageView) convertView.getTag();
		}
		// Runs on every bind, so a recycled row is asked for the current item's image.
		MyApplication.loadImage(imgs.get(position).getSmallPicUrl(), iv); // 小图
		return convertView;
	}
}
