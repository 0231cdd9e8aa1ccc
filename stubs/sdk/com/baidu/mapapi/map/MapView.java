// Stand-in for the Baidu map SDK (a renderer): a plain FrameLayout that owns one BaiduMap and
// draws no map. It shows the map's info window as a child view and passes taps and long presses
// to the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final GestureDetector gestures;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int hitRadius = (int) (24 * getResources().getDisplayMetrics().density);
				map.onTap((int) e.getX(), (int) e.getY(), hitRadius);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				map.onLongPress((int) e.getX(), (int) e.getY());
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	// Places the view centred above (x, bottom).
	void addInfoWindowView(View child, int x, int bottom) {
		if (child.getParent() instanceof ViewGroup) {
			((ViewGroup) child.getParent()).removeView(child);
		}
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = x - child.getMeasuredWidth() / 2;
		params.topMargin = bottom - child.getMeasuredHeight();
		addView(child, params);
	}
}
