/*
 * Presents a login dialog that checks the username and password fields, posts them to the server's
 * login endpoint and, on success, stores the returned login data, token and user ids in static
 * fields of MyApplication before closing itself. Pressing the login button builds progressDialog,
 * then dologin assembles the JSON body and getJson queues a Volley POST whose callback either
 * records the result or shows the server's retdesc. Results reach the UI through the handler's
 * message codes. autoLogin repeats the login on a worker thread with an already encoded password
 * and reports through the same handler.
 */
package com.teltevan.yihuitianxia.dialog;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;
import com.teltevan.yihuitianxia.page.ForgetCodeActivity;
import com.teltevan.yihuitianxia.page.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallBookLoginDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private EditText editLogin;
	private EditText editPsd;
	private Button book;
	private CheckBox checkAutoLogin;
	private Button bt_login;
	private Button bt_exit;
	private TextView tv_forget_code;
	/**
	 * Last parsed login response, also copied into MyApplication.doLogin on success.
	 */
	DoLogin doLogin;
	private MyApplication ap;
	Dialog dialog;
	Dialog progressDialog;
	/**
	 * Kept from the last manual login so the retry button in handler case 3 can call autoLogin
	 * with the same name and Des3-encoded password; both stay null until dologin has run.
	 */
	String encodePsd; String loginname;

	
	/**
	 * The context must be an Activity because it is cast to reach the application object; any
	 * other Context throws ClassCastException here.
	 */
	public MallBookLoginDialog(Context context) {
		super(context,R.style.TishiDialog);
		this.context = context;
		ap = (MyApplication) ((Activity) context).getApplication(); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, otherwise they return null.
		setContentView(R.layout.dialog_book_login);
		tv_forget_code = (TextView) findViewById(R.id.text_forget_psd);
		bt_login = (Button) findViewById(R.id.button_login);
		bt_exit = (Button) findViewById(R.id.back);
		book = (Button) findViewById(R.id.book);
		
		editLogin = (EditText) findViewById(R.id.edit_login);
		editPsd = (EditText) findViewById(R.id.edit_psd);
		checkAutoLogin = (CheckBox) findViewById(R.id.check_auto_login);
		
		bt_login.setOnClickListener(this);
		book.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
		tv_forget_code.setOnClickListener(this);
	}

	// 用户登录
	private void dologin() {
		// Builds the body as {imsi, timestamp, data: {loginname, password}} with the password
		// passed through Des3.encode; any exception, including one from the encoder, is only
		// printed, so no request is sent and progressDialog is never shown.
		JSONObject jsonObject = new JSONObject();
		try {
			encodePsd = Des3.encode(editPsd.getText().toString());
			loginname = editLogin.getText().toString();
			Date date = new Date();
			SimpleDateFormat sdformat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Timestamp has second precision and uses the device's default time zone.
			String UserTime = sdformat.format(date);

			jsonObject.put("imsi", MyApplication.imei);
			jsonObject.put("timestamp", UserTime);
			
			JSONObject datajsonobj = new JSONObject();
			datajsonobj.put("loginname", loginname);
			datajsonobj.put("password", encodePsd);
			
			jsonObject.put("data", datajsonobj);
			getJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Needs progressDialog to exist already, as onClick arranges, because it is shown before
	 * queueing and dismissed in every callback branch.
	 */
	private void getJson(JSONObject jsonObject) {
		progressDialog.show();
		String url = Constance.Url.MAIN_URL + Constance.Url.DO_LOGIN;
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
				jsonObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						// The body is parsed first as a generic Result to read ret and retdesc,
						// and only on the success code a second time as DoLogin for the payload.
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								doLogin = gson.fromJson(arg0.toString(),
										DoLogin.class);
								SharedPreferences sp = context
										.getSharedPreferences("yhtx_auto_login",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								// Name and password are saved only when auto-login is checked, but
								// the flag is written either way, so unchecking stores false while
								// any earlier saved name and password stay in the file.
								if (checkAutoLogin.isChecked()) { //存放数据，用户名和加密后的密码
									editor.putString("loginname", editLogin.getText().toString());
									editor.putString("loginpsd", encodePsd);
									Log.d("登录页面","存放数据，用户名和加密后的密码");
								}
								editor.putBoolean("autologin", checkAutoLogin.isChecked());
								// commit writes synchronously, so the preferences are on disk
								// before the login is announced.
								editor.commit();
								MyApplication.doLogin = doLogin;
								MyApplication.token = doLogin.getData().getToken();
								// userid is stored Des3-encoded while bangdinguserid keeps the raw
								// value from the response.
								MyApplication.userid = Des3.encode(doLogin.getData().getUserid());
								MyApplication.bangdinguserid = doLogin.getData().getUserid();
								// Message 1 flags the app as logged in and closes this dialog via
								// the handler.
								handler.sendEmptyMessage(1);
								progressDialog.dismiss();
							} catch (JSONException e) {
								progressDialog.dismiss();
								e.getMessage();
							} catch (Exception e) {
								progressDialog.dismiss();
								e.printStackTrace();
							}
						} else {
							progressDialog.dismiss();
							Toast.makeText(context, result.retdesc,
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						progressDialog.dismiss();
						Toast.makeText(context, "链接服务器失败",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sent with every login request in place of Volley's default headers.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};

		MyApplication.requestQueue.add(request);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, so
	 * messages from autoLogin's worker thread run there and may touch views. Code 0 toasts the
	 * bundle string "data", 1 completes login, 2 reports empty data, 3 offers a retry and 4 shows
	 * a plain failure prompt.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String data = msg.getData().getString("data");
				Toast.makeText(context, data, Toast.LENGTH_SHORT)
						.show();
				progressDialog.dismiss();
				break;
			case 1://登录成功
				MyApplication.isLogin = true;
				MyApplication.isLogout = false;
				progressDialog.dismiss();
				dismiss();
				Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
				Log.d("登录页面","登录成功");
				break;
			case 2://数据为空
				progressDialog.dismiss();
				Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
				break;
			case 3://登录失败后再次连接服务器
				progressDialog.dismiss();
				// The dialog field is replaced on each failure, so the button listeners dismiss
				// the most recently shown prompt.
				dialog = new Dialog(context, R.style.TishiDialog);
				View dialog_view = LayoutInflater.from(context).inflate(
						R.layout.dialog_tishi, null);
				dialog.setContentView(dialog_view);
				TextView tishi = (TextView) dialog_view.findViewById(R.id.tishi);
				tishi.setText("登录失败");
				Button ok = (Button) dialog_view.findViewById(R.id.ok);
				ok.setText("重试");
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Retry goes through autoLogin, not getJson, so a successful retry does
						// not update the saved auto-login preferences.
						autoLogin(loginname, encodePsd);
					}
				});
				Button cancel = (Button) dialog_view.findViewById(R.id.cancel);
				cancel.setText("取消");
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case 4://登录失败
				progressDialog.dismiss();
				dialog = new Dialog(context, R.style.TishiDialog);
				View dialog_view1 = LayoutInflater.from(context).inflate(R.layout.dialog_tishi, null);
				dialog.setContentView(dialog_view1);
				TextView tishi1 = (TextView) dialog_view1.findViewById(R.id.tishi);
				tishi1.setText("登录失败");
				Button ok1 = (Button) dialog_view1.findViewById(R.id.ok);
				ok1.setText("确定");
				ok1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				Button canel = (Button) dialog_view1.findViewById(R.id.cancel);
				canel.setText("取消");
				canel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.dismiss();
			break;
		case R.id.book:
			// Registration opens over this dialog, while the forgot-password branch dismisses it
			// first.
			Intent intent = new Intent(context,RegisterActivity.class);
			context.startActivity(intent);
			break;
		case R.id.text_forget_psd:
			Intent forget_code = new Intent();
			forget_code.setClass(context, ForgetCodeActivity.class);
			this.dismiss();
			context.startActivity(forget_code);
			break;
		case R.id.button_login:
			// Only exactly empty text is rejected; a value of spaces passes and is sent.
			if (editLogin.getText().toString().equals("")) {
				Toast.makeText(context, "请输入用户名",Toast.LENGTH_SHORT).show();
			} else if (editPsd.getText().toString().equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			} else {//登陆请求
				// A fresh progress dialog is built for each attempt because getJson shows it
				// without creating it.
				progressDialog = new Dialog(context, R.style.ProgressDialog);
				progressDialog.setContentView(R.layout.dialog1);
				TextView tishi = (TextView) progressDialog.findViewById(R.id.tishi);
				tishi.setText("登录中...");
				dologin();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 自动登陆
	 */
	public void autoLogin(final String loginname,final String encodePsd) {
		// Logs in synchronously on a new thread through CPJSON and Connect; any exception there,
		// including a response without data, becomes message 3, and success sends message 1
		// without touching SharedPreferences.
		try {
			progressDialog = new Dialog(context, R.style.ProgressDialog);
			progressDialog.setContentView(R.layout.dialog1);
			TextView tishi = (TextView) progressDialog.findViewById(R.id.tishi);
			tishi.setText("登录中...");
			progressDialog.show();
			
			
			new Thread() {
				public void run() {
					super.run();
					try {
						JSONObject jsonObject = CPJSON.creatLoginJSON(loginname, encodePsd,context);
						Connect connect = new Connect(context);
						connect.connect(Constance.Url.MAIN_URL + Constance.Url.DO_LOGIN);
						connect.sendJsonObject(jsonObject);
						StringBuilder stringBuilder = connect.acceptJsonObject();
						doLogin = CPJSON.parserDoLogin(stringBuilder);
						// doLogin is a static field of MyApplication, as getJson's static access
						// shows, so this writes the same field through the instance.
						ap.doLogin = doLogin;
						MyApplication.token = doLogin.getData().getToken();
						MyApplication.userid = Des3.encode(doLogin.getData().getUserid());
						MyApplication.bangdinguserid = doLogin.getData().getUserid();
						handler.sendEmptyMessage(1);
					} catch (Exception e) {
						handler.sendEmptyMessage(3);
					}
				}

			}.start();
		} catch (Exception e) {
			// Only failures while setting up the progress dialog on the calling thread land here;
			// worker-thread errors go to message 3 instead.
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}






}
