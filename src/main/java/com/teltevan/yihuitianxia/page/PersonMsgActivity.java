/*
 * Shows the signed-in member's profile. Login data comes from the static MyApplication.doLogin.
 * Member index data comes from a Volley POST sent in onCreate. initView binds the text fields
 * first, because the response callback later calls initData, which writes into them. The edit
 * button hands off to PersonMsgEditActivity and closes this screen.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.Index;
import com.teltevan.yihuitianxia.json.CPJSON;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonMsgActivity extends Activity implements View.OnClickListener{
	Button btn_back;
	Button btn_edit_person_msg;
	TextView name,huiyuan,miaoshu,jifen,daikeyong,xingming,sex,dianhua,shengri,youxiang;
	MyApplication ap;
	Index data;
	DoLogin logindata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_msg);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// initData calls logindata.getData() without a null check, so a login must have been
		// stored before this screen opens.
		logindata = MyApplication.doLogin;
		btn_back = (Button) findViewById(R.id.back);
		btn_edit_person_msg = (Button) findViewById(R.id.edit_person_msg);
		btn_back.setOnClickListener(this);
		btn_edit_person_msg.setOnClickListener(this);
		initView();
		// 会员首页信息(index.json)取回后显示
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + Constance.Url.MY_ORDER_INDEX,
				CPJSON.createIndex(MyApplication.token, MyApplication.userid), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The view is updated only when the ret field equals this value; any other
						// response is ignored.
						if (TextUtils.equals(response.optString("ret"), "00000000")) {
							// The parsed index is kept both in this activity and in ap.index for
							// other screens.
							data = ap.index = CPJSON.parserIndex(response.optString("data"));
							initData();
						}
					}
				}, null) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sent as an extra header on this request.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}
	void initView(){
		name = (TextView) findViewById(R.id.name);
		huiyuan = (TextView) findViewById(R.id.huiyuan);
		jifen = (TextView) findViewById(R.id.jifen);
		daikeyong = (TextView) findViewById(R.id.daikeyong);
		xingming = (TextView) findViewById(R.id.xingming);
		sex = (TextView) findViewById(R.id.sex);
		dianhua = (TextView) findViewById(R.id.dianhua);
		shengri = (TextView) findViewById(R.id.shengri);
		youxiang = (TextView) findViewById(R.id.youxiang);
		miaoshu = (TextView) findViewById(R.id.miaoshu);
	}
	void initData(){
		name.setText(data.getUserName());
		huiyuan.setText(data.getMemberType());
		miaoshu.setText(data.getMemberDescription());
		jifen.setText(data.getUserScore());
		daikeyong.setText(data.getCountIntegral());
		// Only the exact string "1" shows 男; any other value, including empty, shows 女.
		if(logindata.getData().getSex().equals("1")){
			sex.setText("男");
		}else{
			sex.setText("女");
		}
		// 本地修改过的生日优先显示
		if(logindata.getData().getBorndate().equals(MyApplication.birth_date)||"".equals(MyApplication.birth_date)){
			shengri.setText(logindata.getData().getBorndate());
		}else{
			shengri.setText(MyApplication.birth_date);
		}
		youxiang.setText(logindata.getData().getEmail());
		dianhua.setText(logindata.getData().getMobilePhone());
		xingming.setText(logindata.getData().getUsername());
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.edit_person_msg:
			startActivity(new Intent().setClass(PersonMsgActivity.this, PersonMsgEditActivity.class));
			// Finishing after the start means returning from the edit screen does not come back to
			// this instance.
			finish();
			break;
		}
	}
}
