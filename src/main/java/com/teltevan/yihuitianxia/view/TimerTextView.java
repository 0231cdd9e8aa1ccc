/*
 * Shows a countdown of days, hours, minutes and seconds in a TextView that ticks about once a
 * second. setTimes loads four counters and keeps the caller's array, and beginRun starts the loop.
 * Each run call steps the counters down one second, draws them as styled text, copies them back
 * into the array and reposts itself. At all-zero it shows a fixed end text and stops.
 */
package com.teltevan.yihuitianxia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class TimerTextView extends TextView implements Runnable {
	/**
	 * Loop flag: run keeps reposting only while this is true.
	 */
	private boolean run = false;

	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		// The attribute set is fetched and recycled without reading any value from it.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		a.recycle();
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		a.recycle();
	}

	String strTime = "";
	Paint mPaint;
	private int mday;
	private int mhour;
	private int mmin;
	private int msecond;// 天，小时，分钟，秒
	private int[] times;// times[0]是天，times[1],是小时，times[2]：分钟，times[3]：秒

	public int[] getTimes() {
		return times;
	}

	/**
	 * setTimes must come before beginRun, because run writes back into this same array on every
	 * tick.
	 */
	public void setTimes(int[] times) {
		this.times = times;
		mday = times[0];
		mhour = times[1];
		mmin = times[2];
		msecond = times[3];
	}

	/**
	 * Steps back one second with borrowing: {1,0,0,0} becomes {0,23,59,59}.
	 */
	private void ComputeTime() {
		// The zero check comes before the decrement, so the counters never go negative.
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
			setText("抢购结束");
			run = false;

		} else {
			msecond--;
			if (msecond < 0) {
				// 重新计算分钟
				mmin--;
				msecond = 59;
				if (mmin < 0) {
					// 重新计算小时
					mmin = 59;
					mhour--;
					if (mhour < 0) {
						// 重新计算天数
						mhour = 23;
						mday--;
					}
				}
			}
		}
	}

	/**
	 * The first tick runs at once on the calling thread; later ticks come through postDelayed.
	 */
	public void beginRun() {
		run = true;
		run();
	}

	public boolean isRun() {
		return run;
	}

	/**
	 * Setting false stops the loop on the next tick, which still steps the counters once before
	 * removing pending callbacks.
	 */
	public void setRun(boolean run) {
		this.run = run;
	}

	@Override
	public void run() {
		// The step runs before drawing, so {0,0,1,0} first shows 00 minutes 59 seconds.
		ComputeTime();
		if (run) {
			String strTime = "距离抢购结束:" + getDouble(mday) + "天" + getDouble(mhour) + "时" + getDouble(mmin) + "分"
					+ getDouble(msecond) + "秒";
			// The fields hold only digits, so the first indexOf hit of each unit character is its
			// only one.
			int bstart = strTime.indexOf("距离抢购结束:");
			int bend = bstart + "距离抢购结束:".length();

			int fstart = strTime.indexOf("天");
			int fend = fstart + "天".length();

			int hourstart = strTime.indexOf("时");
			int hourend = hourstart + "时".length();

			int fenstart = strTime.indexOf("分");
			int fenend = fenstart + "分".length();
			int miaostart = strTime.indexOf("秒");
			int miaoend = miaostart + "秒".length();

			SpannableStringBuilder style = new SpannableStringBuilder(strTime);
			// The label and each unit character get the shenhui background and black text; the
			// digits keep the view's default style.
			style.setSpan(new BackgroundColorSpan(getContext().getResources().getColor(R.color.shenhui)), bstart, bend,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			style.setSpan(new BackgroundColorSpan(getContext().getResources().getColor(R.color.shenhui)), fstart, fend,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			style.setSpan(new BackgroundColorSpan(getContext().getResources().getColor(R.color.shenhui)), hourstart,
					hourend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), hourstart, hourend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			style.setSpan(new BackgroundColorSpan(getContext().getResources().getColor(R.color.shenhui)), fenstart,
					fenend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), fenstart, fenend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			style.setSpan(new BackgroundColorSpan(getContext().getResources().getColor(R.color.shenhui)), miaostart,
					miaoend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), miaostart, miaoend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			setText(style);
			// Writing back lets the holder of the array read the remaining time later.
			times[0] = mday;
			times[1] = mhour;
			times[2] = mmin;
			times[3] = msecond;
			postDelayed(this, 1000);
		} else {
			// Drops any queued tick, so the loop ends here.
			TimerTextView.this.removeCallbacks(this);
		}
	}

	/**
	 * Pads to at least two digits: 7 gives "07" and 12 gives "12".
	 */
	public static String getDouble(long l) {
		return l < 10 ? "0" + l : "" + l;
	}

}
