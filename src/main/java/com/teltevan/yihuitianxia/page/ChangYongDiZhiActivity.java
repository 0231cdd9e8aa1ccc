/*
 * Fetches the user's saved address list from the server each time the screen resumes and returns
 * the tapped address to the caller. onResume builds the request body in createData, getData posts
 * it with Volley, and the response replaces listItems with a fresh adapter that also receives
 * point from the launching intent. Tapping a row sends the Address and its position back with
 * RESULT_OK and closes the screen. A failed or rejected request opens a dialog whose retry resends
 * the same body and whose cancel closes the screen.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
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
import com.teltevan.yihuitianxia.adapter.ChangYongDiZhiAdapter;
import com.teltevan.yihuitianxia.bean.Address;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangYongDiZhiActivity extends IActivity {
	private ListView listView;
	private int point;
	private Context context = this;
	private List<Address> listItems;// 数据集合 
	private ChangYongDiZhiAdapter listViewAdapter;
	View btnAddAddress;
	View back;
	MyApplication ap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ap = (MyApplication) getApplication();
		
		ap.addActivity(this);
		ap.addAct(this);
		
		// This is -1 when the launcher passes no point, and the value is only handed to the
		// adapter built after each load.
		point = getIntent().getIntExtra("point", -1);
		
		setContentView(R.layout.manage_address_list);

		listView = (ListView) findViewById(R.id.add_list);
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// position indexes listItems because the adapter was built over that same
						// list. The caller receives the Address under "data" and its index under
						// "point", so tapping the third row returns point 2.
						intent.putExtra("data", listItems.get(position));
						intent.putExtra("point", position);
						setResult(RESULT_OK, intent);
						finish();
					}
				});

		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setOnClickListener(this);
		btnAddAddress = findViewById(R.id.add_address);
		// The add button is found but hidden, so the screen offers no add action from it.
		btnAddAddress.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the list whenever the screen comes back
		// to the front, and each load replaces both listItems and the adapter.
		createData();
	}

	private void createData() {

		// 获取数据
		JSONObject object = new JSONObject();
		try {
			 object.put("token", MyApplication.token);
			 object.put("userid", MyApplication.userid);
			 // Page number and size go as strings, asking for page 1 with a page size of 30.
			 object.put("pageno", "1");
			 object.put("pagesize", "30");
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getData(final JSONObject object) {
		dengdaiDialog.show();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/address.json", object,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Result result = gson.fromJson(response.toString(),
								Result.class);
						// Only this ret value leads to parsing. Any other value, like a parse
						// exception below, ends in the same retry dialog.
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								listItems = gson.fromJson(response.getString("data"),
										new TypeToken<List<Address>>() {
										}.getType());
								listViewAdapter = new ChangYongDiZhiAdapter(
										context, listItems, point);
								listView.setAdapter(listViewAdapter);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								getDataTishi("获取常用地址信息失败", object);
							} catch (JSONException e) {
								e.printStackTrace();
								getDataTishi("获取常用地址信息失败", object);
							} finally {
								// The finally block dismisses the waiting dialog on both the
								// parsed and the exception paths, while the else branch must
								// dismiss it itself.
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
							getDataTishi("获取常用地址信息失败", object);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						getDataTishi("连接服务器超时", object);
					}
				}) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	private void getDataTishi(String tishiMsg, final JSONObject object) {
		TishiDialog tishiDialog = new TishiDialog(context, tishiMsg, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				// Retry reuses the captured JSONObject, so it resends the token and userid read
				// when the request was first built.
				getData(object);
			}
		});
		tishiDialog
				.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
					@Override
					public void onClick() {
						finish();
					}
				});
		tishiDialog.show();
	}


}
