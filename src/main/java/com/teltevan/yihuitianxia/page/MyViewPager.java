/*
 * ViewPager subclass that adds only the constructor layout XML inflation calls.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {
	public MyViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

}
