/*
 * Offers three choices on one screen: open CounterCheckActivity to track an order, open the dialer
 * with the service number, or close.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.util.Constance;

/**
 * 下单：订单没有记录到时，提交到店消费凭证跟踪订单（CounterCheckActivity），或致电客服
 */
public class DingDanAct extends IActivity {
	MyApplication ap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdan);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		findViewById(R.id.genzhong).setOnClickListener(this);
		findViewById(R.id.dianhua).setOnClickListener(this);
		findViewById(R.id.quxiao).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.genzhong:
			startActivity(new Intent(this, CounterCheckActivity.class));
			Constance.lori(this);
			break;
		case R.id.dianhua:
			// ACTION_DIAL only fills in the dialer with SERVICE_PHONE from MainNavigationActivity;
			// the user still has to place the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MainNavigationActivity.SERVICE_PHONE)));
			break;
		case R.id.quxiao:
			finish();
			break;
		default:
			break;
		}
	}
}
