/*
 * Shows the signed-in user's flight-ticket orders in a list loaded from one server endpoint, ten
 * at a time. Three request paths share that endpoint. createData/getData loads the unfiltered list
 * and replaces it. createFilterData/getFilterData does the same with an orderState picked in the
 * right-hand sliding menu. addMoreData/getMoreData appends the next page when the list is scrolled
 * to its end. Each request shows the waiting dialog; on a non-success ret or a network error, a
 * retry dialog resends the same JSON or closes the screen if cancelled, while the state and
 * isFilter fields carry the current filter into later page loads.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.FlyOrderAdapter;
import com.teltevan.yihuitianxia.bean.FlyOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票订单
 */
public class FlyOrderActivity extends IActivity {

	ListView list;// ListView
	LinearLayout moreView; // 获取更多
	FlyOrderAdapter adapter; // 数据适配器
	MyApplication ap; // Application
	/**
	 * Index of the last row on screen, updated on every scroll and compared with the row count to
	 * detect that the bottom was reached.
	 */
	int lastVisibileItem = 0; // 最后的可视项索引
	/**
	 * Compared with 10 on each scroll; while it is below 10 the loading footer is removed from the
	 * list.
	 */
	int allCount; // 订单总数
	SlidingMenu slidingMenu; // 侧滑菜单
	/**
	 * Backing list handed to the adapter; a full or filtered load replaces it, a page load appends
	 * to it.
	 */
	List<FlyOrder> orders; // 机票订单
	private DengdaiDialog dengdaiDialog; // 等待
	TishiDialog tishiDialog; // 提示
	/**
	 * Sent as orderState; createFilterData sets it, and addMoreData reuses it while isFilter is
	 * true.
	 */
	String state = "1"; // 订单状态

	/**
	 * Eight filter entries in the sliding menu; the icon, label and row with the same number
	 * belong to one entry, and entry 1 is the unfiltered view.
	 */
	private ImageView selectIcon1, selectIcon2, selectIcon3, selectIcon4, selectIcon5, selectIcon6, selectIcon7, selectIcon8;
	private TextView tv_state1, tv_state2, tv_state3, tv_state4, tv_state5, tv_state6, tv_state7, tv_state8;
	private LinearLayout ly_item1, ly_item2, ly_item3, ly_item4, ly_item5, ly_item6, ly_item7, ly_item8;

	/**
	 * Set true by a click on menu items 2 to 8 and false by item 1; decides whether page loads
	 * include orderState.
	 */
	private boolean isFilter = false; // 筛选

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ap = (MyApplication) this.getApplication();
		// Registers this screen with the application's activity lists before any view is built.
		ap.addDanBaoList(this);
		ap.addAct(this);

		setContentView(R.layout.activity_flyorder);

		// The waiting dialog must exist before findView, because findView starts the first load,
		// which shows it.
		createDialog();
		findView();
		findViewById(R.id.dianhua).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// From Android 6.0 on, CALL_PHONE is a runtime permission, so the call starts only
				// when it is already granted; otherwise request code 1 is answered in
				// onRequestPermissionsResult.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& ContextCompat.checkSelfPermission(FlyOrderActivity.this,
								android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(FlyOrderActivity.this,
							new String[] { android.Manifest.permission.CALL_PHONE }, 1);
				} else {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
					startActivity(intent);
				}

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Code 1 is the phone button's request; on grant the same call intent is started,
		// otherwise a toast reports the refusal.
		switch (requestCode) {
		case 1:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			} else {
				Toast.makeText(this, "你拒绝了这个权限", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
		}
	}

	private void findView() {

		// Total order count passed by the caller, 0 when absent; it caps paging, so with 0 no
		// further page is ever requested.
		int num = getIntent().getIntExtra("num", 0);
		ImageView back = (ImageView) findViewById(R.id.back);
		TextView filter = (TextView) findViewById(R.id.filter);
		moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_more, null);
		back.setOnClickListener(this);
		filter.setOnClickListener(this);

		// Builds the filter menu and looks up its entry views, which the menu click listener
		// needs.
		createSlidingMenu();

		list = (ListView) findViewById(R.id.list);

		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// A page is requested only when scrolling stops with the last row visible, fewer
				// rows than num are shown, and the row count is a multiple of 10, since a short
				// page means nothing is left. Example: 20 rows and num 35 give page 20 / 10 + 1 =
				// 3; with 25 rows nothing is requested.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& lastVisibileItem + 1 == list.getCount()) {
					if (list.getCount() < num && list.getCount() % 10 == 0)
						addMoreData(list.getCount() / 10 + 1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
				// Example: first visible row 12 with 8 rows visible gives last index 19.
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				if (allCount < 10) {
					list.removeFooterView(moreView);
				}
			}
		});

		createData(1, 10);
	}

	/**
	 * Request body for the unfiltered list; pageno and pagesize go as strings here, while the
	 * filter and paging paths send numbers. A JSONException is only logged, and no request is
	 * sent.
	 */
	private void createData(int pageno, int pagesize) {
		JSONObject js = new JSONObject();
		try {
			js.put("userid", MyApplication.userid);
			js.put("token", MyApplication.token);
			js.put("pageno", String.valueOf(pageno));
			js.put("pagesize", String.valueOf(pagesize));
			getData(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the body to the order endpoint. A success replaces orders and sets a new adapter. Any
	 * other ret offers a retry with a message that there are no orders of this type, and a network
	 * error offers a retry with a message that the server could not be reached.
	 */
	private void getData(final JSONObject js2) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/airticketOrder.json", js2,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						// The whole response is first read as a Result for its ret code;
						// "00000000" is the one value all three response handlers treat as
						// success, and only then is the data array read separately.
						Result reResult = gson.fromJson(arg0.toString(), Result.class);
						Log.i("hangban", "arg0==" + arg0.toString());
						try {
							dengdaiDialog.dismiss();
							if (TextUtils.equals(reResult.ret, "00000000")) {
								// getString throws JSONException when data is absent; the catch
								// below only dismisses the dialog and leaves the list as it was.
								orders = gson.fromJson(arg0.getString("data"), new TypeToken<List<FlyOrder>>() {
								}.getType());
								adapter = new FlyOrderAdapter(FlyOrderActivity.this, orders);
								list.setAdapter(adapter);
							} else {
								dengdaiDialog.dismiss();
								reData(js2, "暂无该类订单");
							}
						} catch (JSONException e) {
							dengdaiDialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						reData(js2, "链接服务器失败");
					}
				}) {
			// All three requests send this header.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Retry resends the unchanged body through getData, so the page and filter stay the same;
	 * cancelling the dialog closes the activity.
	 */
	private void reData(final JSONObject js2, String TishiTxt) {
		tishiDialog = new TishiDialog(this, TishiTxt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getData(js2);
			}
		});
		tishiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		tishiDialog.show();
	}

	private void createDialog() {
		dengdaiDialog = new DengdaiDialog(this, "请等待");
	}

	/**
	 * setMenu puts the filter_flyorder layout into the menu, so the entry lookups below must come
	 * after it; the filter button opens the menu with showSecondaryMenu.
	 */
	private void createSlidingMenu() { // slidingmenu侧滑菜单
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);

		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);// 淡入淡出度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset); // 从右往左侧滑距离
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.filter_flyorder);

		ly_item1 = (LinearLayout) findViewById(R.id.item1);
		ly_item2 = (LinearLayout) findViewById(R.id.item2);
		ly_item3 = (LinearLayout) findViewById(R.id.item3);
		ly_item4 = (LinearLayout) findViewById(R.id.item4);
		ly_item5 = (LinearLayout) findViewById(R.id.item5);
		ly_item6 = (LinearLayout) findViewById(R.id.item6);
		ly_item7 = (LinearLayout) findViewById(R.id.item7);
		ly_item8 = (LinearLayout) findViewById(R.id.item8);
		tv_state1 = (TextView) findViewById(R.id.state1);
		tv_state2 = (TextView) findViewById(R.id.state2);
		tv_state3 = (TextView) findViewById(R.id.state3);
		tv_state4 = (TextView) findViewById(R.id.state4);
		tv_state5 = (TextView) findViewById(R.id.state5);
		tv_state6 = (TextView) findViewById(R.id.state6);
		tv_state7 = (TextView) findViewById(R.id.state7);
		tv_state8 = (TextView) findViewById(R.id.state8);
		selectIcon1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
		selectIcon2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
		selectIcon3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
		selectIcon4 = (ImageView) findViewById(R.id.filter_sort_key_select4);
		selectIcon5 = (ImageView) findViewById(R.id.filter_sort_key_select5);
		selectIcon6 = (ImageView) findViewById(R.id.filter_sort_key_select6);
		selectIcon7 = (ImageView) findViewById(R.id.filter_sort_key_select7);
		selectIcon8 = (ImageView) findViewById(R.id.filter_sort_key_select8);

		SlidingMenuClickListener menuListener = new SlidingMenuClickListener();
		ly_item1.setOnClickListener(menuListener);
		ly_item2.setOnClickListener(menuListener);
		ly_item3.setOnClickListener(menuListener);
		ly_item4.setOnClickListener(menuListener);
		ly_item5.setOnClickListener(menuListener);
		ly_item6.setOnClickListener(menuListener);
		ly_item7.setOnClickListener(menuListener);
		ly_item8.setOnClickListener(menuListener);
	}

	// 切换
	@SuppressLint("ResourceAsColor")
	public void refresh() {
		tv_state1.setTextColor(getResources().getColor(R.color.title));
		selectIcon1.setVisibility(View.INVISIBLE);

		tv_state2.setTextColor(getResources().getColor(R.color.title));
		selectIcon2.setVisibility(View.INVISIBLE);

		tv_state3.setTextColor(getResources().getColor(R.color.title));
		selectIcon3.setVisibility(View.INVISIBLE);

		tv_state4.setTextColor(getResources().getColor(R.color.title));
		selectIcon4.setVisibility(View.INVISIBLE);

		tv_state5.setTextColor(getResources().getColor(R.color.title));
		selectIcon5.setVisibility(View.INVISIBLE);

		tv_state6.setTextColor(getResources().getColor(R.color.title));
		selectIcon6.setVisibility(View.INVISIBLE);

		tv_state7.setTextColor(getResources().getColor(R.color.title));
		selectIcon7.setVisibility(View.INVISIBLE);

		tv_state8.setTextColor(getResources().getColor(R.color.title));
		selectIcon8.setVisibility(View.INVISIBLE);

	}

	/**
	 * Closes the menu before the filtered load starts.
	 */
	private void changeOrders(String state) {

		slidingMenu.showContent();
		createFilterData(state);
	}

	/**
	 * The state is stored before the request so later page loads reuse it; a filter change always
	 * restarts at page 1.
	 */
	private void createFilterData(String state) {
		this.state = state;
		JSONObject js = new JSONObject();
		try {
			js.put("userid", MyApplication.userid);
			js.put("token", MyApplication.token);
			js.put("pageno", 1);
			js.put("pagesize", 10);
			js.put("orderState", state);
			getFilterData(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as getData, but a failure retries through getFilterData, and malformed order data
	 * (JsonSyntaxException) is caught as well.
	 */
	private void getFilterData(final JSONObject js2) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/airticketOrder.json", js2,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(), Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								dengdaiDialog.dismiss();
								orders = gson.fromJson(response.getString("data"), new TypeToken<List<FlyOrder>>() {
								}.getType());
								adapter = new FlyOrderAdapter(FlyOrderActivity.this, orders);
								list.setAdapter(adapter);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							} catch (JSONException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
							reFilterData(js2, "暂无该类订单");
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						reFilterData(js2, "链接服务器失败");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Item 1 reloads the unfiltered list; items 2 to 8 map to orderState "1" to "7", e.g. item4
	 * sends "3".
	 */
	private class SlidingMenuClickListener implements View.OnClickListener { // slidingmenu的点击事件

		@Override
		public void onClick(View arg0) {
			// Clears every highlight first; isFilter is set before the switch, and only item 1
			// clears it again.
			refresh();
			isFilter = true;
			switch (arg0.getId()) {
			case R.id.item1:
				tv_state1.setTextColor(getResources().getColor(R.color.hong));
				selectIcon1.setVisibility(View.VISIBLE);
				slidingMenu.showContent();
				isFilter = false;
				createData(1, 10);
				break;
			case R.id.item2:
				tv_state2.setTextColor(getResources().getColor(R.color.hong));
				selectIcon2.setVisibility(View.VISIBLE);
				changeOrders("1");
				break;
			case R.id.item3:
				tv_state3.setTextColor(getResources().getColor(R.color.hong));
				selectIcon3.setVisibility(View.VISIBLE);
				changeOrders("2");
				break;
			case R.id.item4:
				tv_state4.setTextColor(getResources().getColor(R.color.hong));
				selectIcon4.setVisibility(View.VISIBLE);
				changeOrders("3");
				break;
			case R.id.item5:
				tv_state5.setTextColor(getResources().getColor(R.color.hong));
				selectIcon5.setVisibility(View.VISIBLE);
				slidingMenu.showContent();
				changeOrders("4");
				break;
			case R.id.item6:
				tv_state6.setTextColor(getResources().getColor(R.color.hong));
				selectIcon6.setVisibility(View.VISIBLE);
				changeOrders("5");
				break;
			case R.id.item7:
				tv_state7.setTextColor(getResources().getColor(R.color.hong));
				selectIcon7.setVisibility(View.VISIBLE);
				changeOrders("6");
				break;
			case R.id.item8:
				tv_state8.setTextColor(getResources().getColor(R.color.hong));
				selectIcon8.setVisibility(View.VISIBLE);
				changeOrders("7");
				break;
			}
		}

	}

	private void reFilterData(final JSONObject js2, String TishiTxt) {
		tishiDialog = new TishiDialog(this, TishiTxt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getFilterData(js2);
			}
		});
		tishiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		tishiDialog.show();
	}

	/**
	 * This activity is the listener that findView set on the back and filter views.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.filter:
			slidingMenu.showSecondaryMenu();
			break;
		}
	}

	// 返回
	@Override
	public void onBackPressed() {
		// An open menu is closed first; only a second back press leaves the screen.
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	// 进行分页加载数据
	private void addMoreData(int Pageno) {
		JSONObject js = new JSONObject();
		try {
			js.put("userid", MyApplication.userid);
			js.put("token", MyApplication.token);
			js.put("pageno", Pageno);
			js.put("pagesize", 10);
			if (isFilter)
				js.put("orderState", state);
			getMoreData(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the page to the existing orders and notifies the adapter, so it depends on an
	 * earlier full or filtered load having set orders and adapter.
	 */
	private void getMoreData(final JSONObject js2) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/airticketOrder.json", js2,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(), Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								dengdaiDialog.dismiss();
								List<FlyOrder> moreOrders = gson.fromJson(response.getString("data"),
										new TypeToken<List<FlyOrder>>() {
										}.getType());
								orders.addAll(moreOrders);
								adapter.notifyDataSetChanged();
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							} catch (JSONException e) {
								dengdaiDialog.dismiss();
								e.printStackTrace();
							}
						} else {
							dengdaiDialog.dismiss();
							reMoreData(js2, "暂无该类订单");
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						reMoreData(js2, "链接服务器失败");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Retry resends the same page request through getMoreData; cancelling closes the activity.
	 */
	private void reMoreData(final JSONObject js2, String TishiTxt) {
		tishiDialog = new TishiDialog(this, TishiTxt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getMoreData(js2);
			}
		});
		tishiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		tishiDialog.show();
	}

}
