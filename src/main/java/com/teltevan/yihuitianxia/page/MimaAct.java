/*
 * Lets the signed-in user change the login password using an SMS verification code. Tapping the
 * code button calls getYanzhengma, which posts the phone number through getYanZheng; on success a
 * 120-second countdown driven by mHandler replaces the button. Confirming checks the inputs and
 * calls Sure, which encodes both passwords with Des3, wraps them with version, imsi and timestamp,
 * and sends them through XiuGai. A successful change triggers logout, which clears the login state
 * and the auto-login preference and closes the screen. The countdown runs only while isRun is
 * true, and onDestroy clears that flag.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.teltevan.yihuitianxia.bean.MyFlb;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MimaAct extends Activity implements View.OnClickListener {
	MyApplication ap;
	private ImageView back;
	private TextView phone_tv;// 手机号
	private EditText cpsd_et;// 登录密码
	private EditText npsd_et;// 新密码
	private EditText qpsd_et;// 确认密码
	private EditText yanzhengma_et;// 验证码
	private TextView yanzhengma_tv;// 获取验证码
	private TextView daojishi_tv;// 倒计时
	private TextView sure_tv;// 确定
	/**
	 * Seconds left before another code can be requested; set to 120 when a code is sent and
	 * lowered by one per tick.
	 */
	int time;
	private DengdaiDialog dengdai;
	/**
	 * Gate for the countdown loop: a tick that finds it false does nothing and schedules nothing
	 * further.
	 */
	boolean isRun = true;
	/**
	 * Each message 0 lowers time and posts itself again 1000 ms later, for example 120 becomes 119
	 * after one second and reaches 0 after 120 ticks.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (isRun) {
					// At zero, the code button comes back and the countdown hides. One more tick
					// is still posted, and it stops the loop because isRun is now false.
					if (time <= 0) {
						yanzhengma_tv.setVisibility(View.VISIBLE);
						daojishi_tv.setVisibility(View.GONE);
						isRun = false;
					} else {
						time--;
					}
					daojishi_tv.setText(time + "s");
					mHandler.sendEmptyMessageDelayed(0, 1000);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mima);
		ap = (MyApplication) getApplication();
		dengdai = new DengdaiDialog(this, "请稍后");
		initView();
		// The phone label starts as the mobile number from the login data; its text is what both
		// the code request and the password change send as mobilephone.
		phone_tv.setText(MyApplication.doLogin.getData().getMobilePhone());
		initLisenter();
	}

	private void initLisenter() {
		yanzhengma_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getYanzhengma();
				Log.i("dianji", "点击了");
			}
		});
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four inputs must be non-empty, and the new password must equal the
				// confirmation exactly; otherwise only a toast is shown and nothing is sent.
				if (!"".equals(cpsd_et.getText().toString())
						&& !"".equals(npsd_et.getText().toString())
						&& !"".equals(qpsd_et.getText().toString())
						&& !"".equals(yanzhengma_et.getText().toString())) {
					String cpsd = cpsd_et.getText().toString();
					String npsd = npsd_et.getText().toString();
					String qpsd = qpsd_et.getText().toString();
					String yanzhengma = yanzhengma_et.getText().toString();
					if (npsd.equals(qpsd)) {
						Sure(cpsd, npsd, yanzhengma);
					} else {
						Toast.makeText(MimaAct.this, "两次密码不相同",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(MimaAct.this, "输入不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	// oldpassword 原来的密码 newpassword 修改的密码 version 版本号 yzm 验证码 mobilephone 手机号
	private String encodePsw = "";
	private String oencodePsw = "";

	protected void Sure(String cpsd, String npsd, String yanzhengma) {
		JSONObject jsonObject = new JSONObject();
		PackageManager packageManager = getPackageManager();
		// Encoding and the version lookup share this try. If either throws, the exception is only
		// printed, the body has no version key, and the password fields keep their previous
		// values.
		try {
			encodePsw = Des3.encode(npsd);
			oencodePsw = Des3.encode(cpsd);
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			String version = packInfo.versionName;
			jsonObject.put("version", version);
			Log.i("shuju1", "version==" + version);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			JSONObject data = new JSONObject();
			data.put("mobilephone", phone_tv.getText().toString() + "");
			data.put("yzm", yanzhengma);
			// The passwordtype is always sent as "1".
			data.put("passwordtype", "1");
			data.put("oldpassword", oencodePsw);
			data.put("newpassword", encodePsw);
			// The outer object carries imsi (from MyApplication.imei), a local timestamp in
			// yyyy-MM-dd HH:mm:ss form, and the nested data object.
			jsonObject.put("imsi", MyApplication.imei);
			Date date = new Date();
			jsonObject.put("timestamp", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(date));
			jsonObject.put("data", data);
			Log.i("shuju2", "mobilephone==" + phone_tv.getText().toString()
					+ "," + "imisi==" + MyApplication.imei);
			XiuGai(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void XiuGai(JSONObject jsonObject) {
		String url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/doupdatepassword.json";
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url,
				jsonObject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						Log.i("yanzheng2", "" + response.toString());
						String ret = result.ret;
						String desc = result.retdesc;
						Log.i("infoyanzheng", "" + ret);
						// "00000000" means success and leads to logout. "00000001" and "00000002"
						// show the server's retdesc. Any other code shows a generic network
						// message.
						if ("00000000".equals(ret)) {
							Toast.makeText(MimaAct.this, "修改成功",
									Toast.LENGTH_SHORT).show();
							JSONObject object = new JSONObject();
							try {
								object.put("imsi", MyApplication.imei);
								Date date = new Date();
								object.put(
										"timestamp",
										new SimpleDateFormat(
												"yyyy-MM-dd HH:mm:ss")
												.format(date));
								JSONObject data = new JSONObject();
								// The stored userid is Des3-decoded before being placed in the
								// logout body; a decode failure lands in the generic catch and no
								// logout is sent.
								data.put("userid",
										Des3.decode(MyApplication.userid));
								data.put("token", MyApplication.token);
								object.put("data", data);
								logout(object);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if ("00000001".equals(ret)) {
							Toast.makeText(MimaAct.this, desc,
									Toast.LENGTH_SHORT).show();
						} else if ("00000002".equals(ret)) {
							Toast.makeText(MimaAct.this, desc,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MimaAct.this, "网络异常",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, null) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jr);

	}

	protected void logout(JSONObject object) {
		JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dologout.json",
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							// Logout success clears the in-memory login flag, closes the screen,
							// and writes autologin=false into the yhtx_auto_login preferences. Any
							// other result code only shows retdesc, and the screen stays open.
							MyApplication.isLogin = false;
							finish();
							SharedPreferences preferences = getSharedPreferences(
									"yhtx_auto_login", MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences
									.edit();
							editor.putBoolean("autologin", false);
							editor.commit();
						} else {
							Toast.makeText(MimaAct.this, result.retdesc,
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(MimaAct.this, "链接服务器失败,请检查网络链接",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(objectRequest);
	}

	protected void getYanzhengma() {
		JSONObject jsonObject = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so this body carries no imsi at
			// all, an empty timestamp, and only the phone number inside data.
			jsonObject.put("imsi", null);
			jsonObject.put("timestamp", "");
			JSONObject data = new JSONObject();
			data.put("mobilephone", phone_tv.getText().toString());
			jsonObject.put("data", data);
			getYanZheng(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getYanZheng(JSONObject jsonObject) {
		// The waiting dialog opened here is cancelled in both the success and the error listener.
		dengdai.show();
		String url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dosendyzm.json";
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url,
				jsonObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						Log.i("yanzheng", "执行了");
						dengdai.cancel();
						if (!TextUtils.equals(result.ret, "00000000")) {
							Toast.makeText(MimaAct.this, result.retdesc,
									Toast.LENGTH_SHORT).show();
							return;
						}
						// Once a code is sent, the button is swapped for the countdown, time is
						// reset to 120, isRun is re-armed, and the first tick is scheduled one
						// second later.
						yanzhengma_tv.setVisibility(View.GONE);
						daojishi_tv.setVisibility(View.VISIBLE);
						time = 120;
						daojishi_tv.setText(time + "s");
						isRun = true;
						mHandler.sendEmptyMessageDelayed(0, 1000);

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dengdai.cancel();
						Toast.makeText(MimaAct.this, "链接服务器失败,请检查网络链接",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jr);

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		phone_tv = (TextView) findViewById(R.id.phone);
		cpsd_et = (EditText) findViewById(R.id.cpsd);
		npsd_et = (EditText) findViewById(R.id.npsd);
		qpsd_et = (EditText) findViewById(R.id.qpsd);
		yanzhengma_et = (EditText) findViewById(R.id.yanzhengma_et);
		yanzhengma_tv = (TextView) findViewById(R.id.yanzhengma_tv);
		daojishi_tv = (TextView) findViewById(R.id.daojishi_tv);
		sure_tv = (TextView) findViewById(R.id.sure);
	}

	/**
	 * Builds a userid/token body for getUserInfo. On success, getUserInfo stores the parsed MyFlb
	 * in the application object and rewrites the phone label.
	 */
	private void getData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userid", MyApplication.userid);
			jsonObject.put("token", MyApplication.token);
			getUserInfo(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/* 获取用户信息 */
	private void getUserInfo(JSONObject object) {
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/index.json",
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								ap.flblist = gson.fromJson(
										response.getString("data"),
										new TypeToken<MyFlb>() {
										}.getType());
								// The user name is shown only when it is non-null, non-empty and
								// not "/"; otherwise the label falls back to the login mobile
								// number.
								if (ap.flblist.getUserName() != null
										&& !ap.flblist.getUserName().equals("")
										&& !ap.flblist.getUserName().equals(
												"/")) {
									phone_tv.setText(ap.flblist.getUserName());
								} else {
									Log.i("msg", ap.flblist.getUserName()
											.toString());
									phone_tv.setText(MyApplication.doLogin.getData()
											.getMobilePhone());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

				}, null) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Clearing isRun before destruction makes the next pending tick end the countdown loop
		// instead of posting again.
		isRun = false;
		super.onDestroy();
	}

	/**
	 * Every close path, including the back button and a successful logout, goes through here and
	 * so also calls Constance.rolj.
	 */
	public void finish() {
		super.finish();
		Constance.rolj(this);
	};
}
