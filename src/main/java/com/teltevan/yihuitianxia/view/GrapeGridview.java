/*
 * Replaces the parent's height limit with a very large AT_MOST bound when measuring, so the grid
 * measures its full height rather than a scrollable window.
 */
package com.teltevan.yihuitianxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 中的 GridView:高度展开,显示全部行
 */
public class GrapeGridview extends GridView {

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within the 30 low bits a MeasureSpec keeps for size, since its
		// top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
