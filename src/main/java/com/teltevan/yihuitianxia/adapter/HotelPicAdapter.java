/*
 * Pages through full-size hotel photos. Each page inflates item_hotel_pic, loads the photo URL
 * into its ImageView and adds itself to the container, and destroyItem removes it. Tapping any
 * page plays the invisible animation on the shared pic layout and hides it, which closes the whole
 * photo layer, not only that page.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelImg;

import java.util.List;

/**
 * 酒店大图翻页;点击图片收起大图层 pic
 */
public class HotelPicAdapter extends PagerAdapter {

	Context context;
	List<HotelImg> data;
	RelativeLayout pic;
	LayoutInflater inflater;

	public HotelPicAdapter(Context context, List<HotelImg> data, RelativeLayout pic) {
		this.context = context;
		this.data = data;
		this.pic = pic;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot false takes layout params from the container without adding the view;
		// addView below attaches it once.
		View view = inflater.inflate(R.layout.item_hotel_pic, container, false);
		ImageView picture = (ImageView) view.findViewById(R.id.picture);
		MyApplication.loadImage(data.get(position).getImgUrl(), picture);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.invisible);
				pic.setAnimation(anim);
				// INVISIBLE keeps the layer's space in the layout, unlike GONE.
				pic.setVisibility(View.INVISIBLE);
			}
		});
		container.addView(view);
		// The returned view is the key that isViewFromObject compares by identity.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
