/*
 * Shows a prompt with caller-supplied message and OK label, with optional callbacks for the OK and
 * cancel buttons. The setters can be called before or after show, since onClick reads the listener
 * fields at click time. Either button runs its callback if one is set and then dismisses the
 * dialog.
 */
package com.teltevan.yihuitianxia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class TishiDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private String text;
	private String okt;
	TextView tishi;
	Button ok;
	Button cancel;
	private OkOnClickListener oklistener;
	private CancelOnClickListener cancellistener;
	public TishiDialog(Context context,String text,String okt) {
		super(context, R.style.TishiDialog);
		this.context = context;
		this.text = text;
		this.okt = okt;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only outside touches are blocked; the back key can still cancel the dialog, in which
		// case neither callback runs.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_tishi);
		
		tishi = (TextView) findViewById(R.id.tishi);
		tishi.setText(text);
		
		ok = (Button) findViewById(R.id.ok);
		ok.setText(okt);	
		cancel = (Button) findViewById(R.id.cancel);
		
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}
	
	public interface OkOnClickListener {
		public void onClick();
	}
	public interface CancelOnClickListener {
		public void onClick();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			if (oklistener != null) {
				oklistener.onClick();
			}
			break;
		case R.id.cancel:
			if (cancellistener != null) {
				cancellistener.onClick();
			}
			break;

		default:
			break;
		}
		// Dismissal follows the callback, so it happens for both buttons even when no listener was
		// set.
		dismiss();
	}

	public void setOkOnClickListener(OkOnClickListener listener) {
		this.oklistener = listener;
	}
	public void setCancelOnClickListener(CancelOnClickListener listener) {
		this.cancellistener = listener;
	}

}
