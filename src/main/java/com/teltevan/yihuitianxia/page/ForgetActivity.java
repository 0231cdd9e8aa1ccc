/*
 * Walks a user through a password reset on three stacked panels: phone entry (lin1), code check
 * (lin2) and new password (lin3). A valid phone number triggers a request for a verification code.
 * On success the screen moves to the second panel and mHandler runs a 120-second countdown before
 * the code can be resent. The typed code is checked with the server, and a pass reveals the third
 * panel, where the new password is encoded with Des3 and posted together with the phone and code.
 * All three requests go through MyApplication.requestQueue and branch on Result.ret, and the phone
 * and yanzhengma fields carry values forward, so the steps must run in this order.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 忘记密码
 *
 */
public class ForgetActivity extends Activity{

	private LinearLayout lin1;
	private LinearLayout lin2;
	private LinearLayout lin3;
	private TextView title_tv;
	private Button back;
	private TextView next_tv;
	private EditText phone_et;
	private TextView phone_tv;
	private EditText yanzheng_et;
	private TextView yanzheng_tv;
	private TextView send_tv;
	private TextView daojishi_tv;
	private TextView resend_tv;
	private EditText opsd_et;
	private EditText npsd_et;
	private TextView submit_tv;
	/**
	 * Set only by the next button; getYanzhengma, compare and xiugai all reuse this stored value
	 * rather than rereading phone_et.
	 */
	private String phone;
	/**
	 * Captured from yanzheng_et each time compare runs, so the reset request sends the code that
	 * was last checked.
	 */
	private String yanzhengma;
	private String encodePsw;
	private String oencodePsw;
	/**
	 * Shown while a code request is in flight and cancelled in both the success and error paths of
	 * getYanZheng.
	 */
	private DengdaiDialog dengdai;
	/**
	 * Loads the layout and creates the wait dialog before initView, because the listeners set up
	 * afterwards use both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaohuipsd);
		dengdai = new DengdaiDialog(this, "请稍后");
		initView();
		initListener();
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		//第一个页面的点击事件
		next_tv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//先判断手机是否合法
				phone = phone_et.getText().toString();
				// An empty field shows a toast and sends nothing; only a non-empty number that
				// matches the pattern reaches getYanzhengma.
				if(phone.equals("")){
					Toast.makeText(ForgetActivity.this, "输入密码不能为空", Toast.LENGTH_SHORT).show();
				}else if(!phone.matches("^[1][3-9][0-9]{9}$")){
					Toast.makeText(ForgetActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
				}else{
					//获取验证码
					getYanzhengma();
				}
			}
		});
		// Resends to the stored phone without revalidating phone_et, which sits on the hidden
		// first panel.
		resend_tv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				getYanzhengma();
			}
		});
		
		yanzheng_tv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//进行跟服务器的验证码对比
				compare();
				
			}
		});
		submit_tv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//判断输入的密码的长度
				String opsd = opsd_et.getText().toString();
				String npsd = npsd_et.getText().toString();
				// Both lengths must lie in 6..14 inclusive: a 5-character entry is rejected and a
				// 14-character one passes, before the two are compared.
				if(opsd.length()>14 || opsd.length()<6){
					Toast.makeText(ForgetActivity.this, "密码长度应在6-14位之间", Toast.LENGTH_SHORT).show();
				}else if(npsd.length()>14 || npsd.length()<6){
					Toast.makeText(ForgetActivity.this, "密码长度应在6-14位之间", Toast.LENGTH_SHORT).show();
				}else if(!opsd.equals(npsd)){
					Toast.makeText(ForgetActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				}else{
					// xiugai puts the yanzhengma field into the request, which holds the value
					// captured by the last compare call.
					xiugai(opsd,npsd,yanzhengma);
				}
			}
		});
	}
	//修改密码
	protected void xiugai(String opsd,String npsd,String yanzhengma2) {
		// Builds the reset request: version, imsi and timestamp go at the top level, and phone,
		// code, type and the encoded new password go under data.
		JSONObject jsonObject = new JSONObject();
		JSONObject data;
		String version;
		PackageManager manager = this.getPackageManager();  
		// Encoding and version lookup share one try, so if Des3.encode throws, version is skipped
		// and encodePsw keeps its earlier value.
		try {
			encodePsw = Des3.encode(npsd);
			oencodePsw = Des3.encode(opsd);
			 PackageInfo packInfo = manager.getPackageInfo(getPackageName(),0);
		      version=packInfo.versionName;
		      jsonObject.put("version", version);	      
		} catch (Exception e1) {
			e1.printStackTrace();
		}  
		try { 
			data = new JSONObject();
			data.put("mobilephone", ""+phone);
			data.put("yzm",yanzhengma);
			data.put("passwordtype", "1");
			data.put("newpassword",encodePsw );
			jsonObject.put("imsi", MyApplication.imei);
			Date date=new Date();
			// The timestamp is the device's local clock in yyyy-MM-dd HH:mm:ss form.
			jsonObject.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
			jsonObject.put("data", data);
			// phone_tv holds the phone number copied there by getYanZheng when the second panel
			// opened.
			Log.i("shuju2", "mobilephone=="+phone_tv.getText().toString()+",imisi=="+MyApplication.imei);
			//开始访问网络
			XiuGaiY(jsonObject);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//访问网络
	private void XiuGaiY(JSONObject jsonObject) {
		String url;
		url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/doresetpassword.json";
		
		// Volley delivers these callbacks on the main thread, so the listeners can show toasts and
		// finish the activity directly.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>(){

			public void onResponse(JSONObject arg0) {
				Gson gson = new Gson();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				Log.i("yanzheng2", ""+arg0.toString());
				String ret = result.ret;
				String desc = result.retdesc;
				Log.i("infoyanzheng", ""+ret);
				// Only the all-zero code closes the screen; the next two codes show the server's
				// retdesc, and any other value shows a generic network message.
				if("00000000".equals(ret)){
					Toast.makeText(ForgetActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
					ForgetActivity.this.finish();
				}else if("00000001".equals(ret)){
					Toast.makeText(ForgetActivity.this, desc, Toast.LENGTH_SHORT).show();
				}else if("00000002".equals(ret)){
					Toast.makeText(ForgetActivity.this, desc, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ForgetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			// Reached on transport or HTTP failure, before any Result is parsed.
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ForgetActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}){
		//请求头中加入X-Requested-With
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
	            return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}
	//将输入的验证码和服务器的验证码进行对比
	protected void compare() {
		// Reads the typed code at click time and stores it in yanzhengma before building the check
		// request, which has the same shape as the reset one but no password.
		JSONObject jsonObject = new JSONObject();
		JSONObject data;
		String version;
		PackageManager manager = this.getPackageManager();  
		yanzhengma = yanzheng_et.getText().toString();
		try { 
			 PackageInfo packInfo = manager.getPackageInfo(getPackageName(),0);
		      version=packInfo.versionName;
		      jsonObject.put("version", version);	      
		} catch (Exception e1) {
			e1.printStackTrace();
		}  
		try { 
			data = new JSONObject();
			data.put("mobilephone", ""+phone);
			data.put("yzm", yanzhengma);
			data.put("passwordtype", "1");
			jsonObject.put("imsi", MyApplication.imei);
			Date date = new Date();
			jsonObject.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
			jsonObject.put("data", data);
			compareY(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void compareY(JSONObject jsonObject) {
		String url;
		url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/checkyzmforupdatepassword.json";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject arg0) {
				Gson gson = new Gson();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				String ret = result.ret;
				String desc = result.retdesc;
				if("00000000".equals(ret)){
					//验证通过，显示设置密码页面
					lin2.setVisibility(View.GONE);
					lin3.setVisibility(View.VISIBLE);
					title_tv.setText("设置密码");
				}else if("00000001".equals(ret)){
					Toast.makeText(ForgetActivity.this, desc, Toast.LENGTH_SHORT).show();
					
				}else if("00000002".equals(ret)){
					Toast.makeText(ForgetActivity.this, desc, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ForgetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ForgetActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}){
		//请求头中加入X-Requested-With
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
	            return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}
	//获取验证码的网络访问
	protected void getYanzhengma() {
		// Wraps the stored phone in a data object and hands it to getYanZheng; the phone field
		// must already be set by the next button.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imsi", null);
			jsonObject.put("timestamp", "");
			JSONObject data = new JSONObject();
			data.put("mobilephone",phone);
			jsonObject.put("data", data);
			getYanZheng(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows the wait dialog, then posts the send-code request; on success it opens the code panel
	 * the first time and restarts the resend countdown.
	 */
	private void getYanZheng(JSONObject jsonObject) {
		dengdai.show();
		Log.i("yanzheng", "验证前执行了");
		String url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dosendyzm.json";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject arg0) {
				Gson gson = new Gson();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				Log.i("yanzheng", "执行了,arg0=="+arg0.toString());
				// A non-success reply dismisses the dialog and returns early, so neither the panel
				// nor the countdown changes.
				if(!"00000000".equals(result.ret)){
					dengdai.cancel();
					Toast.makeText(ForgetActivity.this, result.retdesc, Toast.LENGTH_SHORT).show();
					return;
				}
				// True only on the first send; on a resend lin1 is already gone, so only the
				// countdown restarts.
				if(lin1.isShown()){
					lin1.setVisibility(View.GONE);
					lin2.setVisibility(View.VISIBLE);
					title_tv.setText("安全验证");
					phone_tv.setText(""+phone);
				}
				dengdai.cancel();
				send_tv.setVisibility(View.GONE);
				resend_tv.setVisibility(View.GONE);
				daojishi_tv.setVisibility(View.VISIBLE);
				// With time at 120 and one message per second, the handler counts down to 1 and
				// then shows the resend button, about 120 seconds later.
				time = 120;
				daojishi_tv.setText(time+"s后可重发");
				isRun = true;
				mHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				dengdai.cancel();
				Toast.makeText(ForgetActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}){
		//请求头中加入X-Requested-With
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
	            return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}

	private void initView() {
		lin1 = (LinearLayout) findViewById(R.id.lin1);
		lin2 = (LinearLayout) findViewById(R.id.lin2);
		lin3 = (LinearLayout) findViewById(R.id.lin3);
		title_tv = (TextView) findViewById(R.id.title);
		back = (Button) findViewById(R.id.back);
		next_tv = (TextView) findViewById(R.id.next);
		phone_et = (EditText) findViewById(R.id.phone_et);
		phone_tv = (TextView) findViewById(R.id.phone_tv);
		yanzheng_et = (EditText) findViewById(R.id.yanzheng_et);
		yanzheng_tv = (TextView) findViewById(R.id.yanzheng_tv);
		send_tv = (TextView) findViewById(R.id.send_tv);
		daojishi_tv = (TextView) findViewById(R.id.daojishi_tv);
		resend_tv = (TextView) findViewById(R.id.resend_tv);
		opsd_et = (EditText) findViewById(R.id.opsd);
		npsd_et = (EditText) findViewById(R.id.npsd);
		submit_tv = (TextView) findViewById(R.id.tijiao);
	}
	
	/**
	 * Seconds left before a resend is allowed, shown in daojishi_tv.
	 */
	int time;
	/**
	 * Keeps the countdown loop alive; cleared when the count ends and in onDestroy.
	 */
	boolean isRun = true;
	/**
	 * 重发倒计时的更新
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick with isRun set lowers time by one and reschedules itself; at time 1 it
			// shows resend and clears isRun, so the one extra queued message does nothing and the
			// loop ends.
			switch (msg.what) {
			case 0:
				if(isRun){
					if (time <= 1) {
						resend_tv.setVisibility(View.VISIBLE);
						daojishi_tv.setVisibility(View.GONE);
						isRun = false;
					} else {
						time--;
					}
					daojishi_tv.setText(time+"s后可重发");
					mHandler.sendEmptyMessageDelayed(0, 1000);
				}
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Stops the loop and drops queued messages so no tick touches views after the activity is
		// destroyed.
		isRun = false;
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Every exit through finish, including the back button and a successful reset, also calls
	 * Constance.rolj with this activity.
	 */
	public void finish() {
		super.finish();
		Constance.rolj(this);
	}
}
