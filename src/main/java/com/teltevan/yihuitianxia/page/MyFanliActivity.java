/*
 * Loads the user's balance and wait-cash values from the server and shows them in two text views.
 * onCreate calls InitView, which binds the views and registers the activity with the application.
 * GetJson then builds the request body, and getdata posts it through the application's shared
 * Volley queue. The views are filled only in the asynchronous success callback, so they keep their
 * layout text until the server answers.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.teltevan.yihuitianxia.bean.MyFanli;
import com.teltevan.yihuitianxia.bean.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFanliActivity extends IActivity {
	MyApplication ap; 
	TextView yue,daifanli;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fanli);
		InitView();
	}
	private void InitView() {
		ImageView back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		ap=(MyApplication)getApplication();
		ap.addAct(this);
		yue=(TextView) findViewById(R.id.yue);
		daifanli=(TextView) findViewById(R.id.daifanli);
		GetJson();
	}
	private void GetJson() {
		JSONObject object=new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			// The integraltype value 10 is sent as a number, while the user id and token come from
			// static fields of MyApplication.
			object.put("integraltype", 10);
			getdata(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getdata(JSONObject object) {
		// Posts the JSON body to the myscore endpoint; the anonymous subclass below overrides
		// getHeaders to add the X-Requested-With header.
		JsonObjectRequest oreq=new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/myscore.json", object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				// The whole response is first read as a Result just to check ret: only "00000000"
				// goes on to parse the data field, and any other code shows the no-data toast.
				if(TextUtils.equals(result.ret,"00000000")) {
				try {
					String data=response.getString("data");
					MyFanli fan=gson.fromJson(data, new TypeToken<MyFanli>(){}.getType());
					yue.setText(""+fan.getBalance());
					daifanli.setText(""+fan.getWaitCash());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				}else {
					Toast.makeText(MyFanliActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(MyFanliActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> header=new HashMap<String, String>();
				header.put("X-Requested-With", "XMLHttpRequest");
				return header;
			}
		};
		MyApplication.requestQueue.add(oreq);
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
}
