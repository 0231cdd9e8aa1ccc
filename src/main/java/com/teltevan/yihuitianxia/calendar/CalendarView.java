/*
 * Supplies a fixed grid of 42 dated cells for one month. The constructor works out the shown month
 * from the current date plus a year offset and a month offset. It then finds the weekday of day 1
 * and steps back to the Sunday on or before it. Each cell's date is that first date plus the cell
 * index, so getView and getItem compute dates on demand instead of storing them. startPosition and
 * endPosition bound the shown month. Cells outside that range, or earlier than today, are greyed
 * out, and the check-in date and today get highlight backgrounds.
 */
package com.teltevan.yihuitianxia.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 一个月的日期格子（GragGridView 的适配器）：6 行 7 列，周日在前，
 * 本月前后的格子填上月末和下月初的日期，所以每个格子都有日期。
 */
public class CalendarView extends BaseAdapter {
	private static final int CELLS = 42;

	private Context context;
	private Date startDate;
	private Date today;
	/** 第一个格子的日期 */
	private Calendar first;
	private int showYear;
	private int showMonth;
	private int startPosition;
	private int endPosition;

	/**
	 * @param jumpMonth 相对本月的月份偏移
	 * @param jumpYear 相对今年的年份偏移
	 * @param year_c 今年
	 * @param month_c 本月（1-12）
	 * @param day_c 今日
	 * @param startDate 入住日期，格子显示“入住”
	 */
	public CalendarView(Context context, int jumpMonth, int jumpYear, int year_c,
			int month_c, int day_c, Date startDate) {
		this.context = context;
		this.startDate = startDate;

		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields, so today is at midnight. The equals checks in getView
		// compare exact instants, so the startDate passed in must also be at midnight or it will
		// never match.
		c.clear();
		c.set(year_c, month_c - 1, day_c);
		today = c.getTime();

		c.clear();
		c.set(year_c + jumpYear, month_c - 1, 1);
		// Starting from day 1 and then adding jumpMonth lets Calendar roll across year boundaries.
		// For example, month_c 11 with jumpMonth 3 gives February of the next year.
		c.add(Calendar.MONTH, jumpMonth);
		showYear = c.get(Calendar.YEAR);
		showMonth = c.get(Calendar.MONTH) + 1;
		// DAY_OF_WEEK minus SUNDAY runs from 0 for Sunday to 6 for Saturday, which is the cell
		// index of day 1. A month that starts on a Wednesday gives startPosition 3.
		startPosition = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		// For a 31-day month with startPosition 3, endPosition is 33, so cells 34 to 41 hold dates
		// from the next month.
		endPosition = startPosition + c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
		// Stepping back startPosition days makes cell 0 the Sunday on or before day 1; when day 1
		// is a Sunday, nothing moves.
		c.add(Calendar.DATE, -startPosition);
		first = c;
	}

	@Override
	public int getCount() {
		return CELLS;
	}

	@Override
	public Object getItem(int position) {
		return getDateByClickItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar, parent, false);
		}
		LinearLayout back = (LinearLayout) convertView.findViewById(R.id.back);
		TextView tvtext = (TextView) convertView.findViewById(R.id.tvtext);
		TextView tvbook = (TextView) convertView.findViewById(R.id.tvbook);

		Date date = getDateByClickItem(position);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		tvtext.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
		// before(today) is false for today itself, so today's number stays black while every
		// earlier date is greyed.
		if (position < startPosition || position > endPosition || date.before(today)) {
			tvtext.setTextColor(context.getResources().getColor(R.color.dxhui));
		} else {
			tvtext.setTextColor(Color.BLACK);
		}

		// Clear the label first, because convertView may be a recycled cell that still shows the
		// check-in label.
		tvbook.setText("");
		// The check-in highlight takes priority over today's red background when both fall on the
		// same date.
		if (startDate != null && date.equals(startDate)) {
			back.setBackgroundColor(context.getResources().getColor(
					R.color.option_button_pressed));
			tvbook.setText("入住");
		} else if (date.equals(today)) {
			back.setBackgroundColor(Color.RED);
		} else {
			back.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	/** 第 position 个格子的日期（零点） */
	public Date getDateByClickItem(int position) {
		// Clone so that adding days never moves first. Position 0 returns the first cell's date,
		// and position 41 returns the date 41 days after it.
		Calendar c = (Calendar) first.clone();
		c.add(Calendar.DATE, position);
		return c.getTime();
	}

	/** 本月 1 日所在的格子 */
	public int getStartPositon() {
		return startPosition;
	}

	/** 本月最后一天所在的格子 */
	public int getEndPosition() {
		return endPosition;
	}

	public int getShowYear() {
		return showYear;
	}

	public int getShowMonth() {
		return showMonth;
	}
}
