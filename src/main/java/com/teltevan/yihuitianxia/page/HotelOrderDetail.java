/*
 * Shows one hotel order's details. InitView reads the order number and optional coordinates from
 * the intent and wires the map, back and home buttons. getOrderDetail then posts the token,
 * userid, order id and hotel order type to the order-detail endpoint. On the success code, the
 * hidden scroll view is revealed and filled from the DetailOrder parsed out of "data"; otherwise a
 * toast appears. The phone number becomes tappable and places a call directly, asking for
 * CALL_PHONE first on API 23 and above. dh and orderdetail are set by the response and read later
 * by the phone and map listeners.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DetailOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderDetail extends IActivity{
	/**
	 * Each short-named view is bound in InitView to an order_* id and receives one response field.
	 */
	TextView dbqk,jddh,ddze,ddzt,ddbh,ydrq,zffs,rzldsj,zwdd,jddz,rzr,lxr,fjmc,jdmc;
	private RelativeLayout map;
	ImageView back,home;
	ScrollView scro;
	/**
	 * Read from the "orderNo" extra and sent as the request's orderid.
	 */
	String orderNo;
	/**
	 * The number dialed by the phone link and by the permission callback; it is set only when a
	 * successful response arrives.
	 */
	String dh;
	DengdaiDialog dialog;
	String data;
	DetailOrder orderdetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order_detail);
		dialog=new DengdaiDialog(HotelOrderDetail.this,"请稍后");
		// InitView has to come first, because it sets orderNo, which the request body reads.
		InitView();
		getOrderDetail();
	}
	private void getOrderDetail(){
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("token", MyApplication.token);
			// The userid is sent as stored in MyApplication, with no Des3 decoding step.
			jsonobject.put("userid", MyApplication.userid);
			jsonobject.put("orderid", orderNo);
			jsonobject.put("orderType", Constance.OrderType.HOTEL);
			getOrder(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getOrder(JSONObject object){
		dialog.show();
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/detailorder.json",object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result = gson.fromJson(response.toString(), Result.class);
				if (TextUtils.equals(result.ret, "00000000")) {
					try {
						// The scroll view is made visible only on the success path; on failure the
						// screen keeps showing just the toast.
						scro.setVisibility(View.VISIBLE);
						// The "data" field is read back as a string and then parsed again by Gson
						// into DetailOrder.
						data = response.getString("data");
						orderdetail=gson.fromJson(data, DetailOrder.class);
						ddze.setText("￥"+orderdetail.getOrderAmount());
						ddzt.setText(orderdetail.getOrderState());
						ddbh.setText(orderdetail.getOrderNO());
						ydrq.setText(orderdetail.getOrderDate());
						zffs.setText(orderdetail.getPaymethod());
						jdmc.setText(orderdetail.getHotelName());
						// The room count is shown in parentheses with a 间 suffix; for example, 2
						// becomes (2间).
						fjmc.setText("("+orderdetail.getRoomNum()+"间)");
						rzldsj.setText(orderdetail.getArriveDate()+"/"+orderdetail.getLeaveDate());
						zwdd.setText(orderdetail.getArrivetime());
						jddz.setText(orderdetail.getHotelAddress());
						rzr.setText(orderdetail.getCheckinName());
						lxr.setText(orderdetail.getAttn()+" "+orderdetail.getAttnTel());
						// When the hotel phone arrives as the literal text "null", the contact's
						// phone is shown and dialed instead.
						if (orderdetail.getHotelTel().equals("null")) {
							dh=orderdetail.getAttnTel();
						}else {
							dh=orderdetail.getHotelTel();
						}
						jddh.setText(dh);
						// setFlags replaces the paint's existing flags with the underline flag
						// alone.
						jddh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						jddh.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// On API 23 and above without the permission, this requests it
								// with code 1, and the call then happens in
								// onRequestPermissionsResult. Below 23, the permission is granted
								// at install, so the call starts at once.
								if (Build.VERSION.SDK_INT>=23 && ContextCompat.checkSelfPermission(HotelOrderDetail.this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED) {
									ActivityCompat.requestPermissions(HotelOrderDetail.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
								}else {
									Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dh));
									startActivity(intent);
								}
							}
						});
						dialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
					
					}
				}else {
					dialog.dismiss();
					Toast.makeText(HotelOrderDetail.this, "暂无数据", Toast.LENGTH_SHORT).show();;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
				Toast.makeText(HotelOrderDetail.this, "链接服务器失败", Toast.LENGTH_SHORT).show();;
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode){
			case 1:
				// An empty grantResults array means the request was interrupted, so that case is
				// treated like a denial.
				if (grantResults.length>0&& grantResults[0]==PackageManager.PERMISSION_GRANTED){
					Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+dh));
					startActivity(intent);
				}else {
					Toast.makeText(this,"你拒绝了这个权限",Toast.LENGTH_SHORT).show();
				}
				break;
				default:
		}
	}
	/**
	 * Clicks are handled by per-view anonymous listeners, so this override does nothing.
	 */
	@Override
	public void onClick(View arg0) {
		
	}
	private void InitView() {
		Intent intent=getIntent();
		orderNo=intent.getStringExtra("orderNo");
		// Declared final so the map listener can capture them.
		final String lat=intent.getStringExtra("lat");
		final String lon=intent.getStringExtra("lon");
		intent.getStringExtra("date");
		map=(RelativeLayout)findViewById(R.id.map);
		ddze=(TextView)findViewById(R.id.order_ddze);
		ddzt=(TextView)findViewById(R.id.order_ddzt);
		ddbh=(TextView)findViewById(R.id.order_ddbh);
		ydrq=(TextView)findViewById(R.id.order_ydrq);
		zffs=(TextView)findViewById(R.id.order_zffs);
		dbqk=(TextView)findViewById(R.id.order_dbqk);
		jdmc=(TextView)findViewById(R.id.detail_hotel_name);
		fjmc=(TextView)findViewById(R.id.order_fjmc);
		rzldsj=(TextView)findViewById(R.id.order_date);
		zwdd=(TextView)findViewById(R.id.order_zwdd);
		jddz=(TextView)findViewById(R.id.order_address);
		jddh=(TextView)findViewById(R.id.order_phone);
		rzr=(TextView)findViewById(R.id.order_rzr);
		lxr=(TextView)findViewById(R.id.order_lxr);
		scro=(ScrollView)findViewById(R.id.order_hotel_scro);
		back=(ImageView)findViewById(R.id.order_detail_back);
		home=(ImageView)findViewById(R.id.order_detail_home);
		map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map opens only when both coordinates are non-null and non-empty. The hotel
				// name is passed through Uri.encode so that spaces and non-ASCII characters
				// survive in the query string.
				if (lat!=null&&lon!=null&&!lat.equals("")&&!lon.equals("")) {
					Uri uri = Uri.parse("http://api.map.baidu.com/marker?location="+lat+","+lon+"&title="+Uri.encode(orderdetail.getHotelName())+"&output=html");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
				    startActivity(it); 
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelOrderDetail.this.finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the main navigation screen and finishes this one, so back does not return
				// here.
				Intent intent=new Intent(HotelOrderDetail.this,MainNavigationActivity.class);
				startActivity(intent);
				HotelOrderDetail.this.finish();
			}
		});
	}
}
