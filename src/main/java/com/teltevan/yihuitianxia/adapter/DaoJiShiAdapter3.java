/*
 * Binds Daojishi items to flash-sale rows: it loads the image by URL, shows prices rounded to one
 * decimal, and turns each item's end time into a days, hours, minutes and seconds countdown for a
 * TimerTextView. Remaining time is measured against the current-time string given to the
 * constructor, so every bind counts from that same fixed moment. A per-row Handler checks the
 * timer each second and grays the buy area once it stops. A recycled row's old handler is
 * cancelled before a new one starts. Taps on the buy area reach the GouMaiClick listener only
 * while the timer runs.
 */
package com.teltevan.yihuitianxia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.page.MainNavigationActivity;
import com.teltevan.yihuitianxia.view.TimerTextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/***
 * @title 倒计时的adapter
 *
 */
public class DaoJiShiAdapter3 extends BaseAdapter {
	private List<Daojishi> mList;
	private Context context;
	private LayoutInflater mInflater;
	private static final int TYPE_ITEM = 0;
	/**
	 * This value is in yyyy-MM-dd HH:mm:ss form, and shijian() subtracts it from each item's end
	 * time.
	 */
	private String shijian;// 当前的系统时间
	MyApplication ap;

	/**
	 * Until this is called the listener is null, and taps on the buy area do nothing.
	 */
	public void setGouMaiClick(GouMaiClick goumaiclick) {
		this.goumaiclick = goumaiclick;
	}

	/**
	 * The context must be a MainNavigationActivity: the cast runs first and throws
	 * ClassCastException for any other context.
	 */
	public DaoJiShiAdapter3(Context context, List<Daojishi> mList, String shijian) {
		ap = (MyApplication) ((MainNavigationActivity) context).getApplication();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
		this.shijian = shijian;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = null;
		if (convertView == null) {
			holder = new MyViewHolder();

			convertView = mInflater.inflate(R.layout.item_xianshiqianggou, null);
			holder.tv_fanli = (TextView) convertView.findViewById(R.id.two_two_fanli);
			holder.tv_title = (TextView) convertView.findViewById(R.id.two_two_title);
			holder.tv_nprice = (TextView) convertView.findViewById(R.id.two_two_nprice);
			holder.tv_oprice = (TextView) convertView.findViewById(R.id.two_two_oprice);
			holder.im_potrait = (ImageView) convertView.findViewById(R.id.two_two_tupian);
			holder.tv_zhekou = (TextView) convertView.findViewById(R.id.two_two_zhekou);
			holder.tv_bili = (TextView) convertView.findViewById(R.id.two_two_bili);
			holder.bg = convertView.findViewById(R.id.two_two_goumai).getBackground();
			convertView.setTag(holder);

		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		final TimerTextView tmtv = (TimerTextView) convertView.findViewById(R.id.two_two_tmtv);
		final RelativeLayout rl_goumai = (RelativeLayout) convertView.findViewById(R.id.two_two_goumai);
		// Stops the polling loop left by an earlier bind of this recycled row before the new
		// handler is created below.
		if (holder.handler != null) {
			holder.handler.removeCallbacksAndMessages(null);
		}
		// Restores the background saved at inflation, which a recycled row may have lost to the
		// gray expired-state drawable.
		rl_goumai.setBackgroundDrawable(holder.bg);
		Daojishi item = mList.get(position);
		MyApplication.loadImage(item.getPeopleImageUrl(), holder.im_potrait);
		holder.tv_title.setText("" + item.getTitle());
		getOne(item.getNowPrice());
		holder.tv_nprice.setText("" + item.getNowPrice());
		holder.tv_oprice.setText("￥" + item.getOldPrice());
		holder.tv_oprice.getPaint().setFlags(holder.tv_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The rebate is rounded to one decimal and shown in the double's own string form, so
		// "5.25" shows as 5.3 and "5" shows as 5.0.
		double fanli = getOne(item.getTempReturnPrice());
		holder.tv_fanli.setText(fanli + "");
		holder.tv_bili.setText("返利比例" + item.getReturnDiscount() + "%");
		holder.tv_zhekou.setText(item.getDiscountRate() + "折");

		// If either time string fails to parse, times is null and is passed to setTimes unchanged.
		int[] times = shijian(item.getPeopletime(), shijian);

		tmtv.setTimes(times);

		// The timer is started only if it is idle, so rebinding a running row does not restart its
		// countdown.
		if (!tmtv.isRun()) {
			tmtv.beginRun();
		}

		holder.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (tmtv.isRun()) {
					// 如果成立，发送消息给自己，延时1秒
					sendEmptyMessageDelayed(0, 1000);
				} else {
					// 如果不成立，说明时间到了，那就退出高频率的内循环，结束所有的计时工作
					rl_goumai.setBackgroundResource(R.drawable.goumai_gray);
				}

			}
		};
		holder.handler.sendEmptyMessageDelayed(0, 1000);

		rl_goumai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored while the countdown is stopped. The listener receives the
				// adapter position of the row.
				if (tmtv.isRun()) {

					if (goumaiclick != null) {
						goumaiclick.goumaiclick(position);
					}
				}
			}
		});

		return convertView;

	}

	/**
	 * 计算活动剩余时间
	 * 
	 * @param peopletime
	 * @param shijian 当前的系统时间
	 * @return 剩余的天、时、分、秒
	 */
	@SuppressLint("SimpleDateFormat")
	private int[] shijian(String peopletime, String shijian) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timeStemp;
		try {
			peopletime.substring(0, peopletime.length() - 2);
			// parse reads from the start of the string and ignores any text after the seconds
			// field.
			Date date = sdf.parse(peopletime);
			timeStemp = date.getTime();
			shijian.substring(0, shijian.length() - 2);
			Date date2 = sdf.parse(shijian);
			long currenttime = date2.getTime();

			BigDecimal bigDecimal = BigDecimal.valueOf(timeStemp);
			BigDecimal bigDecimal2 = BigDecimal.valueOf(currenttime);
			// The difference is in milliseconds and is positive when the end time lies after the
			// given current time.
			BigDecimal bigDecimal3 = bigDecimal.subtract(bigDecimal2);
			// 时间差（秒）
			int total = (int) (bigDecimal3.longValue() / 1000);
			Log.i("shijiancuo", "timeStemp==" + timeStemp + ",currenttime==" + currenttime + ",total==" + total);
			// An end time that has already passed is clamped to zero, which gives [0, 0, 0, 0].
			if (total <= 0) {
				total = 0;
			}
			// Splits the total seconds into units. For example, 93784 gives 1 day (86400) with
			// 7384 left, then 2 hours (7200) with 184 left, then 3 minutes and 4 seconds, so [1,
			// 2, 3, 4].
			int day = total / (24 * 60 * 60);
			int daysy = total - day * (24 * 60 * 60);
			int hour = daysy / (60 * 60);
			int hoursy = daysy - hour * (60 * 60);
			int minute = hoursy / 60;
			int miao = hoursy - minute * 60;
			int[] times = new int[4];
			times[0] = day;
			times[1] = hour;
			times[2] = minute;
			times[3] = miao;
			Log.i("times", "days==" + day + ",hours==" + hour + ",minutes==" + minute);
			return times;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// This line is reached only after a ParseException is caught and its stack trace printed.
		return null;
	}

	/**
	 * 获取小数点后一位
	 * @param value
	 * @return 四舍五入保留一位小数的值
	 */
	private double getOne(String value) {
		// Non-numeric text throws NumberFormatException here, and getView does not catch it.
		double d = Double.valueOf(value);//先将字符串转化成double型
		// BigDecimal.valueOf uses the double's shortest string form, so 2.35 stays exactly 2.35
		// and HALF_UP then gives 2.4.
		BigDecimal bigDecimal = BigDecimal.valueOf(d);
		BigDecimal bigDecimal2 = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
		Log.i("abczhi", "a==" + d + ",b==" + bigDecimal+",c=="+bigDecimal2);
		return bigDecimal2.doubleValue();

	}

	class MyViewHolder {
		public ImageView im_potrait;
		public TextView tv_fanli, tv_title, tv_nprice, tv_oprice, tv_zhekou, tv_bili;
		public RelativeLayout rl_goumai;
		public TimerTextView tmtv;
		public Handler handler;
		public Drawable bg;

	}

	/**
	 * Callback for taps on the buy area of a row whose timer is running; it is given the row
	 * position.
	 */
	public interface GouMaiClick {
		public void goumaiclick(int position);
	}

	private GouMaiClick goumaiclick;

}
