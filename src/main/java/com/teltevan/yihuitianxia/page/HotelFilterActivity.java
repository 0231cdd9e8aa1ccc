/*
 * Shows five hotel filter labels read from the hotel_filter preferences and opens a picker screen
 * for each one. The labels are bound in findView, which runs from onResume, so they are read again
 * every time this screen returns to the foreground after a picker. Reset writes the unlimited
 * value back to every label and stored filter. Leaving sets result 1 for back and 0 for ok, and
 * every finish also calls Constance.rolj.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.util.Constance;

public class HotelFilterActivity extends Activity implements View.OnClickListener {
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No views are bound here. findView in onResume does that, and onResume also runs on the
		// first start.
		setContentView(R.layout.activity_hotel_list_filter);
	}

	private void findView() {
		Button back = (Button) findViewById(R.id.back);
		TextView reset = (TextView) findViewById(R.id.reset);
		Button ok = (Button) findViewById(R.id.ok);
		RelativeLayout sq = (RelativeLayout) findViewById(R.id.sq);
		RelativeLayout pp = (RelativeLayout) findViewById(R.id.pp);
		RelativeLayout xzq = (RelativeLayout) findViewById(R.id.xzq);
		RelativeLayout zffs = (RelativeLayout) findViewById(R.id.zffs);
		RelativeLayout jdss = (RelativeLayout) findViewById(R.id.jdss);
		TextView sqt = (TextView) findViewById(R.id.sqt);
		TextView ppt = (TextView) findViewById(R.id.ppt);
		TextView xzqt = (TextView) findViewById(R.id.xzqt);
		TextView zffst = (TextView) findViewById(R.id.zffst);
		TextView jdsst = (TextView) findViewById(R.id.jdsst);

		SharedPreferences sp = getSharedPreferences("hotel_filter",
				Context.MODE_APPEND);
		// Each label falls back to 不限 (unlimited) when its key has never been stored.
		sqt.setText(sp.getString("sq", "不限"));
		ppt.setText(sp.getString("pp", "不限"));
		xzqt.setText(sp.getString("xzq", "不限"));
		zffst.setText(sp.getString("zffs", "不限"));
		jdsst.setText(sp.getString("jdss", "不限"));

		sq.setOnClickListener(this);
		pp.setOnClickListener(this);
		xzq.setOnClickListener(this);
		zffs.setOnClickListener(this);
		jdss.setOnClickListener(this);
		back.setOnClickListener(this);
		reset.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		findView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back and system back return result 1 and ok returns 0, so the caller can tell a cancel
		// from a confirmed filter by the result code.
		case R.id.back:
			setResult(1);
			finish();
			break;
		case R.id.reset:
			reset();
			break;
		case R.id.sq:
			// Each picker is started without asking for a result, and Constance.lori follows each
			// start. Changes are picked up by findView when this screen resumes. Only the first
			// three pickers get type 1 as an extra.
			Intent intent = new Intent(context, ShangQuanActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.pp:
			intent = new Intent(context, PinPaiActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.xzq:
			intent = new Intent(context, XinZQActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.zffs:
			intent = new Intent(context, ZhiFuFSActivity.class);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.jdss:
			intent = new Intent(context, JiuDSSActivity.class);
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.ok:
			setResult(0);
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// rolj runs after every finish, whether from back, ok or system back.
		Constance.rolj(this);
	}

	private void reset() {
		String unlimited = "不限";
		TextView sqt = (TextView) findViewById(R.id.sqt);
		TextView ppt = (TextView) findViewById(R.id.ppt);
		TextView xzqt = (TextView) findViewById(R.id.xzqt);
		TextView zffst = (TextView) findViewById(R.id.zffst);
		TextView jdsst = (TextView) findViewById(R.id.jdsst);

		sqt.setText(unlimited);
		ppt.setText(unlimited);
		xzqt.setText(unlimited);
		zffst.setText(unlimited);
		jdsst.setText(unlimited);

		SharedPreferences sp = getSharedPreferences("hotel_filter",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("sq", unlimited);
		// Passing null to putString removes the id keys, so after reset only the display names
		// remain, set to 不限.
		editor.putString("sqid", null);
		editor.putString("pp", unlimited);
		editor.putString("xzq", unlimited);
		editor.putString("zffs", unlimited);
		editor.putString("jdss", unlimited);
		editor.putString("ppid", null);
		editor.putString("xzqid", null);

		// jdss0 is set true, and the loop bound i < 7 sets the six keys jdss1 through jdss6 to
		// false.
		editor.putBoolean("jdss0", true);
		for (int i = 1; i < 7; i++) {
			editor.putBoolean("jdss" + i, false);
		}
		// commit writes synchronously and returns only once the cleared values are stored.
		editor.commit();
	}
	@Override
	public void onBackPressed() {
		setResult(1);
		finish();
	}
}
