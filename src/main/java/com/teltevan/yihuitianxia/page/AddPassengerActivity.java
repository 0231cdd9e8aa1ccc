/*
 * Collects a passenger's name, certificate type and number, and checks that the name contains none
 * of a set of punctuation, Latin letters or digits. It then posts the data with the session user
 * id and token through the shared Volley queue. Success closes the screen. A failure code or a
 * network error opens a prompt whose retry button resends the same request object.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPassengerActivity extends IActivity {
	Spinner spinner;
	Button btn_back, btn_save;
	EditText name, haoma;
	MyApplication ap;
	Context context = this;
	/**
	 * Spinner entries; the selected index plus one is sent as the certificate type.
	 */
	private static final String[] zheng = { "身份证", "学生证" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_passenger);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		spinner = (Spinner) findViewById(R.id.type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, zheng);
		// 下拉列表风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 添加数据源到下拉列表
		spinner.setAdapter(adapter);

		name = (EditText) findViewById(R.id.name);
		haoma = (EditText) findViewById(R.id.haoma);
		btn_back = (Button) findViewById(R.id.back);

		btn_save = (Button) findViewById(R.id.save);

		btn_back.setOnClickListener(this);
		btn_save.setOnClickListener(this);

	}

	private void save() {

		JSONObject jsonRequest = new JSONObject();

		try {

			jsonRequest.put("userid", MyApplication.userid);
			jsonRequest.put("token", MyApplication.token);
			jsonRequest.put("name", name.getText().toString());
			// The expression is evaluated left to right, so the int sum happens before the empty
			// string turns it into text: position 0 (身份证) gives "1" and position 1 (学生证) gives
			// "2".
			jsonRequest.put("certificatestype",
					spinner.getSelectedItemPosition() + 1 + "");
			jsonRequest.put("idCardNO", haoma.getText().toString());
			jsonRequest.put("isDefault", "0");
			getData(jsonRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void getData(final JSONObject jsonRequest) {
		// The wait dialog inherited from IActivity is dismissed in both the success and the error
		// callback, so every attempt closes it.
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/insertcustomer.json",
				jsonRequest, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dengdaiDialog.dismiss();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						// Only the code "00000000" counts as success; any other ret, including a
						// null one, goes to the retry prompt with the same JSON.
						if (TextUtils.equals(result.ret, "00000000")) {// 成功
							Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT)
									.show();
							finish();
						} else {
							createTishi("更新失败", jsonRequest);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						createTishi("连接服务器超时", jsonRequest);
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
	 * Retry reruns getData with the unchanged JSON, so edits made to the fields after the failure
	 * are not sent.
	 */
	private void createTishi(String desc, final JSONObject jsonRequest) {
		TishiDialog td = new TishiDialog(context, desc, "重试");
		td.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getData(jsonRequest);
			}
		});
		td.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.save:

			// Both fields must be non-empty; whitespace alone counts as filled.
			if (name.getText().toString().equals("")
					|| haoma.getText().toString().equals("")) {
				Toast.makeText(AddPassengerActivity.this, "请填写完整信息",
						Toast.LENGTH_SHORT).show();
			} else {
				// The character class covers ASCII and full-width punctuation, the underscore,
				// Latin letters and digits; spaces and other characters fall outside it.
				String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890]";

				Pattern p = Pattern.compile(regEx);

				Matcher m = p.matcher(name.getText().toString());

				// Stripping every listed character and comparing lengths tells whether any was
				// present: "张三" stays at length 2 and is saved, while "张三A" shrinks from 3 to 2
				// and is rejected.
				String end = m.replaceAll("");
				if (end.length() != name.getText().toString().length()) {
					Toast.makeText(AddPassengerActivity.this, "只支持中文名字",
							Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
			break;
		default:
			break;
		}
	}
}
