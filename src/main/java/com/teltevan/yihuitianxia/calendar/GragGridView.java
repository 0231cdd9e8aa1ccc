/*
 * Grid of calendar day cells that turns touches into a check-in date. On each touch down,
 * onInterceptTouchEvent looks up the cell through the CalendarView adapter and rejects days before
 * today or more than 90 days ahead. Accepted days set flags that arm dragging, so ACTION_MOVE in
 * onTouchEvent calls onDrag, which moves startDate only when the press began on it. ACTION_UP
 * clears the flags, repaints the visible cells and may ask the owning activity to advance a month.
 * Each change is reported through onStartDateChange.
 */
package com.teltevan.yihuitianxia.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GragGridView extends GridView {
	private static final String TAG = "GragGridView";
	/**
	 * Adapter position of the latest touch down; INVALID_POSITION makes onTouchEvent skip its drag
	 * handling.
	 */
	private int dragPosition;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/**
	 * Set on touch down and cleared on ACTION_UP; only chooseStart lets onDrag move startDate.
	 */
	private boolean chooseStart;
	private boolean chooseEnd;
	private Date startDate;
	/**
	 * Midnight of today, the lower bound for any selected or dragged date.
	 */
	private Date TodayDate;
	
	private Date firstDate;
	private Date lasetDate;
	
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Gates onDrag during ACTION_MOVE; every accepted touch down sets it.
	 */
	private boolean changeEnd;

	private OnDateChangedListener onDateChangedListener;

	public GragGridView(Context context) {
		super(context);
	}

	Context context;
	CalendarActivity activity;
	public GragGridView(Context context, CalendarActivity activity, Date startDate) {
		super(context);
		this.context = context;
		// Formatting and then parsing with a date-only pattern drops the time of day, so
		// comparisons against TodayDate ignore it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// 今天零点
			TodayDate = sdf.parse(sdf.format(new Date()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.startDate=startDate;
		this.activity = activity;
	}

	public GragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragPosition = pointToPosition(x, y);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			// Converts the absolute position into a child index relative to the first visible
			// cell, which is what getDateByClickItem is given here.
			int pst = dragPosition - getFirstVisiblePosition();
			if (pst >= 0) {
				CalendarView adapter = ((CalendarView) getAdapter());
				Date tempDate = adapter.getDateByClickItem(pst);
				// A null date is ignored. The 90-day test adds 1,000,000 ms before dividing, so a
				// day exactly 90 days ahead gives 90 and passes, while one 91 days ahead is
				// rejected.
				if (tempDate == null) {
				} else if (tempDate.before(TodayDate)) {
					Toast.makeText(getContext(), "请选择当前或将来日期", Toast.LENGTH_SHORT).show();
				} else if ((tempDate.getTime() - TodayDate.getTime() + 1000000)
						/ (60 * 60 * 1000 * 24) > 90) {
					Toast.makeText(getContext(), "选择日期超过今天90天", Toast.LENGTH_SHORT).show();
				} else {
					// The first accepted day becomes the start; touching the current start arms a
					// drag of it; any other day only sets chooseEnd and leaves startDate
					// unchanged.
					if (startDate == null) {
						startDate = tempDate;
						changeEnd = true;
					} else if (startDate != null && tempDate.equals(startDate)) {
						chooseStart = true;
						changeEnd = true;
					} else if (startDate != null){
						chooseEnd = true;
						changeEnd = true;
					}else if(startDate != null && !tempDate.equals(startDate)){
						startDate = tempDate;
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(startDate);
						calendar.add(Calendar.DATE, 1);
						changeEnd = true;
					}
				}
				
			}
		}
		// Runs for every intercepted event, not only touch down, so the listener receives the
		// current startDate repeatedly.
		if (onDateChangedListener != null)
			onDateChangedListener.onStartDateChange(startDate);
		return super.onInterceptTouchEvent(ev);
	}

	public void onDrag(int x, int y) {
		int tempPosition = pointToPosition(x, y);
		int movePst = tempPosition - getFirstVisiblePosition();
		CalendarView adapter = ((CalendarView) getAdapter());
		// Ignores points outside the visible children, including INVALID_POSITION, which yields a
		// negative index.
		if (movePst >= 0 && movePst < getChildCount()) {
			// 获得移动到的日期
			Date movedDate = getDate(movePst);
			// 判断是否为空、是否早于今天
			if (movedDate != null&&!movedDate.before(TodayDate)) {
				// A dragged start may not go before today.
				if(chooseStart)
					startDate = movedDate;
			}
			setColor();
			if (onDateChangedListener != null) {
				onDateChangedListener.onStartDateChange(startDate);
			}
		}
	}

	/**
	 * Repaints only the visible children, found through R.id.tvbook and R.id.back: the start day
	 * gets the pressed colour and the check-in label, today is red and other days are white.
	 * Nothing changes while startDate is null.
	 */
	private void setColor() {
		if (startDate != null) {
			for (int j = 0; j < getChildCount(); j++) {
				View view = getChildAt(j);
				TextView tvn = null;
				LinearLayout ll = null;
				if (view != null) {
					tvn = (TextView) view.findViewById(R.id.tvbook);
					ll = (LinearLayout) view.findViewById(R.id.back);
				}
				Date date = getDate(j);
				if (date == null || tvn == null || ll == null) {
					continue;
				}
				if (date.after(startDate) || date.equals(startDate)) {
					if (date.equals(startDate)) {
						ll.setBackgroundColor(context.getResources().getColor(
								R.color.option_button_pressed));
						tvn.setText("入住");
					} else {
						tvn.setText("");
						ll.setBackgroundColor(date.equals(TodayDate) ? Color.RED : Color.WHITE);
					}
				} else {
					tvn.setText("");
					if (date.equals(TodayDate)) {
						ll.setBackgroundColor(Color.RED);
					} else {
						ll.setBackgroundColor(Color.WHITE);
					}
				}
			}
		}
	}

	/**
	 * Delegates to the CalendarView adapter, which may return null for a position.
	 */
	private Date getDate(int position) {
		CalendarView adapter = ((CalendarView) getAdapter());
		return adapter.getDateByClickItem(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that began outside any cell skip the drag handling.
		if (dragPosition != AdapterView.INVALID_POSITION) {

			int action = ev.getAction();
			switch (action) {

			case MotionEvent.ACTION_UP:
				chooseStart = false;
				chooseEnd = false;
				changeEnd = false;
				CalendarView adapter = ((CalendarView) getAdapter());
				// The dates at the adapter's end and start positions bound the month shown; a
				// start date later than the last one makes the activity move to the next month,
				// which replaces this grid.
				lasetDate = getDate(adapter.getEndPosition());
				firstDate = getDate(adapter.getStartPositon());
				
				if (startDate != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(startDate);
					calendar.add(Calendar.DATE, 1);
					if (startDate.after(lasetDate)) {
						activity.nextMouth();
					}
				}
				if(onDateChangedListener!=null){
					onDateChangedListener.onStartDateChange(startDate);
				}
				// Repaints after the listener call so the cells show the final start date.
				setColor();
				break;

			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_MOVE:

				int moveX = (int) ev.getX();
				int moveY = (int) ev.getY();
				// Moves are tracked only after an accepted touch down has set changeEnd.
				if (changeEnd) {
					onDrag(moveX, moveY);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setOnDateChangedListener(OnDateChangedListener listener) {
		onDateChangedListener = listener;
	}

	public interface OnDateChangedListener {

		void onStartDateChange(Date startDate);

		void oneEndDateChange(Date endDate);

		void oneDateChange(Date startDate, Date endDate);
	}
}
