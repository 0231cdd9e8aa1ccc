/*
 * Shows a bitmap in a themed dialog that closes when the image is tapped. The x and y given to the
 * constructor shift the window from its gravity position when onCreate runs, so they must be known
 * before the dialog is shown.
 */
package com.teltevan.yihuitianxia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralrinix.fanlibao.R;

/**
 * 显示一张图片的对话框，窗口相对居中位置偏移 (x, y)，点图片关闭
 */
public class ImageDialog extends Dialog {
	private int x;
	private int y;
	private Bitmap bitmap;

	public ImageDialog(Context context, int theme, int x, int y, Bitmap bitmap) {
		super(context, theme);
		this.x = x;
		this.y = y;
		this.bitmap = bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog_view);
		// The changed params only take effect on the window once they are passed back through
		// setAttributes.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// These are pixel offsets from the position that the window's gravity gives. Zero for both
		// leaves the dialog where its theme places it.
		params.x = x;
		params.y = y;
		getWindow().setAttributes(params);

		ImageView imageView = (ImageView) findViewById(R.id.image_view);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
