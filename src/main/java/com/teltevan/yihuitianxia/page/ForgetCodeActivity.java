/*
 * Screen for a forgotten password: the OK button is enabled only while the phone field has text,
 * and pressing it shows an information dialog telling the user to set the password on a website.
 * onCreate registers the activity with MyApplication through both addActivity and addAct. The back
 * button and the system back key both hand off to LoginActivity.intentActivity. getPassword holds
 * a separate path that sends the phone number through Connect and shows the result in the llcuowu
 * area.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.http.Connect;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面，输入手机号，点击确定后提示到网站上进行设置
 *
 */
public class ForgetCodeActivity extends IActivity implements View.OnClickListener{

	private EditText ed_phone;
	private Button bt_back;
	private Button bt_ok;
	private Button bt_home;
	private Button bt_clear;
	private View llcuowu;
	TextView txvcuowu;
	private TextView haoma_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_code);
		// Registers this activity with the application through both lists before the views are
		// wired.
		MyApplication ap=(MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		
		ed_phone=(EditText) findViewById(R.id.phone_no);
		ed_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Disabled only for an empty field; any character, even a space, enables OK.
				if(s.toString().equals("")){
					bt_ok.setEnabled(false);
				}else{
					bt_ok.setEnabled(true);
				}
				

			}
		});
		bt_back=(Button) findViewById(R.id.back);
		bt_ok=(Button) findViewById(R.id.ok);
		llcuowu=findViewById(R.id.ll_cuowu);
		txvcuowu=(TextView) findViewById(R.id.txv_cuowu);
		ed_phone.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		
		//号码显示为红色并加下划线
		haoma_tv = (TextView) findViewById(R.id.forget_haoma);
		haoma_tv.setTextColor(getResources().getColor(R.color.zihong));
		haoma_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	/**
	 * 获取密码
	 */
	void getPassword(){
		//拼接json，利用网络访问
				JSONObject object=new JSONObject();
				// The request timestamp comes from the Date header of a remote site rather than
				// the device clock; URLConnection.getDate returns 0 when that header is missing.
				try {
					object.put("ismi", MyApplication.imei);
					URL url = new URL("http://www.bjtime.cn");//取得资源对象    
			        URLConnection uc = url.openConnection();//生成连接对象  
			        uc.connect(); //发出连接  
			        long ld = uc.getDate(); //取得网站日期时间  
			        Date date = new Date(ld);
			        String UserTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);//转换为标准时间对象 
					object.put("timestamp", UserTime);
					JSONObject data=new JSONObject();
					data.put("mobilephone", ed_phone.getText().toString());
					object.put("data", data);
					Connect connect=new Connect(this);
					// The Connect calls must run in this order: open the URL, send the JSON, then
					// read the reply.
					connect.connect(Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/getpassword.json");
					connect.sendJsonObject(object);
					StringBuilder builder=connect.acceptJsonObject();
					// An empty reply opens a dialog whose retry button reruns getPassword, and the
					// method returns before any parsing.
					if(builder.toString().equals("")){
						final Dialog dialog=new Dialog(this,R.style.TishiDialog);
						View view=LayoutInflater.from(this).inflate(R.layout.dialog_tishi, null);
						dialog.setContentView(view);
						TextView txv=(TextView) view.findViewById(R.id.tishi);
						txv.setText("服务器拒绝访问");
						Button ok=(Button) view.findViewById(R.id.ok);
						ok.setText("重试");
						ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								getPassword();
								
							}
						});
						Button cancel=(Button) view.findViewById(R.id.cancel);
						cancel.setText("取消");
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
						dialog.show();
						return;
					}
				    JSONObject reply=new JSONObject(builder.toString());
				    // Any ret other than the all-zero code shows the wrong-number message in the
				    // same llcuowu area.
				    if(reply.getString("ret").equals("00000000")){
				    	llcuowu.setVisibility(View.VISIBLE);
				    	txvcuowu.setText("请等待短信接收密码");
				    }else{
				    	llcuowu.setVisibility(View.VISIBLE);
				    	txvcuowu.setText("请输入正确的手机号");
				    }
				    
				} catch (JSONException e2) {
					e2.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
	
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			LoginActivity.intentActivity(ForgetCodeActivity.this);
			finish();
			break;
		case R.id.ok:
			// Pressing OK only shows this dialog and sends no request.
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle("信息提示");
			builder.setMessage("请到shop.example上进行设置,谢谢！");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			});
			builder.create().show();
			break;
		default:
			break;
		}
		
	}
	//判断手机号符不符合规范
	 public boolean isMobileNO(String mobiles) {
	        Pattern p = Pattern
	                .compile("^1[3-9]\\d{9}$");
	        Matcher m = p.matcher(mobiles);
	        return m.matches();
	    }
	@Override
	public void onBackPressed() {	
		// Lets the default handling run first, then opens the login screen as the back button
		// does.
		super.onBackPressed();
		LoginActivity.intentActivity(ForgetCodeActivity.this);
	}
	
}
