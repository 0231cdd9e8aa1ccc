/*
 * Row view for a single-choice list. It implements Checkable so that the ListView can set its
 * checked state directly, and setChecked shows or hides the tick to match.
 */
package com.teltevan.yihuitianxia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

/**
 * 单选列表（CHOICE_MODE_SINGLE）的一行：文字，选中时右侧打勾
 */
public class SingleView extends LinearLayout implements Checkable {
	private TextView tv;
	private ImageView iv;
	private boolean checked;

	public SingleView(Context context) {
		super(context);
		// Inflating with attachToRoot set to true places the layout inside this LinearLayout,
		// which is why findViewById on this view finds tv and iv.
		LayoutInflater.from(context).inflate(R.layout.item_single_layout, this, true);
		tv = (TextView) findViewById(R.id.tv);
		iv = (ImageView) findViewById(R.id.iv);
	}

	public void setText(String text) {
		tv.setText(text);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// INVISIBLE, unlike GONE, keeps the tick's space in the layout, so the text does not shift
		// when the selection changes.
		iv.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
