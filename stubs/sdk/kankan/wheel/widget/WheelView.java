// Stand-in for the kankan android-wheel library: a small working wheel. It draws the current item
// (with the label appended) and two neighbours on each side as text, keeps the current item
// (wrapping when cyclic, clamped otherwise), and moves it with a vertical drag; a fling on release
// moves it on by the distance of a tenth of a second at the release speed. Changing listeners hear
// every change of the current item; scrolling listeners hear the start and end of each drag.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a WheelAdapter's items as a vertical text wheel: the current item in bold with the label
 * appended, its neighbours in grey, and a width sized from the adapter's longest item. Indexes
 * from setCurrentItem, drags and flings pass through fit, which wraps them on a cyclic wheel and
 * clamps them otherwise. They then pass through change, which tells changing listeners only when
 * the index really differs. setAdapter refits the current item without telling anyone. A drag past
 * the touch slop starts scrolling and tells scrolling listeners. On release, a fast enough fling
 * jumps at once by about a tenth of a second of travel, with no animation, and the drag then ends.
 */
public class WheelView extends View {
	private static final int SIDE_ITEMS = 2;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private int touchSlop;
	private int minFlingVelocity;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;

	private VelocityTracker velocityTracker;
	private float downY;
	private int itemAtDown;
	private boolean scrolling;
	private float scrollOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(Color.GRAY);
		currentPaint.setTextSize(textSize);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
		itemHeight = Math.max(1, (int) (textSize * 2));
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = fit(currentItem);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise; ignored when empty. */
	public void setCurrentItem(int index) {
		if (itemsCount() > 0) {
			change(fit(index));
		}
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int fit(int index) {
		int count = itemsCount();
		if (count == 0) {
			return 0;
		}
		if (cyclic) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(count - 1, index));
	}

	private void change(int newItem) {
		if (newItem == currentItem) {
			return;
		}
		int oldItem = currentItem;
		currentItem = newItem;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldItem, newItem);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int chars = adapter == null ? 1 : Math.max(1, adapter.getMaximumLength());
		StringBuilder widest = new StringBuilder();
		for (int i = 0; i < chars; i++) {
			widest.append('0');
		}
		if (label != null) {
			widest.append(label);
		}
		int width = (int) currentPaint.measureText(widest.toString()) + itemHeight
				+ getPaddingLeft() + getPaddingRight();
		int height = (2 * SIDE_ITEMS + 1) * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		float x = getWidth() / 2f;
		float centerY = getHeight() / 2f - scrollOffset;
		float baseline = -(currentPaint.ascent() + currentPaint.descent()) / 2;
		for (int offset = -SIDE_ITEMS - 1; offset <= SIDE_ITEMS + 1; offset++) {
			int index = currentItem + offset;
			if (cyclic) {
				index = fit(index);
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			if (offset == 0 && label != null) {
				text = text + label;
			}
			canvas.drawText(text, x, centerY + offset * itemHeight + baseline,
					offset == 0 ? currentPaint : itemPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			itemAtDown = currentItem;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = downY - event.getY();
			if (!scrolling && Math.abs(dy) > touchSlop) {
				scrolling = true;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
					listener.onScrollingStarted(this);
				}
			}
			if (scrolling) {
				change(fit(itemAtDown + Math.round(dy / itemHeight)));
				// The part of the drag not yet taken up by whole items, at most half an item.
				float rest = dy - (currentItem - itemAtDown) * itemHeight;
				scrollOffset = cyclic ? dy - Math.round(dy / itemHeight) * itemHeight
						: Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, rest));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				if (Math.abs(velocity) >= minFlingVelocity) {
					change(fit(currentItem + Math.round(-velocity / 10 / itemHeight)));
				}
				finishScrolling();
			} else {
				performClick();
			}
			recycleTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				finishScrolling();
			}
			recycleTracker();
			break;
		default:
			break;
		}
		return true;
	}

	private void finishScrolling() {
		scrolling = false;
		scrollOffset = 0;
		invalidate();
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	private void recycleTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
