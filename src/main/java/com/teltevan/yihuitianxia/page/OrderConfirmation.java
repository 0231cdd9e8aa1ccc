/*
 * Collects booking details for a reservation. The name and style come from the "USERINFO" bundle,
 * and the date and time come from picker dialogs seeded with the current time. The contact comes
 * from ContactsActivity and the seating type from SeatingSituation. Both child screens are started
 * with startActivityForResult, and onActivityResult routes each result by request code: 0 for
 * seating and REQUEST_CONTACT for the contact. The reservation button starts OrdersResults with a
 * plain intent that carries no extras.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralrinix.fanlibao.R;

public class OrderConfirmation extends Activity {

	private TextView myRen, myPhone, name, style;

	private TextView datetextview, timetextview;

	//请求类别
	private int requestCode;

	//请求码值
	private static final int REQUEST_CONTACT = 1;

	//选择日期id
	private static final int DATA_PICKER_ID = 10;

	//选择时间id
	private static final int TIME_PICKER_ID = 11;

	/**
	 * Filled once in onCreate from the current time and used as the pickers' initial values; the
	 * set listeners only change labels, never these fields.
	 */
	private int year, month, dates, hour, minute, second;

	private LinearLayout date, time, theme_selection;

	private TextView seat;
	private Button contacts;
	private EditText numberedittext;

	private String timestring, datestring;

	private Boolean frist = false;

	//　日历事件设置回调接口
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// Only the label changes; the year, month and dates fields keep their onCreate values.
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			// DatePicker reports the month zero-based, so one is added before it is shown.
			datetextview.setText(year + " / " + (month + 1) + " /  " + dayOfMonth);
		}
	};

	TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Values are not zero-padded, so 9:05 is shown as "9 : 5".
			timetextview.setText(hourOfDay + " : "+ minute);
		}
	};

	private Button back_home;
	private TextView reservation;
	private LinearLayout seating;
	/**
	 * Read from the "USERINFO" bundle; they stay null when the bundle is absent.
	 */
	private String rID, rNAME, rSTYLE;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_confirmation);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("USERINFO");
		if(bundle != null) {
		rID = bundle.getString("ID");
		rNAME = bundle.getString("NAME");
		rSTYLE = bundle.getString("STYLE");
		System.out.println( rID+rNAME+ rSTYLE);
		}

		// 初始化日历
		Time te = new Time(); // 得到当前时间
		// Time.month is zero-based like DatePicker's month, so month can be passed to the date
		// picker unchanged.
		te.setToNow();

		year = te.year;
		month = te.month;
		dates = te.monthDay;
		hour = te.hour;
		minute = te.minute;
		second = te.second;

		datetextview = (TextView) findViewById(R.id.datetextview);
		timetextview = (TextView) findViewById(R.id.timetextview);

		numberedittext = (EditText) findViewById(R.id.numberedittext);
		seat = (TextView) findViewById(R.id.seat);
		myRen = (TextView) findViewById(R.id.myRen);
		myPhone = (TextView) findViewById(R.id.myPhone);
		 name = (TextView)findViewById(R.id.name);
		 name.setText(rNAME);
		 style = (TextView)findViewById(R.id.style);
		 style.setText(rSTYLE);

		contacts = (Button) findViewById(R.id.contacts);
		contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(OrderConfirmation.this,
						ContactsActivity.class);
				// onActivityResult checks its own requestCode argument against REQUEST_CONTACT.
				requestCode = REQUEST_CONTACT;
				// The same request code comes back in onActivityResult, where the contact branch
				// handles it.
				startActivityForResult(intent, requestCode);
				frist = true;
				
			}
		});

		date = (LinearLayout) findViewById(R.id.date);
		time = (LinearLayout) findViewById(R.id.time);
		theme_selection = (LinearLayout) findViewById(R.id.theme_selection);

		date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog calls onCreateDialog only the first time for each id and reuses that
                // dialog afterwards.
                showDialog(DATA_PICKER_ID);
            }
        });

		time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_PICKER_ID);
            }
        });

		theme_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderConfirmation.this, SeatingSituation.class);
                // Request code 0 marks the seating result in onActivityResult.
                requestCode = 0;
                startActivityForResult(intent, requestCode);
            }
        });

		reservation = (TextView)findViewById(R.id.reservation);
		// 下订单
		 reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				Intent intent = new Intent(OrderConfirmation.this,
						OrdersResults.class);

				startActivity(intent);

            }
        });
		back_home = (Button)findViewById(R.id.back_home);
    	back_home.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});


	}
	//日历回调函数
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {
			case DATA_PICKER_ID:
				dialog = new DatePickerDialog(this, onDateSetListener, year, month, dates);
				break;

			case TIME_PICKER_ID:
				// The final true selects the 24-hour clock, which matches the hourOfDay label set
				// in onTimeSet.
				dialog = new TimePickerDialog(this, onTimeSetListener, hour, minute, true);
				break;

			default:
				// Any unknown id falls through to the Activity default.
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 反馈函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The "Seat" extra must be numeric text, or Integer.valueOf throws NumberFormatException.
		// Values 1, 2 and 3 pick one of three labels; any other number leaves the seat text
		// unchanged.
		if (requestCode == 0 && data != null) {

			String Seat = data.getStringExtra("Seat");
			if (Seat != null) {
				switch (Integer.valueOf(Seat)) {
					case 1:
						seat.setText("包间");
						break;
					case 2:
						seat.setText("包间餐位");
						break;
					case 3:
						seat.setText("大厅");
						break;
				}
			}
		}
		// Both branches ignore resultCode and act whenever the returned intent carries the
		// expected extras.
		if (requestCode == REQUEST_CONTACT) {
			if (data != null) {
				// The contact comes back inside a "userphone" bundle under the "phone" and "ren"
				// keys.
				Bundle bundle = data.getBundleExtra("userphone");

				if (bundle != null) {
					String myphone = bundle.getString("phone");
					String myren = bundle.getString("ren");
					myPhone.setText(myphone);
					myRen.setText(myren);
				}
			}
		}

	}


}
