/*
 * Shows one hotel's details and room types by chaining two POST requests. onCreate reads the Hotel
 * and the search centre from the intent and asks for the hotel info. Once that succeeds, showInfo
 * fills the header and the room list request follows, using the stay dates held in ap.hotelList.
 * The room adapter receives the rooms together with hotelInfo, so the room list is only built
 * after the info reply. Server or network failures show a dialog that retries the same request or
 * closes the screen.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelInfoAdapter;
import com.teltevan.yihuitianxia.adapter.HotelListAdapter;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店详情:酒店信息(hotelinfo.json)和房型列表(roomlist.json)
 */
public class HotelInfoActivity extends IActivity {
	private MyApplication ap;
	/** 列表传来的酒店,只用到 sourcehotelid 和 sourcetype */
	private Hotel hotel;
	/** 搜索中心点:pointx 经度,pointy 纬度 */
	private String pointx, pointy;
	/**
	 * Set from the info reply and null until then; it is passed to the room adapter and to every
	 * detail screen opened from here.
	 */
	private HotelInfo hotelInfo;

	private ImageView pic;
	private TextView hotelName, xingji, hotelPrice, zongfen, zongping, weizhi, range;
	private LinearLayout review, introduction, map;
	private ListView roomList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_info_neo);
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);

		Intent intent = getIntent();
		hotel = (Hotel) intent.getSerializableExtra("hotel");
		pointx = intent.getStringExtra("pointx");
		pointy = intent.getStringExtra("pointy");

		findView();
		// The first request carries no dates; the room request adds them later.
		getData(Constance.Url.HOTEL_INFO, createData(null));
	}

	private void findView() {
		Button back = (Button) findViewById(R.id.back);
		pic = (ImageView) findViewById(R.id.hotel_info_pic);
		hotelName = (TextView) findViewById(R.id.hotelName);
		xingji = (TextView) findViewById(R.id.xingjijiage);
		hotelPrice = (TextView) findViewById(R.id.hotelPrice);
		review = (LinearLayout) findViewById(R.id.hotel_info_review);
		zongfen = (TextView) findViewById(R.id.zongfen);
		zongping = (TextView) findViewById(R.id.zongping);
		introduction = (LinearLayout) findViewById(R.id.hotel_info_Introduction);
		map = (LinearLayout) findViewById(R.id.relatomap);
		weizhi = (TextView) findViewById(R.id.weizhi);
		range = (TextView) findViewById(R.id.range);
		roomList = (ListView) findViewById(R.id.listview_room);
		back.setOnClickListener(this);
	}

	/**
	 * 请求体 {imsi, timestamp, data:{sourcehotelid, sourcetype[, startDate, endDate]}}
	 */
	private JSONObject createData(String[] dates) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("imsi", MyApplication.imei);
			// The timestamp uses the device's current local time, formatted to the second.
			obj.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			JSONObject data = new JSONObject();
			data.put("sourcehotelid", hotel.getSourcehotelid());
			data.put("sourcetype", hotel.getSourcetype());
			// dates[0] is the start date and dates[1] the end date; a null array leaves both keys
			// out, as for the info request.
			if (dates != null) {
				data.put("startDate", dates[0]);
				data.put("endDate", dates[1]);
			}
			obj.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 酒店信息(hotelinfo.json),取到后再取房型列表(roomlist.json)
	 */
	private void getData(final String path, final JSONObject obj) {
		dengdaiDialog.show();
		// Every call shows dengdaiDialog first, and both listeners dismiss it before anything
		// else.
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + path, obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dengdaiDialog.dismiss();
						Result result = gson.fromJson(response.toString(), Result.class);
						// Any ret other than "00000000" shows the server's retdesc with a retry,
						// and nothing is parsed.
						if (!TextUtils.equals(result.ret, "00000000")) {
							createTishi(result.retdesc, path, obj);
							return;
						}
						try {
							if (path.equals(Constance.Url.HOTEL_INFO)) {
								hotelInfo = gson.fromJson(response.getString("data"), HotelInfo.class);
								showInfo();
								// The room request is sent only after showInfo, so hotelInfo is
								// already set when the room adapter is created.
								getData(Constance.Url.ROOM_LIST, createData(new String[] {
										ap.hotelList.getStartDate(), ap.hotelList.getEndDate() }));
							} else {
								List<HotelRoom> rooms = gson.fromJson(response.getString("data"),
										new TypeToken<List<HotelRoom>>() {
										}.getType());
								roomList.setAdapter(new HotelInfoAdapter(HotelInfoActivity.this,
										rooms, hotelInfo, HotelInfoActivity.this, hotel));
							}
						} catch (JSONException e) {
							// A JSON error is only printed: dengdaiDialog is already gone and no
							// retry is offered, so the screen stays as it was.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						createTishi("连接服务器失败", path, obj);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * 重试或离开
	 */
	private void createTishi(String msg, final String path, final JSONObject obj) {
		TishiDialog dialog = new TishiDialog(this, msg, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getData(path, obj);
			}
		});
		// Cancelling closes the screen, for either request.
		dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		dialog.show();
	}

	private void showInfo() {
		MyApplication.loadImage(hotelInfo.getImgUrl(), pic);
		hotelName.setText(hotelInfo.getHotelName());
		xingji.setText(hotelInfo.getHotelLevelName());
		hotelPrice.setText(getString(R.string.rmb, hotelInfo.getLowerprice()) + "起");
		zongfen.setText(hotelInfo.getRate() + "分");
		zongping.setText(hotelInfo.getCommentTotal() + "条点评");
		weizhi.setText(hotelInfo.getHotelAddress());
		// 与搜索中心点的距离,没有中心点时不显示
		try {
			// The value returned by getDistance is divided by 1000. Above 1, it is rounded half-up
			// to two decimals for the jlgl text, so 2345.678 becomes 2.35. Otherwise it is scaled
			// back and truncated for the jlm text, so 850.9 becomes 850.
			double rang = HotelListAdapter.getDistance(Double.parseDouble(pointx),
					Double.parseDouble(pointy), Double.parseDouble(hotelInfo.getLongitude()),
					Double.parseDouble(hotelInfo.getLatitude())) / 1000;
			if (rang > 1) {
				double km = new BigDecimal(rang).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				range.setText(getString(R.string.jlgl, String.valueOf(km)));
			} else {
				range.setText(getString(R.string.jlm, String.valueOf((int) (rang * 1000))));
			}
		} catch (Exception e) {
			// A null or non-numeric coordinate makes parseDouble throw, which blanks the distance.
			range.setText("");
		}
		// Click targets are registered only here, after hotelInfo is set, so onClick never passes
		// a null hotelInfo to the detail screens.
		pic.setOnClickListener(this);
		review.setOnClickListener(this);
		introduction.setOnClickListener(this);
		map.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			return;
		case R.id.hotel_info_pic:
			intent = new Intent(this, HotelImgActivity.class);
			break;
		case R.id.hotel_info_review:
			intent = new Intent(this, HotelCommentActivity.class);
			break;
		case R.id.hotel_info_Introduction:
			intent = new Intent(this, HotelInfoDetailActivity.class);
			break;
		case R.id.relatomap:
			intent = new Intent(this, HotelPlaceActivity.class);
			break;
		default:
			return;
		}
		// Each detail target shares this path: the chosen screen gets hotelInfo as the "data"
		// extra, while back and unknown ids return before it.
		intent.putExtra("data", hotelInfo);
		startActivity(intent);
		Constance.lori(this);
	}
}
