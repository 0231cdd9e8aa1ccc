/*
 * Login screen that sends the typed username and a Des3-encoded password to the server and, on
 * success, stores the session in MyApplication and closes. The two text watchers keep the login
 * button enabled only while both fields hold text, and saved credentials pre-check the auto-login
 * box unless MyApplication.isLogout is set. A login click first builds progressDialog, then
 * dologin builds the JSON body and getJson posts it on the shared Volley queue, so the dialog must
 * exist before dologin runs. A successful response is parsed into DoLogin, saved to preferences
 * and static fields, then passed to the handler, which sets the login flags, records a first
 * login, returns result 1 and finishes.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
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
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends IActivity{
	/**
	 * 登录界面
	 */
	
	private EditText editLogin;
	private EditText editPsd;
	private Button bt_login;
	private TextView tv_registered;
	private TextView tv_forget_code;
	private ImageView bt_exit;
	private TextView ceshi;
	TextView txvError;
	LinearLayout llError;
	MyApplication ap;
	/**
	 * Des3-encoded password; onCreate loads it from preferences, dologin overwrites it with the
	 * freshly encoded input, and that value is what a successful login saves as loginpsd.
	 */
	String encodePsd;
	String loginname;
	/**
	 * Rebuilt on each valid login click; getJson shows it, and the error callback, the non-success
	 * branch and handler case 1 dismiss it.
	 */
	Dialog progressDialog;
	DoLogin doLogin;
	CheckBox checkAutoLogin;
	Dialog dialog;
	/**
	 * Opens this screen from any Context with no extras.
	 */
	public static void intentActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}

	

	/** 当activity第一次被创建的时候调用的函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		ap=(MyApplication)getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		txvError=(TextView)findViewById(R.id.txv_error);
		llError=(LinearLayout)findViewById(R.id.ll_error);
		tv_forget_code = (TextView) findViewById(R.id.text_forget_psd);
		bt_login = (Button) findViewById(R.id.button_login);
		tv_registered = (TextView) findViewById(R.id.register);
		bt_exit=(ImageView)findViewById(R.id.back);
		editLogin=(EditText)findViewById(R.id.edit_login);
		editPsd=(EditText)findViewById(R.id.edit_psd);

		checkAutoLogin=(CheckBox)findViewById(R.id.check_auto_login);
		bt_login.setOnClickListener(this);
		tv_registered.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
		tv_forget_code.setOnClickListener(this);
		// An empty username disables the button; a non-empty username with an empty password
		// leaves the button's state as it was; both non-empty enables it.
		editLogin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					bt_login.setEnabled(false);
				} else if (editPsd.getText().toString().equals("")) {

				} else {
					bt_login.setEnabled(true);
				}

			}
		});
		// Mirror of the username watcher: typing "a" here while the username is empty changes
		// nothing, and the button enables only once both fields hold text.
		editPsd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					bt_login.setEnabled(false);
					
				} else if (editLogin.getText().toString().equals("")) {

				} else {
					bt_login.setEnabled(true);
				}

			}
		});

		// Same preferences file the success handler writes; the box is pre-checked only when both
		// the name and the encoded password are stored and MyApplication.isLogout is false.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"yhtx_auto_login", Context.MODE_PRIVATE);
		loginname = sharedPreferences.getString("loginname", "");
		//这里的psd已经是加密后的
		encodePsd = sharedPreferences.getString("loginpsd", "");
		if(!loginname.equals("")&&!encodePsd.equals("")&&MyApplication.isLogout==false){
			checkAutoLogin.setChecked(true);
		}
		// Puts the cursor in the username field when the screen opens.
		editLogin.setFocusable(true);
		editLogin.setFocusableInTouchMode(true);
		editLogin.requestFocus();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register:

			Intent regist = new Intent();
			regist.setClass(LoginActivity.this, RegisterActivity.class);
			startActivity(regist);
			Constance.lori(LoginActivity.this);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.text_forget_psd:
			Intent forget_code = new Intent();
			forget_code.setClass(LoginActivity.this, ForgetActivity.class);
			startActivity(forget_code);
			Constance.lori(LoginActivity.this);
			break;
		case R.id.button_login:
		
			
			// Both fields are checked again here, so a click with empty input only shows a toast
			// and sends nothing.
			if (editLogin.getText().toString().equals("")) {
				Toast.makeText(LoginActivity.this,
						"请输入用户名", Toast.LENGTH_SHORT).show();
				return;
			} else if (editPsd.getText().toString().equals("")) {
				Toast.makeText(LoginActivity.this,
						"请输入密码", Toast.LENGTH_SHORT).show();

			} else {
				// The dialog is built here but not shown; getJson shows it once the request is
				// about to be queued.
				progressDialog = new Dialog(this, R.style.ProgressDialog);
				progressDialog.setContentView(R.layout.dialog1);
				TextView textView = (TextView) progressDialog.findViewById(R.id.tishi);
				textView.setText("登录中...");
				dologin();

			}
		
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean capture;
		// Only the first back event finishes the screen; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			capture = true;
		} else {
			capture = super.onKeyDown(keyCode, event);
		}
		return capture;
	}

	private void dologin() {
		// Body sent: imsi from MyApplication.imei, a timestamp formatted as yyyy-MM-dd HH:mm:ss,
		// and a nested data object holding loginname and the encoded password.
		JSONObject jsonObject = new JSONObject();
		try {
			// Reads the inputs again on each call, so a retry from handler case 4 sends whatever
			// the fields hold at that moment.
			encodePsd=Des3.encode(editPsd.getText().toString());
			loginname=editLogin.getText().toString();
			Date date = new Date();
			SimpleDateFormat sdformat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String UserTime = sdformat.format(date);
			jsonObject.put("imsi", MyApplication.imei);
			jsonObject.put("timestamp", UserTime);
			JSONObject data=new JSONObject();
			data.put("loginname", loginname);
			data.put("password", encodePsd);
			jsonObject.put("data", data);
			getJson(jsonObject);

		} catch (JSONException e) {
			// On any exception the stack trace is printed and getJson is never reached, so no
			// request is sent and no dialog is shown.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getJson(JSONObject object) {
		progressDialog.show();
		
		MyApplication.requestQueue
		.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dologin.json", object,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Log.i("yonghushuju", "response received");
								Gson gson = new Gson();
								// Parsed into Result first, only to read ret and retdesc; the full
								// DoLogin parse happens only when ret matches the code compared
								// below.
								Result result=gson.fromJson(response.toString(), Result.class);

								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										progressDialog.show();
										
				                    	doLogin=gson.fromJson(response.toString(), DoLogin.class);
										SharedPreferences sharedPreferences = getSharedPreferences(
												"yhtx_auto_login", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = sharedPreferences
												.edit();
										// Name and password are stored only while the box is
										// checked; the autologin flag is written in both cases, so
										// unchecking it stores false but leaves older saved
										// credentials in place.
										if(checkAutoLogin.isChecked()){
											editor.putString("loginname", editLogin.getText().toString());
											editor.putString("loginpsd", encodePsd);
											Log.d("登录页面", "存放数据，用户名和加密后的密码");
										}
										editor.putBoolean("autologin", checkAutoLogin.isChecked());
										editor.commit();
										// Session globals: token as returned, userid Des3-encoded
										// for later requests, and bangdinguserid as the raw server
										// value.
										MyApplication.doLogin=doLogin;
										MyApplication.token=doLogin.getData().getToken();
										MyApplication.userid=Des3.encode(doLogin.getData().getUserid());//存放请求user的身份
										MyApplication.bangdinguserid=doLogin.getData().getUserid();//存放请求user的身份
										Log.i("dengluuserid", "userid"+MyApplication.userid+",bangdinguserid"+MyApplication.bangdinguserid);
										// UI finishing is handed to the handler as message 1; if
										// anything in this block throws, the exception is only
										// printed and no message is sent.
										handler.sendEmptyMessage(1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {

									// Any other ret value shows the server's retdesc text as a
									// toast and closes the progress dialog.
									Toast.makeText(LoginActivity.this,
											result.retdesc,
											Toast.LENGTH_SHORT).show();
									progressDialog.dismiss();

								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// Covers network failures and error HTTP statuses: a toast, then
								// the dialog is closed.
								Toast.makeText(LoginActivity.this,
										"链接服务器失败", Toast.LENGTH_SHORT).show();
								progressDialog.dismiss();

							}
						}){
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {  
						HashMap<String, String> headers = new HashMap<String, String>();  
						headers.put("X-Requested-With", "XMLHttpRequest");  
						return headers;  
					}
					
					@Override
					protected Response<JSONObject> parseNetworkResponse(
							NetworkResponse response) {
						return super.parseNetworkResponse(response);
					}
				});
	
	}
/**
 * Created without a Looper, so it binds to the thread that constructs the activity, and its
 * messages run on that thread.
 */
Handler handler=new Handler(){
		
		@Override
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case 1://代表请求成功

				
				// isLogout is the flag onCreate checks before pre-checking the auto-login box.
				ap.isLogin=true;
				ap.isLogout=false;
				progressDialog.dismiss();
	firstLogin();//用来判断，整个APP控制整个登录
				// Result code 1 reaches a caller that opened this screen with
				// startActivityForResult.
				LoginActivity.this.setResult(1, null); 	
				LoginActivity.this.finish();
				Log.d("登录页面", "登录成功");
				break;
			case 0:
				// Expects the message text under the Bundle key "data".
				String data=msg.getData().getString("data");
				Toast.makeText(LoginActivity.this,data, Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				break;
			case 2:
				progressDialog.dismiss();
				Toast.makeText(LoginActivity.this,"数据为空", Toast.LENGTH_SHORT).show();;
				break;
			// Shows the retdesc from the message Bundle in the inline error row instead of a
			// toast.
			case 3://返回结果中，是异常状态，显示异常
				progressDialog.dismiss();
				String desc=msg.getData().getString("retdesc");
				llError.setVisibility(View.VISIBLE);
				txvError.setText(desc);

				break;
			// Retry prompt; 重试 calls dologin again, which reuses the existing progressDialog, and
			// 取消 only closes the prompt.
			case 4:
				progressDialog.dismiss();
				dialog=new Dialog(LoginActivity.this, R.style.TishiDialog);
				View view=LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_tishi, null);
				dialog.setContentView(view);
				TextView textView=(TextView)view.findViewById(R.id.tishi);
				textView.setText("服务器拒绝访问");
				Button okButton=(Button)view.findViewById(R.id.ok);
				okButton.setText("重试");
				okButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						dologin();
						
					}
				});
				Button cancelButton=(Button)view.findViewById(R.id.cancel);
				cancelButton.setText("取消");
				cancelButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			default:
				break;
			}
		};

	};
	
		// 判断是否第一次登录的函数
		private void firstLogin() {
			// MyApplication.loginOrRegesit is a static flag, so once set here later logins in the
			// same process skip the write; the first call writes first=true to the yhtx_first
			// preferences.
			if (MyApplication.loginOrRegesit == false)// 如果没有第一次登录、也没有第一次注册
			{// 那么，就是第一次登陆
				SharedPreferences sharedPreferences = getSharedPreferences(
						"yhtx_first", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("first", true);
				editor.commit();
				MyApplication.loginOrRegesit = true;
			}

		}

}
