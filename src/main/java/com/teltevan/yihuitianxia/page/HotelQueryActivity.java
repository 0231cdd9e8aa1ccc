/*
 * Hotel search form that gathers city, check-in and check-out dates, a keyword, star levels and a
 * price band, and writes them into the application-wide query object ap.hotelList before opening
 * HotelListActivity. onCreate builds the dialogs and the Baidu LocationClient, then initView wires
 * the form, sets today and tomorrow as default dates and either starts location (after a runtime
 * permission check on API 23 and up) or shows the stored city. Date pages and the keyword page
 * report back through onActivityResult, which switches on the result code, while the star and
 * price popup feeds its choices through MyOnClickListener and JiageOnClickListener. finish resets
 * the stored filter preferences and query fields, so the next search starts without the old
 * filters.
 */
package com.teltevan.yihuitianxia.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralrinix.fanlibao.R;
import com.example.sortlistview.MainCityActivity;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.City;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar.OnProgressChangedListener;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar.PressType;
import com.teltevan.yihuitianxia.view.EggCalendar;
import com.teltevan.yihuitianxia.xml.Parser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class HotelQueryActivity extends IActivity {

	// Application object shared with other screens; this activity reads and writes its hotelList
	// query, cityName, startdate/enddate, filterSetting and jiage, so changes made here are seen
	// wherever those fields are read next.
	private MyApplication ap;
	private TextView txvCity;
	/**
	 * 入住日期
	 */
	private TextView txvStartView;
	/**
	 * 离店日期
	 */
	private TextView txvEndView;
	// Shows the number of nights, filled through the string resource cha with the value from
	// Constance.between.
	private TextView cha;
	private TextView guanjianzi;
	private TextView xinjijiage;

	private LinearLayout citychoose;

	Calendar calen;
	private TextView headTxv;
	private LocationClient mLocationClient;
	LocationClientOption option;
	private DengdaiDialog dengdaiDialog;

	Dialog progressDialog;
	Dialog dialog;

	// Location mode and coordinate type that createLocation copies into each new
	// LocationClientOption.
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";

	private Context context = this;
	PopupWindow popupWindow;

	EggCalendar calendar;

	Button btnChoseCancel;
	Button btnChoseComplete;
	TextView txvChoseDate;

	private Date endDate;
	private Date choseDate;
	/**
	 * 开始时间
	 */
	String startdate;
	/**
	 * 结束时间
	 */
	String enddate;
	/**
	 * 是否按我的位置定位
	 */
	private Boolean isMyLoc = false;
    private long exitTime = 0;

	void loadingSystemSharedPreferences() {
	}

	// Registers this activity with the application's two lists, prepares the waiting dialog that
	// startLocation shows and MyLocationListener dismisses, then builds the form.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_query2);
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		dengdaiDialog = new DengdaiDialog(context, "正在定位，请稍等。");
		progressDialog = new Dialog(this, R.style.ProgressDialog);
		progressDialog.setContentView(R.layout.dialog1);
		progressDialog.setCancelable(false);
		TextView tishi = (TextView) progressDialog.findViewById(R.id.tishi);
		tishi.setText("注销中...");
		// The client has to exist before initView runs, because initView may start location at
		// once.
		mLocationClient = new LocationClient(getApplicationContext());
		initView();
	}

	// Each call registers a fresh MyLocationListener on the same client and replaces its options;
	// startLocation calls this itself before starting.
	private void createLocation() {
		MyLocationListener myListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setLocationMode(tempMode);// 设置定位模式
		option.setCoorType(tempcoor);// 设置返回的坐标类型
		// A 1000 ms interval asks for repeated fixes, but the listener stops the client inside its
		// first callback.
		option.setScanSpan(1000); // 发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true); // 返回地址信息
		mLocationClient.setLocOption(option);// 设置定位参数
	}

	// The waiting dialog stays up until MyLocationListener.onReceiveLocation dismisses it.
	private void startLocation() {
		createLocation();
		dengdaiDialog.show();
		mLocationClient.start();// 开启定位
	}

	/**
	 * 组件初始化
	 *
	 */
	private void initView() {
		//返回
		ImageView imgBack = (ImageView) findViewById(R.id.back);
        ImageView backHome = (ImageView) findViewById(R.id.back_home);


		//定位按钮
		TextView loc = (TextView) findViewById(R.id.loc);
		// 搜索按钮
		Button btnQuery = (Button) findViewById(R.id.btn_quary);

		LinearLayout rzran = (LinearLayout) findViewById(R.id.rzrql);
		// 离店日期
		LinearLayout ldran = (LinearLayout) findViewById(R.id.ldrql);

		//关键字
		RelativeLayout lg = (RelativeLayout) findViewById(R.id.gjzl);
		//星级
		RelativeLayout xjjg = (RelativeLayout) findViewById(R.id.xjjgl);

        // The two delete icons clear the keyword and the star/price text; onActivityResult shows
        // delete1 again and the popup's 完成 button shows delete2.
        delete1 = (ImageView) findViewById(R.id.delete_01);
        delete2 = (ImageView) findViewById(R.id.delete_02);
        delete1.setOnClickListener(this);
        delete2.setOnClickListener(this);

		// 入住日期
		txvStartView = (TextView) findViewById(R.id.rzrq);
		// 离店日期
		txvEndView = (TextView) findViewById(R.id.ldrq);
		// 关键字
		guanjianzi = (TextView) findViewById(R.id.guanjianzi);
		// 城市
		txvCity = (TextView) findViewById(R.id.txv_city);
		//星级价格
		xinjijiage = (TextView) findViewById(R.id.xjjg);
		//时差
		cha = (TextView) findViewById(R.id.cha);

		// The star/price popup is inflated once and reused; InitFxkView must run before the
		// PopupWindow is built because it binds views inside parentview.
		LayoutInflater inflater = LayoutInflater.from(this);
		parentview = inflater.inflate(R.layout.activity_fxk2, null);
		InitFxkView();
		parentpop = new PopupWindow(parentview, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(true);
		parentpop.setFocusable(true);

		rzran.setOnClickListener(this);
		ldran.setOnClickListener(this);
		imgBack.setOnClickListener(this);
        backHome.setOnClickListener(this);
		loc.setOnClickListener(this);
		btnQuery.setOnClickListener(this);
		guanjianzi.setOnClickListener(this);
		xinjijiage.setOnClickListener(this);
		// 入住默认日期
		Date date = new Date();
		// 日期格式化
		SimpleDateFormat fromat = new SimpleDateFormat("yyyy-MM-dd(E)");
		String todate = fromat.format(date);
		String newtodate = todate.substring(0, 10);
		txvStartView.setText(newtodate + "(今天)");
		// This local Calendar shadows the calen field; it only serves to add one day for the
		// default check-out date.
		Calendar calen = Calendar.getInstance();
		calen.setTime(date);
		calen.add(Calendar.DATE, 1);
		Date tomarrow = calen.getTime();
		// 退房默认日期
		String moredate = fromat.format(tomarrow);
		String newmoredate = moredate.substring(0, 10);
		txvEndView.setText(newmoredate + "(明天)");

		// The nights count and both ten-character date strings are written to the shared query, so
		// a search sent without touching the dates still carries today to tomorrow.
		long i = Constance.between(date, tomarrow);
		ap.hotelList.setStartDate(newtodate);
		ap.hotelList.setEndDate(newmoredate);
		cha.setText(getString(R.string.cha, String.valueOf(i)));

		// When the application is in my-location mode a fresh fix is requested; otherwise the city
		// kept in ap.cityName is shown as is.
		if (ap.isMyLocation) {
			if (Build.VERSION.SDK_INT >= 23){
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
					// Request code 1 is handled in onRequestPermissionsResult, which on grant sets
					// isMyLoc to true and starts location, unlike the granted branch here, which
					// keeps isMyLoc false.
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},1);
				}else{
					// With isMyLoc false the listener shows the located city name and stores no
					// coordinates.
					isMyLoc = false;
					createLocation();
					startLocation();
				}
			}else {
				isMyLoc = false;
				createLocation();
				startLocation();
			}
		} else {
			txvCity.setText(ap.cityName);
		}
		citychoose = (LinearLayout) findViewById(R.id.citychoose);
		citychoose.setOnClickListener(this);
	}
	TextView wc;
	TextView bx;
	TextView kjls;
	TextView ex;
	TextView sanx;
	TextView shix;
	private TextView txvMinPrice;
	private TextView txvMaxPrice;
	TextView wx;
	private DoubleEndSeekBar dbarPrice;
	View parentview;
	PopupWindow parentpop;

	// Binds the star buttons and the seven fixed price buttons inside the popup, sets the seek bar
	// range and turns the stored min and max prices into 100-step labels.
	private void InitFxkView() {
		wc = (TextView) parentview.findViewById(R.id.fxk_wc);
		bx = (TextView) parentview.findViewById(R.id.fxk_bx);
		kjls = (TextView) parentview.findViewById(R.id.fxk_kjls);
		ex = (TextView) parentview.findViewById(R.id.fxk_ex);
		sanx = (TextView) parentview.findViewById(R.id.fxk_sanx);
		shix = (TextView) parentview.findViewById(R.id.fxk_shix);
		txvMinPrice = (TextView) parentview.findViewById(R.id.fxk_min_price);
		txvMaxPrice = (TextView) parentview.findViewById(R.id.fxk_max_price);
		wx = (TextView) parentview.findViewById(R.id.fxk_wx);
		dbarPrice = (DoubleEndSeekBar) parentview
				.findViewById(R.id.dbar_range_money);
		// The seek bar spans 0 to 1000, matching the 不限 threshold used by the max-price label
		// below.
		dbarPrice.setMaxValue(1000);
		MyOnClickListener onClick = new MyOnClickListener();
		wc.setOnClickListener(onClick);
		bx.setOnClickListener(onClick);
		kjls.setOnClickListener(onClick);
		ex.setOnClickListener(onClick);
		sanx.setOnClickListener(onClick);
		shix.setOnClickListener(onClick);
		wx.setOnClickListener(onClick);
		tv_1_1 = (TextView) parentview.findViewById(R.id.jiage_1_1);
		tv_1_2 = (TextView) parentview.findViewById(R.id.jiage_1_2);
		tv_1_3 = (TextView) parentview.findViewById(R.id.jiage_1_3);
		tv_1_4 = (TextView) parentview.findViewById(R.id.jiage_1_4);
		tv_2_1 = (TextView) parentview.findViewById(R.id.jiage_2_1);
		tv_2_2 = (TextView) parentview.findViewById(R.id.jiage_2_2);
		tv_2_3 = (TextView) parentview.findViewById(R.id.jiage_2_3);
		JiageOnClickListener j = new JiageOnClickListener();
		tv_1_1.setOnClickListener(j);
		tv_1_2.setOnClickListener(j);
		tv_1_3.setOnClickListener(j);
		tv_1_4.setOnClickListener(j);
		tv_2_1.setOnClickListener(j);
		tv_2_2.setOnClickListener(j);
		tv_2_3.setOnClickListener(j);
		// 初始化MinPrice，和MaxPrice控件
		int price = ap.filterSetting.getMinPrice();
		if (price < 100) {
			txvMinPrice.setText("0");
		} else if (price < 200 && price >= 100) {
			txvMinPrice.setText("100");
		} else if (price < 300 && price >= 200) {
			txvMinPrice.setText("200");
		} else if (price < 400 && price >= 300) {
			txvMinPrice.setText("300");
		} else if (price < 500 && price >= 400) {
			txvMinPrice.setText("400");
		} else if (price < 600 && price >= 500) {
			txvMinPrice.setText("500");
		} else if (price < 700 && price >= 600) {
			txvMinPrice.setText("600");
		} else if (price < 800 && price >= 700) {
			txvMinPrice.setText("700");
		} else if (price < 900 && price >= 800) {
			txvMinPrice.setText("800");
		} else if (price >= 900) {
			txvMinPrice.setText("不限");
		}
		// The max label is the stored price rounded up to a hundred: 250 shows "300", 1000 or more
		// shows 不限, and 901 to 999 match no branch, so the label keeps its layout text.
		price = ap.filterSetting.getMaxPrice();
		if (price <= 100) {
			txvMaxPrice.setText("100");
		} else if (price <= 200 && price > 100) {
			txvMaxPrice.setText("200");
		} else if (price <= 300 && price > 200) {
			txvMaxPrice.setText("300");
		} else if (price <= 400 && price > 300) {
			txvMaxPrice.setText("400");
		} else if (price <= 500 && price > 400) {
			txvMaxPrice.setText("500");
		} else if (price <= 600 && price > 500) {
			txvMaxPrice.setText("600");
		} else if (price <= 700 && price > 600) {
			txvMaxPrice.setText("700");
		} else if (price <= 800 && price > 700) {
			txvMaxPrice.setText("800");
		} else if (price <= 900 && price > 800) {
			txvMaxPrice.setText("900");
		} else if (price >= 1000) {
			txvMaxPrice.setText("不限");
		}

		dbarPrice
				.setOnProgressChangedListener(new OnProgressChangedListener() {

					@Override
					public void onProgressStart(int minValue, int maxValue) {
					}

					@Override
					public void onProgressEnd(int minValue, int maxValue,
											  PressType type) {

						// Thumb values are turned into hundreds, so 250 becomes 2.5 and Math.round
						// makes it 3, shown as 300; when both thumbs meet, the dragged one is
						// moved down by one hundred, so a high thumb dropped on 500 with the low
						// thumb at 500 shows 400.
						float min = (float) (minValue / 100.0);
						float max = (float) (maxValue / 100.0);
						if (type == PressType.LOWTHUMB) {
							if (min == max) {
								min -= 1;
							}
						} else if (type == PressType.HIGHTHUMB) {
							if (max == min) {
								max -= 1;
							}
						}
						int temp;
						temp = Math.round(min);
						temp = temp * 100;
						// The min label is capped at 900; the max label is raised to at least 100
						// and shows 不限 above 900.
						if (temp > 900) {
							temp = 900;
						}
						txvMinPrice.setText(temp + "");
						temp = Math.round(max);
						temp = temp * 100;
						if (temp < 100) {
							temp = 100;
						}
						if (temp > 900) {
							txvMaxPrice.setText("不限");
						} else {
							txvMaxPrice.setText(temp + "");
						}

					}

					@Override
					public void onMinProgressChanged(int min, int value) {
						// Writes the raw thumb value into the label and into ap.filterSetting,
						// which InitFxkView reads back to label the popup the next time it is
						// built.
						if (min > 900) {
							txvMinPrice.setText("不限");
						}
						txvMinPrice.setText(min + "");
						ap.filterSetting.setMinPrice(min);
					}

					@Override
					public void onMaxProgressChanged(int max, int value) {
						if (max > 900) {
							txvMaxPrice.setText("不限");
						}
						txvMaxPrice.setText(max + "");
						ap.filterSetting.setMaxPrice(max);
					}
				});
	}

	// Selection flags for the 不限 and star buttons, flipped by MyOnClickListener on each tap.
	private boolean bxSure = false,
			kjlsSure = false,
			exSure = false,
			sanxSure = false,
			shixSure = false,
			wxSure = false;

	// Starts the given activity with an explicit intent, then calls Constance.lori with this
	// activity.
	void intendActivity(Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(this, clazz);
		startActivity(intent);
		Constance.lori(this);
	}

	// Puts the int under the "category" extra and starts the activity without asking for a result.
	void intendResultActivity(Class<?> clazz, int resultCode) {
		Intent intent = new Intent();
		intent.setClass(this, clazz);
		intent.putExtra("category", resultCode);
		startActivity(intent);
		Constance.lori(this);
	}

	// Stops location requests while the screen is not visible; startLocation starts the client
	// again when needed.
	@Override
	protected void onStop() {
		mLocationClient.stop();
		super.onStop();
	}

	// Filters are reset before super.finish so the shared preferences and query fields are already
	// cleared when the previous screen comes back.
	@Override
	public void finish() {
		reHotelList();
		super.finish();
		Constance.rolj(this);
	}

	// 重置hotel_list值
	private void reHotelList() {
		SharedPreferences sp = context.getSharedPreferences("hotel_filter", Context.MODE_MULTI_PROCESS);
		Editor ed = sp.edit();
		ed.putString("search_pp", "");
		ed.putString("search_sq", "");
		ed.putString("search_xzq", "");
		ed.putString("sq", "不限");
		ed.putString("pp", "不限");
		ed.putString("xzq", "不限");
		ed.putString("zffs", "不限");
		ed.putString("jdss", "不限");
		ed.putString("sqid", null);
		ed.putString("ppid", null);
		ed.putString("xzqid", null);
		ed.putBoolean("jdss0", true);
		for (int i = 1; i < 7; i++) {
			ed.putBoolean("jdss" + i, false);
		}
		ed.commit();
		ap.hotelList.setKeyname(null);
		ap.hotelList.setHotelName(null);
		ap.hotelList.setPointX(null);
		ap.hotelList.setPointY(null);
		ap.hotelList.setCompositorKind(null);
		ap.hotelList.setChainId(null);
		ap.hotelList.setBusinessArea(null);
		ap.hotelList.setService(null);
		ap.hotelList.setHotelLevel(null);
		ap.hotelList.setDistrictCode(null);
		ap.hotelList.setPayWay(null);
	}

    private ImageView delete1,delete2;

	@Override
	public void onClick(View v) {
		// Dispatches every click registered with this activity in initView by view id.
		switch (v.getId()) {
		case R.id.back:
			// Only the back arrow resets ap.startdate to now and clears ap.enddate; the home
			// button just finishes.
			ap.startdate = new Date();
			ap.enddate = null;
		finish();
		break;
        case R.id.back_home:
            finish();
            break;
		case R.id.citychoose:
			// Picking a city leaves my-location mode; onResume shows ap.cityName whenever
			// ap.isMyLocation is false.
			isMyLoc = false;
			intendActivity(MainCityActivity.class);
			break;
		case R.id.loc:
			// Same permission check as in initView, but a granted permission sets isMyLoc to true,
			// so the listener stores coordinates and shows 我的位置.
			if (Build.VERSION.SDK_INT >= 23){
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},1);
				}else{
					isMyLoc = true;
					startLocation();
				}
			}else {
				isMyLoc = true;
				startLocation();
			}
			break;
		case R.id.rzrql://打开入住日期
            // onActivityResult dispatches on resultCode, not on these request codes, so the opened
            // pages must finish with result code 0, 1, 10 or 11 for their data to be used.
            Intent intent = new Intent(this, RzChooseActivity.class);
            startActivityForResult(intent, 0);
            this.overridePendingTransition(R.anim.push_buttom_in, 0);
			break;
		case R.id.ldrql://打开离店日期
            intent = new Intent(this, LdChooseActivity.class);
            startActivityForResult(intent, 1);
            this.overridePendingTransition(R.anim.push_buttom_in, 0);
			break;
		case R.id.guanjianzi://打开关键字页面
			intent = new Intent(this, GuanJianZiAct.class);
			startActivityForResult(intent, 10);
			break;
		case R.id.xjjg://打开星级价格弹出窗口
			// The same view toggles the star/price popup between shown and hidden, anchored at the
			// bottom of the window.
			if (parentpop.isShowing()) {
				parentpop.dismiss();
			} else {
				parentpop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.btn_quary://搜索
			if (ap.hotelList.getKeyname() != null) {
				ap.hotelList.setCityName(null);
			} else {
				ap.hotelList.setCityName(null);
			}
			// HotelListActivity receives the my-location flag and the displayed city text; the
			// other query values travel through ap.hotelList.
			Intent in = new Intent();
			in.setClass(this, HotelListActivity.class);
			in.putExtra("isloc", isMyLoc);
			in.putExtra("city", txvCity.getText().toString());
			// isDB is added only when a map point X is stored and the keyword text is not empty.
			if (ap.hotelList.getPointX() != null
					&& ap.hotelList.getPointX() != null
					&& !guanjianzi.getText().toString().equals("")) { // 根据地图搜索
				in.putExtra("isDB", true);
			}
			startActivity(in);
			Constance.lori(this);
			break;
        // Only the label is cleared here; the keyword-related query fields are cleared the next
        // time onResume runs and finds the text empty.
        case R.id.delete_01:
            guanjianzi.setText("");
            delete1.setVisibility(View.GONE);
            break;
        // Clears the displayed star/price text; the hotel level and price values already written
        // to ap.hotelList stay as they are.
        case R.id.delete_02:
            xinjijiage.setText("");
            delete2.setVisibility(View.GONE);
            break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
		case 1:
			// An empty grantResults array, as when the request is interrupted, takes the denial
			// branch and shows the toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				isMyLoc = true;
				startLocation();
			}else{
				Toast.makeText(this,"你拒绝了这个权限",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
		}
	}

	// Binds the cancel and complete buttons of a calendar view to popupWindow, which must be
	// assigned before either is tapped; complete copies startdate and enddate into the labels only
	// when enddate is set.
	void initCalendarView(View view) {
		btnChoseCancel = (Button) view.findViewById(R.id.btn_chose_cancel);
		btnChoseComplete = (Button) view.findViewById(R.id.btn_chose_complete);
		btnChoseCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		btnChoseComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != enddate) {
					txvStartView.setText(startdate);
					txvEndView.setText(enddate);
				}
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A first back press closes the calendar popup if it is showing and consumes the key;
		// repeated key events and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// Refreshes the city label unless in my-location mode, and drops the keyword, hotel name and
	// map point from the query whenever the keyword label is empty.
	@Override
	protected void onResume() {
		if (!ap.isMyLocation) {
			txvCity.setText(ap.cityName);
		}
		SharedPreferences sp = getSharedPreferences("hotel_filter", Context.MODE_MULTI_PROCESS);
		Editor ed = sp.edit();
		// 由-清除关键字按钮-改变查询key
		if (guanjianzi.getText().toString() == null
				|| guanjianzi.getText().toString().equals("")) {
			ap.hotelList.setKeyname(null);
			ap.hotelList.setHotelName(null);
			ap.hotelList.setPointX(null);
			ap.hotelList.setPointY(null);
		}
		ed.commit();

		super.onResume();
	}

	// Resets all seven price buttons to the unselected style, highlights the tapped one and stores
	// its text in ap.jiage, which the popup's 完成 button puts in front of the star text.
	public void jugecolor(View view) {
		TextView textView = (TextView) view;
		tv_1_1.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_1_2.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_1_3.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_1_4.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_2_1.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_2_2.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_2_3.setBackgroundResource(R.drawable.shape_dxk_false);
		tv_1_1.setTextColor(getResources().getColor(R.color.dxhui));
		tv_1_2.setTextColor(getResources().getColor(R.color.dxhui));
		tv_1_3.setTextColor(getResources().getColor(R.color.dxhui));
		tv_1_4.setTextColor(getResources().getColor(R.color.dxhui));
		tv_2_1.setTextColor(getResources().getColor(R.color.dxhui));
		tv_2_2.setTextColor(getResources().getColor(R.color.dxhui));
		tv_2_3.setTextColor(getResources().getColor(R.color.dxhui));
		textView.setBackgroundResource(R.drawable.shape_dxk_true);
		textView.setTextColor(getResources().getColor(R.color.white));
		ap.jiage = (String) textView.getText();
	}

	// Star filter toggles; each star keeps a display label (such as kj) and a code fragment (such
	// as kjm), both ending in a comma, and 完成 joins them into the query's hotel level.
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// xj and xjm are cleared on every tap, so they only hold a joined value right after 完成
			// builds it.
			xjm = "";
			xj = "";
			switch (v.getId()) {
			case R.id.fxk_bx:
				// 不限 and the star choices exclude each other. Choosing 不限 clears every star button,
				// its label and its code, and choosing any star deselects 不限.
				if (!bxSure) {
					bx.setBackgroundResource(R.drawable.shape_back_xinban2);
					bx.setTextColor(Color.parseColor("#ffffff"));
					kjls.setTextColor(Color.parseColor("#787878"));
					ex.setTextColor(Color.parseColor("#787878"));
					sanx.setTextColor(Color.parseColor("#787878"));
					shix.setTextColor(Color.parseColor("#787878"));
					wx.setTextColor(Color.parseColor("#787878"));
					kjls.setBackgroundResource(R.drawable.btn_rm_dis);
					ex.setBackgroundResource(R.drawable.btn_rm_dis);
					sanx.setBackgroundResource(R.drawable.btn_rm_dis);
					shix.setBackgroundResource(R.drawable.btn_rm_dis);
					wx.setBackgroundResource(R.drawable.btn_rm_dis);
					kjlsSure = false;
					exSure = false;
					bxSure = true;
					sanxSure = false;
					shixSure = false;
					wxSure = false;
					bux = "不限";
					kj = "";
					erx = "";
					sx = "";
					shx = "";
					wux = "";
					kjm = "";
					erxm = "";
					sxm = "";
					shxm = "";
					wuxm = "";
				} else {
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
				}
				break;
			case R.id.fxk_kjls:
				// Selecting this star deselects 不限 and sets its label and code fragment; a second
				// tap clears both, and the other star cases follow the same steps with their own
				// strings.
				if (!kjlsSure) {
					kjls.setBackgroundResource(R.drawable.shape_back_xinban2);
					kjls.setTextColor(Color.parseColor("#ffffff"));
					kjlsSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					kjm = "267,80,";
					kj = "快捷连锁,";
				} else {
					kjls.setBackgroundResource(R.drawable.btn_rm_dis);
					kjls.setTextColor(Color.parseColor("#787878"));
					kjlsSure = false;
					kj = "";
					kjm = "";
				}
				break;
			case R.id.fxk_ex:
				if (!exSure) {
					ex.setBackgroundResource(R.drawable.shape_back_xinban2);
					ex.setTextColor(Color.parseColor("#ffffff"));
					exSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					erxm = "152,63,";
					erx = "二星,";
				} else {
					ex.setBackgroundResource(R.drawable.btn_rm_dis);
					ex.setTextColor(Color.parseColor("#787878"));
					exSure = false;
					erx = "";
					erxm = "";
				}
				break;
			case R.id.fxk_sanx:
				if (!sanxSure) {
					sanx.setBackgroundResource(R.drawable.shape_back_xinban2);
					sanx.setTextColor(Color.parseColor("#ffffff"));
					sanxSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					sx = "三星,";
					sxm = "3,78,";
				} else {
					sanx.setBackgroundResource(R.drawable.btn_rm_dis);
					sanx.setTextColor(Color.parseColor("#787878"));
					sanxSure = false;
					sx = "";
					sxm = "";
				}
				break;
			case R.id.fxk_shix:
				if (!shixSure) {
					shix.setBackgroundResource(R.drawable.shape_back_xinban2);
					shix.setTextColor(Color.parseColor("#ffffff"));
					shixSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					shx = "四星,";
					shxm = "2,77,";
				} else {
					shix.setBackgroundResource(R.drawable.btn_rm_dis);
					shix.setTextColor(Color.parseColor("#787878"));
					shixSure = false;
					shx = "";
					shxm = "";
				}
				break;
			case R.id.fxk_wx:
				// As with the other stars, a second tap only clears this star's own label and code
				// fragment and leaves 不限 off.
				if (!wxSure) {
					wx.setBackgroundResource(R.drawable.shape_back_xinban2);
					wx.setTextColor(Color.parseColor("#ffffff"));
					wxSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					wux = "五星,";
					wuxm = "1,76,";
				} else {
					wx.setBackgroundResource(R.drawable.btn_rm_dis);
					wx.setTextColor(Color.parseColor("#787878"));
					wxSure = false;
					wux = "";
					wuxm = "";
				}
				break;
			case R.id.fxk_wc:
				// Every code fragment ends in a comma, so the joined list has its last character
				// cut. For example, 二星 plus 三星 gives xjm "152,63,3,78" and xj "二星,三星". 不限
				// clears the hotel level. When neither 不限 nor a star is set, the stored hotel level
				// is left unchanged and xj stays empty.
				if (!bux.equals("") || !kjm.equals("") || !erxm.equals("") || !sxm.equals("")
						|| !shxm.equals("") || !wuxm.equals("")) {
					xjm = kjm + erxm + sxm + shxm + wuxm;
					xj = bux + kj + erx + sx + shx + wux;
					if (!xj.equals("不限")) {
						xjm = xjm.substring(0, xjm.length() - 1);
						xj = xj.substring(0, xj.length() - 1);
						ap.hotelList.setHotelLevel(xjm);
					} else {
						ap.hotelList.setHotelLevel(null);
					}
				}
				// The label combines the last chosen price text with the star list, and delete2 is
				// shown so the user can clear it.
				xinjijiage.setText(ap.jiage + "/" + xj);
				parentpop.dismiss();
                delete2.setVisibility(View.VISIBLE);
				break;
			}

		}

	}

	// Label and code strings built by MyOnClickListener; they start empty so the checks and joins
	// in the 完成 case work before any star is tapped.
	TextView tv_1_1, tv_1_2, tv_1_3, tv_1_4, tv_2_1, tv_2_2, tv_2_3;
	String bux = "", kj = "", erx = "", sx = "", shx = "", wux = "",
			kjm = "", erxm = "", sxm = "", shxm = "", wuxm = "", xj = "",
			xjm = "";

	// Each price button marks itself through jugecolor and writes a fixed least and most price
	// into the query, such as 150 to 300 for jiage_1_3; jiage_1_1 and jiage_2_3 both use 10000 as
	// the upper bound.
	class JiageOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jiage_1_1:
				jugecolor(v);
				ap.hotelList.setLeastPrice("0");
				ap.hotelList.setMostPrice("10000");
				break;
			case R.id.jiage_1_2:
				jugecolor(v);
				ap.hotelList.setLeastPrice("0");
				ap.hotelList.setMostPrice("150");
				break;
			case R.id.jiage_1_3:
				jugecolor(v);
				ap.hotelList.setLeastPrice("150");
				ap.hotelList.setMostPrice("300");
				break;
			case R.id.jiage_1_4:
				jugecolor(v);
				ap.hotelList.setLeastPrice("301");
				ap.hotelList.setMostPrice("450");
				break;
			case R.id.jiage_2_1:
				jugecolor(v);
				ap.hotelList.setLeastPrice("451");
				ap.hotelList.setMostPrice("600");
				break;
			case R.id.jiage_2_2:
				jugecolor(v);
				ap.hotelList.setLeastPrice("601");
				ap.hotelList.setMostPrice("1000");
				break;
			case R.id.jiage_2_3:
				jugecolor(v);
				ap.hotelList.setLeastPrice("1000");
				ap.hotelList.setMostPrice("10000");
				break;
			}
		}
	}

	// Handles a location fix: stops the client, maps the located city onto the hotel city list,
	// updates the label and query, and falls back to 北京 when no city is returned.
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The flag is set before the city check and set back to false in the fallback branch
			// when no city comes with the fix.
			ap.isMyLocation = true;
			mLocationClient.stop();
			Log.i("略略略略==","定位结果");
			if (location.getCity() != null) {
				Log.i("略略略略==",location.getCity());
				// The hotel city list is parsed again on every fix.
				List<City> myHoteList = Parser.parserCity(getBaseContext(),
						Parser.File.HOTEL);
				for (City cl : myHoteList) {
					// A city entry's cityname is preferred and its name used when cityname is
					// null.
					String name = null;
					if (cl.getCityname() != null) {
						name = cl.getCityname();
					} else {
						name = cl.getName();
					}
					// The first entry whose name is contained in the located city wins, so "北京市"
					// matches an entry named "北京"; when nothing matches, ap.cityName and the city
					// code keep their previous values.
					if(location.getCity().contains(name) ){
						ap.cityName = name;
						ap.hotelList.setCityCode(cl.getId());
						break;
					}
				}
				// In my-location mode the longitude and latitude become the query's X and Y
				// points; otherwise only the city name is shown.
				if (isMyLoc ==true) {
					ap.hotelList.setPointX(String.valueOf(location
							.getLongitude()));
					ap.hotelList.setPointY(String.valueOf(location
							.getLatitude()));
					txvCity.setText("我的位置");
				}else{
					// Strips 市, 县 and 自治州 from the displayed name, so "北京市" is shown as "北京".
					txvCity.setText(location.getCity().replace("市", "")
							.replace("县", "").replace("自治州", ""));
				}
			}else {
				Log.i("略略略略==","null");
				Log.i("略略略略==",location.getLocType()+"");
				// With no city in the fix, fixed defaults are written to both the hotel and the
				// cyList queries, and both my-location flags are turned off.
				ap.hotelList.setCityCode("53");
				ap.hotelList.setCityName("北京");
				ap.cityName = "北京";
				ap.cyList.setCityName("北京");
				ap.cyList.setCityCode("100000");
				ap.isMyLocation = false;
				isMyLoc = false;
			}
			// Mirrors the resulting city code and name into the application's dq fields and closes
			// the waiting dialog opened by startLocation.
			ap.dqcitycode = ap.hotelList.getCityCode();
			ap.dqcityName = ap.cityName;
			dengdaiDialog.dismiss();
		}

	}

	// Results are handled only when data is not null, and the branch is chosen by resultCode: 0
	// for check-in, 1 for check-out, 10 and 11 for the keyword.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Date date = new Date();
			Calendar calen = Calendar.getInstance();
			calen.setTime(date);
			calen.add(Calendar.DATE, 1);
			Date tomarrow = calen.getTime();

			SimpleDateFormat fromat = new SimpleDateFormat("yyyy-MM-dd(E)");
			SimpleDateFormat forma = new SimpleDateFormat("yyyy-MM-dd");
			// 打开入住日期时返回
			if (resultCode == 0) {
				// A zero or missing startdate extra means no date was chosen, and then nothing
				// changes; the default check-out is the chosen day plus one.
				long startDates = data.getLongExtra("startdate", 0);
				Date startdate = new Date(startDates);
				Calendar cal = Calendar.getInstance();
				cal.setTime(startdate);
				cal.add(Calendar.DATE, 1);
				Date enddate = cal.getTime();
				if(startDates != 0){
					txvStartView.setText(fromat.format(startdate));
					// The 今天 and 明天 suffixes are chosen by comparing ap.startdate, not the
					// returned date, with today and tomorrow at day precision.
					if(forma.format(ap.startdate).equals(forma.format(date))){
						String rz = txvStartView.getText().toString();
						txvStartView.setText(rz.substring(0, 10) + "(今天)");
						// Check-out moves to check-in plus one day only when no end date is held
						// or it is not after ap.startdate; a check-in two days past the old
						// check-out therefore pushes check-out to one day after it.
						if (ap.enddate == null || ap.startdate.after(ap.enddate) || ap.startdate.equals(ap.enddate)) {
							txvEndView.setText(fromat.format(enddate));
							ap.enddate = enddate;
							String ld = txvEndView.getText().toString();
							txvEndView.setText(ld.substring(0, 10) + "(明天)");
						}
					}else if (forma.format(ap.startdate).equals(forma.format(tomarrow))) {
						String rz = txvStartView.getText().toString();
						txvStartView.setText(rz.substring(0, 10) + "(明天)");
						if (ap.enddate == null || ap.startdate.after(ap.enddate) || ap.startdate.equals(ap.enddate)) {
							txvEndView.setText(fromat.format(enddate));
							ap.enddate = enddate;
						}
					}else {
						if (ap.enddate == null || ap.startdate.after(ap.enddate) || ap.startdate.equals(ap.enddate)) {
							txvEndView.setText(fromat.format(enddate));
							ap.enddate = enddate;
						}
					}
					// 计算两日之间相差的天数
					long i = Constance.between(ap.startdate, ap.enddate);
					cha.setText(getString(R.string.cha, String.valueOf(i)));
					// Query dates are stored as the ten-character yyyy-MM-dd prefix, without the
					// weekday.
					ap.hotelList.setStartDate(fromat.format(startdate).substring(0, 10));
					ap.hotelList.setEndDate(fromat.format(ap.enddate).substring(0, 10));
				}
			} else if (resultCode == 1) {
				// A zero enddate extra leaves the label, the query end date and the nights count
				// unchanged.
				long enddates = data.getLongExtra("enddate", 0);
				Date enddate = new Date(enddates);
				if(enddates != 0){
					txvEndView.setText(fromat.format(enddate));
					if(ap.startdate == null){
						ap.startdate = new Date();
					}
					ap.hotelList.setEndDate(fromat.format(enddate)
							.substring(0, 10));
					// Nights are computed from ap.startdate and ap.enddate as held in the
					// application, with ap.startdate set to now if it was null.
					long s = Constance.between(ap.startdate,ap.enddate);
					cha.setText(getString(R.string.cha, String.valueOf(s)));
				}
				// When the held end date falls on today or tomorrow, the label is rewritten as
				// yyyy-MM-dd with 今天 or 明天 in place of the weekday.
				if(forma.format(ap.enddate).equals(forma.format(date))){
					String rz = txvStartView.getText().toString();
					txvEndView.setText(forma.format(ap.enddate) + "(今天)");
				}
				if (forma.format(ap.enddate).equals(forma.format(tomarrow))) {
					String rz = txvStartView.getText().toString();
					txvEndView.setText(forma.format(ap.enddate) + "(明天)");
				}
			} else if (resultCode==10) {
				// The keyword page returns its text under "guanjianzi" with code 10, or under
				// "sousuo" with code 11; both show delete1 and fill the keyword label.
				Log.i("result10", "执行了结果");
				Bundle bundle = data.getExtras();
				String gjz = bundle.getString("guanjianzi");
                delete1.setVisibility(View.VISIBLE);
				Log.i("result10", "执行了结果gjz==" + gjz);
				guanjianzi.setText("" + gjz);
			}else if (resultCode==11) {
				Log.i("result11", "执行了结果");
				Bundle bundle = data.getExtras();
				String gjz = bundle.getString("sousuo");
                delete1.setVisibility(View.VISIBLE);
				Log.i("result11", "执行了结果gjz==" + gjz);
				guanjianzi.setText("" + gjz);
			}
			// The superclass is only called when data is not null.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
