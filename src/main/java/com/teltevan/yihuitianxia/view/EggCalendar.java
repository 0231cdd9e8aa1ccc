/*
 * Draws a date-range picker as a Monday-first grid of 105 day cells in 15 rows, with a
 * year-and-month header, previous and next month triangles, and weekday labels. The grid starts at
 * the week holding the first of the shown month and runs through the two months after it. Surface
 * holds every size and paint; onLayout rebuilds it from the size set in onMeasure. onDraw refills
 * the day array through calculateDate on every pass. Touches are handled only on finger-up: cancel
 * icons are hit-tested first, otherwise setSelectedDateByCoor turns the point into a start or end
 * cell and reports a finished pair to OnDateChangedListener, while startIndex, endIndex, completed
 * and ischoseing hold the selection that drawing reads.
 */
package com.teltevan.yihuitianxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;

import java.util.Calendar;
import java.util.Date;

public class EggCalendar extends View implements View.OnTouchListener{	
	/**
	 * Dates picked by taps. Cancelling or changing month resets only the cell indices, so these
	 * keep their last values.
	 */
	private Date startDate;
	private Date endDate;
	
	
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Stores the value only. Highlighting is driven by startIndex, so calling this does not change
	 * what is drawn.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Becomes true once a full range has been drawn. While it is true, grid taps are ignored until
	 * a cancel icon, cancleChoose or a month change clears it.
	 */
	boolean ischoseing;
	private static final String TAG = "anCalendar";

	public EggCalendar(Context context) {
		super(context);
		init();
	}

	public EggCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Two separate drawables are needed because drawDateCancle sets each one's bounds where it
		// is drawn, and clickDateCancle hit-tests taps against those bounds.
		startDateCancle=getResources().getDrawable(R.drawable.date_widget_cancel);
		
		endDateCancle=getResources().getDrawable(R.drawable.date_widget_cancel);
		// today's date
		today = new Date();
		selectedEndDate = today;
		selectedStartDate = today;
		// curDate decides which month the grid shows. Cell dates are built from it, so they carry
		// its time of day.
		curDate = today;
		// 现在时间
		nowDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		surface = new Surface();
		surface.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(surface.bgColor);
		setOnTouchListener(this);
	}

	/**
	 * 绘图表面
	 */
	private class Surface {
		public float density;

		public int width;
		public int height;
        /**
         * Only its size is fixed here. drawDateCancle replaces it with a positioned rectangle of
         * the same size on each draw.
         */
        public Rect cancleRect;
		public int bgColor;
		private int textColor;
		private int textColorUnimportant;
		private int btnColor;
		private int borderColor;
		public int todayNumberColor;
		public int cellDownColor;
		public int cellSelectedColor;

		public float borderWidth;
		public Paint borderPaint;
		public float monthHeight; // 月份高度
		public float monthChangeWidth; // 月份切换按钮宽度
		public Paint monthPaint;
		public Paint monthChangeBtnPaint;
		public Path preMonthBtnPath; // 前一月按钮，定位在左边
		public Path nextMonthBtnPath; // 后一月键，定位在右边
		public float weekHeight; // 星期几行高度
		public Paint weekPaint;
		public String[] weekText;

		public float cellWidth;
		public float cellHeight;
		public Paint datePaint;
		public Paint infoTextPaint;
		public Paint monthText;
		public Paint cellBgPaint;
		public Path boxPath;

		public Surface() {
			bgColor = Color.parseColor("#FFFFFF");
			textColor = Color.BLACK;
			textColorUnimportant = Color.parseColor("#666666");
			btnColor = Color.parseColor("#666666");
			borderColor = Color.parseColor("#CCCCCC");
			todayNumberColor = Color.RED;
			cellDownColor = Color.parseColor("#CCFFFF");
			cellSelectedColor = Color.parseColor("#99CCFF");
			// Monday comes first to match calculateDate, which puts Monday in column 0.
			weekText = new String[] { "一", "二", "三", "四", "五", "六", "日" };
		}

		/**
		 * Every size comes from width and height, so this must run after measurement; onDraw uses
		 * these paths and paints, so it fails until this has run once.
		 */
		public void init() {
			float rate = 0.3f;
			// With height 1600, temp is 100 and temp*1.3 is 130. That gives monthHeight 78,
			// weekHeight and cancel-icon side 52, and cellHeight (1600-78-52)/16 ≈ 91.9; the grid
			// fills 15 of those 16 row slots.
			float temp = height / 16.0f;
			cancleRect=new Rect(0, 0, (int)((temp+temp*rate)*0.4), (int)((temp+temp*rate)*0.4));
			monthHeight = (float) ((temp + temp*rate) *0.6);
			monthChangeWidth = (float) (monthHeight * 1.5);
			weekHeight = (float)((temp + temp*rate)*0.4);
			cellHeight = (height - monthHeight - weekHeight) / 16f;
			// Seven columns of width/8, plus width/16 margins on each side, fill the width. For
			// example, width 800 gives 100-px cells starting at x 50.
			cellWidth = (width / 8f);
			borderPaint = new Paint();
			borderPaint.setColor(borderColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderWidth = (float) (0.5 * density);
			// Keeps grid lines at least one pixel wide on low-density screens.
			borderWidth = (borderWidth < 1 ? 1 : borderWidth);
			borderPaint.setStrokeWidth(borderWidth);

			monthPaint = new Paint();
			monthPaint.setColor(textColor);
			monthPaint.setAntiAlias(true);
			float monthTextSize = cellHeight * 0.4f;
			Log.d(TAG, "text size:" + monthTextSize);
			monthPaint.setTextSize(monthTextSize);
			monthPaint.setTypeface(Typeface.DEFAULT_BOLD);

			weekPaint = new Paint();
			weekPaint.setColor(textColorUnimportant);
			weekPaint.setAntiAlias(true);
			float weekTextSize = weekHeight * 0.6f;
			weekPaint.setTextSize(weekTextSize);
			weekPaint.setTypeface(Typeface.DEFAULT_BOLD);

			datePaint = new Paint();
			datePaint.setColor(textColor);
			datePaint.setAntiAlias(true);
			float dateTextSize = cellHeight * 0.3f;
			
			infoTextPaint = new Paint();
			infoTextPaint.setColor(Color.GRAY);
			float textSize=cellHeight * 0.3f;
			
			datePaint.setTextSize(dateTextSize);
			
			monthText=new Paint();
			monthText.setTextSize(cellHeight * 0.2f);
			monthText.setColor(Color.RED);

			boxPath = new Path();
			boxPath.addRect(0, 0, width, height, Path.Direction.CW);
			boxPath.moveTo(width / 16, monthHeight);
			boxPath.rLineTo(0, (height - monthHeight - cellHeight));

			boxPath.moveTo(width / 16, monthHeight);
			boxPath.rLineTo(width * 14 / 16, 0);

			boxPath.moveTo(width / 16, monthHeight + weekHeight);
			boxPath.rLineTo(width * 14 / 16, 0);

			for (int i = 1; i < 16; i++) {
				boxPath.moveTo(width / 16, monthHeight + weekHeight + i
						* cellHeight);
				boxPath.rLineTo(width * 14 / 16, 0);
			}

			for (int i = 1; i < 16; i++) {
				boxPath.moveTo(width / 16 + i * cellWidth, monthHeight);
				boxPath.rLineTo(0, (height - monthHeight - cellHeight));
			}

			boxPath.moveTo(15 * cellWidth, monthHeight);
			boxPath.rLineTo(width / 16, height - monthHeight);

			preMonthBtnPath = new Path();
			// Each button is a triangle whose tip sits at the middle of its monthChangeWidth
			// strip. The previous button opens rightward so it points left; the next button
			// mirrors it.
			int btnWidth = (int) (monthHeight * 0.6f);
			preMonthBtnPath.moveTo(monthChangeWidth / 2, monthHeight / 2);
			preMonthBtnPath.rLineTo(btnWidth / 2.0f, -btnWidth / 2.0f);
			preMonthBtnPath.rLineTo(0, btnWidth);

			preMonthBtnPath.close();

			nextMonthBtnPath = new Path();
			nextMonthBtnPath.moveTo(width - monthChangeWidth / 2,
					monthHeight / 2);
			nextMonthBtnPath.rLineTo(-btnWidth / 2.0f, -btnWidth / 2.0f);
			nextMonthBtnPath.rLineTo(0, btnWidth);
			nextMonthBtnPath.close();

			monthChangeBtnPaint = new Paint();
			monthChangeBtnPaint.setAntiAlias(true);
			monthChangeBtnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			monthChangeBtnPaint.setColor(btnColor);

			cellBgPaint = new Paint();
			cellBgPaint.setAntiAlias(true);
			cellBgPaint.setStyle(Paint.Style.FILL);
			cellBgPaint.setColor(cellSelectedColor);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Falls back to 200dp by 800dp unless the parent gives an exact size on that axis. Both
		// sizes are then passed on as EXACTLY specs, so super.onMeasure records them as the
		// measured size.
		float density = surface.density;
		surface.width = (int) (200 * density);
		surface.height = (int) (800 * density);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			surface.width = MeasureSpec.getSize(widthMeasureSpec);
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			surface.height = MeasureSpec.getSize(heightMeasureSpec);
		}
		Log.d(TAG, "w-h:" + surface.width + "-" + surface.height);
		int w = MeasureSpec.makeMeasureSpec(surface.width,
				MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(surface.height, MeasureSpec.EXACTLY);
		setMeasuredDimension(w, h);
		super.onMeasure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.d(TAG, "[onLayout] changed:"
				+ (changed ? "new size" : "not change") + " left:" + left
				+ " top:" + top + " right:" + right + " bottom:" + bottom);
		// Surface sizes depend on the laid-out size, so they are rebuilt only when that size
		// changes.
		if (changed) {
			surface.init();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.d(TAG, "onDraw");
		canvas.drawPath(surface.boxPath, surface.borderPaint);

		String dateText = getYearAndmonth();
		float offset = surface.monthPaint.measureText(dateText);
		canvas.drawText(dateText, (surface.width - offset) / 2,
				surface.monthHeight * 3 / 4, surface.monthPaint);

		canvas.drawPath(surface.preMonthBtnPath, surface.monthChangeBtnPaint);
		canvas.drawPath(surface.nextMonthBtnPath, surface.monthChangeBtnPaint);

		// The weekday baseline sits three quarters of the way down the week row.
		float weekTop = surface.monthHeight + surface.weekHeight * 3 / 4;
		for (int i = 0; i < surface.weekText.length; i++) {
			offset = (surface.cellWidth - surface.weekPaint
					.measureText(surface.weekText[i])) / 2;
			float left = surface.width/16 + i * surface.cellWidth + offset;
			canvas.drawText(surface.weekText[i], left, weekTop,
					surface.weekPaint);
		}

		// Recomputed on each draw because a header tap may have moved curDate.
		calculateDate();

		// 绘制背景
		drawDownOrSelectedBg(canvas);

		// Today is marked only when the shown month is today's month. Each key joins the year with
		// the 0-based month (2024 and 0 give "20240"). If the first is a Wednesday (curStartIndex
		// 2), the 10th lands in cell 11.
		int todayIndex = -1;
		calendar.setTime(curDate);
		String monthA = "" + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH);
		calendar.setTime(today);
		String monthB = "" + calendar.get(Calendar.YEAR)
				+ calendar.get(Calendar.MONTH);
		if (monthA.equals(monthB)) {
			todayIndex = curStartIndex + calendar.get(Calendar.DATE) - 1;
			
			this.todayIndex = curStartIndex + calendar.get(Calendar.DATE) - 1;
		}

		// Cells before the shown month and after the third month are drawn in the border color.
		// Today's red overrides that.
		for (int i = 0; i < 105; i++) {
			int dateColor = surface.textColor;
			if (isLastMonth(i)) {
				dateColor = surface.borderColor;
			} else if (isNextMonth(i)) {
				dateColor = surface.borderColor;
			}
			if (todayIndex != -1 && i == todayIndex) {
				dateColor=surface.todayNumberColor;
			}
			drawCellText(canvas, i, date[i] + "", dateColor,1);
			
			// label the first day of each month with the month number
			if (date[i] == 1){
				calendar.setTime(curDate);
				// A label is drawn only where a day 1 sits at a stored month start, so leading
				// cells are skipped. Each branch adds 1 to 4 to the 0-based month and wraps past
				// 12. If November (10) is shown, the labels read 11, 12, 1 and 2.
				if (i == thisMouth) {
					int month = calendar.get(Calendar.MONTH) + 1;
					if (month > 12) {
						month = month - 12;
					}
					drawCellText(canvas, i, "" + month + "月", dateColor,3);

				} else if (i == oneMouth) {
					int month = calendar.get(Calendar.MONTH) + 2;
					if (month > 12) {
						month = month - 12;
					}
					drawCellText(canvas, i, "" + month + "月", dateColor,3);
				}else if(i==twoMouth){
					int month = calendar.get(Calendar.MONTH) + 3;
					if (month > 12) {
						month = month - 12;
					}
					drawCellText(canvas, i, "" + month + "月", dateColor,3);
				}else if(i==threeMouth){
					int month = calendar.get(Calendar.MONTH) + 4;
					if (month > 12) {
						month = month - 12;
					}
					drawCellText(canvas, i, "" + month + "月", dateColor,3);
				}
			}
		}

		super.onDraw(canvas);
	}

	/**
	 * x and y are the 1-based column and row. The rectangle is inset by the border width so the
	 * grid lines stay visible.
	 */
	private void drawCellBg(Canvas canvas, int cellIndex, int color) {
		int x = getXByIndex(cellIndex);
		int y = getYByIndex(cellIndex);
		surface.cellBgPaint.setColor(color);
		float left = surface.width / 16+surface.cellWidth * (x - 1) + surface.borderWidth;
		float top = surface.monthHeight + surface.weekHeight + (y - 1)
				* surface.cellHeight + surface.borderWidth;
		canvas.drawRect(left, top, left + surface.cellWidth - surface.borderWidth,
				top + surface.cellHeight - surface.borderWidth,
				surface.cellBgPaint);
	}
	
	/**
	 * Centres the icon on the cell's top-right corner: cellWidth*x (not x-1) is the cell's right
	 * edge, and half the icon size is taken off both edges. Setting the bounds here is what makes
	 * the icon tappable later.
	 */
	private void drawDateCancle(Canvas canvas,int cellIndex,Drawable dateCancle){
		int x = getXByIndex(cellIndex);
		int y= getYByIndex(cellIndex);
		int width=surface.cancleRect.width();
		int heigth=surface.cancleRect.height();
		int left=(int) (surface.width / 16+surface.cellWidth * x + surface.borderWidth)-width/2;
		int top=(int) (surface.monthHeight + surface.weekHeight + (y - 1) * surface.cellHeight + surface.borderWidth)-heigth/2;
		surface.cancleRect=new Rect(left,top,left+width,top+heigth);
		dateCancle.setBounds(surface.cancleRect);
		dateCancle.draw(canvas);
		
	}
	
	/**
	 * With only a start, one cell is highlighted with its label and icon. With a start and an end,
	 * every index between them is filled, which works because cell indices follow date order.
	 * Drawing a full range also sets ischoseing, which locks further grid taps.
	 */
	private void drawDownOrSelectedBg(Canvas canvas) {
		
		if (startIndex != -1 && endIndex == -1) {
			drawCellBg(canvas, startIndex, surface.cellDownColor);
			drawCellText(canvas, startIndex, "入住",Color.GRAY,2);
			drawDateCancle(canvas, startIndex, startDateCancle);
		} else if (startIndex != -1 && endIndex != -1) {
			for (int i = startIndex; i <= endIndex; i++) {
				drawCellBg(canvas, i, surface.cellDownColor);
				ischoseing=true;
			}
			drawCellText(canvas, startIndex, "入住",Color.GRAY,2);
			drawCellText(canvas, endIndex, "离宿",Color.GRAY,2);
			drawDateCancle(canvas, startIndex, startDateCancle);
			drawDateCancle(canvas, endIndex, endDateCancle);
		}
	}

	/**
	 * textType picks the baseline inside the cell: 1 is the day number at 3/5 height, 2 is the
	 * range label at 9/10, and 3 is the month label at 1/4, drawn with the smaller monthText
	 * paint. datePaint's color is overwritten on every call.
	 */
	private void drawCellText(Canvas canvas, int cellIndex, String text,
			int color, int textType) {
		int x = getXByIndex(cellIndex);
		int y = getYByIndex(cellIndex);
		float top=0;
		float left=0;
		surface.datePaint.setColor(color);
		if(textType==1){
			top = surface.monthHeight + surface.weekHeight + (y - 1)
			* surface.cellHeight +surface.cellHeight*3/5;
			
			left = surface.width / 16 + surface.cellWidth * (x - 1)
					+ (surface.cellWidth - surface.datePaint.measureText(text)) / 2;
			
		}else if(textType==2){
			top = surface.monthHeight + surface.weekHeight + (y - 1)
			* surface.cellHeight +surface.cellHeight*9/10;
			
			left = surface.width / 16 + surface.cellWidth * (x - 1)
					+ (surface.cellWidth - surface.datePaint.measureText(text)) / 2;
			
		}else if(textType==3){
			top = surface.monthHeight + surface.weekHeight + (y - 1)
			* surface.cellHeight +surface.cellHeight*1/4;
			
			left = surface.width / 16 + surface.cellWidth * (x - 1)
					+ (surface.cellWidth - surface.monthText
							.measureText(text)) / 2;
			
		}
		if(textType==3){
			canvas.drawText(text, left,top, surface.monthText);
			
		}else{
			canvas.drawText(text, left,top, surface.datePaint);
			
		}
		
	}

	/**
	 * True for the leading cells that belong to the previous month.
	 */
	private boolean isLastMonth(int cellIndex) {
		return cellIndex < curStartIndex;
	}

	/**
	 * curEndIndex holds its final value from calculateDate, so this covers only the cells after
	 * the third month.
	 */
	private boolean isNextMonth(int cellIndex) {
		return cellIndex >= curEndIndex;
	}

	private Calendar calendar;
	private Date today;
	private Date showFirstDate;
	private Date showLastDate;
	private Date selectedStartDate;
	private Date selectedEndDate;
	private Date curDate;
	private Date nowDate;
	Drawable startDateCancle;
	Drawable endDateCancle;	
	// 当前月1号之前空多少格子
	private int curStartIndex;
	private int startIndex = -1;
	private int endIndex = -1;
	private Surface surface;
	private int downIndex;
	private Date downDate;
	private boolean completed = false;

	private int getXByIndex(int index) {
		// Gives a 1-based column; index 8 is column 2 of row 2.
		return index % 7 + 1;
	}

	private int getYByIndex(int index) {
		return index / 7 + 1;
	}

	private String getYearAndmonth() {
		calendar.setTime(curDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		return "" + year + "年" + month + "月";
	}

	private int curEndIndex;
	private int[] date = new int[105];
	private int thisMouth;
	private int oneMouth;
	private int twoMouth;
	private int threeMouth;
	private int todayIndex;
	
	private void calculateDate() {
        
		calendar.setTime(curDate);
		calendar.set(Calendar.DATE, 1);
		int firstDayInWeek = calendar.get(Calendar.DAY_OF_WEEK);
		Log.d(TAG, "day in week:" + firstDayInWeek);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Turning Sunday into 8 and subtracting 2
		// puts Monday in column 0 and Sunday in column 6, so a first falling on Sunday leaves six
		// leading cells.
		int index = firstDayInWeek;
		
		if (index == 1)
			index = 8;
		index = index - 2;
		curStartIndex = index; 
		
		date[index] = 1;

		if (index > 0) {
			// Day 0 rolls back to the previous month's last day, which is counted down into the
			// leading cells. The calendar is then moved to the first of those cells, which becomes
			// showFirstDate.
			calendar.set(Calendar.DATE, 0);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			for (int i = index - 1; i >= 0; i--) {
				date[i] = day--;
			}
			calendar.set(Calendar.DATE, date[0]);
		}
		
		
		
		showFirstDate = calendar.getTime();
		calendar.setTime(curDate);
		calendar.add(Calendar.MONTH, 1);
		// Going forward one month and setting day 0 gives the last day of the shown month, which
		// is its day count.
		calendar.set(Calendar.DATE, 0);
		
		int curMonthDays = calendar.get(Calendar.DAY_OF_MONTH);

		// Day 1 is already placed, so filling starts at day 2.
		for (int i = 1; i < curMonthDays; i++) {
			date[index + i] = i + 1;
		}
		
		// thisMouth, oneMouth, twoMouth and threeMouth are the cell indices where the shown month
		// and each of the next three months begin.
		thisMouth=index;
		curEndIndex = index + curMonthDays;
		oneMouth=curEndIndex;
		
		// The calendar is on the last day of month m. Adding two months and then setting day 0
		// lands on the last day of month m+1 (Jan 31 → Mar 31 → Feb 28). The same step at the next
		// block gives month m+2.
		calendar.add(Calendar.MONTH, +2);
		calendar.set(Calendar.DATE, 0);
		
		int nextMonthDays = calendar.get(Calendar.DAY_OF_MONTH);
		
		for (int i = 0; i < nextMonthDays; i++) {
			date[curEndIndex + i] = i + 1;
		}
		curEndIndex = curEndIndex + nextMonthDays;
		twoMouth=curEndIndex;
		calendar.add(Calendar.MONTH, +2);
		calendar.set(Calendar.DATE, 0);
		
		int thirdMonthDays = calendar.get(Calendar.DAY_OF_MONTH);
		
		for (int i = 0; i < thirdMonthDays; i++) {
			date[curEndIndex + i] = i + 1;
		}
		curEndIndex = curEndIndex + thirdMonthDays;
		threeMouth=curEndIndex;
		
		// Remaining cells up to index 104 count 1 upward as the start of the following month.
		for(int i=curEndIndex;i<=104;i++){
			date[i]=i-curEndIndex+1;
		}
		if(curEndIndex<105){
			calendar.add(Calendar.DATE, 4);
		}
		
		calendar.set(Calendar.DATE, date[104]);
		showLastDate = calendar.getTime();
		
	}

	public void cancleChoose() {

		// Public reset of the selection indices. startDate and endDate keep their last values.
		completed = false;
		startIndex = -1;
		endIndex = -1;
		ischoseing = false;
		invalidate();

	}

	private void setSelectedDateByCoor(float x, float y) {
		
		// A tap in the left or right monthChangeWidth of the header moves curDate by one month.
		// Any selection is dropped because the indices belong to the old grid.
		if (y < surface.monthHeight) {
			if (x < surface.monthChangeWidth) {
				calendar.setTime(curDate);
				calendar.add(Calendar.MONTH, -1);
				curDate = calendar.getTime();
				calendar.setTime(curDate);
				completed=false;
				startIndex=-1;
				endIndex=-1;
				ischoseing=false;
			} else if (x > surface.width - surface.monthChangeWidth) {
				calendar.setTime(curDate);
				calendar.add(Calendar.MONTH, 1);
				curDate = calendar.getTime();
				calendar.setTime(curDate);
				ischoseing=false;
				completed=false;
				startIndex=-1;
				endIndex=-1;
			}
			
		}

		// Grid taps count only below the headers, inside the side margins, and while no finished
		// range is locked.
		if (y > (surface.monthHeight + surface.weekHeight) && (x>surface.width/16)&&x<surface.width*15/16
				&& (ischoseing==false)) {
			// With width 800 and cellWidth 100, x 275 gives (275-50)/100 = 2.25, which is column
			// 3. The row is found the same way, and downIndex = (row-1)*7 + column-1.
			int x1 = (int) (Math.floor((x - surface.width / 16) / surface.cellWidth) + 1);
			int y1 = (int) (Math.floor((y - (surface.monthHeight + surface.weekHeight))
					/ new Float(surface.cellHeight)) + 1);
			downIndex = (y1 - 1) * 7 + x1 - 1;
			// Taps in the unused 16th row slot give an index past the 105 cells.
			if (downIndex >= date.length) {
				return;
			}
			
			calendar.setTime(curDate);
			
			// Each index range maps to a month offset from curDate, and the cell's day number is
			// set into that month. The shown month's own range [thisMouth, oneMouth) is handled by
			// the last branch.
			if (downIndex >=0 && downIndex< thisMouth ) {
				
				calendar.add(Calendar.MONTH, -1);
				calendar.set(Calendar.DATE, date[downIndex]);
				downDate = calendar.getTime();
			} else  if (downIndex >= oneMouth && downIndex < twoMouth) {
				
				calendar.setTime(curDate);
				calendar.add(Calendar.MONTH, 1);
				calendar.set(Calendar.DATE, date[downIndex]);
				downDate = calendar.getTime();	
			} else if (downIndex >= twoMouth && downIndex < threeMouth) {
				
				
				calendar.add(Calendar.MONTH, 2);
				calendar.set(Calendar.DATE, date[downIndex]);
				downDate = calendar.getTime();		
			} else if (downIndex >= threeMouth ) {
				
				
				calendar.add(Calendar.MONTH, 3);
				calendar.set(Calendar.DATE, date[downIndex]);
				downDate = calendar.getTime();		
			}else if(downIndex >= thisMouth && downIndex < oneMouth ){
				calendar.set(Calendar.DATE, date[downIndex]);
				downDate = calendar.getTime();	
			}
			
			// The first accepted tap picks the start and the second picks the end. The end must
			// have a higher index than the start and fall within 20 counted days; with the
			// rounding below, 19 days after the start counts as 20 and is allowed, while 20 days
			// counts as 21 and is refused.
			if(completed==false){
				
				if(downDate.before(nowDate)){
					Toast.makeText(getContext(), "请选择当前或将来的日期", Toast.LENGTH_SHORT).show();
				}else if(((downDate.getTime()-nowDate.getTime()+1000000)/(24*3600*1000)+1)>90&&!(downDate.before(nowDate))){
					Toast.makeText(getContext(), "只能在90天内选择日期", Toast.LENGTH_SHORT).show();
				}else{
					startIndex = (y1 - 1) * 7 + x1 - 1;
					completed=true;
					startDate=downDate;
				}
			}else{
				//入住、离宿的处理
				
				if(downIndex>startIndex&&((downDate.getTime()-startDate.getTime()+1000000)/(24*3600*1000)+1)>20){
					Toast.makeText(getContext(), "选择入住时期不能超过20天", Toast.LENGTH_SHORT).show();
				}else if(downIndex<startIndex){	
					Toast.makeText(getContext(), "离店日期不能早于入住日期", Toast.LENGTH_SHORT).show();
				}else if(downIndex==startIndex){
						// Tapping the start cell again clears it and goes back to picking a start.
						completed=false;
						startIndex=-1;
				}else{
						// completed goes back to false, but the next draw sets ischoseing, which
						// blocks grid taps until a cancel.
						endIndex=(y1 - 1) * 7 + x1 - 1;
						completed=false;
						endDate=downDate;
						if(onDateChangedListener!=null){
							onDateChangedListener.onEndDateClick(startDate, endDate);
						}
				}
				}
		}

		invalidate();
	}
	
	/**
	 * Hit-tests against bounds left by the last draw. Each icon is checked only while its index is
	 * set, because otherwise its bounds stay at an old position.
	 */
	private boolean clickDateCancle(float x,float y){
		boolean tap = false;
		if(startIndex!=-1){
			if(startDateCancle.getBounds().contains((int)x, (int)y)){
				completed = false;
				startIndex = -1;
				endIndex = -1;
				ischoseing = false;
				tap = true;
			}
		}
		
		if(endIndex!=-1){
			if(endDateCancle.getBounds().contains((int)x, (int)y)){
				// Cancelling the end keeps the start and sets completed, so the next grid tap
				// picks a new end. Cancelling the start drops the whole range.
				completed = true;
				endIndex = -1;
				ischoseing = false;
				tap = true;
			
			}
		}
		
		return tap;
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on finger-up, and a cancel icon takes priority over the cell under it.
		// Returning true for every event keeps the gesture coming to this view, so the UP event
		// arrives.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if(!clickDateCancle(event.getX(), event.getY())){
				setSelectedDateByCoor(event.getX(), event.getY());
			}
			invalidate();
			break;
		}
		return true;
	}
	
	
	private OnDateChangedListener onDateChangedListener;
	
	
	/**
	 * Called once for each finished range, right after a valid end tap.
	 */
	public interface OnDateChangedListener{
		
		public abstract void onEndDateClick(Date startDate,Date endDate);
	}
	
	public void setOnDateChangedListener(OnDateChangedListener listener){
		onDateChangedListener=listener;
	}
}
