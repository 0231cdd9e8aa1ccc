/*
 * Shows five notification toggles, restores each from the application's setting object, and on
 * every change writes the new value to the "yhtx_setting" preferences, updates the setting object
 * and starts or stops the application's service manager. onCreate must set the stored states
 * before it attaches the checked-change listener. The editor it creates is shared by every later
 * callback. Edits are applied after each toggle and committed again when leaving through the back
 * button, the home button or the system back key.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

/**
 * 消息通知设置
 */
public class MsgNotifyActivity extends IActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	Button btn_back;//返回键
	Button btn_home;//回到首页按钮
	MyApplication ap;

	/**
	 * Created once in onCreate from the "yhtx_setting" preferences; every toggle writes into this
	 * same editor, so each callback relies on onCreate having run first.
	 */
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_notify);
		//添加到担保列表中
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		//添加到ACT
		ap.addAct(this);
		
		btn_back = (Button) findViewById(R.id.back);
		btn_home = (Button) findViewById(R.id.home);
		
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		
		ToggleButton newNotify = (ToggleButton) findViewById(R.id.new_notify);
		ToggleButton vip = (ToggleButton) findViewById(R.id.vip);
		ToggleButton integra = (ToggleButton) findViewById(R.id.integra);
		ToggleButton checkIn = (ToggleButton) findViewById(R.id.check_in);
		ToggleButton weather = (ToggleButton) findViewById(R.id.weather);

		newNotify.setChecked(ap.setting.isNewNotify());
		vip.setChecked(ap.setting.isVip());
		integra.setChecked(ap.setting.isIntegra());
		checkIn.setChecked(ap.setting.isCheckIn());
		weather.setChecked(ap.setting.isWeather());

		SharedPreferences sharedPreferences = getSharedPreferences("yhtx_setting", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences.edit();
		
		// Listeners are attached only after the setChecked calls above, so restoring the saved
		// states neither fires onCheckedChanged nor starts or stops the service.
		newNotify.setOnCheckedChangeListener(this);
		vip.setOnCheckedChangeListener(this);
		integra.setOnCheckedChangeListener(this);
		checkIn.setOnCheckedChangeListener(this);
		weather.setOnCheckedChangeListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			editor.commit();
			finish();
			break;
		case R.id.home:
			editor.commit();
			ap.exitDanBao(MsgNotifyActivity.this);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case stores the new value under its own preference key and in the matching setting
		// field. It then starts the service when the toggle is turned on and stops it when turned
		// off, whatever the other four toggles show.
		switch (buttonView.getId()) {
		case R.id.new_notify:
			editor.putBoolean("newNotify", isChecked);
			ap.setting.setNewNotify(isChecked);
			if(isChecked){
				ap.serviceManager.startService();
			}else{
				ap.serviceManager.stopService();
			}
			break;
		case R.id.vip:
			editor.putBoolean("vip", isChecked);
			ap.setting.setVip(isChecked);
			if(isChecked){
				ap.serviceManager.startService();
			}else{
				ap.serviceManager.stopService();
			}
			break;
		case R.id.integra:
			editor.putBoolean("integra", isChecked);
			ap.setting.setIntegra(isChecked);
			if(isChecked){
				ap.serviceManager.startService();
			}else{
				ap.serviceManager.stopService();
			}
			break;
		case R.id.check_in:
			editor.putBoolean("checkIn", isChecked);
			ap.setting.setCheckIn(isChecked);
			if(isChecked){
				ap.serviceManager.startService();
			}else{
				ap.serviceManager.stopService();
			}
			break;
		case R.id.weather:
			editor.putBoolean("weather", isChecked);
			ap.setting.setWeather(isChecked);
			if(isChecked){
				ap.serviceManager.startService();
			}else{
				ap.serviceManager.stopService();
			}
			break;
		default:
			break;
		}
		// Applied after every change, even for an id not matched above, so each toggle is saved
		// even if the activity is left without the back or home buttons.
		editor.apply();
	}

	@Override
	public void onBackPressed() {
		editor.commit();
		super.onBackPressed();
	}
}
