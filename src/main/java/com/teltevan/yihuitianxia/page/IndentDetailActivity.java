/*
 * Shows the details of one order. onCreate reads an AllOrder from the data extra. initDate sends a
 * detail request for its order id, parses the reply into DetailOrder and calls initView, which
 * fills the views and works out the number of nights. The back, home and phone views share one
 * click listener that switches on the view id.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.AllOrder;
import com.teltevan.yihuitianxia.bean.DetailOrder;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情
 */
public class IndentDetailActivity extends Activity {
	/**
	 * Both fields point at this activity so the anonymous listener can start activities and finish
	 * without a qualified this.
	 */
	Context context = this;
	Activity activity = this;
	MyApplication ap;
	AllOrder order;
	DetailOrder data;
	View back, home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indent_detail);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// The extras must hold an AllOrder under data; order id lookup follows right away.
		order = (AllOrder) getIntent().getExtras().getSerializable("data");
		// The whole request, parse and view fill finish before the back and home listeners are
		// attached.
		initDate(order.getOrderid());
		back = findViewById(R.id.back);
		home = findViewById(R.id.home);
		back.setOnClickListener(exitOnClickListener);
		home.setOnClickListener(exitOnClickListener);
	}

	void initDate(String orderid) {
		// connect, sendJsonObject and acceptJsonObject run in sequence in this call, so initView
		// only runs once the reply has been read and parsed into data.
		Connect connect = new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/detailorder.json");
		connect.sendJsonObject(CPJSON.createDetailOrder(orderid));
		data = CPJSON.parserDetailOrder(connect.acceptJsonObject());
		initView();
	}

	@SuppressLint("SimpleDateFormat")
	void initView() {
		Button phone = (Button) findViewById(R.id.phone);
		ImageView tupian = (ImageView) findViewById(R.id.tupian);
		TextView zhuangtai = (TextView) findViewById(R.id.zhuangtai);
		TextView dingdanhao = (TextView) findViewById(R.id.dingdanhao);
		TextView yudingriqi = (TextView) findViewById(R.id.yudingriqi);
		TextView fukuanfangshi = (TextView) findViewById(R.id.fukuanfangshi);
		TextView qian = (TextView) findViewById(R.id.qian);
		TextView jifen = (TextView) findViewById(R.id.jifen);
		TextView jiudian = (TextView) findViewById(R.id.jiudian);
		TextView jiudiandianhua = (TextView) findViewById(R.id.jiudiandianhua);
		TextView fangjia = (TextView) findViewById(R.id.fangjia);
		TextView fangjian = (TextView) findViewById(R.id.fangjian);
		TextView fangjianshu = (TextView) findViewById(R.id.fangjianshu);
		TextView ruzhushijian = (TextView) findViewById(R.id.ruzhushijian);
		TextView tianshu = (TextView) findViewById(R.id.tianshu);
		TextView lianxiren = (TextView) findViewById(R.id.lianxiren);
		TextView lianxirendianhua = (TextView) findViewById(R.id.lianxirendianhua);
		TextView dizhi = (TextView) findViewById(R.id.dizhi);
		TextView ruzhuren = (TextView) findViewById(R.id.ruzhuren);

		MyApplication.loadImage("", tupian);
		zhuangtai.setText("状态：" + data.getOrderState());
		dingdanhao.setText(data.getOrderNO());
		yudingriqi.setText(data.getOrderDate());
		qian.setText(data.getOrderAmount());
		jiudian.setText(data.getHotelName());
		jiudiandianhua.setText(data.getHotelTel());
		dizhi.setText(data.getHotelAddress());
		fangjian.setText(data.getRoomName());
		// The room count is shown with an X prefix, so 2 rooms reads as X2.
		fangjianshu.setText("X" + data.getRoomNum());
		ruzhushijian.setText(data.getArriveDate() + "-" + data.getLeaveDate());
		// Both dates must parse as yyyy-MM-dd, because d1 and d2 are used right after the try
		// block.
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = ft.parse(data.getArriveDate());
			d2 = ft.parse(data.getLeaveDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long beginTime = d1.getTime();
		long endTime = d2.getTime();
		// Adding 0.5 before truncation rounds to whole days. A difference of 172,800,000 ms gives
		// 2.0 + 0.5 = 2.5, which becomes 2. A difference one hour short, 169,200,000 ms, gives
		// about 2.458, which also becomes 2.
		long betweenDays = (long) ((endTime - beginTime) / (1000.0 * 60 * 60 * 24) + 0.5);
		tianshu.setText(String.valueOf(betweenDays));
		lianxiren.setText(data.getAttn());
		lianxirendianhua.setText(data.getAttnTel());
		ruzhuren.setText(data.getCheckinName());
		phone.setOnClickListener(exitOnClickListener);
	}

	/**
	 * One listener serves back, home and phone; views with other ids do nothing.
	 */
	private View.OnClickListener exitOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				activity.finish();
				break;
			case R.id.home:
				// Home opens HotelQueryActivity and then closes this screen.
				startActivity(new Intent().setClass(context, HotelQueryActivity.class));
				activity.finish();
				break;
			case R.id.phone:
				// Dashes are stripped from the hotel number. ACTION_DIAL only opens the dialer
				// with the number filled in; it does not place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getHotelTel().replace("-", "")));
				startActivity(intent);
				break;
			}

		}
	};
}
