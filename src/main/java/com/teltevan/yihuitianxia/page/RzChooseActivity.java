/*
 * Lets the user pick one check-in day, from today up to three months ahead, on a
 * CalendarPickerView. The view opens on the application's startdate, or on today when that is
 * null. Tapping a day does three things: it stores the day back in the application, returns it to
 * the caller as epoch milliseconds under "startdate", and closes the screen. The back button
 * closes the screen without setting a result.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.view.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 入住日期选择：今天起 3 个月内，选中后写入 ap.startdate，以结果码 0 和 long 型 "startdate" 返回
 */
public class RzChooseActivity extends Activity {
	MyApplication ap;
	Button back;
	private CalendarPickerView calendar;
	Date startdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ruzhu_picker);
		back = (Button) findViewById(R.id.calendar_back);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);

		Date today = new Date();
		if (ap.startdate == null) {
			startdate = today;
		} else {
			startdate = ap.startdate;
		}
		//3个月后
		Calendar c = Calendar.getInstance();
		c.setTime(today);
		// Calendar.add clamps to the end of the month, so Jan 31 gives Apr 30. That day is the
		// picker's exclusive end, so it can't be picked itself.
		c.add(Calendar.MONTH, 3);
		Date date1 = c.getTime();

		calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
		calendar.init(today, date1)
		.inMode(CalendarPickerView.SelectionMode.SINGLE)
		.withSelectedDate(startdate);

		calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

			@Override
			public void onDateUnselected(Date arg0) {
			}

			@Override
			public void onDateSelected(Date arg0) {
				Intent intent = new Intent(RzChooseActivity.this, HotelQueryActivity.class);
				intent.putExtra("startdate", arg0.getTime());
				ap.startdate = arg0;
				// Code 0 is the same value as Activity.RESULT_CANCELED, so the caller tells a pick
				// from a back press by the "startdate" extra, not by the code.
				setResult(0, intent);
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
}
