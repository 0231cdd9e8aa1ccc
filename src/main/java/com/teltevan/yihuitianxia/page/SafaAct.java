/*
 * Shows a screen with a back button and two rows: the back button closes it, and each row starts
 * another activity (MimaAct or ZhifuAct) and then calls Constance.lori with this activity. Any
 * finish, whether from the back button or elsewhere, runs through the override below, which calls
 * Constance.rolj after the normal finish.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.util.Constance;

public class SafaAct extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safa);
		initView();
	}

	private ImageView back;
	private RelativeLayout mima_rl;
	private RelativeLayout zhifu_rl;

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		mima_rl = (RelativeLayout) findViewById(R.id.mima);
		zhifu_rl = (RelativeLayout) findViewById(R.id.zhifu);
		mima_rl.setOnClickListener(this);
		zhifu_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks on views other than the three registered in initView fall to the default branch
		// and do nothing.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.mima:
			Intent intent = new Intent(this,MimaAct.class);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.zhifu:
			Intent intent2 = new Intent(this,ZhifuAct.class);
			startActivity(intent2);
			Constance.lori(this);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		Constance.rolj(this);
	}

}
