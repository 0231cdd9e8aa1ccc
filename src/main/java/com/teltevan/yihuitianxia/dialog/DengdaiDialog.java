/*
 * Displays a waiting dialog whose text is passed to the constructor and applied in onCreate, once
 * the layout is inflated.
 */
package com.teltevan.yihuitianxia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class DengdaiDialog extends Dialog {
	Context context;
	String dengdai;
	TextView textView;

	public DengdaiDialog(Context context, String dengdai) {
		super(context, R.style.MyDialogStyle);
		this.dengdai = dengdai;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dengdai);
		textView = (TextView) findViewById(R.id.dengdai);
		textView.setText(dengdai);
		// Outside touches are ignored, but the back key still cancels the dialog through Dialog's
		// default handling, since onKeyDown only delegates.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
