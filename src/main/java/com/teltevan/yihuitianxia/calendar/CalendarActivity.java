/*
 * Lets the user pick a hotel stay range on a month grid and hands it back to the caller. onCreate
 * takes startDates and endDates from the application's hotelList, or else uses today and tomorrow.
 * It then builds a CalendarView adapter and a GragGridView page inside the ViewFlipper, and the
 * grid's listener writes each selection back into those two fields. The month buttons rebuild the
 * page with a new month offset, and each rebuild must replace calV before the header text is set.
 * The btn_chose_complete branch checks the 20-day limit, labels the dates and finishes with result
 * 0, while cancel and back finish with 9 and 80.
 */
package com.teltevan.yihuitianxia.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.page.HotelQueryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class CalendarActivity extends Activity implements GestureDetector.OnGestureListener,
		View.OnClickListener {
	TextView topText;
	private Button dateOk;
	private Button dateCancle;
	/**
	 * Selected check-in and check-out days; every rebuilt page and the complete branch read them,
	 * and the grid listener overwrites them.
	 */
	private Date startDates;
	private Date endDates;

	TextView dateChoose;
	LinearLayout pre_mouth;
	LinearLayout next_mouth;
	MyApplication ap;

	private GridView weekGrid;

	/**
	 * 滑动事件
	 */
	private ViewFlipper flipper = null;
	private GestureDetector gestureDetector = null;

	/**
	 * 当前显示的日历
	 */
	private CalendarView calV = null;
	private GragGridView gridView = null;

	private Drawable draw = null;

	/**
	 * Column headers from Sunday to Saturday, in the order addWeekData lays them across the seven
	 * columns.
	 */
	private static String[] week = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 相对本月的月份偏移
	 */
	private int jumpMonth = 0;

	/**
	 * 相对今年的年份偏移
	 */
	private int jumpYear = 0;

	/**
	 * 今年
	 */
	private int year_c = 0;

	/**
	 * 本月
	 */
	private int month_c = 0;

	/**
	 * 今日
	 */
	private int day_c = 0;

	/**
	 * Today as y-M-d text, fixed when the activity object is built; onRestart parses it again, so
	 * a restart shows the month of construction.
	 */
	private String currentDate = "";

	SimpleDateFormat sdf;
	/**
	 * Screen size captured in onCreate; addGridView and addWeekData divide width by 7 for the
	 * column width, so they must run after it is set.
	 */
	int width;
	int height;

	/**
	 * Splits the three dash-separated parts into year_c, month_c and day_c; the pattern has no
	 * zero padding, so a single-digit month or day comes out as one character and still parses as
	 * an int.
	 */
	public CalendarActivity() {
		Date date = new Date();
		sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date); // 当前日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindowManager();
		Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
		width = d.getWidth();
		height = d.getHeight();
		setContentView(R.layout.date_choose);
		TextView ss = (TextView) findViewById(R.id.tishi);

		ss.setText(Html
				.fromHtml("你可选择3个月内最多20天。如果需要入住酒店超过20天，请致电<a href=\"tel:4001234567\">400-123-4567</a>，我们将竭诚为你服务。"));
		ss.setMovementMethod(LinkMovementMethod.getInstance());
		// Uses the activity itself as the gesture listener; every callback below returns false or
		// does nothing.
		gestureDetector = new GestureDetector(this);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Clears the flipper first so the page added at index 0 is its only child, which the month
		// methods rely on when they remove index 0.
		flipper.removeAllViews();
		ap=(MyApplication)getApplication();
		String start=ap.hotelList.getStartDate();
		String end=ap.hotelList.getEndDate();
		// Restores a range saved in the application's hotelList; a string that fails to parse
		// leaves that date null and only prints the trace.
		if(start!=null&&!start.equals("")&&end!=null&&!end.equals("")){
			try {
				startDates=sdf.parse(start);
				endDates=sdf.parse(end);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The default applies only when both dates are still null: start at today's midnight,
		// rebuilt from year_c, month_c and day_c, and end one day later.
		if (startDates == null && endDates == null) {
			try {
				startDates = sdf.parse(year_c + "-" + month_c + "-" + day_c);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDates);
			calendar.add(Calendar.DATE, 1);
			endDates = calendar.getTime();
		}

		calV = new CalendarView(CalendarActivity.this, jumpMonth, jumpYear,
				year_c, month_c, day_c, startDates);
		weekGrid = (GridView) findViewById(R.id.week);
		
		// addGridView must run before setAdapter because it replaces the gridView field with a new
		// instance.
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		addWeekData();
		pre_mouth = (LinearLayout) findViewById(R.id.previous_mouth);
		next_mouth = (LinearLayout) findViewById(R.id.next_mouth);
		topText = (TextView) findViewById(R.id.top_text);
		dateChoose = (TextView) findViewById(R.id.txv_chose_head);
		dateCancle = (Button) findViewById(R.id.btn_chose_cancel);
		addTextToTopTextView(topText);
		pre_mouth.setOnClickListener(this);
		next_mouth.setOnClickListener(this);
		dateCancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Cancel returns result code 9 with no data.
		case R.id.btn_chose_cancel:
			CalendarActivity.this.setResult(9);
			CalendarActivity.this.finish();
			break;
		case R.id.previous_mouth:
			lastMouth();
			break;
		case R.id.next_mouth:
			nextMouth();
			break;
		case R.id.btn_chose_complete:
			// Whole days between the two dates, truncated: a 21-day range gives 1,814,400,000 ms /
			// 86,400,000 = 21, which exceeds 20 and keeps the activity open with a toast.
			long mul = endDates.getTime() - startDates.getTime();
			long stayDays = mul / (60 * 60 * 1000 * 24);
			if (stayDays > 20) {
				Toast.makeText(this, "可选入住时间不超过20天!", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(this, HotelQueryActivity.class);
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd(E)");
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
					// The first ten characters of the weekday pattern are the yyyy-MM-dd part, so
					// they compare directly with the plain-format strings below.
					String s_date = sdf.format(startDates).substring(0, 10);
					String e_date = sdf.format(endDates).substring(0, 10);

					Calendar calendar = Calendar.getInstance();
					String date_now = sdf2.format(calendar.getTime());
					calendar.add(Calendar.DATE, 1);
					String date_m = sdf2.format(calendar.getTime());

					// Going back one day and then forward two gives two days after today, so
					// date_h is the day after tomorrow.
					calendar.add(Calendar.DATE, -1);
					calendar.add(Calendar.DATE, 2);
					String date_h = sdf2.format(calendar.getTime());

					// The start gets a today, tomorrow or day-after-tomorrow suffix when it
					// matches one of them; otherwise the full text with the weekday name in
					// parentheses is used. Each choice is also stored in ap.start_date.
					if (s_date.equals(date_now)) {
						intent.putExtra("startDate", s_date + "(今天)");
						ap.start_date = s_date + "(今天)";
					} else {
						if (s_date.equals(date_m)) {
							intent.putExtra("startDate", s_date + "(明天)");
							ap.start_date = s_date + "(明天)";
						} else {
							if (s_date.equals(date_h)) {
								intent.putExtra("startDate", s_date + "(后天)");
								ap.start_date = s_date + "(后天)";
							} else {
								intent.putExtra("startDate",
										sdf.format(startDates));
								ap.start_date = sdf.format(startDates);
							}
						}
					}

					// The end date is compared only with tomorrow and the day after, and falls
					// back to the weekday format in the same way.
					if (e_date.equals(date_m)) {
						intent.putExtra("endDate", e_date + "(明天)");
						ap.end_date = e_date + "(明天)";
					} else {
						if (e_date.equals(date_h)) {
							intent.putExtra("endDate", e_date + "(后天)");
							ap.end_date = e_date + "(后天)";
						} else {
							intent.putExtra("endDate", sdf.format(endDates));
							ap.end_date = sdf.format(endDates);
						}
					}
				} catch (Exception e) {
					// A formatting failure still returns result 0, but with empty date extras.
					intent.putExtra("startDate", "");
					intent.putExtra("endDate", "");
				}

				setResult(0, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back sets result 80 before the default back handling finishes the activity.
		setResult(80);
		super.onBackPressed();
	}

	/**
	 * 跳转到下个月
	 */
	public void nextMouth() {
		// A new grid is created first so it picks up the current startDates; the offset changes
		// before the new adapter is built from it.
		addGridView();
		jumpMonth++;

		calV = new CalendarView(CalendarActivity.this, jumpMonth, jumpYear,
				year_c, month_c, day_c, startDates);
		gridView.setAdapter(calV);
		// The header is refreshed after calV is replaced, since it reads the shown year and month
		// from the adapter.
		addTextToTopTextView(topText);
		int gvFlag = 0;
		gvFlag++;
		// gvFlag is always 1 here, so the new page goes after the current one; showNext moves to
		// it, and removing index 0 drops the old page, leaving one child again.
		flipper.addView(gridView, gvFlag);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.in_from_down));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.out_to_down));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	/**
	 * 跳转到上个月
	 */
	public void lastMouth() {
		addGridView();
		jumpMonth--;
		calV = new CalendarView(CalendarActivity.this, jumpMonth, jumpYear,
				year_c, month_c, day_c, startDates);
		gridView.setAdapter(calV);
		int gvFlag = 0;
		gvFlag++;
		addTextToTopTextView(topText);
		flipper.addView(gridView, gvFlag);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.in_from_up));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.out_to_up));
		// With two children, showPrevious from index 0 wraps to index 1, the new page, which
		// becomes the only child once the old page at index 0 is removed.
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Touches on the activity are routed to the gesture detector, and its result is returned as
	 * is.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Writes the adapter's shown year and month followed by a tab, so calV must already hold the
	 * page being shown.
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(calV.getShowYear()).append("年")
				.append(calV.getShowMonth()).append("月").append("\t");
		view.setText(textDate);
		view.setTextColor(Color.BLACK);
	}

	/**
	 * Builds a fresh seven-column grid page bound to this activity and the current startDates, and
	 * stores it in gridView; callers set the adapter afterwards.
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		gridView = new GragGridView(CalendarActivity.this,
				CalendarActivity.this,startDates);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(width / 7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// The grid is disabled and its selector is transparent, so cell highlighting comes only
		// from GragGridView's own colouring.
		gridView.setEnabled(false);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			// 将gridview中的触摸事件回传给gestureDetector
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return CalendarActivity.this.gestureDetector
						.onTouchEvent(event);
			}
		});
		// Selections from the grid are copied into startDates and endDates, which the next rebuilt
		// page and the complete branch then use.
		gridView.setOnDateChangedListener(new GragGridView.OnDateChangedListener() {
			@Override
			public void onStartDateChange(Date startDate) {
				startDates = startDate;

			}

			@Override
			public void oneEndDateChange(Date endDate) {
				endDates = endDate;
			}

			@Override
			public void oneDateChange(Date startDate, Date endDate) {
				if (startDate != null && endDate != null) {
					// Adds 1,000,000 ms before dividing so a span a little short of whole days
					// still counts in full: two days minus one second gives (172,799,000 +
					// 1,000,000) / 86,400,000 = 2 nights.
					long mul = endDate.getTime() - startDate.getTime() + 1000000;
					long stayDays = mul / (60 * 60 * 1000 * 24);
					dateChoose.setText("入住" + stayDays + "晚");

				}
				// Both fields are assigned even when one is null, so a null end clears the stored
				// end date.
				startDates = startDate;
				endDates = endDate;
			}
		});
		gridView.setLayoutParams(params);
	}

	@Override
	protected void onRestart() {
		int gvFlag = 0;

		// Returning to the activity resets to the month of currentDate with no animation; the new
		// page is added at index 1 and the old one at index 0 is removed.
		jumpMonth = 0;
		jumpYear = 0;
		addGridView();

		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		calV = new CalendarView(CalendarActivity.this, jumpMonth, jumpYear,
				year_c, month_c, day_c, startDates);
		gridView.setAdapter(calV);
		addTextToTopTextView(topText);
		gvFlag++;
		flipper.addView(gridView, gvFlag);
		flipper.removeViewAt(0);
		super.onRestart();
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	public void addWeekData() {

		weekGrid.setColumnWidth(width / 7);
		// Each map's Week value is bound to the R.id.week view inside every week_a item.
		String[] from = { "Week" };
		int[] to = { R.id.week };
		List<Map<String, ?>> list  =new ArrayList<Map<String, ?>>();
		for (int i = 0; i < week.length; i++) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("Week", week[i]);
			list.add(m);
		}
		SimpleAdapter adapter = new SimpleAdapter(this,
				list , R.layout.week_a, from, to);
		weekGrid.setAdapter(adapter);
		weekGrid.setGravity(Gravity.CENTER_VERTICAL);
		weekGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		weekGrid.setVerticalSpacing(1);
		weekGrid.setHorizontalSpacing(1);
		weekGrid.setEnabled(false);

	}
}
