/*
 * Settings screen: shows the cache size with a row that clears it, a toggle for the "showpic"
 * flag, and a row that opens MsgNotifyActivity. The toggle starts from ap.setting. Each flip
 * writes both ap.setting and the "yhtx_setting" preferences through one editor kept in a field.
 * The back button and the system back key commit that editor again before leaving.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.util.CacheClearUtil;
import com.teltevan.yihuitianxia.util.Constance;

/**
 * 设置界面
 */
public class SettingActivity extends IActivity {

	MyApplication ap;
	View back;
	SharedPreferences.Editor editor;
	LinearLayout linearMsgNotify;// 消息推送设置
	TextView tv_cache_size;// 缓存大小
	RelativeLayout rl_clear_cache;


	/**
	 * Left empty, because each clickable view on this screen gets its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ap = (MyApplication)getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		ToggleButton toggle = (ToggleButton)findViewById(R.id.toggleButton2);
		
		rl_clear_cache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
		tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
		// 默认计算当前缓存的大小
		try {
			String cache_size = CacheClearUtil.getTotalCacheSize(this);
			tv_cache_size.setText(cache_size);
		} catch (Exception e) {
			// If measuring fails, the stack trace is printed and the label keeps the text from the
			// layout.
			e.printStackTrace();
		}
		// 清理缓存
		rl_clear_cache.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CacheClearUtil.clearAllCache(SettingActivity.this);
				// The label is set to a fixed "0.0M" instead of being measured again after
				// clearing.
				tv_cache_size.setText("0.0M");
				Toast.makeText(SettingActivity.this, "缓存已清理", Toast.LENGTH_SHORT).show();
			}
		});
		SharedPreferences sp = this.getSharedPreferences("yhtx_setting", MODE_PRIVATE);
		// The checked state is set before the listener is attached below, so this starting value
		// is not written back to the preferences.
		toggle.setChecked(ap.setting.isShowpic());
		editor = sp.edit();
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The change is saved to the preferences file at once, as well as in ap.setting.
				editor.putBoolean("showpic", isChecked);
				ap.setting.setShowpic(isChecked);
				editor.apply();
				Log.d("bug", "修改成功");
			}

			
		});
		linearMsgNotify = (LinearLayout)findViewById(R.id.ll_msg_notify);
		linearMsgNotify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this, MsgNotifyActivity.class);
				startActivity(intent);
				Constance.lori(SettingActivity.this);
			}
		});
		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// commit blocks until the preferences are written, so the latest toggle value is
				// on disk before the screen closes.
				editor.commit();
				Log.d("bug", "提交成功");
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The system back key gets the same commit as the back view.
		editor.commit();
		Log.d("bug", "提交成功");
		super.onBackPressed();
	}

}
