/*
 * Shows the user's balance and pending cash by posting userid, token and integraltype 20 to the
 * myscore.json endpoint through the application's shared Volley request queue. onCreate sets the
 * layout, then InitView wires the back button and starts the request, and the response listener
 * fills the two TextViews later, when the reply arrives.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//待返利
public class MyJifenActivity extends IActivity {
	MyApplication ap;
	ImageView back;
	TextView daifanli, yue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jifen);
		InitView();

	}

	private void InitView() {
		ap = (MyApplication) getApplication();
		ap.addAct(this);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		yue = (TextView) findViewById(R.id.yue);
		daifanli = (TextView) findViewById(R.id.daifanli);
		GetJson();
	}

	private void GetJson() {
		JSONObject mobj = new JSONObject();
		Log.i("checkid", "checkid=" + ap.userid);
		try {
			mobj.put("userid", ap.userid);
			mobj.put("token", ap.token);
			mobj.put("integraltype", 20);
			getdata(mobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void getdata(JSONObject mobj) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
			Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/myscore.json", mobj,
			new Response.Listener<JSONObject>() {
				public void onResponse(JSONObject rets) {
					Gson gson = new Gson();
					// Result is read only for its ret field. On a match, the raw data member is
					// parsed again with Gson into MyFanli, whose balance and waitCash fill yue and
					// daifanli.
					Result result = gson.fromJson(rets.toString(), Result.class);

					if (TextUtils.equals(result.ret, "00000000")) {
						try {
							String data = rets.getString("data");
							Type type = new TypeToken<MyFanli>() {

							}.getType();
							MyFanli fanli = gson.fromJson(data, type);
							yue.setText(fanli.getBalance());
							daifanli.setText(fanli.getWaitCash());

						} catch (JSONException e) {

							e.printStackTrace();
						}
					} else {
						Toast.makeText(MyJifenActivity.this, "暂无数据",
								Toast.LENGTH_SHORT).show();
					}
				}
			}, new Response.ErrorListener() {
				// Network or HTTP errors show a toast and leave both fields with their layout
				// text.
				public void onErrorResponse(VolleyError volleyError) {
					Toast.makeText(MyJifenActivity.this, "链接服务器失败", Toast.LENGTH_SHORT)
							.show();
				}
			}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};

		// Volley delivers the listeners on the main thread, so the TextView updates in onResponse
		// run there.
		ap.requestQueue.add(jsonObjectRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}

	}

}
