/*
 * A horizontal range slider view with a low and a high thumb that map linearly onto values from 0
 * to mMaxValue. Values set from XML attributes or setters become pixel positions through
 * getOffsetByValue. Touch drags move the thumb rectangles in pixels, convert back through
 * getValueByOffset and notify the listener. Size changes recompute the bar ends and thumb
 * positions and shift the optional label views. onDraw paints everything from the shared
 * rectangles, while pressType is set on touch down, read on move and cleared on up.
 */
package com.teltevan.yihuitianxia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

/**
 * 功能：    拖动滑块获取最低值和最高值
 */
public class DoubleEndSeekBar extends View {

	private static final String TAG = DoubleEndSeekBar.class.getSimpleName();

	// 滑块按钮的半径
	private static final int THUMB_RADIUS = 18;

	// 进度条的高度
	private static final int LINE_HEIGHT = 6;

	// 当前被按住的类型：
	// 当前没有被按住，低值滑块，高值滑块
	public static enum PressType {
		NONE, LOWTHUMB, HIGHTHUMB
	}; // 定义PressType的枚举值

	// 记录当前被按住的类型  
	PressType pressType = PressType.NONE;

	// 当Thumb在一个很小的范围移动时，不做任何处理
	private static final float MOVE_TOLERANCE = 0.5f;

	/**
	 * Receives start and end of a touch plus every accepted thumb move; it may be null, and each
	 * call site checks for that.
	 */
	private OnProgressChangedListener mProgressChangedListener;

	// 拖动条线的矩形对象
	private Rect mLineBarRect;

	// 记录高-低滑块的矩形对象
	private Rect mLowThumbRect, mHighThumbRect;

	// 拖动条线的背景图片
	private Drawable mBarDrawable;

	// 低值、高值滑块按钮的图片
	private Drawable mLowThumbDrawable, mHighThumbDrawable;

	private Drawable mProgressLineDrawable;

	// 滑动条的最小起始位置（绝对像素值）
	private int mMinPosition;

	// 滑块允许能移动到的最大位置（绝对像素值）
	private int mMaxPosition;

	// 按下滑块时触点的初始位置（用于和后面的的位置进行比较，判断是左移还是右移）
	private float mPressDownOffset;

	// 当前所能表示的最低值的(实际绝对意义上的值)
	private int mLowValue;

	// 当前所能表示的最高值的(实际绝对意义上的值)
	private int mHighValue;

	private boolean hasLowThumb = true;

	// Thumb的高度  
	private int mThumbHeight;

	// 代表当前能表示的最大值(实际绝对意义上的值)
	private int mMaxValue;

	private int mValueDiff;

	// 密度系数
	float density;

	/**
	 * Optional labels whose left padding is set to the matching thumb's left pixel, but only when
	 * updateDimension runs.
	 */
	TextView lowView;
	TextView highView;

	/**
	 * hasLowThumb decides whether the low thumb is drawn, dragged and counted in the clamps.
	 */
	public boolean isHasLowThumb() {
		return hasLowThumb;
	}

	public void setHasLowThumb(boolean hasLowThumb) {
		this.hasLowThumb = hasLowThumb;
	}

	/**
	 * The order matters: setMaxValue also resets mHighValue to the maximum, so the following
	 * setLowValue check against mHighValue passes for any low value below it.
	 */
	public DoubleEndSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSeekBar();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekBar);
		Drawable barBackground = a.getDrawable(R.styleable.DoubleSeekBar_line);
		if (barBackground != null) {
			setLineBarDrawable(barBackground);
		}
		Drawable progressLineDrawable = a.getDrawable(R.styleable.DoubleSeekBar_progress);
		if (progressLineDrawable != null) {
			setProgressLineDrawable(progressLineDrawable);
		}

		Drawable thumbDrawable = a.getDrawable(R.styleable.DoubleSeekBar_thumb_drawable);
		if (thumbDrawable != null) {
			setThumbDrawable(thumbDrawable);
		}
		// Defaults are a maximum of 3000, a high value equal to the maximum and a low value of 0.
		int maxProgress = a.getInteger(R.styleable.DoubleSeekBar_max_value, 3000);
		setMaxValue(maxProgress);
		setHighValue(a.getInteger(R.styleable.DoubleSeekBar_high_value, maxProgress));
		setLowValue(a.getInteger(R.styleable.DoubleSeekBar_low_value, 0));
		a.recycle();
	}

	// 用于尝试请求父控件不对View的事件进行拦截  
	private void attemptClaimDrag() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * Maps a value to a thumb left pixel; e.g. with bar width 648, mMinPosition 11 and max 3000,
	 * value 1500 gives 1500*648/3000+11 = 335, and the ends return the stored limits directly.
	 */
	public int getOffsetByValue(int value) {
		if (value == 0) {
			return mMinPosition;
		} else {
			if (value == mMaxValue) {
				return mMaxPosition;
			}
			return (int) (value * 1.0 * mLineBarRect.width() / mMaxValue + mMinPosition);
		}
	}

	/**
	 * Inverse of getOffsetByValue with truncation; e.g. left 335 gives (335-11)/648*3000 = 1500,
	 * while anything at or past the limits returns 0 or mMaxValue.
	 */
	private int getValueByOffset(int rectLeft) {
		int maxOffset = mLineBarRect.width();
		if (rectLeft <= mMinPosition) {
			return 0;
		} else {
			if (rectLeft >= mMaxPosition) {
				return mMaxValue;
			}
		}
		return (int) ((rectLeft - mMinPosition) * 1.0 / maxOffset * 1.0 * mMaxValue);
	}

	private void initSeekBar() {
		// 初始化滑动条
		density = getResources().getDisplayMetrics().density;
		// The right edge depends on getMeasuredWidth(); updateDimension resets left, right and the
		// position limits once the real size is known, while top and bottom set here are kept.
		mLineBarRect = new Rect(
				(int) (THUMB_RADIUS * density),
				(int) (10 * density),
				-(int) (THUMB_RADIUS * density) + getMeasuredWidth(),
				(int) (THUMB_RADIUS * density));
		
		mLowThumbRect = new Rect(0, 0, (int) (25 * density), (int) (25 * density));
		mHighThumbRect = new Rect(0, 0, (int) (25 * density), (int) (25 * density));

		// 初始化最大最小滑块可以到达的绝对位置  
		mMinPosition = mLineBarRect.left - mLineBarRect.width() / 2;
		mMaxPosition = mLineBarRect.right - mLineBarRect.width() / 2;
		Log.d(TAG, "initSeekBar() -- mMaxPosition is " + mMaxPosition);
	}

	/**
	 * With a low thumb, a high value is stored only when it is above mLowValue; without one, any
	 * value is stored.
	 */
	public void setHighValue(int highValue) {
		if (hasLowThumb) {
			if (highValue > mLowValue)
				mHighValue = highValue;
		} else {
			mHighValue = highValue;
		}
		updateOffsetByValue(highValue, mHighThumbRect);
		invalidate();
	}

	public void setLineBarDrawable(Drawable mBarDrawable) {
		this.mBarDrawable = mBarDrawable;
		invalidate();
	}

	public void setLineBarResource(int resId) {
		setLineBarDrawable(getContext().getResources().getDrawable(resId));
	}

	public void setLowValue(int lowValue) {
		// A low value not below mHighValue is not stored, and the thumb is positioned from the
		// stored low value.
		if (lowValue < mHighValue)
			mLowValue = lowValue;

		updateOffsetByValue(mLowValue, mLowThumbRect);
		invalidate();
	}

	/**
	 * Changing the maximum also resets the high value to it and repositions both thumbs, so the
	 * high value must be set again afterwards if it should differ.
	 */
	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		mHighValue = maxValue;

		updateOffsetByValue(mLowValue, mLowThumbRect);
		updateOffsetByValue(mHighValue, mHighThumbRect);
		invalidate();
	}

	// 更新滑块的位置 
	private void updateOffsetByValue(int value, Rect rect) {			
		int offset = getOffsetByValue(value);
		rect.offsetTo(offset, rect.top);
	}

	public void setProgressLineDrawable(Drawable mProgressLineDrawable) {
		this.mProgressLineDrawable = mProgressLineDrawable;
		invalidate();
	}

	public void setProgressLineResource(int resId) {
		setProgressLineDrawable(getContext().getResources().getDrawable(resId));
	}

	public void setThumbDrawable(Drawable mThumbDrawable) {
		this.mLowThumbDrawable = mThumbDrawable;
		this.mHighThumbDrawable = mThumbDrawable;
		// 自动初始化Thumb高度  
		mThumbHeight = mThumbDrawable.getIntrinsicHeight();
		// A drawable without an intrinsic size reports -1, so the line height is used instead.
		if (mThumbHeight == -1)
			mThumbHeight = LINE_HEIGHT;
		invalidate();
	}

	public int getHighValue() {
		return mHighValue;
	}

	public int getLowValue() {
		return mLowValue;
	}

	public int getMaxValue() {
		return mMaxValue;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		updateDimension(w, h);
	}

	/**
	 * Example at density 2 and width 720: the bar runs from 36 to 684 and the thumbs are 50px
	 * wide, so the limits are 11 and 659. The thumb centres then line up with the bar ends, and
	 * the gap between the limits equals the bar width used in the value conversions.
	 */
	private void updateDimension(int w, int h) {
		Log.d(TAG, "updateDimension()--start");
		mLineBarRect.left = (int) (THUMB_RADIUS * density);
		mLineBarRect.right = w - (int) (THUMB_RADIUS * density);

		mMaxPosition = mLineBarRect.right - mLowThumbRect.width() / 2;
		mMinPosition = mLineBarRect.left - mLowThumbRect.width() / 2;
		Log.d(TAG, "updateDimension() -- mMaxPosition is " + mMaxPosition);
		
		int lowerOffset = getOffsetByValue(mLowValue);
		// 当两个滑块的距离小于滑块的宽度,且又贴近最右边的时候,强迫两个滑块错开
		int upperOffset = getOffsetByValue(mHighValue);
		// If the thumbs overlap near the right end, the high thumb is held at mMaxPosition and the
		// low one is placed one thumb width plus 2px left of it. This keeps both visible and touchable.
		if (upperOffset - lowerOffset < mLowThumbRect.width() && lowerOffset + mLowThumbRect.width() + 2 >= mMaxPosition) {
			// E.g. both values at 3000 give offsets of 659 each; the high thumb stays at 659 and
			// the low thumb moves to 659-50-2 = 607.
			upperOffset = mMaxPosition;
			lowerOffset = upperOffset - mLowThumbRect.width() - 2;
		}
		mLowThumbRect.offsetTo(lowerOffset, mLowThumbRect.top);
		mHighThumbRect.offsetTo(upperOffset, mHighThumbRect.top);

		// Setting the left padding to the thumb's pixel left moves the label text along with the
		// thumb.
		if (lowView != null){
			lowView.setPadding(mLowThumbRect.left, lowView.getPaddingTop(), lowView.getPaddingRight(), lowView.getPaddingBottom());
		}
		if (highView != null){
			highView.setPadding(mHighThumbRect.left, highView.getPaddingTop(), highView.getPaddingRight(), highView.getPaddingBottom());
		}
	}

	public TextView getLowView() {
		return lowView;
	}

	public void setLowView(TextView lowView) {
		this.lowView = lowView;
	}

	public TextView getHighView() {
		return highView;
	}

	public void setHighView(TextView highView) {
		this.highView = highView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();

		// Each drawable is used without a null check, so the bar, progress and thumb drawables
		// must be set from attributes or setters before the first draw.
		mBarDrawable.setBounds(mLineBarRect);
		mBarDrawable.draw(canvas);


		// The highlighted segment spans from just inside the low thumb's left edge to just inside
		// the high thumb's right edge, at the bar's height.
		mProgressLineDrawable.setBounds(mLowThumbRect.left + 5, mLineBarRect.top, mHighThumbRect.right - 5, mLineBarRect.bottom);
		mProgressLineDrawable.draw(canvas);


		if (hasLowThumb) {
			mLowThumbDrawable.setBounds(mLowThumbRect);
			mLowThumbDrawable.draw(canvas);
		}

		// The high thumb is drawn last, so it covers the low one where they overlap.
		mHighThumbDrawable.setBounds(mHighThumbRect);
		mHighThumbDrawable.draw(canvas);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchStart(x, y);
			if (mProgressChangedListener != null && pressType != PressType.NONE) {
				mProgressChangedListener.onProgressStart(mLowValue, mHighValue);
			}
			attemptClaimDrag();
			break;
		case MotionEvent.ACTION_UP:
			// This is called on every up event, even when no thumb was pressed, in which case
			// pressType is still NONE.
			if (mProgressChangedListener != null) {
				mProgressChangedListener.onProgressEnd(mLowValue, mHighValue, pressType);
			}
			pressType = PressType.NONE;
			attemptClaimDrag();
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(x, y);
			attemptClaimDrag();
			invalidate();
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture's move and up events.
		return true;
	}

	private void onTouchMove(float x, float y) {
		// A press on a hidden low thumb may still set LOWTHUMB, but it is ignored here.
		if (hasLowThumb && pressType == PressType.LOWTHUMB) {
			moveLowThumb(x, y);
		}

		if (pressType == PressType.HIGHTHUMB) {
			moveHighThumb(x, y);
		}
	}

	// 记录手指按下时的位置
	private void onTouchStart(float x, float y) {
		if (isRectPressed(mLowThumbRect, x, y)) {
			pressType = PressType.LOWTHUMB;
		}

		// The high thumb is tested second, so it wins when both thumbs are under the finger.
		if (isRectPressed(mHighThumbRect, x, y)) {
			pressType = PressType.HIGHTHUMB;
		}
		// Later moves compute their delta from this x, which is advanced only when a move is
		// applied.
		mPressDownOffset = x;
	}

	// 判断当前触点是否在控件的点击范围之内
	private boolean isRectPressed(Rect mRect, float x, float y) {
		float dragRectCenterX = mRect.centerX();
		float dragRectCenterY = mRect.centerY();
		// Hit test is a circle around the thumb centre with the thumb width as radius, e.g. 50px,
		// so a touch 40px from the centre counts.
		return Math
				.sqrt((dragRectCenterX - x) * (dragRectCenterX - x) + (dragRectCenterY - y) * (dragRectCenterY - y)) < mLowThumbRect
				.width();
	}

	private void moveLowThumb(float x, float y) {
		int currentOffset = (int) x;
		// Sub-pixel jitter below half a pixel is ignored.
		if (Math.abs(currentOffset - mPressDownOffset) < MOVE_TOLERANCE)
			return;
		else {
			int delta = (int) (currentOffset - mPressDownOffset);
			// Moving past the left limit cancels the step instead of snapping to the limit.
			if (mLowThumbRect.left + delta < mMinPosition) // 是否低于最小位置
				delta = 0;

			// Clamps the step so the thumb's right edge stops at mMaxPosition.
			if (mLowThumbRect.left + delta + mLowThumbRect.width() > mMaxPosition) { // 是否超过最大位置

				delta = mMaxPosition - mLowThumbRect.left - mLowThumbRect.width();
			}

			// 低值滑块不越过高值滑块时才偏移
			if (mLowThumbRect.left + delta <= mHighThumbRect.left) {
				mLowThumbRect.offset(delta, 0);
				updateLowValueByOffset(mLowThumbRect.left);

				// The anchor advances only for applied steps, so a blocked drag keeps accumulating
				// distance from the last accepted point.
				mPressDownOffset = currentOffset;

				// 低值滑块与高值滑块重叠时，推动高值滑块跟着移动
				if (mLowThumbRect.left + delta + mLowThumbRect.width() > mHighThumbRect.left
						&& mHighThumbRect.left + delta < mMaxPosition) {

					// When the thumbs overlap, the high thumb is shifted by the step minus the
					// current gap between them and capped at mMaxPosition, so it is pushed ahead
					// of the low thumb.
					delta = delta - (mHighThumbRect.left - mLowThumbRect.right);
					if (mHighThumbRect.left + delta > mMaxPosition) {
						delta = mMaxPosition - mHighThumbRect.left;
					}
					mHighThumbRect.offset(delta, 0);
					updateHighValueByOffset(mHighThumbRect.left);
				}
			}

		}
	}

	private void moveHighThumb(float x, float y) {
		int currentOffset = (int) x;

		if (Math.abs(currentOffset - mPressDownOffset) < MOVE_TOLERANCE) {
			return;
		} else {

			int delta = (int) (currentOffset - mPressDownOffset);

			// 如果当前的点大于最大的距离，就为最大的距离
			if (mHighThumbRect.left + delta > mMaxPosition) {
				delta = mMaxPosition - mHighThumbRect.left;
			}

			// 假如存在低值，当高值的距离减去低值的宽度小于等于最小的时候为最小的距离加上低值的宽度然后减去高值的位置
			if (hasLowThumb) {

				// With a low thumb, the high thumb's left edge must stay more than one thumb width
				// above mMinPosition, leaving room for the low thumb.
				if (mHighThumbRect.left + delta - mLowThumbRect.width() <= mMinPosition) {
					delta = mMinPosition + mLowThumbRect.width() - mHighThumbRect.left;
				}

			} else {
				// 不存在的时候.判断的条件是小于等于最小的时候
				if (mHighThumbRect.left + delta <= mMinPosition)

					delta = mMinPosition - mHighThumbRect.left;

			}

			// The high thumb moves only when it stays at or right of the low thumb's left edge.
			if (mHighThumbRect.left + delta >= mLowThumbRect.left) {
				mHighThumbRect.offset(delta, 0);
				// 更新高值
				updateHighValueByOffset(mHighThumbRect.left);

				mPressDownOffset = currentOffset;

				// when move drag, move left drag.
				if (mHighThumbRect.left + delta - mHighThumbRect.width() < mLowThumbRect.left
						&& mLowThumbRect.left + delta > mMinPosition) {
					// When the high thumb overlaps the low one, the low thumb is pushed left by
					// the step adjusted for their overlap, and it stays put if that would cross
					// mMinPosition.
					delta = delta - (mLowThumbRect.right - mHighThumbRect.left);
					if (mLowThumbRect.left + delta < mMinPosition) {
						delta = 0;
					}
					mLowThumbRect.offset(delta, 0);
					// 更新低值
					updateLowValueByOffset(mLowThumbRect.left);
				}
			}
		}
	}

	// 根据低值滑块位置更新低值并通知监听器
	private void updateLowValueByOffset(int rectLeft) {
		Log.d(TAG, "updateLowValueByOffset() -- start");
		int lowValue = getValueByOffset(rectLeft);
		// The listener is called on every accepted move, even when the integer value did not
		// change.
		if (mLowValue != lowValue) {
			mLowValue = lowValue;
		}

		if (mProgressChangedListener != null) {
			mProgressChangedListener.onMinProgressChanged(lowValue, mLowThumbRect.left);
		}

	}

	// 根据高值滑块位置更新高值并通知监听器
	private void updateHighValueByOffset(int rectLeft) {
		int highValue = getValueByOffset(rectLeft);
		if (mHighValue != highValue) {
			mHighValue = highValue;
		}

		if (mProgressChangedListener != null) {
			mProgressChangedListener.onMaxProgressChanged(highValue, mHighThumbRect.left);
		}
	}

	// 进度变化的回调
	public interface OnProgressChangedListener {
		/**
		 * Called on touch down only when a thumb was hit.
		 */
		void onProgressStart(int lowValue, int highValue);

		// 手指抬起时回调，带上当时被按住的类型
		void onProgressEnd(int lowValue, int highValue, PressType pressType);

		// 高值滑块移动时回调
		void onMaxProgressChanged(int maxValue, int left);

		// 低值滑块移动时回调
		void onMinProgressChanged(int minValue, int left);

	}

	public void setOnProgressChangedListener(OnProgressChangedListener listener) {
		this.mProgressChangedListener = listener;
	}
}
