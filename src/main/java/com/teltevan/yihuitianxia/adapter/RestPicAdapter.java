/*
 * Pages through full-size restaurant photos. Each page is an ImageView built in code, loaded from
 * getPicUrl and sized to fill the pager, and destroyItem removes it. RestaurantImgAdapter shows
 * the same items from getSmallPicUrl.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.RestaurantImg;

import java.util.List;

/**
 * 餐厅图片大图翻页
 */
public class RestPicAdapter extends PagerAdapter {
	private Context context;
	private List<RestaurantImg> imgs;

	public RestPicAdapter(Context context, List<RestaurantImg> imgs) {
		this.context = context;
		this.imgs = imgs;
	}

	@Override
	public int getCount() {
		return imgs == null ? 0 : imgs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		// FIT_CENTER keeps the whole photo visible at its aspect ratio and leaves the spare space
		// empty.
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		MyApplication.loadImage(imgs.get(position).getPicUrl(), iv); // 大图
		// The size is given explicitly because a view made in code has no layout params.
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
