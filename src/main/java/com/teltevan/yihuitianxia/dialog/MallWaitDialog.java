/*
 * Shows a dialog naming the mall that supplies a product and its rebate text, both taken in the
 * constructor and written into the layout in onCreate; touching outside closes it.
 */
package com.teltevan.yihuitianxia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class MallWaitDialog extends Dialog {
	Context context;
	TextView mall_name;
	TextView fanli;
	String name;
	String describle;
	public MallWaitDialog(Context context,String name,String describle) {
		super (context,R.style.MyDialogStyle);
		this.name = name;
		this.describle = describle;
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebate_dialog);
		mall_name = (TextView) findViewById(R.id.mall_name);
		fanli = (TextView) findViewById(R.id.fanli);
		// name is concatenated as given, so a null name is shown as the text "null".
		mall_name.setText("本产品由返利宝精选“"+name+"”为您提供。");
		fanli.setText(describle);
		setCanceledOnTouchOutside(true);
	}
	

}
