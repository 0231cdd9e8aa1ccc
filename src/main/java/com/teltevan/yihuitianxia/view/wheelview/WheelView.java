/*
 * Draws a list of strings as a vertical wheel and turns touches into a pixel scroll offset. Drags
 * move the offset directly, flings run through a Scroller advanced in computeScroll, and taps jump
 * by whole rows. When a touch ends with no fling, or when a fling stops, settle rounds the offset
 * to the nearest row, records that index as selected and calls the listener. In loop mode the
 * offset is unbounded and rows wrap onto the list. Otherwise the offset is held between the first
 * and last item.
 */
package com.teltevan.yihuitianxia.view.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ralrinix.fanlibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下拖动或快速滑动，停下后对齐到中间一项并通知 OnItemSelectedListener。
 * isLoop 时首尾相接循环滚动。
 */
public class WheelView extends View {

	private OnItemSelectedListener listener;
	private List<String> items = new ArrayList<String>();

	private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemsVisibleCount;
	private float lineSpace;
	private boolean isLoop;
	private int itemHeight;

	/** 以像素计的滚动量：selected * itemHeight 时第 selected 项居中 */
	private int offset;
	private int selected;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.androidWheelView);
		float textSize = a.getDimension(R.styleable.androidWheelView_awv_textsize, defaultTextSize);
		lineSpace = a.getFloat(R.styleable.androidWheelView_awv_lineSpace, 2.0f);
		centerPaint.setColor(a.getColor(R.styleable.androidWheelView_awv_centerTextColor, 0xff313131));
		outerPaint.setColor(a.getColor(R.styleable.androidWheelView_awv_outerTextColor, 0xffafafaf));
		dividerPaint.setColor(a.getColor(R.styleable.androidWheelView_awv_dividerTextColor, 0xffc5c5c5));
		itemsVisibleCount = a.getInt(R.styleable.androidWheelView_awv_itemsVisibleCount, 7);
		isLoop = a.getBoolean(R.styleable.androidWheelView_awv_isLoop, true);
		selected = a.getInt(R.styleable.androidWheelView_awv_initialPosition, 0);
		a.recycle();
		// An even count becomes odd, so 6 becomes 7, giving the center row the same number of rows
		// above and below.
		if (itemsVisibleCount % 2 == 0) {
			itemsVisibleCount++;
		}
		outerPaint.setTextSize(textSize);
		outerPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setTextSize(textSize);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		// This is the row pitch in pixels. For example, a 48 px text size with lineSpace 2 gives
		// 96.
		itemHeight = (int) (textSize * lineSpace);

		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up. That raises the offset and
				// brings later items toward the center.
				offset = clamp(offset + (int) distanceY);
				invalidate();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The offset grows as the content moves up, so the velocity is negated. In loop
				// mode the bounds are half of the int range.
				int min = isLoop ? Integer.MIN_VALUE / 2 : 0;
				int max = isLoop ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * itemHeight);
				scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, min, max);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// 点中上下的某一项则滚到该项，抬起时对齐
				int rows = (int) Math.floor((e.getY() - getHeight() / 2f) / itemHeight + 0.5f);
				offset = clamp(offset + rows * itemHeight);
				return true;
			}
		});
		offset = selected * itemHeight;
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setItems(List<String> items) {
		this.items = items;
		// When the new list is shorter, selected moves to the last item, or to 0 when the list is
		// empty. The listener is not called.
		if (selected >= items.size()) {
			selected = Math.max(0, items.size() - 1);
		}
		offset = selected * itemHeight;
		invalidate();
	}

	public void setCurrentPosition(int position) {
		if (position >= 0 && position < items.size()) {
			scroller.forceFinished(true);
			selected = position;
			offset = selected * itemHeight;
			invalidate();
		}
	}

	/** 当前居中的一项 */
	public int getSelectedItem() {
		return selected;
	}

	/**
	 * The offset is bounded to [0, (size - 1) * itemHeight] only when the wheel is not looping and
	 * the list is non-empty.
	 */
	private int clamp(int value) {
		if (isLoop || items.isEmpty()) {
			return value;
		}
		return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
	}

	private int indexAt(int row) {
		int size = items.size();
		// Negative rows wrap too: with 5 items, row -1 gives 4. Callers check for an empty list
		// first, since size 0 would divide by zero.
		return ((row % size) + size) % size;
	}

	/** 对齐到最近的一项并通知 */
	private void settle(int target) {
		if (items.isEmpty()) {
			return;
		}
		// For example, offset 250 with itemHeight 96 rounds to row 3 and offset 288. In loop mode,
		// offset keeps the unwrapped row while selected holds the wrapped index.
		int row = Math.round((float) clamp(target) / itemHeight);
		if (!isLoop) {
			row = Math.max(0, Math.min(row, items.size() - 1));
		}
		scroller.forceFinished(true);
		offset = row * itemHeight;
		selected = indexAt(row);
		invalidate();
		if (listener != null) {
			listener.onItemSelected(selected);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// The detector runs first, so a tap's offset change lands before settling. A fling started
		// on this ACTION_UP leaves the scroller running, and computeScroll settles once it ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& scroller.isFinished()) {
			settle(offset);
		}
		return handled || super.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				offset = clamp(scroller.getCurrY());
				invalidate();
			}
			if (scroller.isFinished()) {
				settle(offset);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(itemHeight * itemsVisibleCount, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items.isEmpty()) {
			return;
		}
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);

		int centerRow = Math.round((float) offset / itemHeight);
		// One extra row is drawn on each side so that rows sliding in at the edges appear.
		int half = itemsVisibleCount / 2 + 1;
		for (int row = centerRow - half; row <= centerRow + half; row++) {
			if (!isLoop && (row < 0 || row >= items.size())) {
				continue;
			}
			float y = centerY + row * itemHeight - offset;
			Paint paint = row == centerRow ? centerPaint : outerPaint;
			Paint.FontMetrics fm = paint.getFontMetrics();
			// ascent is negative, so subtracting half of ascent plus descent centers the glyphs
			// vertically on y.
			canvas.drawText(items.get(indexAt(row)), x, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
