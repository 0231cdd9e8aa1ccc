/*
 * Shows the result of a hotel order: the order status, hotel name, bed, cashback, amount, stay
 * dates, number of nights and the hotel image. All of it comes from serialized objects passed in
 * the launching Intent. onCreate reads those extras and then findView fills the views, so the
 * extras must be present before any view is bound. Click handling leaves the screen, opens
 * nearby-place lists with the hotel's coordinates, or opens a web map marker page for the hotel.
 * Every exit goes through ap.exitDanBao before the activity finishes.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Roominfo;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.bangbang.support.v4.widget.HGridView;

@SuppressLint("WrongViewCast")
public class OrdersResults extends IActivity implements View.OnClickListener {

	private Context context = this;
	private LinearLayout detail;// 详单
	private HGridView gridView;
	MyApplication ap;

	private HotelInfo hotelInfo;
	private HotelRoom hotelRoom;
	private OrderInfo order;
	List<Hotel> hotels;
	HotelDetailInfo showCreate;
	ShowPay showPay;
	DengdaiDialog dengdaiDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示程序的标题栏
		setContentView(R.layout.r_orders_results);
		ap = (MyApplication) getApplication();
		ap.addAct(this);

		// Every extra except hotelroom is dereferenced in findView, so a missing one throws a
		// NullPointerException there.
		hotelInfo = (HotelInfo) getIntent().getSerializableExtra("hotelinfo");
		hotelRoom = (HotelRoom) getIntent().getSerializableExtra("hotelroom");
		order = (OrderInfo) getIntent().getSerializableExtra("order");
		showCreate = (HotelDetailInfo) getIntent().getSerializableExtra("showcreate");
		showPay = (ShowPay) getIntent().getSerializableExtra("data");

		// Built once here and kept as a field; it is not shown anywhere in this class.
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		findView();
	}

	private void findView() {
		View daohang = findViewById(R.id.daohang);
		RelativeLayout zbyl = (RelativeLayout) findViewById(R.id.zbyll);
		RelativeLayout zbcy = (RelativeLayout) findViewById(R.id.zbcyl);

		Button back = (Button) findViewById(R.id.back);
		ImageView home = (ImageView) findViewById(R.id.home);
		TextView orderType = (TextView) findViewById(R.id.order_type);
		// Fills the ddzt string resource with the order description taken from the "order" extra.
		orderType.setText(getString(R.string.ddzt,order.getOrderdesc()));
		TextView name = (TextView) findViewById(R.id.name);
		TextView room = (TextView) findViewById(R.id.room);
		TextView rmb = (TextView) findViewById(R.id.rmb);
		TextView rmb1 = (TextView) findViewById(R.id.rmb1);
		TextView view = (TextView) findViewById(R.id.num);
		TextView tian = (TextView) findViewById(R.id.tian);
		TextView score = (TextView) findViewById(R.id.score);
		TextView time = (TextView) findViewById(R.id.time);
		ImageView img = (ImageView) findViewById(R.id.img);

		Roominfo roominfo = showCreate.getRoominfo();
		gridView = (HGridView) findViewById(R.id.gridview);

		name.setText(hotelInfo.getHotelName());
		room.setText(roominfo.getBed());
		score.setText(roominfo.getTotalcashback());
		// Both price fields show the order amount from the "data" extra, not from the "order"
		// extra.
		rmb.setText("￥" + showPay.getOrderinfo().getOrderamount());
		rmb1.setText("￥" + showPay.getOrderinfo().getOrderamount());
		// tianshu returns null when a date cannot be used, and the nights label is then left as
		// laid out.
		Long t = tianshu();
		if (t != null)
			tian.setText(t + "天");
		time.setText(roominfo.getComedate() + "-" + roominfo.getLeavedate());
		MyApplication.loadImage(hotelInfo.getImgUrl(), img);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		zbyl.setOnClickListener(this);
		daohang.setOnClickListener(this);
		zbcy.setOnClickListener(this);

	}

	/**
	 * 入住天数, 日期无法解析时返回 null
	 */
	private Long tianshu() {
		// Both dates must be in yyyy-MM-dd form; any other form throws ParseException and is
		// caught below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String DATE1 = showCreate.getRoominfo().getComedate();
		String DATE2 = showCreate.getRoominfo().getLeavedate();
		// If parsing fails, or a date is missing, days stays null.
		Long days = null;
		try {
			Date dt1 = sdf.parse(DATE1);
			Date dt2 = sdf.parse(DATE2);
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt1);
			Long time1 = cal.getTimeInMillis();
			cal.setTime(dt2);
			Long time2 = cal.getTimeInMillis();
			// Integer division by 86,400,000 ms drops partial days, so dates three days apart give
			// 259,200,000 / 86,400,000 = 3. Math.abs makes a leave date before the come date also
			// give 3.
			Long between_days = (time2 - time1) / (1000 * 3600 * 24);
			days = Math.abs(between_days);
		} catch (ParseException | NullPointerException e) {
		}
		return days;
	}

	@Override
	public void onBackPressed() {
		// Routed through the overridden finish so the back key also calls exitDanBao.
		finish();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.home:
			homefinish();
			break;
		case R.id.zbyll:
			// The nearby lists get the hotel's latitude and longitude under the "lat" and "lng"
			// keys.
			Intent n = new Intent(context, NearlyYlListActivity.class);
			n.putExtra("lat", hotelInfo.getLatitude());
			n.putExtra("lng", hotelInfo.getLongitude());
			startActivity(n);
			Constance.lori(this);
			break;
		case R.id.daohang:
			// The hotel name is URI-encoded so spaces or non-ASCII text cannot break the query
			// string.
			Uri mapUri = Uri.parse("http://api.map.baidu.com/marker?location="
					+ hotelInfo.getLatitude() + "," + hotelInfo.getLongitude() + "&title="
					+ Uri.encode(hotelInfo.getHotelName()) + "&output=html");
			Intent it = new Intent("android.intent.action.VIEW", mapUri);
			startActivity(it);
			Constance.lori(this);
			break;

		case R.id.zbcyl:
			Intent m = new Intent(context, NearlyCyListActivity.class);
			m.putExtra("lat", hotelInfo.getLatitude());
			m.putExtra("lng", hotelInfo.getLongitude());
			startActivity(m);
			Constance.lori(this);
		}

	}

	/**
	 * 释放资源
	 */
	@Override
	public void finish() {
		// Runs before super.finish on every path that calls finish(): the back button, the back
		// key, and the activity's own finish calls.
		ap.exitDanBao(context);
		super.finish();
	}

	/**
	 * 点击首页按钮
	 * 
	 */
	private void homefinish() {
		// Calls exitDanBao itself and then super.finish, so the overridden finish does not run
		// here.
		ap.exitDanBao(context);
		super.finish();
	}
}
