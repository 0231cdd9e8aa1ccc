/*
 * Lets paging by swipe be switched off while setCurrentItem still changes pages. When
 * pagingEnabled is false, both touch hooks return false. The pager then neither intercepts a drag
 * from its children nor handles one itself.
 */
package com.teltevan.yihuitianxia.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager（setCurrentItem 仍可翻页）
 */
public class CustomViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The short-circuit skips super entirely when paging is disabled, so the pager's drag
		// handling never starts.
		return pagingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}
}
