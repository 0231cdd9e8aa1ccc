/*
 * Rebuilds a row of indicator dots in a given LinearLayout, one ImageView per item, and switches
 * the dot at the current position to the highlighted image.
 */
package com.teltevan.yihuitianxia.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrinix.fanlibao.R;

public class LinearLayoutAddPoint {
	private static LinearLayoutAddPoint layoutAddPoint = null; 
	private Activity activity;
	public LinearLayoutAddPoint(Activity activity){
		this.activity = activity;
	}
	/**
	 * The instance is rebuilt whenever a different Activity is passed; calls with the same
	 * Activity return the same instance.
	 */
	public static LinearLayoutAddPoint getInstance(Activity activity){
		if(layoutAddPoint == null || layoutAddPoint.activity != activity){
			layoutAddPoint = new LinearLayoutAddPoint(activity);
		}
		return layoutAddPoint;
	}
	
	private void addPoint(int size, LinearLayout llPoint){
		for (int i = 0; i < size; i++) {
			ImageView iv = new ImageView(activity);
			iv.setImageResource(R.drawable.icon_dot_nov);
			// Seven pixels of padding on each side space the dots apart.
			iv.setPadding(7, 0,7, 0);	
			llPoint.addView(iv);
		}
	}
	
	public void changePoint(int position, int size, LinearLayout llPoint){
		// Clearing first keeps repeated calls from piling up dots. position must lie in 0..size-1,
		// since getChildAt returns null outside that range.
		llPoint.removeAllViews();
		addPoint(size, llPoint);
		if (size != 0) {
			((ImageView) llPoint.getChildAt(position)).setImageResource(R.drawable.icon_dot_hov);
		}
	}
}
