/*
 * Lets a member withdraw points. On creation it attaches a sliding menu, wires the views and asks
 * the getMemberAccount endpoint for the member's balances, storing the returned integer balance in
 * jifenbao and showing it. The confirm button checks the account, password and amount fields
 * against that balance, and only then calls tijiao, which posts a cashback request built from the
 * same fields. Both requests go through the application's shared Volley queue with the same extra
 * header. Their replies arrive on callbacks, so jifenbao stays 0 until the balance reply comes
 * back.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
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
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenBaoAct extends Activity implements View.OnClickListener {

	private SlidingMenu slidingMenu;
	private EditText account_et;
	private EditText psd_et;
	private TextView sure_tv;
	private TextView cehua_tv;
	String account="";
	private ImageView back;
	private EditText count_et;
	private TextView count_tv;
	String count="";
	String jifen="";
	String fanli="";
	String psd="";
	/**
	 * Upper limit for the amount check. It starts at 0 and is set only from a successful balance
	 * reply, so before that every positive amount is rejected as too large.
	 */
	double jifenbao=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jifenbao);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.layout_menu);
		initView();
		initListener();

		huoqushuju();
	}

	//获取数据
	private void huoqushuju() {

		// The body carries only the user id as a string. A JSONException on put is just logged,
		// and the request is still sent.
		JSONObject jsonobject=new JSONObject();
		try {

			jsonobject.put("uid", MyApplication.userid+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonReq=new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getMemberAccount.json",
				jsonobject, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson=new Gson();
						Result result=gson.fromJson(arg0.toString(), Result.class);
						// Only a ret of 00000000 is read. The data member is read as a string and
						// parsed again as a JSON object, and its cashback and integer values are
						// stored both here and in MyApplication's static fields.
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String string=arg0.getString("data");
								JSONObject jsb=new JSONObject(string);
								fanli=jsb.getString("cashback");
								jifen=jsb.getString("integer");
								MyApplication.fanli=Double.valueOf(fanli);
								MyApplication.jifen=Double.valueOf(jifen);
								jifenbao=Double.valueOf(jifen);
								// The balance is shown as a double, so a reply integer of 120
								// appears as 120.0个.
								count_tv.setText(jifenbao+"个");
								
								Log.i("fljf", "cashback=="+fanli+",integer=="+jifenbao);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(JiFenBaoAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
					}
				}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("X-Requested-With","XMLHttpRequest");
				return map;
			}
		};
		MyApplication.requestQueue.add(jsonReq);
	}

	private void initListener() {

		sure_tv.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// All three inputs must be non-empty, and any text counts, including spaces. The
				// password is not checked locally.
				if (!account_et.getText().toString().equals("")&&!psd_et.getText().toString().equals("")&&!count_et.getText().toString().equals("")) {
					//获取数据
					count=count_et.getText().toString();
					account=account_et.getText().toString();
					psd=psd_et.getText().toString();
					//用户输入的
					double double1;
					try {
						// The amount is parsed first. Text such as abc stops here with a toast,
						// and no request is sent.
						double1=Double.valueOf(count);
					} catch (NumberFormatException e) {
						Toast.makeText(JiFenBaoAct.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
						return;
					}
					// With a balance of 50, an amount of 60 is rejected as over the limit, 0 or -5
					// is rejected as not positive, and 20 passes to tijiao.
					if (double1>jifenbao) {
						Toast.makeText(JiFenBaoAct.this, "兑换超额", Toast.LENGTH_SHORT).show();
					}else if (double1<=0) {
						Toast.makeText(JiFenBaoAct.this, "提现不能为负", Toast.LENGTH_SHORT).show();
					}else {
						//提交后台
						tijiao();
					}
				}else {
					Toast.makeText(JiFenBaoAct.this, "输入不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});

		cehua_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cehua button opens the sliding menu's secondary side.
				slidingMenu.showSecondaryMenu();
			}
		});

	}

	//提交
	protected void tijiao() {

		// Builds the cashback request from the fields stored by the confirm handler. The account
		// text fills the bank name, account name, card number and id card number, and the amount
		// goes as the string the user typed.
		JSONObject jsonobject=new JSONObject();
		try {
			
			jsonobject.put("uid", MyApplication.userid+"");
			jsonobject.put("ifSelfOrder", 4);
			jsonobject.put("sourceType",20);
			// org.json's put with a null value removes the key, so businessRemark is absent from
			// the body.
			jsonobject.put("businessRemark",null);
			jsonobject.put("bankName",account);
			jsonobject.put("bankAccountName", account);
			jsonobject.put("bankCardNo",account);
			jsonobject.put("cashbackAmount",count);
			jsonobject.put("status","1");
			jsonobject.put("cashbackPwd", psd);
			jsonobject.put("idCardNo", account);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonReq=new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/cashback.json",
				jsonobject, 
				new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson=new Gson();
						String msg="";
						Result result=gson.fromJson(arg0.toString(), Result.class);
						// msg is read from data before the ret check so both outcomes can show it.
						// If data or msg is missing, msg stays empty.
						try {
							String string=arg0.getString("data");
							JSONObject jsb=new JSONObject(string);
							msg=jsb.getString("msg");
							Log.i("msg", "msg=="+msg.toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if (!TextUtils.equals(result.ret, "00000000")) {
							// On failure an empty msg falls back to a generic failure text. On
							// success msg is shown as is, even when empty.
							Toast.makeText(JiFenBaoAct.this, TextUtils.isEmpty(msg) ? "提现失败" : msg, Toast.LENGTH_SHORT).show();
						}
						if (TextUtils.equals(result.ret, "00000000")) {
							
							Toast.makeText(JiFenBaoAct.this, msg, Toast.LENGTH_SHORT).show();
							
						}
						
						
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(JiFenBaoAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
					}
				}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("X-Requested-With","XMLHttpRequest");
				return map;
			}
		};
		MyApplication.requestQueue.add(jsonReq);
	}

	private void initView() {
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		count_tv=(TextView) findViewById(R.id.count);
		count_et=(EditText) findViewById(R.id.count_et);
		account_et=(EditText) findViewById(R.id.account);
		psd_et=(EditText) findViewById(R.id.psd);
		sure_tv=(TextView) findViewById(R.id.queding);
		cehua_tv=(TextView) findViewById(R.id.cehua);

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


	/**
	 * Every exit passes through here, including the back button through onClick, so Constance.rolj
	 * runs after the activity is marked finishing.
	 */
	@Override
	public void finish() {
		super.finish();
		Constance.rolj(this);
	}
}
