/*
 * Lets a signed-in user book a table at the restaurant passed in the "data" extra, then hands off
 * to the completion screen. On start it fills the date with today, the time with a default meal
 * slot from time(), and the contact with the logged-in user's name and phone. It then posts the
 * restaurant id to fetch seating options and the cashback shown in zong. The booking request can't
 * open the seating picker until that reply arrives, because baojianDialog stays null until then.
 * Submitting builds the order JSON from the views and posts it. On success the restaurant is saved
 * to the local "yuding" table and RestaurantOrderCompleteActivity opens with the status,
 * restaurant and meal time.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.BaojianAdapter;
import com.teltevan.yihuitianxia.adapter.LianXiRenWheelAdapter;
import com.teltevan.yihuitianxia.bean.RestOrderStatus;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.TeleParlor;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预订界面（餐厅订单下单界面）
 * 
 */
public class RestaurantOrderActivity extends IActivity {
	/**
	 * zong shows the cashback text; loc holds the chosen seating label, and createXiaDan maps it
	 * to the order's tableType.
	 */
	private TextView date, time, loc, zong;
	private EditText name, phone, people;
	private Restaurant restaurant;
	private TimePickerDialog timeDialog;
	private DatePickerDialog dateDialog;
	private Dialog lianxirenDialog, baojianDialog;
	/**
	 * Seating labels built from the seating reply; both the picker dialog and its click handler
	 * index into this list.
	 */
	private List<String> baojians;
	private Context context = this;
	private MyApplication ap;
	/**
	 * Shared calendar that seeds the date and time pickers; the date listener borrows it and
	 * resets it to now afterwards.
	 */
	Calendar calendar;
	/**
	 * Meal time sent in the last order, kept so the success callback can pass the same string to
	 * the completion screen.
	 */
	String times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		calendar = Calendar.getInstance();
		restaurant = (Restaurant) getIntent().getSerializableExtra("data");
		setContentView(R.layout.activity_restaurant_order);
		findView();
		createLoc();
	}

	/**
	 * 根据系统时间分配时间
	 */
	private String time() {
		String time = "";
		String s1 = "11:30";
		String s2 = "17:30";
		DateFormat df = new SimpleDateFormat("HH:mm");
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		Calendar c3 = Calendar.getInstance();
		try {
			// date1 当前系统时间
			c1.setTime(df.parse(df.format(new Date())));
			// date2 11点30分
			c2.setTime(df.parse(s1));
			// date3 17点30分
			c3.setTime(df.parse(s2));
		} catch (ParseException e) {
			System.err.println("格式不正确");
		}
		int result = c1.compareTo(c2);
		int result1 = c1.compareTo(c3);
		if (result <= 0) {
			time = "12:00";
		} else if (result > 0 && result1 <= 0) {
			time = "18:00";
		} else if (result1 > 0) {
			time = "21:00";
		}
		return time;
	}

	private void findView() {
		date = (TextView) findViewById(R.id.date);
		time = (TextView) findViewById(R.id.time);
		people = (EditText) findViewById(R.id.people);
		zong = (TextView) findViewById(R.id.zong);
		// 确定日期控件显示本日日期
		Date dt = new Date();
		// The first ten characters of this text are yyyy-MM-dd, and createXiaDan relies on that
		// when it cuts the date out with subSequence(0, 10).
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd(今天)");
		date.setText(format.format(dt));
		// 确定时间控件显示默认就餐时刻
		time.setText(time());
		loc = (TextView) findViewById(R.id.loc);
		name = (EditText) findViewById(R.id.name);
		name.setText(ap.doLogin.getData().getUsername());
		phone = (EditText) findViewById(R.id.phone);
		phone.setText(ap.doLogin.getData().getMobilePhone());
		TextView restname = (TextView) findViewById(R.id.rest_name);
		Button back = (Button) findViewById(R.id.back);
		Button submit = (Button) findViewById(R.id.submit);
		RelativeLayout locl = (RelativeLayout) findViewById(R.id.locl);
		RelativeLayout datel = (RelativeLayout) findViewById(R.id.datel);
		RelativeLayout timel = (RelativeLayout) findViewById(R.id.timel);
		ImageView addbook = (ImageView) findViewById(R.id.addbook);
		LinearLayout layout = (LinearLayout) findViewById(R.id.lxrl);
		restname.setText(restaurant.getRestaurantName());
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
		locl.setOnClickListener(this);
		datel.setOnClickListener(this);
		timel.setOnClickListener(this);
		addbook.setOnClickListener(this);
		layout.setOnClickListener(this);
	}

	// 生成loc请求信息
	private void createLoc() {
		JSONObject object = new JSONObject();
		try {
			object.put("restaurantid", restaurant.getRestaurantid());
			getLoc(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求loc信息
	private void getLoc(final JSONObject object) {
		// The waiting dialog is dismissed on every path: in the finally block on a reply, and in
		// the error listener on failure.
		dengdaiDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleParlor.json", object,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Result result = null;
						List<TeleParlor> list = null;
						result = gson.fromJson(arg0.toString(), Result.class);
						try {
							if (TextUtils.equals(result.ret, "00000000")) {
								list = gson.fromJson(arg0.getString("data"),
										new TypeToken<List<TeleParlor>>() {
										}.getType());
								// Only the first parlor entry is used; an empty list makes get(0)
								// throw, and the empty catch below ends the handler with no
								// seating options set.
								TeleParlor parlaor = list.get(0);
								// 创建餐厅定包位置对话框
								baojians = new ArrayList<String>();
								// A private room is offered only when both its default value and
								// its status are "1"; the hall needs only its default value to be
								// "1".
								if ("1".equals(parlaor.getParlorDefaultValue())
										&& "1".equals(parlaor.getStatus())) {
									baojians.add("包间");
								}
								if ("1".equals(parlaor.getHallDefaultValue())) {
									baojians.add("大厅");
								}
								// The first available option becomes the preselected seating. With
								// no options, loc keeps its layout text.
								if (!baojians.isEmpty()) {
									loc.setText(baojians.get(0));
								}
								zong.setText(getString(R.string.flje,
										parlaor.getCashBackValue()));
								BaojianAdapter adapter = new BaojianAdapter(
										baojians, context);
								baojianDialog = new AlertDialog.Builder(context)
										.setAdapter(adapter,
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {
														// The dialog's row index matches the list index
														// because the adapter was built from the same
														// baojians list.
														loc.setText(baojians
																.get(arg1));
													}
												}).setTitle("就餐位置").create();
							} else {
								// A non-success reply shows its raw ret code in the retry prompt.
								createLocTishi(object, result.ret);
							}

						} catch (Exception e) {
						} finally {
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						createLocTishi(object, "连接服务器超时");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}

	/**
	 * Offers a retry that re-sends the same request object; cancelling closes the booking screen.
	 */
	private void createLocTishi(final JSONObject object, String message) {
		TishiDialog dialog = new TishiDialog(context, message, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getLoc(object);
			}
		});
		dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		dialog.show();
	}

	// 生成下单信息
	private void createXiaDan() {
		JSONObject object = new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("restaurantid", restaurant.getRestaurantid());
			object.put("content",
					restaurant.getRestaurantName());
			// Builds "yyyy-MM-dd HH:mm:00" from the date text's leading date and the whole-hour
			// time text. Any suffix such as "(今天)" is dropped.
			times = date.getText()
					.subSequence(0, 10).toString()
					+ " " + time.getText() + ":00";
			object.put("repastDate", times);
			object.put("peopleNumber", people.getText().toString());
			// "包间" is sent as table type "2"; the hall, or an empty seating label, is sent as "1".
			if (TextUtils.equals(loc.getText(), "包间")) {
				object.put("tableType", "2");
			} else {
				object.put("tableType", "1");
			}
			// Contact name and phone are put in as the EditText contents (Editable values), not
			// converted Strings.
			object.put("contactMobile", phone.getText());
			object.put("contactName", name.getText());
			object.put("sourcetype", "0");
			object.put("contactSex", "1");
			object.put("guestRemark", "");
			object.put("minConsume", "");
			object.put("peopleNumberStr", "");
			object.put("priorHallFlag", "");
			object.put("restaurantParlorid", "");
			getXiaDan(object);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求下单信息
	private void getXiaDan(final JSONObject object) {
		dengdaiDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleinsertIndent.json", object,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Result result = null;
						RestOrderStatus orderStatus = null;
						result = gson.fromJson(arg0.toString(), Result.class);
						// On success the same JSON is parsed a second time as RestOrderStatus, and
						// that object is forwarded to the completion screen.
						if (TextUtils.equals(result.ret, "00000000")) {
							orderStatus = gson.fromJson(arg0.toString(),
									RestOrderStatus.class);
							Intent intent = new Intent(context,
									RestaurantOrderCompleteActivity.class);
							intent.putExtra("orderStatus", orderStatus);
							intent.putExtra("data", restaurant);
							intent.putExtra("times", times);
							// The restaurant is recorded in the local booking history before the
							// next screen starts.
							addTheCursor(restaurant, restaurant.getRestaurantid());
							startActivity(intent);
							Constance.lori(RestaurantOrderActivity.this);
						} else {
							// On failure the server's retdesc text is shown in the retry prompt,
							// not the ret code.
							createXiaDanTiShi(object, result.retdesc);
						}
						dengdaiDialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						createXiaDanTiShi(object, "连接服务器超时");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}

	/**
	 * Writes the restaurant as JSON into the "yuding" table only when no row with this id exists,
	 * so booking the same restaurant twice adds one entry.
	 */
	public void addTheCursor(Restaurant res, String id) {
		Zuji zuji = new Zuji();
		SQLiteDatabase db = openOrCreateDatabase("zuji.db", Context.MODE_PRIVATE, null);
		// This only checks for an existing row; the insert itself goes through DBManager, not this
		// database handle.
		Cursor c = db.rawQuery("SELECT * FROM yuding WHERE id = ?", new String[] { String.valueOf(id) });
		if(c.getCount() == 0){
			zuji.setType("restaurant");
			zuji.setId(id);
			zuji.setData(gson.toJson(res));
			DBManager.getInstance(context).add(zuji, "yuding");
		}
		c.close();
		db.close();
	}
	
	// 下单错误提示框
	private void createXiaDanTiShi(final JSONObject object, String message) {
		TishiDialog dialog = new TishiDialog(context, message, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getXiaDan(object);
			}
		});
		dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// A booking is sent only when the time, name, phone and date fields are all non-empty.
			if (!time.getText().equals("") && !name.getText().toString().equals("")
					&& !phone.getText().toString().equals("") && !date.getText().equals("")) {
				createXiaDan();
			}
			break;
		case R.id.datel:
			// The picker is created once, so its initial date is taken from calendar the first
			// time it opens.
			if (dateDialog == null) {
				dateDialog = new DatePickerDialog(context,
						new DatePickerDialog.OnDateSetListener() {

							@SuppressLint("SimpleDateFormat") @Override
							public void onDateSet(DatePicker arg0, int arg1,
									int arg2, int arg3) {
								Date date = new Date();
								String d;
								Calendar tomorrow = Calendar.getInstance();
								tomorrow.add(Calendar.DAY_OF_MONTH, 1);
								// The picker's month is zero-based, hence +1 for display. For
								// example, year 2, month 0 and day 5 would format as "0002-01-05".
								String ymd = String.format("%04d-%02d-%02d", arg1, arg2 + 1, arg3);
								// Date.getYear() counts years from 1900, so 1900 is added before
								// comparing with the picker's full year.
								if (date.getYear() + 1900 == arg1 && date.getMonth() == arg2
										&& date.getDate() == arg3) {
									d = ymd + "(今天)";
								} else if (tomorrow.get(Calendar.YEAR) == arg1 && tomorrow.get(Calendar.MONTH) == arg2
										&& tomorrow.get(Calendar.DAY_OF_MONTH) == arg3) {
									d = ymd + "(明天)";
								} else {

									// Other days borrow the shared calendar to produce a weekday
									// label via the E pattern. The calendar is then put back to
									// now, because the time picker reads its starting hour from
									// it.
									calendar.set(arg1, arg2, arg3);
									Date d1 = calendar.getTime();
									SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd(E)");
									d = format.format(d1);
									calendar.setTime(new Date());
								}
								RestaurantOrderActivity.this.date.setText(d);
							}
						}, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));

			}
			dateDialog.show();
			break;
		case R.id.timel:
			if (timeDialog == null) {
				timeDialog = new TimePickerDialog(context,
						new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker arg0, int arg1,
									int arg2) {
								// Rounds up to the next whole hour unless already on the hour or
								// at hour 23. For example, 13:20 becomes "14:00", 13:00 stays
								// "13:00", and 23:45 becomes "23:00".
								if (arg2 != 0 && arg1 < 23) {
									++arg1;
								}
								RestaurantOrderActivity.this.time.setText(String.format("%02d:00", arg1));
							}
						}, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), true);
			}
			timeDialog.show();
			break;
		case R.id.locl:
			// The seating picker opens only after the seating request has succeeded and built it.
			if (baojianDialog != null) {
				baojianDialog.show();
			}
			break;
		case R.id.addbook:
			Intent i = new Intent().setClass(context, ContactsActivity.class);
			Constance.lori(this);
			// The contacts screen returns its pick through onActivityResult with result code 2.
			startActivityForResult(i, 3);
			break;
		case R.id.lxrl:
			if (lianxirenDialog == null) {
				LianXiRenWheelAdapter adapter = new LianXiRenWheelAdapter(
						ap.doLogin.getData().getContactlist(), context);
				lianxirenDialog = new AlertDialog.Builder(context)
						.setTitle("选择联系人")
						.setAdapter(adapter,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										name.setText(ap.doLogin.getData()
												.getContactlist().get(arg1)
												.getName());
										phone.setText(ap.doLogin.getData()
												.getContactlist().get(arg1)
												.getMobilePhone());

									}
								}).create();
			}
			lianxirenDialog.show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle extra = null;
		switch (resultCode) {
		// Only result code 2 is handled, and the request code isn't checked. The extras "ren" and
		// "phone" replace the contact name and phone.
		case 2:
			extra = data.getExtras();
			String n = extra.getString("ren");
			String p = extra.getString("phone");
			name.setText(n);
			phone.setText(p);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Converts dp to pixels, rounding to nearest. For example, 10dp at density 1.5 is 15 + 0.5 =
	 * 15.5, which truncates to 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
