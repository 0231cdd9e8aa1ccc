/*
 * Shows the hotel registration layout and records the activity in the application's activity list;
 * it has no other behaviour.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

public class HotelRegisterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_register);
		MyApplication ap=(MyApplication) getApplication();
		ap.addActivity(this);
	}
}
