/*
 * PagerAdapter over views built in advance; the View itself is the page key compared in
 * isViewFromObject. A page is added to the container when the pager instantiates it and removed
 * when the pager destroys it, while the list keeps the view in between.
 */
package com.teltevan.yihuitianxia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以现成的 View 作为页面的 PagerAdapter（专题页的三个标签页）
 */
public class ChildPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public ChildPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view can have only one parent, so this page must have been destroyed before the pager
		// asks for it again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
