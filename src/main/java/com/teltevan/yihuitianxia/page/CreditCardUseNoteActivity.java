/*
 * Shows the static credit card usage note layout and closes when the back button is tapped.
 */
package com.teltevan.yihuitianxia.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrinix.fanlibao.R;

/**
 * 信用卡使用说明
 */
public class CreditCardUseNoteActivity extends IActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_use_note);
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
