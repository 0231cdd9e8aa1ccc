/*
 * Builds a one-month calendar grid in code. It has a colored title bar with previous and next
 * arrows, a weekday row starting on Sunday, and rows of day cells. showMonth rebuilds the day rows
 * each time the month or the color changes. The shown month is a Calendar pinned to day 1, and
 * each day cell keeps its own "yyyy-MM-dd" string for the selection callback. Today's cell is
 * drawn in the accent color, and no selection is stored.
 */
package com.teltevan.yihuitianxia.rili;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历选择：标题栏左右切换月份，点击某一天以 "yyyy-MM-dd" 回调 OnDateSelected.selected(String)
 */
public class DatePicker extends LinearLayout implements IPick {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private OnDateSelected onDateSelected;
	private int color = Color.parseColor("#1E88E5");
	/** 当前显示月份的 1 日 */
	private Calendar month = Calendar.getInstance();
	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final LinearLayout titleBar;
	private final TextView title;
	private final LinearLayout days;

	public DatePicker(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Pinning to day 1 stops month arithmetic from clamping, where Jan 31 plus one month would
		// land on Feb 28 or 29. It also lets showMonth read the weekday of the first directly.
		month.set(Calendar.DAY_OF_MONTH, 1);

		titleBar = new LinearLayout(context);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		TextView prev = newCell(context, "‹");
		TextView next = newCell(context, "›");
		prev.setTextColor(Color.WHITE);
		next.setTextColor(Color.WHITE);
		prev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				showMonth();
			}
		});
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				showMonth();
			}
		});
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleBar.addView(prev);
		// The 200 dp title plus two 40 dp arrows makes 280 dp, the width of seven 40 dp cells, so
		// the bar lines up with the grid below.
		titleBar.addView(title, new LayoutParams(dp(5 * 40), dp(44)));
		titleBar.addView(next);
		addView(titleBar);

		LinearLayout week = new LinearLayout(context);
		for (String w : WEEK) {
			TextView tv = newCell(context, w);
			tv.setTextColor(Color.GRAY);
			week.addView(tv);
		}
		addView(week);

		days = new LinearLayout(context);
		days.setOrientation(VERTICAL);
		addView(days);
		showMonth();
	}

	/** 只显示公历，不显示农历 */
	@Override
	public void isLunarDisplay(boolean isLunarDisplay) {
	}

	@Override
	public void setOnDateSelected(OnDateSelected onDateSelected) {
		this.onDateSelected = onDateSelected;
	}

	/** 标题栏和今天的颜色 */
	@Override
	public void setColor(int color) {
		this.color = color;
		showMonth();
	}

	private void showMonth() {
		Context context = getContext();
		titleBar.setBackgroundColor(color);
		title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		days.removeAllViews();

		// Today and each cell are compared as formatted strings, so the time of day carried by
		// month doesn't matter.
		String today = dayFormat.format(new Date());
		Calendar day = (Calendar) month.clone();
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so lead is the number of blank cells
		// before day 1. A month starting on Wednesday gives 4 - 1 = 3.
		int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		// A new row starts at every seventh cell. For example, lead 3 and 31 days make 34 cells,
		// in rows starting at 0, 7, 14, 21 and 28. The last row is not padded, so its fixed-width
		// cells stay left-aligned.
		for (int cell = 0; cell < lead + count; cell++) {
			if (cell % 7 == 0) {
				row = new LinearLayout(context);
				days.addView(row);
			}
			if (cell < lead) {
				row.addView(newCell(context, ""));
				continue;
			}
			// The date is formatted before day advances and held final, so each click listener
			// reports its own date.
			final String date = dayFormat.format(day.getTime());
			TextView tv = newCell(context, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			if (date.equals(today)) {
				tv.setTextColor(color);
			}
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onDateSelected != null) {
						onDateSelected.selected(date);
					}
				}
			});
			row.addView(tv);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private TextView newCell(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setLayoutParams(new LayoutParams(dp(40), dp(40)));
		return tv;
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
