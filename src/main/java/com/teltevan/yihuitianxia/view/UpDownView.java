/*
 * A number stepper built from an inflated layout with down and up buttons around a text field.
 * Clicks change the count by one, show it in the text, enable or disable the buttons against min
 * and max, and then call the matching listener. getNum reads the value back from the shown text.
 */
package com.teltevan.yihuitianxia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class UpDownView extends LinearLayout implements View.OnClickListener{
	LayoutInflater inflater;
	ImageButton down,up;
	TextView numT;
	int num;
	private UpClickListener upClickListener;
	private DownClickListener downClickListener;
	/**
	 * Both bounds are 0 until setMin, setMax or setMinAndMax sets them.
	 */
	private int min,max;
	public void setMin(int min) {
		this.min = min;
	}

	public void setMax(int max) {
		this.max = max;
	}
	

	/**
	 * setMun only disables buttons and never enables them. With min 1 and max 5, setMun(5)
	 * disables up and leaves down as it was.
	 */
	public void setMun(int num) {
		this.num = num;
		numT.setText(String.valueOf(num));
		if (num==min) {
			down.setEnabled(false);
		}
		if (num==max) {
			up.setEnabled(false);
		}
	}
	public int getNum(){
		return Integer.parseInt(numT.getText().toString());
	}

	/**
	 * Only this constructor inflates the layout and binds the buttons and the count.
	 */
	public UpDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater=LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_updown,this);
		initView();
	}

	private void initView() {
		down=(ImageButton) findViewById(R.id.down);
		// Down starts disabled whatever count the layout text holds.
		down.setEnabled(false);
		up=(ImageButton) findViewById(R.id.up);
		numT=(TextView) findViewById(R.id.num);
		// The starting count comes from the text set in the layout.
		num=Integer.parseInt(numT.getText().toString());
		down.setOnClickListener(this);
		up.setOnClickListener(this);
	}

	/**
	 * 设置减一监听事件
	 */
	public void setDownClickListener(DownClickListener downClickListener) {
		this.downClickListener = downClickListener;
	}


	/**
	 * 设置加一监听事件
	 */
	public void setUpClickListener(UpClickListener upClickListener) {
		this.upClickListener = upClickListener;
	}

	public UpDownView(Context context) {
		super(context);
	}
	@SuppressLint("NewApi")
	public UpDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.down:
			// The text is updated before the listener runs, so a listener that calls getNum sees
			// the new count.
			num--;
			numT.setText(num+"");
			if (num==min) {
				down.setEnabled(false);
			}
			// Stepping down from max enables up again.
			if (num<max ) {
				up.setEnabled(true);
			}
			if (downClickListener!=null) {
				downClickListener.onclick();
			}
			break;
		case R.id.up:
			num++;
			numT.setText(num+"");
			if (num==max) {
				up.setEnabled(false);
			}
			// Stepping up from min enables down again.
			if (num>min) {
				down.setEnabled(true);
			}
			if (upClickListener!=null) {
				upClickListener.onclick();
			}
			break;

		default:
			break;
		}
		
	}

	/**
	 * Changing the bounds does not update the buttons' enabled state.
	 */
	public void setMinAndMax(int min, int max) {
		this.min=min;
		this.max=max;
		
	}
	public  interface UpClickListener{
		public void onclick();
	}
	public interface DownClickListener{
		public void onclick();
	}
	
	
}
