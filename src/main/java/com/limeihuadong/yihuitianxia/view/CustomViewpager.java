/*
 * CustomViewPager subclass whose setScanScroll passes its flag unchanged to setPagingEnabled.
 */
package com.limeihuadong.yihuitianxia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.teltevan.yihuitianxia.fragment.CustomViewPager;

/**
 * 可关闭手势滑动的 ViewPager
 */
public class CustomViewpager extends CustomViewPager {

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {
		setPagingEnabled(isCanScroll);
	}
}
