/*
 * Lets the user pick one stay requirement out of three, with the choices acting like radio
 * buttons: refresh() clears every highlight and check before the tapped choice is marked. The
 * first choice is shown by making an ImageView visible, and the other two by CheckBox state; each
 * selection also switches its label to the highlight color. Back returns the chosen label's text
 * under "data" with result code 3, or an empty string when nothing is picked.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

public class PersonRequireActivity extends Activity implements OnClickListener {
	Button btn_back, btn_home;
	ImageView checkbox1;
	LinearLayout state1;
	TextView require1, require2, require3;
	CheckBox cb1, cb2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_require);
		MyApplication ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		state1 = (LinearLayout) this.findViewById(R.id.state1);

		require1 = (TextView) this.findViewById(R.id.require1);
		require2 = (TextView) this.findViewById(R.id.require2);
		require3 = (TextView) this.findViewById(R.id.require3);

		checkbox1 = (ImageView) this.findViewById(R.id.require1_checkbox);

		cb1 = (CheckBox) this.findViewById(R.id.requireCheck1);
		cb2 = (CheckBox) this.findViewById(R.id.requireCheck2);

		btn_back = (Button) this.findViewById(R.id.back);
		btn_home = (Button) this.findViewById(R.id.home);

		state1.setOnClickListener(this);
		cb1.setOnClickListener(this);
		cb2.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 返回所选的入住要求(结果码 3,由订单填写页读取)
			TextView chosen = checkbox1.isShown() ? require1 : cb1.isChecked() ? require2 : cb2.isChecked() ? require3 : null;
			setResult(3, new Intent().putExtra("data", chosen == null ? "" : chosen.getText().toString()));
			finish();
			break;
		case R.id.home:
			startActivity(new Intent().setClass(PersonRequireActivity.this,
					HotelQueryActivity.class));
			finish();
			break;
		case R.id.state1:
			refresh();
			require1.setTextColor(Color.parseColor("#fd7004"));
			checkbox1.setVisibility(View.VISIBLE);
			break;
		case R.id.requireCheck1:
			// A CheckBox has already toggled itself before onClick runs, so refresh() clears it
			// and it is set again; this keeps it checked even when tapped a second time.
			refresh();
			cb1.setChecked(true);
			require2.setTextColor(Color.parseColor("#fd7004"));
			break;
		case R.id.requireCheck2:
			refresh();
			cb2.setChecked(true);
			require3.setTextColor(Color.parseColor("#fd7004"));
			break;
		}
	}

	/**
	 * Resets all three choices to the default text color and the unselected state; each selection
	 * case calls it first.
	 */
	public void refresh() {
		require1.setTextColor(Color.parseColor("#495165"));
		require2.setTextColor(Color.parseColor("#495165"));
		require3.setTextColor(Color.parseColor("#495165"));
		checkbox1.setVisibility(View.INVISIBLE);
		cb1.setChecked(false);
		cb2.setChecked(false);
	}
}
