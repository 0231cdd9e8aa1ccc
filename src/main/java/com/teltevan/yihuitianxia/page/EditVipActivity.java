/*
 * Edits the logged-in user's profile. InitView fills the form from ap.doLogin's data and makes
 * this activity the click listener for the buttons and for the sex and birthday rows, which open a
 * list dialog and a date picker. Pressing sure builds a LoginResponse from the form plus the
 * stored userid, token and contact list. It also wraps the edited fields in an envelope with imsi
 * and timestamp and posts it to the modify endpoint. Only a "00000000" reply stores the new
 * LoginResponse into ap.doLogin and closes the screen; other replies and network errors only show
 * a toast.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.teltevan.yihuitianxia.bean.LoginResponse;
import com.teltevan.yihuitianxia.bean.Result;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 修改用户信息的Acitivity
public class EditVipActivity extends IActivity {
	MyApplication ap;
	/**
	 * Holds the pending edits; it replaces ap.doLogin's data only after the server accepts them,
	 * so a failed save leaves the stored login unchanged.
	 */
	LoginResponse data;
	Button back, sure,home;
	RelativeLayout vip_sex, vip_bir;
	TextView sex, birth;
	EditText name, phone, email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_editvip);
		InitView();
	}

	private void InitView() {
		ap = (MyApplication) getApplication();
		ap.addVip(this);
		ap.addAct(this);
		data = new LoginResponse();
		back = (Button) findViewById(R.id.back);
		sure = (Button) findViewById(R.id.sure);
		home = (Button) findViewById(R.id.home);
		vip_sex = (RelativeLayout) findViewById(R.id.vip_sex);
		vip_bir = (RelativeLayout) findViewById(R.id.vip_bir);
		vip_bir.setOnClickListener(this);
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
		home.setOnClickListener(this);
		vip_sex.setOnClickListener(this);
		name = (EditText) findViewById(R.id.name);
		sex = (TextView) findViewById(R.id.sex);
		birth = (TextView) findViewById(R.id.birth);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText) findViewById(R.id.email);
		name.setText(ap.doLogin.getData().getUsername());
		// The server codes "1" and "0" map to 男 and 女; any other value leaves the sex view with
		// its layout text.
		if (ap.doLogin.getData().getSex().equals("1")) {
			sex.setText("男");
		} else if (ap.doLogin.getData().getSex().equals("0")) {
			sex.setText("女");
		}
		birth.setText(ap.doLogin.getData().getBorndate());
		phone.setText(ap.doLogin.getData().getMobilePhone());
		email.setText(ap.doLogin.getData().getEmail());
	}

	public void onClick(View v) {
		// Only the birthday case uses this, to open the picker on today's date.
		Calendar calendar = Calendar.getInstance();
		switch (v.getId()) {
		case R.id.back://返回界面
			finish();
			break;
		case R.id.home://返回主页
			ap.VipToHome();
			break;
		case R.id.sure://保存修改
			update();
			break;
		case R.id.vip_sex://选择修改性别对话框
			// The tapped label is shown as it is, and update later maps only "男" to code "1".
			final String[] sexs = getResources().getStringArray(R.array.sex);
			new AlertDialog.Builder(this).setTitle("请选择性别")
					.setItems(sexs, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sex.setText(sexs[which]);
						}
					}).show();
			break;
		case R.id.vip_bir://选择修改生日对话框
			DatePickerDialog.OnDateSetListener birlistener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					// monthOfYear counts from zero, so it is shifted by one. For example,
					// monthOfYear 2 and dayOfMonth 5 become "03" and "05", giving year-03-05.
					String day = String.valueOf(dayOfMonth);
					String mou = String.valueOf(monthOfYear + 1);
					if (dayOfMonth < 10) {
						day = "0" + dayOfMonth;
					}
					// Checking monthOfYear < 9 pads the displayed months 1 to 9; monthOfYear 9
					// shows as "10" without padding.
					if (monthOfYear < 9) {
						mou = "0" + (monthOfYear + 1);
					}
					birth.setText(year + "-" + mou + "-" + day);
				}
			};
			DatePickerDialog dialog = new DatePickerDialog(this, birlistener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			break;
		default:
			break;
		}
	}

	// 用户修改的设置保存
	private void update() {
		String se = "";
		//性别转换为代码
		if (sex.getText().toString().equals("男")) {
			se = "1";
		} else {
			se = "0";
		}
		data.setBorndate(birth.getText().toString());
		data.setUsername(name.getText().toString());
		data.setSex(se);
		data.setMobilePhone(phone.getText().toString());
		data.setEmail(email.getText().toString());
		data.setUserid(ap.doLogin.getData().getUserid());
		data.setToken(ap.doLogin.getData().getToken());
		data.setContactlist(ap.doLogin.getData().getContactlist());
		JSONObject o1 = new JSONObject();
		try {
			o1.put("mobilephone", ap.doLogin.getData().getMobilePhone());
			o1.put("name", ap.doLogin.getData().getUsername());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONObject obj = new JSONObject();
		try {
			// An empty birthday leaves borndate out of the request entirely.
			if(!birth.getText().toString().equals("")){
				obj.put("borndate", birth.getText().toString());
			}
			obj.put("username", name.getText().toString());//用户名称
			obj.put("sex", se);//性别
			obj.put("mobilephone", phone.getText().toString());//手机号码
			obj.put("email", email.getText().toString());//邮箱
			// userid and token come from the stored login, not from the form, so the request is
			// tied to the current session.
			obj.put("userid", ap.doLogin.getData().getUserid());
			obj.put("token", ap.doLogin.getData().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		JSONObject object = new JSONObject();
		//获取系统时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = df.format(new Date());
		try {
			//传输用户信息 imsi标识码
			object.put("imsi", ap.imei);
			object.put("timestamp", date);
			// The edited fields are nested under "data" in an outer object that carries the device
			// identifier and the timestamp.
			object.put("data", obj);
			getJson(object);//网络请求传输数据
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getJson(JSONObject obj) {
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/domodify.json", obj,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if(TextUtils.equals(result.ret, "00000000")){
							Toast.makeText(EditVipActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
							// This runs only on success, so ap.doLogin is replaced only by
							// accepted edits.
							ap.doLogin.setData(data);
							finish();
						}else{
							// The screen stays open, so the user can correct the fields and press
							// sure again.
							Toast.makeText(EditVipActivity.this, "更新失败,请确认信息正确！", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(EditVipActivity.this, "链接服务器失败,请检查网络链接", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// This header is added to each save request.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}
}
