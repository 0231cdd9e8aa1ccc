/*
 * Picks a check-out date. The selectable range starts the day after the stored check-in date (or
 * after today when none is stored) and ends three months later. The stored check-out date, or else
 * that first day, is preselected. Selecting a date saves it on the application object and returns
 * its milliseconds under enddate with result code 1.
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

public class LdChooseActivity extends Activity {
	   MyApplication ap;
	    Button back;
		private CalendarPickerView calendar;
		Date enddate,startdate;
		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_lidian_picker);
		     back=(Button) findViewById(R.id.calendar_lidian_back);
		     ap=(MyApplication)getApplication();
		     ap.addActivity(this);
		     ap.addAct(this);
		     
			//入住日期
			Calendar c = Calendar.getInstance();
			if (ap.startdate==null) {
		    	startdate=new Date();
			}else {
				startdate=ap.startdate;
			}
			c.setTime(startdate);
			//入住次日
			c.add(Calendar.DATE, 1);
			Date date=c.getTime();
			if (ap.enddate==null) {
		    	enddate=date;
			}else {
				enddate=ap.enddate;
			}
			//3个月后
			c.add(Calendar.MONTH, 3);
			Date date1=c.getTime();
			
			calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
			calendar.init(date, date1)
			.inMode(CalendarPickerView.SelectionMode.SINGLE)
			.withSelectedDate(enddate);
			
			
			calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
				
				@Override
				public void onDateUnselected(Date arg0) {
				}
				
				@Override
				public void onDateSelected(Date arg0) {
					
					Intent intent=new Intent(LdChooseActivity.this,HotelQueryActivity.class);
					intent.putExtra("enddate", arg0.getTime());
					ap.enddate=arg0;
					setResult(1, intent);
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
			// Every close, by a selection or the back button, slides the screen out downward with
			// no enter animation for the screen below.
			overridePendingTransition(0, R.anim.push_bottom_out);
		}
}
