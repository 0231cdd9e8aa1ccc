/*
 * Shows the static credit card safety note layout and closes when the back button is tapped.
 */
package com.teltevan.yihuitianxia.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrinix.fanlibao.R;

/**
 * 信用卡安全说明
 */
public class CreditCardSafeNoteActivity extends IActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_safe_note);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	/**
	 * Only the back button is registered, so any click here finishes.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
