/*
 * Shows one hotel room's details from intent extras and passes the booking on to order
 * confirmation. onCreate builds a non-cancelable progress dialog and reads the room, cid, hotel
 * and image URL extras. initView then fills the labels, turning coded fields (smoking, extra bed,
 * broadband) into text and taking price and points from the first price policy. Tapping book shows
 * the dialog, starts HotelOrderConfirmActivity from a new thread and finishes this screen, and
 * onDestroy dismisses the dialog if it is still showing.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelRoom;

public class HotelDetailInfoActivity extends Activity {
	HotelRoom room;
	TextView fangxing;
	TextView mianji;
	TextView kezhu;
	TextView yan;
	TextView qian;
	TextView jifen;
	TextView kuandai;
	TextView chuangxing;
	TextView jiachuang;
	Button book;
	String url;
	String cid;
	MyApplication ap;
	Hotel hotel;
	Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap=(MyApplication) this.getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		setContentView(R.layout.activity_hotel_detail_info);
		Button back = (Button) findViewById(R.id.back);
		progressDialog=new Dialog(this,R.style.ProgressDialog);
		progressDialog.setContentView(R.layout.dialog1);
		TextView tishi=(TextView) progressDialog.findViewById(R.id.tishi);
		tishi.setText("请等待...");
		// setCancelable(false) keeps the dialog from being dismissed with back while booking
		// proceeds. onDestroy closes it.
		progressDialog.setCancelable(false);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		// getExtras() must be non-null, and initView dereferences room immediately, so the "data"
		// extra is required.
		room = (HotelRoom) intent.getExtras().getSerializable("data");
		cid = intent.getExtras().getString("cid");
		hotel = (Hotel) intent.getExtras().getSerializable("hotel");
		url = intent.getExtras().getString("url");
		initView();

	}

	Dialog dialog;

	void initView() {
		ImageView tupian = (ImageView) findViewById(R.id.tupian);
		MyApplication.loadImage(url,tupian);
		fangxing = (TextView) findViewById(R.id.fangxing);
		mianji = (TextView) findViewById(R.id.mianji);
		kezhu = (TextView) findViewById(R.id.shuliang);
		yan = (TextView) findViewById(R.id.yan);
		qian = (TextView) findViewById(R.id.qian);
		jifen = (TextView) findViewById(R.id.jifen);
		kuandai = (TextView) findViewById(R.id.kuandai);
		chuangxing = (TextView) findViewById(R.id.chuangxing);
		jiachuang = (TextView) findViewById(R.id.jiachuang);
		book = (Button) findViewById(R.id.btn_book);

		Log.e("HotelDetail", room.getRoomName());
		fangxing.setText(room.getRoomName());
		mianji.setText(room.getArea());
		// Smoking codes 0 to 3 map to fixed labels. Any other code leaves the label as the layout
		// set it, and the bed and broadband mappings below behave the same way.
		if (room.getNoSmoking().equals("0"))
			yan.setText("有");
		else if (room.getNoSmoking().equals("1"))
			yan.setText("可无烟处理");
		else if (room.getNoSmoking().equals("2"))
			yan.setText("无烟房");
		else if (room.getNoSmoking().equals("3"))
			yan.setText("无烟楼层");
		// Price and points come from the first price policy. A room with an empty policy list
		// throws here.
		qian.setText(room.getPricePolicyList().get(0).getRoomAdviceAmount());
		jifen.setText(room.getPricePolicyList().get(0).getRoomPrize());
		if (room.getAllowAddBed().equals("0"))
			jiachuang.setText("不可加床");
		else if (room.getAllowAddBed().equals("1"))
			jiachuang.setText("可加床");
		if (room.getAdsl().equals("0"))
			kuandai.setText("无");
		else if (room.getAdsl().equals("1"))
			kuandai.setText("有(全免)");
		else if (room.getAdsl().equals("2"))
			kuandai.setText("有(部免)");
		else if (room.getAdsl().equals("3"))
			kuandai.setText("有(全收)");
		else if (room.getAdsl().equals("4"))
			kuandai.setText("有(部收)");
		chuangxing.setText(room.getBed());
		book.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDialog.show();
				// The new Intent is started and this activity finished from this worker thread,
				// while progressDialog stays up until onDestroy dismisses it.
				new Thread() {
					@Override
					public void run() {
						// Forwards the room, cid, the hotel and its detail, and the first policy with
						// its cash-back to order confirmation, under the names it reads.
						startActivity(new Intent().putExtra("data", room)
								.putExtra("cid", cid)
								.putExtra("hotel", hotel)
								.putExtra("hotelinfo", getIntent().getSerializableExtra("hotelinfo"))
								.putExtra("jifen", room.getPricePolicyList().get(0).getCashback())
								.putExtra("which", 0)
								.setClass(HotelDetailInfoActivity.this,
										HotelOrderConfirmActivity.class));
						HotelDetailInfoActivity.this.finish();
					}
				}.start();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction keeps a still-showing dialog from outliving its window.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

}
