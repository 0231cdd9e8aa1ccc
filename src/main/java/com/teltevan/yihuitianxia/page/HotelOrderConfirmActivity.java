/*
 * Drives the hotel booking confirmation screen from preview to payment. onCreate reads the room,
 * hotel and policy index from the intent and posts showcreate; each successful reply is stored in
 * showCreate and bound to the form by findView, and changing the room count or arrival time
 * re-posts it. Submit validates the form, records the hotel in the local yuding table and posts
 * docreate, then showpay with the returned order id. The payinfo paymethod then picks the results
 * page, the guarantee-card lookup (itCard) or the prepay page. The fields order, showPay and
 * showCreate carry each reply into the next request and into the next activity's extras, and every
 * failed step offers a retry that resends the same JSON object.
 */
package com.teltevan.yihuitianxia.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.BaojianAdapter;
import com.teltevan.yihuitianxia.adapter.LianXiRenWheelAdapter;
import com.teltevan.yihuitianxia.adapter.RoomCountWheelAdapter;
import com.teltevan.yihuitianxia.bean.Guaranteedetail;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.Itcard;
import com.teltevan.yihuitianxia.bean.ItcardBox;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Roomdate;
import com.teltevan.yihuitianxia.bean.Roominfo;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderConfirmActivity extends IActivity {
	private Context context = this;
	private TextView rmb;
	private TextView jifen;
	private TextView room;
	private TextView desc;
	private TextView ruzhuren;
	private MyApplication ap;
	/**
	 * Holds the last successful showcreate reply; findView and createDoCreate read its roominfo,
	 * so both need at least one successful reply first.
	 */
	private HotelDetailInfo showCreate; // 订单信息
	private ShowPay showPay;
	private Hotel hotel;
	private HotelRoom hotelRoom;
	private HotelInfo hotelInfo;
	/**
	 * Largest room count from roominfo, parsed in findView and set to 0 when unparsable; it sizes
	 * the room count picker.
	 */
	private int roomCount;
	/**
	 * Parsed from the first day's price with Integer.parseInt, so a decimal text such as "299.5"
	 * does not parse and gives 0.
	 */
	private int singleCount;
	/**
	 * Arrival time choices as "yyyy-MM-dd HH:mm" strings, rebuilt only by quzhengDate; the arrival
	 * time picker's adapter keeps the list instance that exists on its first opening.
	 */
	private List<String> arrivetimes;
	private Dialog lianxirenDialog;
	private Dialog daodianshijainDialog;
	private EditText lianxiren;
	private EditText lianxirendianhua;
	private String companyId;

	// 选择使用多少套房间
	private int choseRoomCount = 1;

	private Dialog roomCountDialog;

	private DengdaiDialog dengdaiDialog;
	private OrderInfo order;
	private Gson gson;
	private TextView daodianshijian;
	/**
	 * Position in arrivetimes shown in the arrival field by findView; the arrival picker sets it.
	 */
	private int arriveTimeIndex = 0;
	private String jifen_p;
	/**
	 * Index into the room's pricePolicyList that selects the plan and room type sent to the
	 * server; defaults to 0 when the intent has no "which" extra.
	 */
	private int which;

	/**
	 * findView runs after every successful showcreate, so this flag limits the prefill of the
	 * logged-in user's name and phone to the first run and keeps later edits.
	 */
	private boolean firstTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		gson = new Gson();
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		// The "data" extra must hold a HotelRoom; a sourcetype of "1" hides the
		// special-requirements block.
		hotelRoom = (HotelRoom) getIntent().getSerializableExtra("data");
		LinearLayout teshuyaoqiu = (LinearLayout) findViewById(R.id.teshuyaoqiu);
		if (hotelRoom.getSourcetype().equals("1")) {
			teshuyaoqiu.setVisibility(View.GONE);
		}
		hotelInfo = (HotelInfo) getIntent().getSerializableExtra("hotelinfo");
		companyId = getIntent().getStringExtra("cid");
		hotel = (Hotel) getIntent().getSerializableExtra("hotel");
		jifen_p = getIntent().getStringExtra("jifen");
		which = getIntent().getIntExtra("which", 0);
		// Starts the first showcreate request; the form fields stay unbound until its reply
		// reaches findView.
		createShowCreate();
	}

	/**
	 * 获取订单信息
	 */
	private void createShowCreate() {
		// Every order call uses the same envelope: imsi and a "yyyy-MM-dd HH:mm:ss" timestamp at
		// the top, with token, userid and the call's parameters under "data".
		JSONObject obj = new JSONObject();
		try {
			obj.put("imsi", MyApplication.imei);
			// 提交时间 格式 yyyy-MM-dd HH:mm:ss
			Date date = new Date();
			obj.put("timestamp", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(date));
			JSONObject data = new JSONObject();
			data.put("token", MyApplication.token);
			try {
				// If decoding the stored userid throws, the key is left out and the request is
				// still sent.
				data.put("userid", Des3.decode(MyApplication.userid));
			} catch (Exception e) {
				e.printStackTrace();
			}
			data.put("pagesize", "1");
			data.put("page", "1");
			data.put("sourcetype", hotelRoom.getSourcetype()); // 酒店来源
			data.put("planid", hotelRoom.getPricePolicyList().get(which).getPolicyId()); // 政策ID
			data.put("roomid", hotelRoom.getPricePolicyList().get(which).getRoomTypeId());
			data.put("companyid", hotelRoom.getSourcehotelid());
			data.put("rooms", String.valueOf(choseRoomCount));
			data.put("comedate", ap.hotelList.getStartDate());
			data.put("leavedate", ap.hotelList.getEndDate());
			// quzhengDate fills arrivetimes and returns the default arrival, for example
			// "1970-01-01 18:00", which gets seconds appended to become "1970-01-01 18:00:00".
			data.put("arrivetime", quzhengDate(date)
					+ ":00");
			obj.put("data", data);
			getDataShowCreate(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	 private  String formatDate(Date date){
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        return df.format(date);
	    }
	 /**
	  * Adds 60 to the minute field and relies on Calendar's lenient rollover, so 14:45 becomes
	  * minute 105 and normalizes to 15:45 of the same day.
	  */
	 private String arriveTimeInOneHour(){
	        Calendar cal = Calendar.getInstance();
	        System.out.println("当前:"+formatDate(cal.getTime()));
	        cal.set(Calendar.MINUTE,cal.get(Calendar.MINUTE)+60);
	        System.out.println("修改:"+formatDate(cal.getTime()));
	            return   formatDate(cal.getTime());
	    }
	 /**
	  * Same payload as createShowCreate, except that arrivetime is one hour from now and
	  * arrivetimes is not rebuilt; it runs after the room count or arrival choice changes so
	  * prices and rules are reloaded.
	  */
	 private void createNewShowCreate(){
		 JSONObject obj = new JSONObject();
			try {
				obj.put("imsi", MyApplication.imei);
				//提交时间 格式  yyyy-MM-dd HH:mm:ss
				Date date = new Date();
				obj.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
				JSONObject data = new JSONObject();
				data.put("token",MyApplication.token);
				try {
					data.put("userid", Des3.decode(MyApplication.userid));
				} catch (Exception e) {
					e.printStackTrace();
				}
				data.put("pagesize", "1");
				data.put("page", "1");
				data.put("sourcetype", hotelRoom.getSourcetype());
				data.put("planid", hotelRoom.getPricePolicyList().get(which).getPolicyId());
				data.put("roomid", hotelRoom.getPricePolicyList().get(which).getRoomTypeId());
				data.put("companyid", hotelRoom.getSourcehotelid());
				data.put("rooms", String.valueOf(choseRoomCount));
				data.put("comedate", ap.hotelList.getStartDate());
				data.put("leavedate", ap.hotelList.getEndDate());
				data.put("arrivetime",arriveTimeInOneHour());
				obj.put("data", data);
				getDataShowCreate(obj);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
	 }
	/**
	 * 获取订单号
	 */
	private void createDoCreate() {
		JSONObject obj = new JSONObject();
		// The guest field is looked up again here because onActivityResult may have changed its
		// text.
		ruzhuren = (TextView) findViewById(R.id.ruzhuren);
		try {
			obj.put("imsi", MyApplication.imei);
			Date date = new Date();
			obj.put("timestamp", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(date));
			JSONObject data = new JSONObject();
			data.put("token", MyApplication.token);
			data.put("userid", Des3.decode(MyApplication.userid));
			data.put("companyid", hotelRoom.getSourcehotelid());
			data.put("sourcetype", hotelRoom.getSourcetype());
			// Room, plan and dates come from the showcreate reply rather than the intent, so the
			// order matches what the form displayed.
			Roominfo roominfo = showCreate.getRoominfo();
			data.put("roomid", roominfo.getRoomid());
			data.put("planid", roominfo.getPlanid());
			data.put("comedate", roominfo.getComedate());
			data.put("leavedate", roominfo.getLeavedate());
			data.put("rooms", String.valueOf(choseRoomCount));
			data.put("roomprice", roominfo.getTotalpriceoneroom());
			String dt_ddsj = daodianshijian.getText().toString();
			// Drops the 11-character "yyyy-MM-dd " prefix so that "HH:mm" remains, for example
			// "18:30" is sent as "1970-01-01 18:30:00"; a text shorter than 11 characters throws,
			// the catch below takes it and nothing is sent.
			dt_ddsj = dt_ddsj.substring(11, dt_ddsj.length());
			data.put("earlyarrivetime", "1970-01-01 "+ dt_ddsj + ":00");
			data.put("arrivetime", "1970-01-01 "+ dt_ddsj + ":00");
			data.put("notifymethod", "0");
			JSONObject contactinfo = new JSONObject();
			contactinfo.put("contactname", lianxiren.getText().toString());
			contactinfo.put("contactmobile",lianxirendianhua.getText().toString());
			contactinfo.put("contactemail", "");
			contactinfo.put("contactmicrosms", "");
			data.put("contactinfo", contactinfo);
			JSONArray guestinfolist = new JSONArray();
			// Guest names are split on commas, so "A,B" yields two guest entries, each carrying
			// the contact phone.
			String[] names = ruzhuren.getText().toString().split(",");
			for (int i = 0; i < names.length; i++) {
				JSONObject jo = new JSONObject();
				jo.put("guestname", names[i]);
				jo.put("mobilephone",lianxirendianhua.getText().toString());
				guestinfolist.put(i, jo);
			}
			data.put("guestinfolist", guestinfolist);
			obj.put("data", data);
			getDoCreate(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getDoCreate(final JSONObject obj) {
		dengdaiDialog.show();
		JSONObject lf = new JSONObject();
		try {
			lf.put("userName", "name");
		
		JsonObjectRequest js = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/docreate.json",
				obj, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				System.out.println("");
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				
			}
		});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// On a reply whose ret is "00000000", the order is parsed from "data" and showpay is
		// requested while the waiting dialog stays open; otherwise a retry dialog resends the same
		// obj.
		JsonObjectRequest jsonObjectRequest =new JsonObjectRequestDemo(
				Method.POST,
				Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/docreate.json",
				obj,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {

							try {
								// 获取order数据
								order = gson.fromJson(
										response.getString("data"),
										OrderInfo.class);
								//显示支付页面
								createShowPay(order);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							// 错误原因
							createDoCreateTiShiDialog(result.retdesc, obj);
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						createDoCreateTiShiDialog(getString(R.string.timeout), obj);
						dengdaiDialog.dismiss();
					}
				}) ;
		MyApplication.requestQueue.add(jsonObjectRequest);
	}
	/**
	 * 获取支付页面数据
	 * @param data
	 */
	private void createShowPay(OrderInfo data){
		JSONObject obj = new JSONObject();
		try {
			obj.put("imsi", MyApplication.imei);
			Date date = new Date();
			obj.put("timestamp", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(date));
			JSONObject dd = new JSONObject();
			dd.put("token", MyApplication.token);
			dd.put("userid",Des3.decode(MyApplication.userid));
			dd.put("orderid",data.getOrderid());
			obj.put("data", dd);
			getShowPay(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getShowPay(final JSONObject obj) {
		MyApplication.requestQueue.add(new JsonObjectRequestDemo(
				Method.POST,
				Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/showpay.json",
				obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							Result result = gson.fromJson(response.toString(),
									Result.class);
							if (TextUtils.equals(result.ret, "00000000")) {
								//获取支付页面数据
								showPay = gson.fromJson(
										response.getString("data"),
										ShowPay.class);
								// The waiting dialog stays open for paymethod "2" and "3" because
								// getItCard follows and dismisses it; any other value closes it
								// here.
								String paymethod = showPay.getPayinfo().getPaymethod();
								if(!paymethod.equals("2") && !paymethod.equals("3")){
									dengdaiDialog.dismiss();
								}
								// Paymethod "1" opens OrdersResults, "2" or "3" looks up guarantee
								// cards, and "4" opens the prepay page; any other value only
								// closes the dialog and stays on this screen.
								if(paymethod.equals("1")){
									//直接支付成功  该跳转到成功页面
									Intent intent = new Intent();
									intent.setClass(context, OrdersResults.class);
									intent.putExtra("order", order);
									intent.putExtra("hotelinfo", hotelInfo);
									intent.putExtra("hotelroom", hotelRoom);
									intent.putExtra("showcreate", showCreate);
									intent.putExtra("data", showPay);
									startActivity(intent);
									Constance.lori(HotelOrderConfirmActivity.this);
								}else if(paymethod.equals("2") || paymethod.equals("3") ){
									//展示担保卡页面
									createItCard();
								}else if(paymethod.equals("4")){
									//跳转到预付页面
									Intent intent = new Intent(context,HotelYuFuActivity.class);
									intent.putExtra("data", showPay);
									intent.putExtra("hotelinfo", hotelInfo);
									intent.putExtra("hotelroom", hotelRoom);
									intent.putExtra("showcreate", showCreate);
									intent.putExtra("order", order);
									startActivity(intent);
									Constance.lori(HotelOrderConfirmActivity.this);
								}
							} else {
								// 错误原因
								createShowPayTiShiDialog(result.retdesc, obj);
								dengdaiDialog.dismiss();
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							dengdaiDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						createShowPayTiShiDialog(getString(R.string.timeout), obj);
						dengdaiDialog.dismiss();
					}
				}));
	}

	/**
	 * Runs after each successful showcreate: it rebinds the views, rebuilds the room count dialog
	 * and sets the click listeners again, so repeated calls replace rather than add them.
	 */
	private void findView() {
		lianxiren = (EditText) findViewById(R.id.lianxiren);
		lianxirendianhua = (EditText) findViewById(R.id.lianxidianhua);
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
		scroll.setVisibility(View.VISIBLE);
		Button back = (Button) findViewById(R.id.back);
		ImageView home = (ImageView) findViewById(R.id.home);
		TextView jiudian = (TextView) findViewById(R.id.jiudian);
		TextView ruzhu = (TextView) findViewById(R.id.ruzhu);
		TextView lidian = (TextView) findViewById(R.id.lidian);
		TextView fangxing = (TextView) findViewById(R.id.fangxing);
		desc = (TextView) findViewById(R.id.desc);
		Roominfo roominfo = showCreate.getRoominfo();
		jiudian.setText(showCreate.getHotelname());
		// Needs at least one guarantee detail, because get(0) on an empty list throws here,
		// outside the try below.
		Guaranteedetail dan = roominfo.getGuaranteeInfo().getGuaranteedetaillist().get(0);
		ruzhu.setText(getString(R.string.rz, roominfo.getComedate()));
		lidian.setText(getString(R.string.ld, roominfo.getLeavedate()));
		LinearLayout rooml = (LinearLayout) findViewById(R.id.rooml);
		room = (TextView) findViewById(R.id.room);
		RelativeLayout ruzhurenl = (RelativeLayout) findViewById(R.id.hotel_person);
		ruzhuren = (TextView) findViewById(R.id.ruzhuren);
		if(firstTime){
			firstTime = false;//第一次进来则填写当前用户的信息
			ruzhuren.setText(MyApplication.doLogin.getData().getUsername());
			lianxiren.setText(MyApplication.doLogin.getData().getUsername());
			lianxirendianhua
			.setText(MyApplication.doLogin.getData().getMobilePhone());
		}
		
		
		LinearLayout lianxirenl = (LinearLayout) findViewById(R.id.lianxirenl);
		LinearLayout daodianshijianl = (LinearLayout) findViewById(R.id.daodianshijianl);
		Button tongxunlu = (Button) findViewById(R.id.tongxunlu);
		rmb = (TextView) findViewById(R.id.rmb);
		jifen = (TextView) findViewById(R.id.jifen);
		daodianshijian = (TextView) findViewById(R.id.daodianshijian);
		// Any exception in this block blanks the price and points fields; the booking text
		// replaces "{amount}" with the first day's price and appends the cancellation text.
		try {
			Roomdate r = roominfo.getRoomdatelist().get(0);
			rmb.setText(String.valueOf(Float.parseFloat(r.getPrice())*1));
			Log.i("jifen","jifen=="+r.getBaseprice());
			jifen.setText(jifen_p);
			Log.i("desc","desc=="+dan.getBookingdesc());
			desc.setText(dan.getBookingdesc().replace("{amount}", r.getPrice())+dan.getCancledesc() );
			daodianshijian.setText(arrivetimes.get(arriveTimeIndex));
		} catch (Exception e) {
			rmb.setText("");
			jifen.setText("");

		}

		// This raw first-day price is replaced shortly after by getDataShowCreate with the
		// per-room total times the chosen room count.
		rmb.setText(roominfo.getRoomdatelist().get(0).getPrice());
		try {
			singleCount = Integer.parseInt(roominfo.getRoomdatelist().get(0).getPrice());
		} catch (Exception e) {
			singleCount = 0;
		}

		try {
			roomCount = Integer.parseInt(roominfo.getRoomcount());
		} catch (Exception e) {
			roomCount = 0;
		}

		// The listener's which parameter is the clicked position and hides the policy-index field,
		// so position 2 means 3 rooms, and the change triggers a new showcreate request.
		final RoomCountWheelAdapter adapter = new RoomCountWheelAdapter(roomCount, context);
		roomCountDialog = new AlertDialog.Builder(context)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						choseRoomCount = which + 1;
						room.setText(adapter.getItem(which));
						//需要重新获取创建订单
						createNewShowCreate();
					}
				}).setTitle("房间数量").create();

		Button tijiao = (Button) findViewById(R.id.submit);
		tijiao.setOnClickListener(this);
		tongxunlu.setOnClickListener(this);
		lianxirenl.setOnClickListener(this);
		rooml.setOnClickListener(this);
		ruzhurenl.setOnClickListener(this);
		fangxing.setText(roominfo.getRoomname());
		jiudian.setText(showCreate.getHotelname());
		daodianshijianl.setOnClickListener(this);
		findViewById(R.id.teshu).setOnClickListener(this);
		findViewById(R.id.remark).setOnClickListener(this);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	/**
	 * Shows the waiting dialog and posts showcreate; a reply whose ret is "00000000" is stored and
	 * bound, and any other reply or a network error opens a retry dialog.
	 */
	private void getDataShowCreate(final JSONObject obj) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Method.POST,
				Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/showcreate.json",
				obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i("数据", "结果" + response.toString());
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							
							try {
								String data = response.getString("data");
								 showCreate = gson.fromJson(data,HotelDetailInfo.class);
								 findView();
								 // Total equals totalpriceoneroom times choseRoomCount, for
								 // example "300" with 2 rooms shows "600.0"; findView must run
								 // first because it assigns rmb and jifen.
								 float totalPrice = Float.valueOf(showCreate.getRoominfo().getTotalpriceoneroom()) * choseRoomCount;
								 rmb.setText(String.valueOf(totalPrice));
								jifen.setText(jifen_p);
								
							} catch (JSONException e) {
								e.printStackTrace();
							} finally{
								dengdaiDialog.dismiss();
							}
						} else {
							// 错误原因
							createShowCreateTiShiDialog(result.retdesc, obj);
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						createShowCreateTiShiDialog(getString(R.string.timeout), obj);
						dengdaiDialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json");
				return headers;
			}    
    // Volley's Request constructor calls setRetryPolicy with a default, so this override forces a
    // 10-second timeout with 3 retries no matter which policy is passed.
    @Override
    public void setRetryPolicy(RetryPolicy policy) {
       RetryPolicy polic = new DefaultRetryPolicy(10000,
               3,     
               DefaultRetryPolicy.DEFAULT_BACKOFF_MULT); 
        super.setRetryPolicy(polic);
    };
});
	}

	/**
	 * The only retry dialog with a cancel action: cancelling closes the screen, because without
	 * showcreate data the form cannot be used.
	 */
	private void createShowCreateTiShiDialog(String msg, final JSONObject obj) {
		TishiDialog tishiDialog = new TishiDialog(context, msg, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getDataShowCreate(obj);
			}
		});
		tishiDialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		tishiDialog.show();
	}

	/**
	 * Retry resends the identical docreate body, including the arrival time and contacts captured
	 * at the first submit.
	 */
	private void createDoCreateTiShiDialog(String msg, final JSONObject obj) {
		TishiDialog tishiDialog = new TishiDialog(context, msg, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getDoCreate(obj);
			}
		});
		tishiDialog.show();
	}
	private void createShowPayTiShiDialog(String msg, final JSONObject obj) {
		TishiDialog tishiDialog = new TishiDialog(context, msg, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getShowPay(obj);
			}
		});
		tishiDialog.show();
	}
	/**
	 * Unlike the order calls, this body is flat, carrying token and the stored userid without
	 * decoding and without the imsi and timestamp envelope.
	 */
	private void createItCard() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", MyApplication.token);
			obj.put("userid", MyApplication.userid);
			getItCard(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-empty card list opens the guarantee page with the cards wrapped in an ItcardBox, and
	 * an empty list opens the buy-card page; every outcome dismisses the waiting dialog left open
	 * by getShowPay.
	 */
	private void getItCard(final JSONObject obj) {
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Method.POST,
				Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/itCard.json",
				obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String data = response.getString("data");
								List<Itcard> itCards = gson.fromJson(data,
										new TypeToken<List<Itcard>>() {
										}.getType());// 获取到卡的数据
								int listSize = itCards.size();
								if (listSize > 0) {
									ItcardBox itcards = new ItcardBox(itCards);
									Intent intent = new Intent(HotelOrderConfirmActivity.this.context,
											HotelOrderDanBaoActivity.class);
									intent.putExtra("data", showPay);
									intent.putExtra("box", itcards);
									intent.putExtra("order", order);
									intent.putExtra("hotelinfo", hotelInfo);
									intent.putExtra("hotelroom", hotelRoom);
									intent.putExtra("showcreate", showCreate);
									startActivity(intent);
									Constance.lori(HotelOrderConfirmActivity.this);
								} else {
									// 没有担保卡 去购买担保卡的页面
									Intent intent = new Intent(HotelOrderConfirmActivity.this.context,
											HotelOrderNewCardActivity.class);
									intent.putExtra("data", showPay);
									intent.putExtra("hotelinfo", hotelInfo);
									intent.putExtra("hotelroom", hotelRoom);
									intent.putExtra("showcreate", showCreate);
									intent.putExtra("order", order);
									startActivity(intent);
									Constance.lori(HotelOrderConfirmActivity.this);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}    
    @Override
    public void setRetryPolicy(RetryPolicy policy) {
       RetryPolicy polic = new DefaultRetryPolicy(10000,
               3,     
               DefaultRetryPolicy.DEFAULT_BACKOFF_MULT); 
        super.setRetryPolicy(polic);
    };
} );
	}

	/**
	 * date1 is the check-in day at the current clock time and date2 is 17:30 on that day. Before
	 * 17:30, or for any later check-in day, the list runs in 30-minute steps from 18:00 up to
	 * 04:30, which is 22 entries, and the method returns "1970-01-01 18:00". After 17:30, for
	 * example at 20:10, it starts at 21:40, returns "1970-01-01 21:40" and lists times up to
	 * before 05:00. The do-while always adds at least one entry.
	 */
	private String quzhengDate(Date date) {
		arrivetimes = new ArrayList<String>();
		SimpleDateFormat format = new SimpleDateFormat(" HH:mm");
		String time = ap.hotelList.getStartDate() + format.format(date);
		SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date1 = null;
		try {
			date1 = forma1.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		calendar.set(Calendar.HOUR_OF_DAY, 17);
		calendar.set(Calendar.MINUTE, 30);
		calendar.set(Calendar.SECOND, 0);
		Date date2 = calendar.getTime();
		calendar.setTime(date1);
		Date nowFinish;
		String result;
		if (date2.after(date)) {
			Log.e("AndroidRuntime", "17:30前");
			calendar.set(Calendar.HOUR_OF_DAY, 5);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			nowFinish = calendar.getTime();

			calendar.setTime(date1);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);

			Date nowCurr = calendar.getTime();
			do {
				arrivetimes.add(forma1.format(nowCurr));
				calendar.add(Calendar.MINUTE, 30);
				nowCurr = calendar.getTime();
			} while (nowCurr.before(nowFinish));
			result = "1970-01-01 18:00";
		} else {// 17.30::23.59
			Log.e("AndroidRuntime", "17:30后");
			SimpleDateFormat format2 = new SimpleDateFormat("1970-01-01 HH:mm");
			calendar.add(Calendar.HOUR_OF_DAY, 1);
			calendar.add(Calendar.MINUTE, 30);
			calendar.set(Calendar.SECOND, 0);
			Date nowCurr = calendar.getTime();
			result = format2.format(nowCurr);

			// If adding 90 minutes crossed midnight, for example 23:00 becoming 00:30, the
			// calendar is already on the next day, so the end is 05:00 of that day and no extra
			// day is added.
			if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
				// 超过0点
				calendar.set(Calendar.HOUR_OF_DAY, 5);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				nowFinish = calendar.getTime();
			} else {
				// 未超过0点
				calendar.set(Calendar.HOUR_OF_DAY, 5);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				nowFinish = calendar.getTime();
			}
			calendar.setTime(nowCurr);
			do {
				arrivetimes.add(forma1.format(nowCurr));
				calendar.add(Calendar.MINUTE, 30);
				nowCurr = calendar.getTime();
			} while (nowCurr.before(nowFinish));
			Log.e("AndroidRuntime", result);
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.home:
			homefinish();
			break;
		case R.id.submit:
			if (TextUtils.isEmpty(lianxiren.getText().toString().trim())) {
				Toast.makeText(this, "请您填写联系人", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (TextUtils.isEmpty(ruzhuren.getText().toString().trim())) {
				Toast.makeText(this, "请您填写入住人", Toast.LENGTH_SHORT).show();
				break;
			}
			Log.i("pppppppppppp==", "12313213");
			addTheCursor(hotel, hotel.getSourcehotelid());
			createDoCreate();
			break;
		case R.id.rooml:
			roomCountDialog.show();
			break;
		case R.id.hotel_person:
			Intent intent = new Intent(context,
					HotelPersonActivity.class);
			// Passes the chosen room count as "i" to the guest page.
			intent.putExtra("i", choseRoomCount);
			startActivityForResult(intent, 0);
			Constance.lori(this);
			break;
		case R.id.lianxirenl:
			// The contact dialog is built once from the logged-in user's contact list and reused
			// on later clicks.
			if (lianxirenDialog == null) {
				final LianXiRenWheelAdapter adapter = new LianXiRenWheelAdapter(
						MyApplication.doLogin.getData().getContactlist(),
						context);
				lianxirenDialog = new AlertDialog.Builder(context)
						.setTitle("选择联系人")
						.setAdapter(adapter,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										lianxiren
												.setText(MyApplication.doLogin
														.getData()
														.getContactlist()
														.get(which).getName());
										lianxirendianhua
												.setText(MyApplication.doLogin
														.getData()
														.getContactlist()
														.get(which)
														.getMobilePhone());
									}
								}).create();
			}
			lianxirenDialog.show();
			break;
		case R.id.tongxunlu:
			Intent intent1 = new Intent().setClass(context,
					ContactsActivity.class);
			startActivityForResult(intent1, 3);
			break;
		case R.id.teshu:
			startActivityForResult(new Intent(context, TeshuActivity.class), 4);
			break;
		case R.id.remark:
			startActivityForResult(new Intent(context, PersonRequireActivity.class), 5);
			break;
		case R.id.daodianshijianl:
			// The arrival dialog is built once over the current arrivetimes list; a choice stores
			// its position and reloads showcreate, whose findView then shows the chosen time.
			if (daodianshijainDialog == null) {
				BaojianAdapter adapter = new BaojianAdapter(arrivetimes, context);
				daodianshijainDialog = new AlertDialog.Builder(context)
						.setTitle("到店日期")
						.setAdapter(adapter,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										arriveTimeIndex = which;
										//重新获取创建订单
										createNewShowCreate();
									}
								}).create();
			}
			daodianshijainDialog.show();
			break;
		}
	}

	/**
	 * 将预订的酒店添加到足迹(yuding 表)
	 * 
	 * @param hotel2
	 * @param id
	 */
	public void addTheCursor(Hotel hotel2, String id) {
		// Opens zuji.db and inserts the hotel, serialized by Gson, into yuding through DBManager
		// only when no row has that id, so repeat bookings of one hotel add no duplicates.
		Zuji zuji = new Zuji();
		SQLiteDatabase db = openOrCreateDatabase("zuji.db", Context.MODE_PRIVATE,
				null);
		Cursor c = db.rawQuery("SELECT * FROM yuding WHERE id = ?",
				new String[] { String.valueOf(id) });
		if (c.getCount() == 0) {
			zuji.setType("hotel");
			zuji.setId(id);
			zuji.setData(gson.toJson(hotel2));
			DBManager.getInstance(context).add(zuji, "yuding");
		}
		c.close();
		db.close();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void homefinish() {
		super.finish();
	}

	/**
	 * 处理入住人、联系人、特殊要求和入住要求选择页面的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 1 sets the guests, 2 sets the contact name and
		// phone, and 3 writes the returned text into the teshu row for request 4 and into the
		// remark row otherwise.
		switch (resultCode) {
		case 1:
			TextView ruzhuren = (TextView) findViewById(R.id.ruzhuren);
			Bundle bundle = data.getExtras();
			String t = bundle.getString("data");
			if (t != null) {
				ruzhuren.setText(t);
				break;
			}
			// A null guest result returns early and skips the super call.
			return;
		case 2:
			Bundle bundle2 = data.getExtras();
			String ren2 = bundle2.getString("ren");
			String phone = bundle2.getString("phone");
			lianxiren.setText(ren2);
			lianxirendianhua.setText(phone);
			break;
		case 3:
			// 特殊要求、入住要求:显示在发起请求的那一行
			TextView row = (TextView) findViewById(requestCode == 4 ? R.id.teshu : R.id.remark);
			row.setText(data.getStringExtra("data"));
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding to the nearest pixel, for example 10dp at density
		// 1.5 gives 15.5, which truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

}
