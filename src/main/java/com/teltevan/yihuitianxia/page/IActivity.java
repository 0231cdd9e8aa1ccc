/*
 * Base activity that creates a shared wait dialog and a Gson instance before super.onCreate, so
 * subclasses can use both from their own onCreate onward.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.util.Constance;

public abstract class IActivity extends Activity implements View.OnClickListener {
	protected DengdaiDialog dengdaiDialog;
	protected Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		dengdaiDialog = new DengdaiDialog(this, "加载中,请稍等...");
		gson = new Gson();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		super.finish();
		Constance.rolj(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Calls Activity.finish directly, which skips any subclass override of finish, such as the
	 * exitDanBao call in HotelYuFuActivity.
	 */
	public void finishToHome() {
		super.finish();
		Constance.rolj(this);
	}

}
