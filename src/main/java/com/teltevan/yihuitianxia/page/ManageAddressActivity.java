/*
 * Screen that lists the user's saved delivery addresses and opens screens for editing or adding
 * one. Each onResume posts the session token and userid, asking for page 1 with 30 items, and
 * fills the ListView with an MAddAdapter over the parsed Address list. Tapping a row passes that
 * Address as a Serializable extra to EditAddressActivity, and the add button opens
 * AddAddressActivity. A failed or rejected request shows a TishiDialog whose retry posts the same
 * JSON again and whose cancel closes the screen. The gson and dengdaiDialog fields it uses are
 * inherited from IActivity.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MAddAdapter;
import com.teltevan.yihuitianxia.bean.Address;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b><i>收货地址管理</i></b><br />
 * 用于维护客户收货地址
 */
public class ManageAddressActivity extends IActivity{
	MyApplication ap;
	/**
	 * Null until the first successful load; the row click indexes into it by position.
	 */
	private List<Address> listItems;
	/**
	 * Set to this activity when the object is constructed and used as the Context for the adapter
	 * and the retry dialog.
	 */
	private Context context = ManageAddressActivity.this;
	private ListView listView;
	private MAddAdapter listViewAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ap=(MyApplication)getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		setContentView(R.layout.manage_address_list);
		
		listView = (ListView)findViewById(R.id.add_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The cast compiles for any Address, but it only succeeds at runtime if the list
				// holds Serializable objects.
				intent.putExtra("data", (Serializable)listItems.get(arg2));
				intent.setClass(ManageAddressActivity.this, EditAddressActivity.class);
				startActivity(intent);
				Constance.lori(ManageAddressActivity.this);
			}
		});
		back=findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setOnClickListener(this);
		btnAddAddress = findViewById(R.id.add_address);
		btnAddAddress.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means a return from the edit or add screen shows the server's
		// current list.
		createData();
	}
	
	private void createData(){
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("token", MyApplication.token);
			jsonObject.put("userid", MyApplication.userid);
			// Only the first page of 30 is requested, so addresses beyond 30 do not appear.
			jsonObject.put("pageno", "1");
			jsonObject.put("pagesize", "30");
			getData(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getData(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue
				.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/address.json", object,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {

								Result result=gson.fromJson(response.toString(), Result.class);
								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										// The data field of the raw response is parsed as a
										// List<Address> through a TypeToken, then a new adapter
										// replaces the old one.
										listItems=gson.fromJson(response.getString("data"), new TypeToken<List<Address>>(){}.getType());
										
										listViewAdapter = new MAddAdapter(context, listItems);
										listView.setAdapter(listViewAdapter);
									} catch (JsonSyntaxException | JSONException e) {
										e.printStackTrace();
									}finally{
										dengdaiDialog.dismiss();
									}
								} else {
									dengdaiDialog.dismiss();
									// A rejected response and a network error both end in the same
									// retry prompt, carrying the original JSON object.
									getDataTishi("获取常用地址信息失败",object);
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
								getDataTishi("连接服务器超时",object);
	}
						}){
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {  
						HashMap<String, String> headers = new HashMap<String, String>();  
						headers.put("X-Requested-With", "XMLHttpRequest");  
						return headers;  
					}
				});

	}
	
	/**
	 * Retry posts the same captured JSON again, so it reuses the token and userid read when
	 * createData ran; cancel finishes the activity.
	 */
	private void getDataTishi(String string,final JSONObject jsonObject){
		TishiDialog tishiDialog=new TishiDialog(context, string, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getData(jsonObject);
				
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
	View back,btnAddAddress;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		// The new address screen is opened without extras; the list refreshes through onResume
		// when the user comes back.
		case R.id.add_address:
			Intent intent = new Intent().setClass(ManageAddressActivity.this, AddAddressActivity.class);
			startActivity(intent);
			Constance.lori(ManageAddressActivity.this);
			break;
		}
	}

}
