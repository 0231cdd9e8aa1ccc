/*
 * Flight search form with a departure city, an arrival city, a travel date, and a query button
 * that opens the search in WebShowActivity; a separate button places a phone call to a fixed
 * number. The cities start as PEK and SHA. They are replaced by FlightCityActivity results, which
 * onActivityResult tells apart by request code, and exchange can swap them. The date field starts
 * at the current moment and changes only through the calendar dialog opened by xinrili, which also
 * relabels jintian_tv and, through shuangshu, timetv. The query reads the date and both city ids
 * at tap time to build its URL.
 */
package com.teltevan.yihuitianxia.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.example.sortlistview.FlightCityActivity;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.City;
import com.teltevan.yihuitianxia.rili.DatePicker;
import com.teltevan.yihuitianxia.rili.OnDateSelected;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlightTicketActivity extends IActivity{

	/**
	 * Request codes tell onActivityResult which field the picked city fills.
	 */
	private static final int REQUEST_CODE_TO_CITY = 0;
	private static final int REQUEST_CODE_FROM_CITY = 1;

	/**
	 * The city's id goes into the query URL; its name is what the label shows.
	 */
	private City fromCity;
	private City toCity;
	
	TextView from,to,timetv;
	private MyApplication ap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_ticket);
		initView();
	}

	
	@SuppressLint("SimpleDateFormat") private void initView() {
		ap=(MyApplication) getApplication();
		ImageView back = (ImageView) findViewById(R.id.back);
		to = (TextView) findViewById(R.id.to);
		from = (TextView) findViewById(R.id.from);
		Button quary = (Button) findViewById(R.id.quary);
		ImageView change = (ImageView) findViewById(R.id.change);
		// These defaults let a query run before any city is picked.
		fromCity = new City();
		toCity = new City();
		
		fromCity.setName("北京");
		fromCity.setId("PEK");
		toCity.setName("上海虹桥");
		toCity.setId("SHA");
		
		// Only the yyyy-MM-dd part of this moment is used by the query.
		date = new Date();
		SimpleDateFormat sd0 = new SimpleDateFormat("MM月dd日");
		String timeString = sd0.format(date);
		timetv = (TextView) findViewById(R.id.time);
		jintian_tv = (TextView) findViewById(R.id.jintian);
		timetv.setText(timeString);
		from.setText(fromCity.getName());
		to.setText(toCity.getName());
		back.setOnClickListener(this);
		to.setOnClickListener(this);
		timetv.setOnClickListener(this);
		change.setOnClickListener(this);
		from.setOnClickListener(this);
		quary.setOnClickListener(this);
		
		//拨打电话
		findViewById(R.id.dianhua).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断系统版本，运行时权限的系统上先检查权限
				if(Build.VERSION.SDK_INT>=23){
					//判断当前权限是否是同意拨打电话
					if(ContextCompat.checkSelfPermission(FlightTicketActivity.this,
							Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
						//没有权限拨打电话去请求
						ActivityCompat.requestPermissions(FlightTicketActivity.this,
								new String[]{Manifest.permission.CALL_PHONE},1);
					}else{
						// This runs only when the permission is already granted. Otherwise the
						// call happens in onRequestPermissionsResult with request code 1. Below
						// API 23 the call is placed directly.
						Intent i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
					startActivity(i);
					}
				   
				}else{
					Intent i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
					startActivity(i);
				}
			}
		});
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		// Request code 1 matches the one passed by the call button. The call is placed only when
		// the first result is granted; a denial does nothing.
		switch (requestCode){
			case 1:
				if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					//用户同意拨打电话
					Intent i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
					startActivity(i);
				}
				break;
		}
	}
	private TextView jintian_tv;
	@Override
	protected void onResume() {
		super.onResume();
		SimpleDateFormat sd0 = new SimpleDateFormat("MM月dd日");
		Date jintian=new Date();
	}
	/**
	 * The calendar callback writes this field and the query reads it.
	 */
	Date date;
	@SuppressLint("SimpleDateFormat") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.from://从那里飞
			Intent i = new Intent(this, FlightCityActivity.class);
			startActivityForResult(i, REQUEST_CODE_FROM_CITY);
			Constance.lori(this);
			break;
		case R.id.change:
			exchange();
			break;
		case R.id.to://到哪里
			Intent i2 = new Intent(this, FlightCityActivity.class);
			startActivityForResult(i2, REQUEST_CODE_TO_CITY);
			break;
		case R.id.time://时间
			xinrili();
			break;
		case R.id.quary:// 查询
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String timeStr = sdf.format(date);
			
			// Any exception while building the URL is only printed, and no page is opened.
			try {
				// flight_address is formatted with both city ids and the date, then every '!' in
				// the result becomes '&'.
				String url = getString(R.string.flight_address,
						fromCity.getId(), toCity.getId(), timeStr).replace("!", "&");
				// uid is empty when ap.doLogin is null.
				String surl1= "refid=YOUR_REF_ID"+"&"+"uid="+(ap.doLogin==null?"":ap.doLogin.getData().getUserid());
				// Uri.encode percent-escapes every character except alphanumerics, its own
				// unreserved set and the listed characters. The inner URL and the parameter string
				// therefore sit inside flight_address1 as single values, and their '&', '=', ':'
				// and '/' cannot split the outer URL.
				url = Uri.encode(url, "\\\"'[]()!@#$%^*{}_-+|");
				surl1 = Uri.encode(surl1, "\\\"'[]()!@#$%^*{}_-+|");
				String gourl=getString(R.string.flight_address1, url, surl1).replace("!", "&");
				// Lowercases the whole URL, including the city ids (PEK becomes pek) and the hex
				// digits of the percent escapes.
				gourl=gourl.toLowerCase();
				System.out.println(gourl);
				i2 = new Intent(this, WebShowActivity.class);
				i2.putExtra("url", gourl);
				startActivity(i2);
				Log.i("qurayurl", ""+gourl);
				Constance.lori(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	private void xinrili() {
		// The dialog is shown before it has content; the DatePicker view is put into its window at
		// the end of this method.
		final AlertDialog tanchu = new AlertDialog.Builder(this).create();
		 tanchu.show();
		DatePicker d = new DatePicker(this);
		d.setOnDateSelected(new OnDateSelected() {
			@SuppressLint("SimpleDateFormat") @Override
			public void selected( String riqi) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String mWay="";
				Calendar cal = Calendar.getInstance();
				//今天的日期Date
				Date jintian = new Date();
				cal.setTime(jintian);
				cal.add(Calendar.DATE, 1);
				Date mingtian = cal.getTime();
				try {
					// jiu keeps the previous date so that a rejected pick can restore it.
					Date jiu = date;
					date = sdf.parse(riqi);
					// The picked day parses to its midnight, while today is the current instant,
					// and both are in seconds. At 15:00, picking today gives -54000, which lands
					// in the "今天" branch. Tomorrow gives 32400, below 86400, so it shows "明天".
					// Yesterday gives -140400, below -86400, so it is rejected.
					long xztime = date.getTime()/1000;
					long todaytime = jintian.getTime()/1000;
					Log.i("riqi", "xztime="+xztime+",todaytime"+todaytime+",xztime-todaytime="+(xztime-todaytime));
				    // A rejected pick leaves both timetv and jintian_tv unchanged.
				    if (xztime-todaytime<-86400) {
						Toast.makeText(FlightTicketActivity.this, "选择的日期不能小于今天", Toast.LENGTH_SHORT).show();
						date = jiu;
						
					}else if (xztime-todaytime<0) {
						//选中日期和今天是同一天的
						jintian_tv.setText("今天");
				        cal.setTime(date);
					    int month=1+cal.get(Calendar.MONTH);
					    int day=cal.get(Calendar.DATE);
					    shuangshu(month, day);
					}else if(xztime-todaytime<(24*3600)){
						//选中日期和明天是同一天的
						jintian_tv.setText("明天");
						cal.setTime(date);
						int month=1+cal.get(Calendar.MONTH);
					    int day=cal.get(Calendar.DATE);
					    shuangshu(month, day);
					}else{
						 	cal.setTime(date);
							int month=1+cal.get(Calendar.MONTH);
						    int day=cal.get(Calendar.DATE);
						    shuangshu(month, day);

						    // Dates beyond tomorrow show the weekday instead. Calendar.DAY_OF_WEEK
						    // runs from 1 (Sunday) to 7 (Saturday).
						    String mWay1 = cal.get(Calendar.DAY_OF_WEEK)+"";
						    if("1".equals(mWay1)){
				                mWay ="周日";
				            }else if("2".equals(mWay1)){
				                mWay = "周一";
				            }else if("3".equals(mWay1)){
				                mWay = "周二";
				            }else if("4".equals(mWay1)){
				                mWay = "周三";
				            }else if("5".equals(mWay1)){
				                mWay = "周四";
				            }else if("6".equals(mWay1)){
				                mWay = "周五";
				            }else if("7".equals(mWay1)){
				                mWay = "周六";
				            }
						    jintian_tv.setText(mWay+"");
						    
					}
				} catch (ParseException e) {
					// Text that does not parse as yyyy-MM-dd never reaches the assignment, so the
					// date stays as it was.
					e.printStackTrace();
				}
				// The dialog is dismissed 400 ms after any pick, rejected ones included. A Handler
				// built without a looper uses the current thread's looper.
				new Handler() {
					public void handleMessage(android.os.Message msg) {
						tanchu.dismiss();
					};
				}.sendEmptyMessageDelayed(0, 400);
			}
			@Override
			public void selected(List<String> date) {
				
			}
		});
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tanchu.getWindow().setContentView(d,params);
		tanchu.getWindow().setGravity(Gravity.CENTER);
	}
	private void laorili() {
		
	}
	/**
	 * Zero-pads the month and day to two digits, so month 3 and day 7 give 03月07日, the same
	 * pattern initView uses for today.
	 */
	protected void shuangshu(int month,int day) {
		String smonth,sday;
		if (month<10) {
			smonth = "0" + month;
		}else{
			smonth = "" + month;
		}
		if (day<10) {
			sday = "0" + day;
		}else{
			sday = "" + day;
		}
		timetv.setText(smonth+"月"+sday+"日");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_TO_CITY:
			if (resultCode == Activity.RESULT_OK) {
				toCity = (City) data.getSerializableExtra("data");
				to.setText(toCity.getName());
			}
			break;
		case REQUEST_CODE_FROM_CITY:
			if (resultCode == Activity.RESULT_OK) {
				fromCity = (City) data.getSerializableExtra("data");
				from.setText(fromCity.getName());
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Swaps the two City objects and relabels both fields; the date is untouched.
	 */
	private void exchange() {
		City temp = fromCity;
		fromCity = toCity;
		toCity = temp;
		from.setText(fromCity.getName());
		to.setText(toCity.getName());
	}
}
