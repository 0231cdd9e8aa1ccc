/*
 * Builds a side menu with no animation. attachToActivity moves the activity's content views into
 * this FrameLayout, stacks a dim overlay and the menu container above them, and then puts this
 * frame back as the only content. setMenu fills the container with the menu and a gradient shadow
 * on its inner edge, sized from the screen width minus behindOffset. Showing and hiding only
 * switch the visibility of the overlay and the container together. setMenu reads mode,
 * shadowWidth, fadeDegree and behindOffset once, so those must be set before calling it.
 */
package com.teltevan.yihuitianxia.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 侧边菜单：attachToActivity 把 Activity 的内容包进来，setMenu 的布局放在左侧或右侧
 * （宽度为屏宽减去 behindOffset），showSecondaryMenu 显示、showContent 收起。
 * 菜单显示时内容区按 fadeDegree 变暗，点内容区收起菜单。
 */
public class SlidingMenu extends FrameLayout {
	/**
	 * Any mode other than 0, for example 1, puts the menu on the right.
	 */
	private static final int LEFT = 0;

	private int mode = LEFT;
	private int shadowWidth;
	private float fadeDegree;
	private int behindOffset;

	/** 菜单显示时盖在内容上的一层 */
	private final View dim;
	/** 菜单和阴影 */
	private final LinearLayout behind;
	private View menu;

	public SlidingMenu(Activity activity) {
		super(activity);
		dim = new View(activity);
		dim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
		behind = new LinearLayout(activity);
		behind.setOrientation(LinearLayout.HORIZONTAL);
		// Clickable, so taps on blank areas of the menu are consumed instead of reaching the
		// overlay, which would close the menu.
		behind.setClickable(true);
		// Both start hidden so the content is visible first, and every show or hide changes them
		// together.
		dim.setVisibility(GONE);
		behind.setVisibility(GONE);
	}

	/** 0 左侧，1 右侧 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	/** 菜单只由 showSecondaryMenu 打开，不跟手势，触摸模式不起作用 */
	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** 把 Activity 已设置的内容移进菜单容器，容器再放回 Activity 的内容区 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Always take index 0, because each removal shifts the remaining children down. This keeps
		// their original order.
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child);
		}
		// Added after the content so the overlay draws above it. Adding it before behind makes the
		// menu draw above the overlay.
		addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind);
		// This frame becomes the content area's only child and fills it.
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		// Inflating with behind as the parent but without attaching gives the root LinearLayout
		// layout params. The private setMenu then adds the view with its own width.
		setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
	}

	private void setMenu(View view) {
		// Removing all views first means a second setMenu call replaces the menu and shadow
		// instead of adding another pair.
		menu = view;
		behind.removeAllViews();
		// On a 1080-pixel-wide screen with a 200-pixel offset, the menu is 880 pixels wide, and
		// the shadow adds shadowWidth pixels beyond that.
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		View shadow = new View(getContext());
		// The gradient is darkest at the edge that touches the menu and fades to transparent
		// toward the content, for either side.
		shadow.setBackgroundDrawable(new GradientDrawable(
				mode == LEFT ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.RIGHT_LEFT,
				new int[] { 0x55000000, Color.TRANSPARENT }));
		LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(shadowWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT);
		if (mode == LEFT) {
			behind.addView(menu, menuParams);
			behind.addView(shadow, shadowParams);
		} else {
			behind.addView(shadow, shadowParams);
			behind.addView(menu, menuParams);
		}
		behind.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, mode == LEFT ? Gravity.LEFT : Gravity.RIGHT));
		// fadeDegree from 0 to 1 maps to alpha 0 to 255; for example, 0.35 gives alpha 89.
		dim.setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
	}

	public boolean isMenuShowing() {
		// The container and the overlay always change together, so checking one of them is enough.
		return behind.getVisibility() == VISIBLE;
	}

	public void showContent() {
		dim.setVisibility(GONE);
		behind.setVisibility(GONE);
	}

	public void showSecondaryMenu() {
		dim.setVisibility(VISIBLE);
		behind.setVisibility(VISIBLE);
	}
}
