/*
 * Shows the activity_flyorder_zhfl layout with a back button and three clickable rows, all wired
 * to one shared listener.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralrinix.fanlibao.R;

public class FlyZhflActivity extends Activity {

	RelativeLayout cjsj, cjr, pzxx;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flyorder_zhfl);

		InitView();
	}

	private void InitView() {
		back = (Button) findViewById(R.id.back);
		cjsj = (RelativeLayout) findViewById(R.id.zhfl_cjsj);
		cjr = (RelativeLayout) findViewById(R.id.zhfl_cjr);
		pzxx = (RelativeLayout) findViewById(R.id.zhfl_pzxx);

		MyOnClickListener myOnClickListener = new MyOnClickListener();

		back.setOnClickListener(myOnClickListener);
		cjsj.setOnClickListener(myOnClickListener);
		cjr.setOnClickListener(myOnClickListener);
		pzxx.setOnClickListener(myOnClickListener);
	}

	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the back button has an action here; it closes this screen, and every other view
			// falls to the empty default branch.
			switch (v.getId()) {
			case R.id.back: // 返回
				finish();
				break;

			default:
				break;
			}
		}

	}

}
