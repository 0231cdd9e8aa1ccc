/*
 * Lets the user pick one of three seat kinds and hands the pick back to the caller. Each button
 * puts a "Seat" extra of "1", "2" or "3" into the result intent and closes the screen. A
 * main-thread handler calls refreshView on a RETURN_OK message and only logs on RETURN_ERROR.
 * refreshView hides each button whose backing string field equals "0".
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Seating;

import java.util.List;

public class SeatingSituation extends Activity {
	/**处理请求成功 */
	public static final int  RETURN_OK = 1 ;
	/**处理请求异常 */
	public static final int   RETURN_ERROR = -1 ;
	private String ridString;
	MyApplication app;
	private Button pv;
	private Button ss;
	private Button hv;
	/** 大厅默认座位 */
	private String hallDefaultValue ;
	/** 卡座默认座位 */
	private String parlorDefaultValue ;
	/** 是否有包间默认座位 */
	private String status ;

	private String sourcetype ;
	
	private List<Seating> seatings;
	
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch the buttons. Values of what other than the two constants are ignored.
	 */
	private Handler mHandler  = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case RETURN_OK:
				refreshView();

				break ;
			case RETURN_ERROR:
				Log.i("test", "异常...") ;
				break ;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.seating_situation);
		app = (MyApplication) getApplication();
		app.addAct(this);
		ridString = app.getRestaurantID();
		pv = (Button) findViewById(R.id.pv);
		ss = (Button) findViewById(R.id.ss);
		hv = (Button) findViewById(R.id.hv);
		pv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("Seat", "1");
				intent.setClass(SeatingSituation.this, OrderConfirmation.class);
				// The pick is returned under RESULT_CANCELED, so the caller only gets it if it
				// reads the "Seat" extra without requiring RESULT_OK.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
			
		});
		ss.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("Seat", "2");
				intent.setClass(SeatingSituation.this, OrderConfirmation.class);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
			
		});
		hv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("Seat", "3");
				intent.setClass(SeatingSituation.this, OrderConfirmation.class);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
			
		});
	}
	
	private void refreshView(){

		// "0".equals is null-safe, so a null field leaves its button visible, and a hidden button
		// is never shown again here. pv follows parlorDefaultValue, ss follows status and hv
		// follows hallDefaultValue.
		if("0".equals(parlorDefaultValue)){
			pv.setVisibility(View.GONE);
		}


		if("0".equals(status)){
			ss.setVisibility(View.GONE);
		}


		if("0".equals(hallDefaultValue)){
			hv.setVisibility(View.GONE);
		}
	}

}
