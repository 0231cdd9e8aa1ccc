/*
 * Shows a restaurant's recommended dishes fetched from the server. InitView reads the "id" extra,
 * wires the back button, finds the list and starts the fetch. getResTjc builds a JSON body for the
 * first page of ten, and getTjcList posts it through the shared Volley queue. When the reply
 * carries the success code, its data field is parsed with Gson into RestaurantTjc items and shown
 * through TjcAdapter; otherwise a toast appears.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.TjcAdapter;
import com.teltevan.yihuitianxia.bean.RestaurantTjc;
import com.teltevan.yihuitianxia.bean.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantTjcActivity extends Activity implements View.OnClickListener{

	Button back;
	ListView list;
	String id;
	TjcAdapter adapter;
	String data;
	List<RestaurantTjc> tjc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restaurant_tjc);
		InitView();
	}
	
	private void InitView() {
		id=getIntent().getStringExtra("id");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		list = (ListView) findViewById(R.id.tjc_list);
		// The fetch is started last, so list is already set when onResponse attaches the adapter.
		getResTjc();
	}
	
	private void getResTjc() {
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("restaurantid", id);
			// Page number and size are sent as strings, and only the first page of up to ten items
			// is requested here.
			jsonobject.put("pageNo", "1");
			jsonobject.put("pageSize", "10");
			getTjcList(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 推荐菜接口
	private void getTjcList(JSONObject j) {
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(
				Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/Telemenu.json", j, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson = new Gson();
				Result result= gson.fromJson(response.toString(),Result.class);
				// TextUtils.equals tolerates null, so a reply with no ret field goes to the toast
				// branch instead of throwing.
				if (TextUtils.equals(result.ret, "00000000")) {
					try {
						// getString returns the data value as text, even when it is an array, and
						// Gson then parses that text as a list. A missing data key throws
						// JSONException, which is only printed.
						RestaurantTjcActivity.this.data=response.getString("data");
						tjc=gson.fromJson(RestaurantTjcActivity.this.data, new TypeToken<List<RestaurantTjc>>() {
						}.getType());
						adapter=new TjcAdapter(RestaurantTjcActivity.this, tjc);
						list.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					Toast.makeText(RestaurantTjcActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
				}
		}}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Every Volley failure, whether a network error or an error status, only shows
				// this toast, and nothing is retried.
				Toast.makeText(RestaurantTjcActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// This map replaces Volley's empty default headers, so this single header is all
				// that is added to the request.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		// Volley runs the request off the main thread and delivers both listeners back on it, so
		// they can update views directly.
		MyApplication.requestQueue.add(jsonobjectRequest);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// Only the back button is handled, and it closes the screen.
			finish();
			break;
		}
	}
}
