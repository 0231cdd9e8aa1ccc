/*
 * Shows a scrolling list of month grids for a date range and lets the user tap one day. init
 * builds the month list and resets the selection, so it must run before the FluentInitializer
 * calls. The adapter draws each month from the shared fields minDate, maxDate and selectedDate. A
 * tap on a selectable day goes through select, which redraws the list and notifies the listener.
 * Stored dates are cut to midnight so they compare with equals.
 */
package com.teltevan.yihuitianxia.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择：从 init 的起始日所在月到结束日所在月，一个月一项，逐月纵向滚动。
 * 可选日期为 [起始日, 结束日)，点击可选日期即选中并通知监听。
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		SINGLE
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	/**
	 * FluentInitializer is an inner class, not a static one, so its calls change this view's
	 * selection and scroll position.
	 */
	public class FluentInitializer {
		/** SINGLE is the only mode. */
		public FluentInitializer inMode(SelectionMode mode) {
			return this;
		}

		public FluentInitializer withSelectedDate(Date date) {
			if (date != null) {
				// The date is stored even when it lies outside the selectable range. It is then
				// highlighted if its month is listed, but it can't be tapped.
				selectedDate = dayOf(date);
				adapter.notifyDataSetChanged();
				int index = monthIndex(selectedDate);
				// A date whose month isn't in the list gives -1 and leaves the scroll position
				// unchanged.
				if (index >= 0) {
					setSelection(index);
				}
			}
			return this;
		}
	}

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private final MonthAdapter adapter = new MonthAdapter();
	private final List<Calendar> months = new ArrayList<Calendar>();
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月");
	private Date minDate;
	private Date maxDate;
	private Date selectedDate;
	private OnDateSelectedListener listener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDividerHeight(0);
		setBackgroundColor(getResources().getColor(R.color.calendar_bg));
		setAdapter(adapter);
	}

	/** 可选日期从 minDate 当天起，到 maxDate 当天之前 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		this.minDate = dayOf(minDate);
		this.maxDate = dayOf(maxDate);
		selectedDate = null;
		months.clear();
		Calendar month = Calendar.getInstance();
		month.setTime(this.minDate);
		month.set(Calendar.DAY_OF_MONTH, 1);
		Calendar last = Calendar.getInstance();
		last.setTime(this.maxDate);
		last.set(Calendar.DAY_OF_MONTH, 1);
		// Both calendars sit at midnight on day 1, so the loop adds each month from the first to
		// the last inclusive. For example, Jan 15 to Apr 15 gives Jan, Feb, Mar and Apr.
		while (!month.after(last)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		adapter.notifyDataSetChanged();
		return new FluentInitializer();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Zeroes the time fields in the default time zone, so a date equals the day cells built from
	 * month starts.
	 */
	private static Date dayOf(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * Matches by year and month only, scanning months in order, and returns -1 when no month
	 * matches.
	 */
	private int monthIndex(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		for (int i = 0; i < months.size(); i++) {
			Calendar m = months.get(i);
			if (m.get(Calendar.YEAR) == c.get(Calendar.YEAR)
					&& m.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
				return i;
			}
		}
		return -1;
	}

	private boolean isSelectable(Date day) {
		// minDate is inclusive and maxDate is exclusive. With init(Jan 15, Apr 15), Jan 15 can be
		// picked and Apr 15 can't.
		return !day.before(minDate) && day.before(maxDate);
	}

	private void select(Date day) {
		Date old = selectedDate;
		selectedDate = day;
		adapter.notifyDataSetChanged();
		if (listener != null) {
			// Tapping the selected day again sends only onDateSelected. onDateUnselected is sent
			// only when a different day was selected before.
			if (old != null && !old.equals(day)) {
				listener.onDateUnselected(old);
			}
			listener.onDateSelected(day);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * convertView is not reused. Each call builds the month's whole view tree again from the
		 * fields, so notifyDataSetChanged is enough to show a new selection.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = getContext();
			Resources res = getResources();
			Calendar month = months.get(position);

			LinearLayout monthView = new LinearLayout(context);
			monthView.setOrientation(LinearLayout.VERTICAL);
			monthView.setBackgroundColor(res.getColor(R.color.calendar_active_month_bg));
			monthView.setPadding(0, dp(8), 0, dp(8));

			TextView title = new TextView(context);
			title.setText(monthFormat.format(month.getTime()));
			title.setTextColor(res.getColor(R.color.calendar_text_active));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, 0, 0, dp(6));
			monthView.addView(title);

			LinearLayout header = newRow(context);
			for (String w : WEEK) {
				TextView tv = newCell(context);
				tv.setText(w);
				tv.setTextColor(res.getColor(R.color.calendar_text_inactive));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				header.addView(tv);
			}
			monthView.addView(header);

			Calendar day = (Calendar) month.clone();
			// DAY_OF_WEEK counts SUNDAY as 1, so lead is the number of blank cells before day 1
			// under the Sunday-first header.
			int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
			LinearLayout row = null;
			for (int cell = 0; cell < lead + days; cell++) {
				if (cell % 7 == 0) {
					row = newRow(context);
					monthView.addView(row);
				}
				TextView tv = newCell(context);
				tv.setHeight(dp(44));
				row.addView(tv);
				if (cell < lead) {
					continue;
				}
				final Date date = day.getTime();
				tv.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				// The selected color takes precedence over the selectable one. A click listener is
				// attached only to selectable days.
				if (date.equals(selectedDate)) {
					tv.setBackgroundColor(res.getColor(R.color.calendar_selected_day_bg));
					tv.setTextColor(res.getColor(R.color.calendar_text_selected));
				} else if (isSelectable(date)) {
					tv.setTextColor(res.getColor(R.color.calendar_text_active));
				} else {
					tv.setTextColor(res.getColor(R.color.calendar_text_unselectable));
				}
				if (isSelectable(date)) {
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							select(date);
						}
					});
				}
				// Adding whole days keeps the time at midnight, so later cells still compare equal
				// to the stored dates.
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (row != null) {
				// Pads the last row to seven cells so its weighted cells keep the same width as
				// the cells in full rows.
				while (row.getChildCount() < 7) {
					row.addView(newCell(context));
				}
			}
			return monthView;
		}

		private LinearLayout newRow(Context context) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			return row;
		}

		private TextView newCell(Context context) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			// Zero width with weight 1 shares the row's width equally among its cells.
			tv.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			return tv;
		}
	}
}
