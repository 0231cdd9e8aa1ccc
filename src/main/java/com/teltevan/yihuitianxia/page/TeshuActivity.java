/*
 * Lets the user pick hotel amenities: a "不限" row, or a parking row and a wifi row that can both be
 * on. The "不限" choice is marked by a visible img and clears both boxes. Tapping a box or its row
 * hides img and leaves the box flipped. The back button and the system back key build the same
 * "data" string from this state and return it with result code 3 before closing.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

@SuppressLint("ResourceAsColor")
public class TeshuActivity extends Activity {
	ImageView img;
	CheckBox che1,che2;
	LinearLayout l1,l2,l3;
	TextView t1,t2,t3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teshu);
		MyApplication ap = (MyApplication)getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		View back = findViewById(R.id.back);
		View home = findViewById(R.id.home);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent();
				in.setClass(TeshuActivity.this, HotelPersonActivity.class);
				// Result code 3 carries the data (the order form reads it). A shown img means "不限" was
				// chosen. Otherwise both boxes give "有停车场,免费提供无线网", one box gives its own label,
				// and none gives "". isShown is also false when an ancestor view is hidden.
				if(img.isShown()){
					in.putExtra("data", "不限");
					setResult(3,in);
				}else{
					String i = "";
					if(che1.isChecked()){
						i+="有停车场";
						if(che2.isChecked())
							i+=",免费提供无线网";
					}else if(che2.isChecked())
						i+="免费提供无线网";
					in.putExtra("data", i);
					setResult(3,in);
				}
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		img = (ImageView)findViewById(R.id.img);
		che1 = (CheckBox)findViewById(R.id.check1);
		che2 = (CheckBox)findViewById(R.id.check2);
		// A CheckBox has already toggled itself when onClick runs, so isChecked is the new state.
		// setChecked with that same value changes nothing, and only t2's color follows the box.
		che1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// t1 to t3 are assigned further down in onCreate. These handlers only run after
				// onCreate returns, so the fields are set by then.
				t1.setTextColor(getResources().getColor(R.color.option_button_pressed));
				img.setVisibility(View.INVISIBLE);
				if(!che1.isChecked()){
					t2.setTextColor(getResources().getColor(R.color.fontother));
					che1.setChecked(false);
				}else{
					t2.setTextColor(getResources().getColor(R.color.option_button_pressed));
					che1.setChecked(true);
				}
			}
		});
				che2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						img.setVisibility(View.INVISIBLE);
						if(!che2.isChecked()){
							t3.setTextColor(getResources().getColor(R.color.fontother));
							che2.setChecked(false);
						}else{
							t3.setTextColor(getResources().getColor(R.color.option_button_pressed));
							che2.setChecked(true);
						}
					}
				});
				l1 = (LinearLayout)findViewById(R.id.wu);
				l2 = (LinearLayout)findViewById(R.id.park);
				l3 = (LinearLayout)findViewById(R.id.wifi);
				t1 = (TextView)findViewById(R.id.buxian);
				t2 = (TextView)findViewById(R.id.tingchechang);
				t3 = (TextView)findViewById(R.id.wuxianwang);
				// The "不限" row shows img, greys both labels and unchecks both boxes, so the result
				// becomes "不限" whatever was picked before.
				l1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						t1.setTextColor(getResources().getColor(R.color.option_button_pressed));
						img.setVisibility(View.VISIBLE);
						t2.setTextColor(getResources().getColor(R.color.fontother));
						t3.setTextColor(getResources().getColor(R.color.fontother));
						che1.setChecked(false);
						che2.setChecked(false);
					}
				});
				l2.setOnClickListener(new View.OnClickListener() {
					
					// A tap on the row outside the box flips che1 here by hand. It ends in the
					// same state as tapping the box itself: t1 pressed, img hidden, t2 colored by
					// the new check.
					@Override
					public void onClick(View v) {
						t1.setTextColor(getResources().getColor(R.color.option_button_pressed));
						img.setVisibility(View.INVISIBLE);
						if(che1.isChecked()){
							t2.setTextColor(getResources().getColor(R.color.fontother));
							che1.setChecked(false);
						}else{
							t2.setTextColor(getResources().getColor(R.color.option_button_pressed));
							che1.setChecked(true);
						}
					}
				});
				l3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						t1.setTextColor(getResources().getColor(R.color.option_button_pressed));
						img.setVisibility(View.INVISIBLE);
						if(che2.isChecked()){
							t3.setTextColor(getResources().getColor(R.color.fontother));
							che2.setChecked(false);
						}else{
							t3.setTextColor(getResources().getColor(R.color.option_button_pressed));
							che2.setChecked(true);
						}
					}
				});
			}
	
			/**
			 * Builds the same result as the back button, so the system back key also returns code
			 * 3 with the data string. finish is called directly instead of super.onBackPressed.
			 */
			@Override
			public void onBackPressed() {
				Intent in = new Intent();
				in.setClass(TeshuActivity.this, HotelPersonActivity.class);
				// isShown is true only while img and all its ancestors are visible. Example: che1
				// off and che2 on skips the first branch and gives "免费提供无线网" with no leading
				// comma.
				if(img.isShown()){
					in.putExtra("data", "不限");
					setResult(3,in);
				}else{
					String i = "";
					if(che1.isChecked()){
						i+="有停车场";
						if(che2.isChecked())
							i+=",免费提供无线网";
					}else if(che2.isChecked())
						i+="免费提供无线网";
					in.putExtra("data", i);
					setResult(3,in);
				}
				finish();
			}

}
