/*
 * Draws a vertical strip of 27 index labels, A to Z and then "#", and gives each label an equal
 * slice of the view's height. onDraw paints the labels and highlights the touched one.
 * dispatchTouchEvent maps the touch Y to a slice and, each time the slice changes, calls the
 * listener and shows the letter in the optional TextView. choose holds the highlighted index, or
 * -1 when nothing is pressed.
 */
package com.example.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条：按下或滑过某个字母时通知监听，并在 TextView 中显示该字母
 */
public class SideBar extends View {
	/**
	 * Array order is the top-to-bottom drawing order and also the index computed from a touch.
	 */
	private static final String[] b = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 显示当前字母的浮层 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division: a view 540 px high gives 20 px per letter, and any remainder stays
		// blank at the bottom.
		int singleHeight = height / b.length;
		paint.setAntiAlias(true);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.rgb(33, 65, 98));
			paint.setFakeBoldText(i == choose);
			float xPos = width / 2 - paint.measureText(b[i]) / 2;
			// y is the text baseline, so each letter sits on the bottom of its slice: letter 0 at
			// 20, letter 1 at 40.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(b[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// For example, y 45 on a 540-high view gives 45/540*27 = 2.25, which truncates to 2, "C".
		// Touches below the view give 27 or more, which fails the range check.
		final int c = (int) (event.getY() / getHeight() * b.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release or cancel clears the highlight and hides the letter popup.
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			// Fires only when the slice changes, so sliding within one letter does not scroll
			// again.
			if (c != choose && c >= 0 && c < b.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(b[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Consuming every event keeps the whole gesture in this view, so MOVE and UP events keep
		// arriving after DOWN.
		return true;
	}
}
