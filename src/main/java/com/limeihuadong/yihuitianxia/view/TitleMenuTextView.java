/*
 * A TextView that can draw a filled bar along its bottom edge, over the text. The setters for
 * on/off, colour and height each call invalidate, so a change shows on the next draw.
 */
package com.limeihuadong.yihuitianxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * 标签文字，可在底部画一条横线（选中的标签）
 */
public class TitleMenuTextView extends TextView {
	private boolean isHorizontaline;
	private int horizontalineHeight;
	private final Paint linePaint = new Paint();

	public TitleMenuTextView(Context context) {
		super(context);
	}

	public void setIsHorizontaline(boolean isHorizontaline) {
		this.isHorizontaline = isHorizontaline;
		invalidate();
	}

	public void setHorizontalineColor(int color) {
		linePaint.setColor(color);
		invalidate();
	}

	/** 横线高度（像素） */
	public void setHorizontalineHeight(int height) {
		horizontalineHeight = height;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isHorizontaline) {
			// The bar spans the full width and the last horizontalineHeight pixels: a 48-px view
			// with height 4 fills y 44 to 48, and height 0 draws nothing.
			canvas.drawRect(0, getHeight() - horizontalineHeight, getWidth(), getHeight(), linePaint);
		}
	}
}
