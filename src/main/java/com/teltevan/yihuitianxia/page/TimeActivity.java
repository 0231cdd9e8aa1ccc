/*
 * Lets the user pick a date on three wheels: years from 1920 to the current year, months, and
 * days. The screen starts on today's date. When a wheel stops scrolling, a shared listener updates
 * the year, month or day it keeps, works out the number of days in that month, and clamps the day
 * to it. It rebuilds the day wheel and writes year-month-day into the static textView. On confirm,
 * that text is parsed and stored in MyApplication.birth_date as yyyy-MM-dd. Confirm, cancel and
 * back return results 0, 1 and 2.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.NumericWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 日期选择界面
 * 
 */
public class TimeActivity extends Activity implements View.OnClickListener {
	MyApplication ap ;
	private Button ok,cancle;
	private int curyear,curMonth,curDays,startYear,dayNum;
	public static String date;
	/**
	 * Static, so it refers to the view of the most recently created TimeActivity. It is cleared
	 * when that activity is destroyed.
	 */
	public static TextView textView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		setContentView(R.layout.time_layout);
		textView = (TextView) findViewById(R.id.textView1);
		cancle=(Button) findViewById(R.id.btn_chose_cancel);
		ok = (Button) findViewById(R.id.btn_chose_complete);
		cancle.setOnClickListener(this);
		ok.setOnClickListener(this);
		
		final Calendar c = Calendar.getInstance();
		
		final Calendar c2 = Calendar.getInstance();
		curyear = c2.get(Calendar.YEAR); 
		// Calendar.MONTH is zero-based (January is 0). It is made 1 to 12 at the increment below,
		// before getwheelDay or the month wheel use it.
		curMonth = c2.get(Calendar.MONTH);
		curDays=c2.get(Calendar.DATE);
		// 年份滚轮从1920开始，下标加上该值即为年份
		startYear= 1920;
		final WheelView year = (WheelView) findViewById(R.id.year);
		// Covers 1920 up to the current year, so an item index plus startYear gives the year.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1920, c
				.get(Calendar.YEAR));
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.setCurrentItem(curyear);

		final WheelView month = (WheelView) findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12,
				"%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		// From here on curMonth is the month as 1 to 12.
		curMonth++;

		final WheelView day = (WheelView) findViewById(R.id.day);
		dayNum = getwheelDay(curyear, curMonth);
		System.out.println(dayNum + "sssssssssssssssssssss");
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, dayNum,
				"%02d");
		day.setAdapter(numericWheelAdapter3);
		day.setLabel("日");	
		day.setCyclic(true);
		
		// The year wheel starts at 1920, so the item is the year minus startYear: 2000 is item 80.
		year.setCurrentItem(curyear-startYear);

		// The month wheel starts at 1, so item 0 is month 1.
		month.setCurrentItem(curMonth-1);

		// The day wheel also starts at 1, so today's day is stored at curDays minus one.
		day.setCurrentItem(curDays-1);
		// 添加年、月、日监听
		addChangingListener(month, "月");
		addChangingListener(year, "年");
		addChangingListener(day, "日");

		// 添加各种状态的监听
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			// The listener is created after the increment on curMonth, so selMonth starts out
			// 1-based. The three sel values live in the listener, so the written text always
			// combines the latest value of each wheel.
			String y,m,d;
			int selYear = curyear;
			int selMonth =curMonth;
			int selDay=curDays;
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				if (wheel.getId() == R.id.year) {
					selYear = year.getCurrentItem() + startYear;
					dayNum = getwheelDay(year.getCurrentItem()+startYear, month.getCurrentItem()+1);
					// The day is clamped before the day wheel is rebuilt. With day 31 and the
					// month moved to 4, dayNum is 30, so selDay becomes 30 and the new wheel shows
					// item 29.
					if (selDay > dayNum) {
						selDay = dayNum;
					}
					textView.setText(selYear + "-" + selMonth + "-" + selDay);
					System.out.println(dayNum+"aaaaaaaaaaaaaaaaaa");
					// The adapter is replaced so the day wheel offers only days that exist. The
					// current item is set after this because it indexes the new adapter.
					day.setAdapter(new NumericWheelAdapter(1, dayNum,
							"%02d"));			
					day.setCurrentItem(selDay - 1);
				}else if(wheel.getId()==R.id.month){
					selMonth = month.getCurrentItem() + 1;
					dayNum = getwheelDay(year.getCurrentItem()+startYear, month.getCurrentItem()+1);
					if (selDay > dayNum) {
						selDay = dayNum;
					}
					textView.setText(selYear + "-" + selMonth + "-" + selDay);
					System.out.println("dddddddddddddddddddddddd"+dayNum);
					day.setAdapter(new NumericWheelAdapter(1, dayNum,
							"%02d"));	
					day.setCurrentItem(selDay - 1);
				}else if(wheel.getId()==R.id.day){
					curDays=day.getCurrentItem();
					// Items are 0-based, so item 0 is day 1.
					selDay = day.getCurrentItem()+1;
					textView.setText(selYear + "-" + selMonth + "-" + selDay);
				}
			}
		};
		year.addScrollingListener(scrollListener);
		month.addScrollingListener(scrollListener);
		day.addScrollingListener(scrollListener);
		
	}
	/**
	 * 根据年 月 获取对应的月份 天数
	 * */
	private int getwheelDay(int year, int month) {
		// Months other than 2, 4, 6, 9 and 11 keep 31. The leap test is Gregorian: a year
		// divisible by 100 counts only if it is also divisible by 400, which gives 1900 28 days in
		// February and 2000 29.
		int day = 31;
		boolean flag = year % 4 == 0 && (year % 100 != 0 | year % 400 == 0);
		switch (month) {
		case 2:
			day = flag ? 29 : 28;
			break;

		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;

		default:
			break;
		}
		return day;
	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Sets the wheel's label again on every value change.
				wheel.setLabel(newValue != 1 ? label : label);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_chose_cancel:
			// The result is set before finish so the caller receives it: 1 for cancel, 0 for
			// confirm and 2 for back.
			setResult(1);
			finish();
			break;
		case R.id.btn_chose_complete:
			// The text stays empty until some wheel finishes a scroll.
			if(textView.getText().equals("")){
				// Falls back to today when no wheel was scrolled. curMonth is already 1-based
				// here.
				textView.setText(curyear+"-"+curMonth+"-"+curDays);
			}
			// This local shadows the static date field. Parsing accepts a one-digit month or day
			// because dashes separate the fields, and format then pads them, so month 3 is stored
			// as 03.
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
			Date d = null;
			try {
				d = date.parse(textView.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// This is written before finish, so the caller can read it as soon as result 0
			// arrives.
			MyApplication.birth_date = date.format(d);
			 setResult(0);
			 finish();
			break;
	
		default:

			break;
		}

	}
	@Override
	public void onBackPressed() {
		setResult(2);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The context check means that destroying an older instance after a newer one has started
		// leaves the newer instance's view in place.
		if (textView != null && textView.getContext() == this) {
			textView = null;
		}
	}
}
