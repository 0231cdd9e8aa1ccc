/*
 * Shows the signed-in user's order count for each category and opens that category's order list
 * when its row is tapped. InitView first paints the counts cached in ap.flblist, then posts a
 * request whose successful reply replaces that cache and paints the same labels again. onClick
 * reads the count back out of the label through putNum, so the number handed on is whatever the
 * label shows at tap time: the cached value, or the refreshed one once the reply has arrived.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.ralrinix.fanlibao.wxapi.WXEntryActivity;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.MyFlb;
import com.teltevan.yihuitianxia.json.CPJSON;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Order overview screen. The counts come from the member centre (index.json, kept in ap.flblist).
 * Each row opens its own order list and passes the count shown on that row as the "num" extra.
 */
public class FlbMyOrderActivity extends IActivity{
	Button back;
	LinearLayout jddd,jpdd,cydd,spdd,tgdd;
	MyApplication ap;
	TextView jd,cy,sp,tg,jp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		InitView();
	}
	private TextView xiadan;
	private void InitView(){
		ap=(MyApplication) getApplication();
		ap.addAct(this);
		back=(Button) findViewById(R.id.back);
		jddd=(LinearLayout) findViewById(R.id.jddd);
		jpdd=(LinearLayout) findViewById(R.id.jpdd);
		cydd=(LinearLayout) findViewById(R.id.cydd);
		spdd=(LinearLayout) findViewById(R.id.spdd);
		tgdd=(LinearLayout) findViewById(R.id.tgdd);
		xiadan=(TextView) findViewById(R.id.xiadan);
		jd=(TextView) findViewById(R.id.jdn);
		cy=(TextView) findViewById(R.id.cdn);
		sp=(TextView) findViewById(R.id.sdn);
		tg=(TextView) findViewById(R.id.tdn);
		jp=(TextView) findViewById(R.id.fdn);
		showCounts();
		getUserInfo();
		// All six views route their clicks to onClick through this activity as the listener.
		back.setOnClickListener(this);
		jddd.setOnClickListener(this);
		jpdd.setOnClickListener(this);
		cydd.setOnClickListener(this);
		spdd.setOnClickListener(this);
		tgdd.setOnClickListener(this);
		xiadan.setOnClickListener(this);
	}
	/**
	 * Does nothing while ap.flblist is null, so the labels keep their layout text. A field whose
	 * value is the literal text "null" is shown blank, which leaves that row with no count to pass
	 * on.
	 */
	private void showCounts(){
		if(ap.flblist!=null){
		jd.setText(ap.flblist.getHotelOrder().equals("null")?"":ap.flblist.getHotelOrder());
		cy.setText(ap.flblist.getEatOrder().equals("null")?"":ap.flblist.getEatOrder());
		sp.setText(ap.flblist.getShoppingOrder().equals("null")?"":ap.flblist.getShoppingOrder());
		tg.setText(ap.flblist.getDealOrder().equals("null")?"":ap.flblist.getDealOrder());
		jp.setText(ap.flblist.getAirOrder().equals("null")?"":ap.flblist.getAirOrder());
		}
	}
	/**
	 * A blank label adds no "num" extra, so the target screen sees no value. Otherwise the text is
	 * parsed as an int: a label of "3" gives num=3, and non-numeric text makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private void putNum(Intent i,TextView t){
		String s=t.getText().toString();
		if(!TextUtils.isEmpty(s)){
			i.putExtra("num",Integer.valueOf(s));
		}
	}
	/* 获取会员中心的订单数 */
	private void getUserInfo(){
		// POSTs the JSON body built from token and userid to MAIN_URL + MY_ORDER_INDEX on the
		// shared queue. The error listener is null, so a failed request leaves the cached counts
		// on screen.
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + Constance.Url.MY_ORDER_INDEX,
				CPJSON.createIndex(MyApplication.token, MyApplication.userid), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Only ret "00000000" counts as success; any other code is ignored without
				// feedback.
				if(TextUtils.equals(response.optString("ret"), "00000000")){
					// The cache lives on the application object, so the refreshed counts outlast
					// this activity.
					ap.flblist=gson.fromJson(response.optString("data"), MyFlb.class);
					showCounts();
				}
			}
		}, null){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Each request carries the X-Requested-With: XMLHttpRequest header.
				HashMap<String, String> headers=new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}
	@Override
	public void onClick(View v) {
		Intent i;
		// back closes the screen, and xiadan opens DingDanAct with no count. Each order row opens
		// its own list with the count taken from its label.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.xiadan:
			i=new Intent(this,DingDanAct.class);
			startActivity(i);
			Constance.lori(this);
			break;
		case R.id.spdd:
			i=new Intent(this,WXEntryActivity.class);
			// The count is read back from the label text; "num" is passed only when the label is not blank. The
			// shopping row opens WXEntryActivity.
			putNum(i,sp);
			startActivity(i);
			Constance.lori(this);
			break;
		case R.id.jddd:
			i=new Intent(this,HotelOrderActivity.class);
			putNum(i,jd);
			startActivity(i);
			Constance.lori(this);
			break;
		case R.id.jpdd:
			i=new Intent(this,FlyOrderActivity.class);
			putNum(i,jp);
			startActivity(i);
			Constance.lori(this);
			break;
		case R.id.cydd:
			i=new Intent(this,EatOrderActivity.class);
			putNum(i,cy);
			startActivity(i);
			Constance.lori(this);
			break;
		case R.id.tgdd:
			i=new Intent(this,TuanGouOrderActivity.class);
			putNum(i,tg);
			startActivity(i);
			Constance.lori(this);
			break;
		default:
			break;
		}
	}
}
