/*
 * Shows a paged list of group-buy deals fetched from the server as JSON, driven by one mutable
 * TGList query (tgList) that each filter control edits before calling createData to reload page 1.
 * onCreate seeds the query from the intent extras, then builds three filter popups (district and
 * neighborhood, category and subcategory, sort) and a search popup. District data is fetched the
 * first time its popup opens and category data on every open, with a synthetic "all" entry at
 * index 0 of each list. Scrolling to the last row at rest calls addData, which appends the next
 * page to tuangouLists. Tapping a deal records it in the local liulan table, then asks the server
 * for the URL to open in WebShowActivity.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.GressAdapter;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.TGList;
import com.teltevan.yihuitianxia.bean.TGdata;
import com.teltevan.yihuitianxia.bean.TGxzq;
import com.teltevan.yihuitianxia.bean.TuanGouflsx;
import com.teltevan.yihuitianxia.bean.TuangouList;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the scroll and item listener of the deal list and of the district and
 * neighborhood lists; onClick handles the header, back, search and refresh views wired in
 * initView.
 */
public class TuanGouListActivity extends IActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	Context context = this;

	private LinearLayout lin_zong;
	TextView title;
	ListView tuangouList;
	LinearLayout moreView;
	MyApplication ap;
	TextView flsx;
	TextView dlwz;
	TextView px;

	/**
	 * Index of the last visible row, written by onScroll and read by onScrollStateChanged to
	 * detect reaching the end.
	 */
	private int lastVisibileItem = 0;
	private LocationClient mLocationClient;

	/**
	 * Category chosen in the category popup; flzx is its subcategory list, which ZxAdapter
	 * displays.
	 */
	TuanGouflsx choseflsx;
	LinkedList<String> flzx;

	private XingZhengQuAdapter xzqAdapter;
	private SYQAdapter syqAdapter;
	ZxAdapter zxAdapter;
	FenleiAdapter fenleiAdapter;

	/**
	 * tgList is serialized by gson into the request body on every createData and addData, so a
	 * field set on it is sent with the next request.
	 */
	private String chosesyq = null;
	private TGxzq chosexzq = null;
	TGList tgList;

	/**
	 * Replaced wholesale by getData and appended to by getAddData; GressAdapter is built over this
	 * same list, so notifyDataSetChanged shows appended items.
	 */
	private List<TuangouList> tuangouLists;
	GressAdapter adapter;

	/**
	 * tgxzq stays null until getFirstCity succeeds; showDLWZ uses that null to decide whether to
	 * fetch districts.
	 */
	LinkedList<TGxzq> tgxzq;
	TGdata tgCity;
	LinkedList<String> tgsyq;
	LinkedList<TuanGouflsx> tgflsx;

	PopupWindow searchpop;
	PopupWindow pxpop;
	PopupWindow dlwzpop;
	PopupWindow flsxpop;

	ListView xzqlist;
	ListView syqlist;
	ListView fllist;
	ListView zxlist;

	TextView ssk_cancle;

	/**
	 * Selected row indexes read by the inner adapters for highlighting; -1 matches no row, so
	 * nothing is highlighted until a choice is made.
	 */
	private int xzqpoint =  -1, flpoint = -1;
	private int syqpoint = -1, sxpoint = -1;
	
	String address;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuangou_list);
		ap = (MyApplication) getApplication();
		ap.addAct(this);

		tgList = new TGList();
		title = (TextView) findViewById(R.id.city);
		// The launching intent must carry extras; getExtras() is dereferenced directly for key,
		// lat, lon and address.
		String key = getIntent().getExtras().getString("key");
		String lat = getIntent().getExtras().getString("lat");
		String lon = getIntent().getExtras().getString("lon");
		address = getIntent().getExtras().getString("address");
		title.setText(ap.cityName);

		tgList.setCityName(ap.cityName);

		// When key equals the fixed nearby literal, the query uses the passed coordinates with
		// sort "7", radius "5000" and an empty category name; any other key is appended to the
		// title and sent as the hotSearch term.
		if (TextUtils.equals(key, "附近团购")) {
			tgList.setLatitude(lat);
			tgList.setLongitude(lon);
			tgList.setSort("7");
			tgList.setRadius("5000");
			tgList.setCategoryName("");
		} else {
			title.append(key);
			tgList.setHotSearch(key);
		}
		// initView must run before createData because getData's response sets the adapter on
		// tuangouList; the popups are built here so onClick can show them later.
		initView();
		createSearchPop();
		createData();
		createPXPop();
		createDLWZPopupWindow();
		createFLSXpop();
	}

	/**
	 * Copies the address extra into the address view; the refresh button calls this again, which
	 * re-shows the same string.
	 */
	private void initLocation() {
		TextView address = (TextView) findViewById(R.id.address);
		address.setText(this.address);
	}

	private void initView() {
		Button back = (Button) findViewById(R.id.back);
		ImageView search = (ImageView) findViewById(R.id.search);
		tuangouList = (ListView) findViewById(R.id.list);
		ProgressBar refresh = (ProgressBar) findViewById(R.id.refresh);

		LinearLayout flsxl = (LinearLayout) findViewById(R.id.flsxl);
		LinearLayout dlwzl = (LinearLayout) findViewById(R.id.dlwzl);
		LinearLayout pxl = (LinearLayout) findViewById(R.id.pxl);

		flsx = (TextView) findViewById(R.id.flsx);
		dlwz = (TextView) findViewById(R.id.dlwz);
		px = (TextView) findViewById(R.id.px);
		lin_zong = (LinearLayout) findViewById(R.id.bottom);

		initLocation();

		// These views share the activity's onClick, which switches on the view id.
		refresh.setOnClickListener(this);
		flsxl.setOnClickListener(this);
		dlwzl.setOnClickListener(this);
		pxl.setOnClickListener(this);
		
		tuangouList.setOnScrollListener(this);
		tuangouList.setOnItemClickListener(this);

		search.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Resets the page to "1" so the response replaces the list instead of extending it.
	 */
	private void createData() {
		tgList.setPageno("1");
		JSONObject object;
		try {
			object = new JSONObject(gson.toJson(tgList));
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addData() {
		// The page number is derived from the row count, assuming pages of 10: with 20 rows this
		// asks for page 20 / 10 + 1 = 3.
		tgList.setPageno((tuangouList.getCount() / 10 + 1) + "");
		JSONObject object;
		try {
			object = new JSONObject(gson.toJson(tgList));
			getAddData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the query to getDeals behind the waiting dialog; success builds a new list and
	 * adapter, a non-matching ret offers retry or finish, and a network error goes to createTishi.
	 */
	private void getData(final JSONObject object) {
		String url = Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getDeals.json";
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, url, object,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The whole response is parsed as Result only to read ret; the deal array
						// is read separately from its "data" key.
						com.teltevan.yihuitianxia.bean.Result result = gson
								.fromJson(response.toString(),
										com.teltevan.yihuitianxia.bean.Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String d = response.getString("data");
								tuangouLists = gson.fromJson(d,
										new TypeToken<List<TuangouList>>() {
										}.getType());
								adapter = new GressAdapter(tuangouLists,
										context);
								tuangouList.setAdapter(adapter);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								dengdaiDialog.dismiss();
							}

						} else {
							dengdaiDialog.dismiss();
							TishiDialog dialog = new TishiDialog(context,
									"很抱歉，暂时无法找到符合您要求的团购", "重试");
							dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
								
								@Override
								public void onClick() {
									// Retry resends the same JSONObject, a snapshot taken when
									// createData ran, so later changes to tgList are not included.
									getData(object);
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
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						createTishi(object, "连接服务器超时");
					}
				}) {
			// Every request in this class adds the same X-Requested-With header.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Retry dialog for getData failures: OK re-posts the same body, cancel finishes the activity.
	 */
	private void createTishi(final JSONObject object, String desc) {
		dengdaiDialog.dismiss();
		TishiDialog dialog = new TishiDialog(context, desc, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getData(object);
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

	/**
	 * Same endpoint as getData, but the parsed page is appended; it needs tuangouLists and adapter
	 * from an earlier successful getData. A non-matching ret shows a toast and a network error
	 * only dismisses the dialog.
	 */
	private void getAddData(final JSONObject object) {
		String url = Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getDeals.json";
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, url, object,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						com.teltevan.yihuitianxia.bean.Result result = gson
								.fromJson(response.toString(),
										com.teltevan.yihuitianxia.bean.Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String d = response.getString("data");
								List<TuangouList> datas = gson.fromJson(d,
										new TypeToken<List<TuangouList>>() {
										}.getType());
								tuangouLists.addAll(datas);
								adapter.notifyDataSetChanged();
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								dengdaiDialog.dismiss();
							}

						} else {
							Toast.makeText(TuanGouListActivity.this, "很抱歉，暂时没有更多的团购", Toast.LENGTH_SHORT).show();
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Full-screen focusable popup with two side-by-side lists; xzqlist gets its adapter in
	 * getFirstCity, while syqAdapter is attached now and shows zero rows while tgsyq is null.
	 */
	private void createDLWZPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_dlwz, null);
		dlwzpop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		dlwzpop.setAnimationStyle(R.style.PopupAnimation);
		// The BitmapDrawable background together with setOutsideTouchable lets a touch outside the
		// content close the popup.
		dlwzpop.setBackgroundDrawable(new BitmapDrawable());
		dlwzpop.setOutsideTouchable(true);
		dlwzpop.setFocusable(true);
		xzqlist = (ListView) view.findViewById(R.id.xzqlist);
		xzqlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		syqlist = (ListView) view.findViewById(R.id.syqlist);
		syqAdapter = new SYQAdapter();
		syqlist.setAdapter(syqAdapter);
		// Both lists report to the activity's onItemClick, which tells them apart by parent id.
		xzqlist.setOnItemClickListener(this);
		syqlist.setOnItemClickListener(this);
	}

	/**
	 * Search popup: the button label switches between cancel and search as the field empties or
	 * fills, and on search the term replaces any category filter before reloading page 1.
	 */
	private void createSearchPop() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_ssk,
				null);
		searchpop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		searchpop.setBackgroundDrawable(new BitmapDrawable());
		final EditText ssk_edit = (EditText) view
				.findViewById(R.id.ssk_edittext);
		ssk_edit.setHint("名称");
		ssk_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Button reads "cancel" while the field is empty, "search" otherwise
				if (s.toString().equals("")) {
					ssk_cancle.setText("取消");
				} else {
					ssk_cancle.setText("搜索");
				}
			}
		});
		searchpop.setFocusable(true);
		// ssk_cancle is assigned after the watcher is attached; the watcher only fires on edits
		// made once the popup is shown, by then the field is set.
		ssk_cancle = (TextView) view.findViewById(R.id.ssk_cancel);

		ssk_cancle.setText("取消");

		ssk_cancle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				TextView ssk_cancle = (TextView) v;
				// The label text doubles as the mode flag, so it must match the literal set in
				// afterTextChanged.
				if (ssk_cancle.getText().equals("取消")) {
					searchpop.dismiss();
				} else {

					tgList.setHotSearch(ssk_edit.getText().toString());
					tgList.setCategory(null);
					tgList.setCategoryName(null);
					searchpop.dismiss();
					createData();

				}
			}
		});
		ListView ssklist = (ListView) view.findViewById(R.id.ssk_list);
		// A touch-down on the list closes the popup; returning false still lets the list handle
		// the event.
		ssklist.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					searchpop.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Three sort rows share one PXOnClickListener; the popup is limited to 160dp high and closes
	 * on an outside touch.
	 */
	private void createPXPop() {
		View v = LayoutInflater.from(context).inflate(R.layout.pop_tuangou_px,
				null);
		RelativeLayout l1 = (RelativeLayout) v.findViewById(R.id.l1);
		RelativeLayout l2 = (RelativeLayout) v.findViewById(R.id.l2);
		RelativeLayout l3 = (RelativeLayout) v.findViewById(R.id.l3);

		PXOnClickListener listener = new PXOnClickListener(v);

		l1.setOnClickListener(listener);
		l2.setOnClickListener(listener);
		l3.setOnClickListener(listener);
		pxpop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
		pxpop.setAnimationStyle(R.style.PopupAnimation);
		pxpop.setHeight(Constance.dip2px(context, 160.0F));
		pxpop.setOutsideTouchable(true);
	}

	/**
	 * Drops the sort popup below lin_zong, the same anchor used by the other two filter popups.
	 */
	private void showPXpop() {
		int[] location = new int[2];
		View v1 = findViewById(R.id.bottom);
		v1.getLocationOnScreen(location);
		pxpop.showAsDropDown(lin_zong);
	}

	/**
	 * Each filter header first calls reset to highlight itself; the sort header toggles its popup,
	 * while the other two always show theirs.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			initLocation();
			break;
		case R.id.search:
			searchpop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.flsxl:
			reset(flsx);
			showFLSX();
			break;
		case R.id.dlwzl:
			reset(dlwz);
			showDLWZ();
			break;
		case R.id.pxl:
			reset(px);
			if (pxpop.isShowing()) {
				pxpop.dismiss();
			} else {
				showPXpop();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sort choices: each row marks itself with its tick and red text, closes the popup, sets a
	 * sort code and reloads page 1.
	 */
	class PXOnClickListener implements View.OnClickListener {
		TextView px1, px2, px3;
		ImageView iv1, iv2, iv3;

		public PXOnClickListener(View v) {
			px1 = (TextView) v.findViewById(R.id.px1);
			px2 = (TextView) v.findViewById(R.id.px2);
			px3 = (TextView) v.findViewById(R.id.px3);
			iv1 = (ImageView) v.findViewById(R.id.iv1);
			iv2 = (ImageView) v.findViewById(R.id.iv2);
			iv3 = (ImageView) v.findViewById(R.id.iv3);
		}

		private void reset(ImageView iv, TextView px) {
			iv1.setVisibility(View.INVISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.VISIBLE);

			px1.setTextColor(getResources().getColor(R.color.xiaohei));
			px2.setTextColor(getResources().getColor(R.color.xiaohei));
			px3.setTextColor(getResources().getColor(R.color.xiaohei));

			px.setTextColor(getResources().getColor(R.color.hong));
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.l1:
				reset(iv1, px1);
				pxpop.dismiss();
				// The sort codes are passed to the server unchanged.
				tgList.setSort("3");
				createData();
				break;
			case R.id.l2:
				reset(iv2, px2);
				pxpop.dismiss();
				tgList.setSort("2");
				createData();
				break;
			case R.id.l3:
				reset(iv3, px3);
				pxpop.dismiss();
				tgList.setSort("4");
				createData();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Greys all three headers with the normal arrow, then paints the chosen one red with the other
	 * arrow; setBounds is needed because setCompoundDrawables draws using the drawable's current
	 * bounds.
	 */
	private void reset(TextView chose) {
		flsx.setTextColor(Color.parseColor("#3d3d3d"));
		dlwz.setTextColor(Color.parseColor("#3d3d3d"));
		px.setTextColor(Color.parseColor("#3d3d3d"));

		Drawable hov = getResources().getDrawable(R.drawable.tuangou_13);
		Drawable nor = getResources().getDrawable(R.drawable.icn_scre1_nor);
		nor.setBounds(0, 0, nor.getMinimumWidth(), nor.getMinimumHeight());
		flsx.setCompoundDrawables(null, null, nor, null);
		dlwz.setCompoundDrawables(null, null, nor, null);
		px.setCompoundDrawables(null, null, nor, null);

		chose.setTextColor(getResources().getColor(
				R.color.option_button_pressed_hong));
		hov.setBounds(0, 0, hov.getMinimumWidth(), hov.getMinimumHeight());
		chose.setCompoundDrawables(null, null, hov, null);
	}

	/**
	 * On the first fix it stops the location client and writes the fix's address text into the
	 * address view.
	 */
	class MyLocationListener implements BDLocationListener {

		public void onReceiveLocation(BDLocation location) {
			mLocationClient.stop();
			TextView address = (TextView) findViewById(R.id.address);
			address.setText(location.getAddrStr());
			ProgressBar bar = (ProgressBar) findViewById(R.id.refresh);
		}
	}

	/**
	 * 滚动时调用
	 * 
	 * @param view
	 *            注册OnScrollListener监听器的控件
	 * 
	 * @param first
	 *            表示当前屏幕显示的第一个列表项的索引
	 * 
	 * @param visibleCount
	 *            当前一屏可见列表项个数
	 * 
	 * @param total
	 *            列表项的总个数
	 */
	public void onScroll(AbsListView view, int first, int visibleCount,
			int total) {
		// Example: first = 14 and visibleCount = 6 give 19, the index of the last visible row.
		lastVisibileItem = first + visibleCount - 1;
	}

	/**
	 * 滚动状态改变时调用
	 * 
	 * @param view
	 *            注册该OnScrollListener监听器的View
	 * 
	 * @param scrollState
	 *            不同的常量描述滚动状态改变转换之后的状态 常量有： OnScrollListener.SCROLL_STATE_FLING
	 *            OnScrollListener.SCROLL_STATE_IDLE OnScrollListener
	 *            .SCROLL_STATE_TOUCH_SCROLL
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only once scrolling has stopped with the last row in view: with 20 rows and
		// lastVisibileItem 19, 19 + 1 == 20 triggers addData.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibileItem + 1 == tuangouList.getCount()) {
			addData();
		}
	}

	/**
	 * Only the deal list, xzqlist and syqlist of the district popup reach here; the category
	 * popup's lists use the same ids but have their own listener.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.list:
			Intent intent = new Intent(context, WebShowActivity.class);
			// The deal is recorded in history before the async URL lookup, so it is saved even
			// when opening fails.
			addTheCursor(tuangouLists.get(position));
			
			getNewDress(tuangouLists.get(position).getDeal_h5_url(), tuangouLists.get(position).getWebsite(), intent);
			break;
			
		case R.id.xzqlist:
			// Index 0 is the synthetic whole-city entry added in getFirstCity: it clears both
			// region filters, reloads and closes the popup, while any other district only sets
			// region and leaves the popup open for a neighborhood choice.
			xzqpoint = position;
			chosexzq = tgxzq.get(position);
			xzqAdapter.notifyDataSetChanged();
			// The neighborhood list shown on the right is swapped for the chosen district's; its
			// index 0 is the "all" entry prepended in getFirstCity.
			tgsyq = chosexzq.getNeighborhoods();
			syqAdapter.notifyDataSetChanged();
			
			if (position == 0) {
				tgList.setRegion(null);
				tgList.setRegionids(null);
				createData();
				dlwzpop.dismiss();
			}else {
				tgList.setRegion(chosexzq.getDistrict_name());
			}
			dlwz.setText("" + chosexzq.getDistrict_name());
			Log.i("city3", "city==" + chosexzq.getDistrict_name());
			break;
			
		case R.id.syqlist:
			syqpoint = position;
			// Index 0 clears the neighborhood filter while keeping the district; any other row
			// sends that neighborhood name. Both cases reload and close the popup.
			if (position == 0) {
				tgList.setRegionids(null);
			}else {
				tgList.setRegionids(tgsyq.get(position));
			}
			createData();
			syqAdapter.notifyDataSetChanged();
			
			dlwzpop.dismiss();
			break;
		default:
			break;
		}
	}
	
	String newurl = "";	
	String url0 = Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/dealUrl.json";
	/**
	 * Posts userid, deal URL and website to dealUrl and, on reply, opens WebShowActivity with the
	 * "data" string as its url extra. The returned value is newurl as it stands when the request
	 * is queued, so it holds an earlier reply or the empty string.
	 */
	private String getNewDress(final String oldurl, final String website, final Intent intent) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("userid", "" + MyApplication.userid);
			jb.put("url", "" + oldurl);
			jb.put("website", "" + website);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, url0, jb, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							newurl = (String) arg0.get("data");
							Log.i("Tag", "newurl==" + newurl + ",olrurl==" + oldurl);
							intent.putExtra("url", newurl);
							startActivity(intent);
							Constance.lori(TuanGouListActivity.this);
						} catch (JSONException e) {
							// A reply without a "data" key lands here and only shows a toast; the
							// activity is not opened.
							e.printStackTrace();
							Toast.makeText(TuanGouListActivity.this, "很抱歉，暂时无法打开该团购", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(TuanGouListActivity.this, "连接服务器超时", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
		return newurl;
	}
	
	/**
	 * History entries are deduplicated by the exact JSON text of the deal: a row is added only
	 * when no liulan row has identical data, so a deal differing in any field is stored again.
	 */
	public void addTheCursor(TuangouList tuangouLists) {
		Zuji zuji = new Zuji();
		SQLiteDatabase db = openOrCreateDatabase("zuji.db", MODE_PRIVATE, null);
		String sql = "SELECT * FROM liulan WHERE data = ?";
		Cursor c = db.rawQuery(sql, new String[] { gson.toJson(tuangouLists) });
		if (c.getCount() == 0) {
			zuji.setType("tuangouLists");
			zuji.setData(gson.toJson(tuangouLists));
			DBManager.getInstance(context).add(zuji, "liulan");
		}
		// The cursor and database opened for the lookup are closed here; the insert itself goes
		// through DBManager.
		c.close();
		db.close();
	}
	
	/**
	 * The popup opens at once; districts are requested only on the first open, using
	 * ap.hotelList's city name.
	 */
	private void showDLWZ() {
		View main = findViewById(R.id.main);
		dlwzpop.showAsDropDown(lin_zong);
		
		if (tgxzq == null) {
			JSONObject object = new JSONObject();
			try {
				object.put("cityName", ap.hotelList.getCityName());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getFirstCity(object);
		} 
	}

	/**
	 * Categories are fetched on every open, rebuilding both adapters each time.
	 */
	private void showFLSX() {
		View main = findViewById(R.id.main);
		flsxpop.showAsDropDown(lin_zong);
		getFLSXdata();
	}

	/**
	 * Takes the first element of the data array as the city, prepends "全部" to each district's
	 * neighborhoods and inserts a whole-city district at index 0, so index 0 in both lists means
	 * no filter.
	 */
	private void getFirstCity(final JSONObject object) {
		String url = Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getRegionsWithDeals.json";
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, url, object, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								JSONArray array = response.getJSONArray("data");
								JSONObject jo = array.getJSONObject(0);
								tgCity = gson.fromJson(jo.toString(), TGdata.class);
								tgxzq = tgCity.getDistricts();
								// The loop runs before the synthetic district is added, so
								// getNeighborhoods is only called on districts from the server.
								for (TGxzq gxzq : tgxzq) {
									gxzq.getNeighborhoods().addFirst("全部");
								}
								TGxzq all = new TGxzq();
								all.setDistrict_name("全城");
								tgxzq.addFirst(all);

								xzqAdapter = new XingZhengQuAdapter();
								syqAdapter = new SYQAdapter();

								xzqlist.setAdapter(xzqAdapter);
								syqlist.setAdapter(syqAdapter);
							} catch (JSONException e) {
								e.printStackTrace();
							}  finally {
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
							createFirstTishi(result.retdesc, object);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						createFirstTishi("连接服务器超时", object);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Retry dialog for district loading; OK repeats the request with the same body and no cancel
	 * handler is set.
	 */
	private void createFirstTishi(String desc, final JSONObject object) {
		TishiDialog dialog = new TishiDialog(context, desc, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getFirstCity(object);
			}
		});
		dialog.show();
	}

	/**
	 * District rows: the row at xzqpoint gets a white background and red text, the others grey;
	 * the layout's second text view is hidden.
	 */
	class XingZhengQuAdapter extends BaseAdapter {

		public int getCount() {
			return tgxzq == null ? 0 : tgxzq.size();
		}

		public Object getItem(int position) {
			return tgxzq.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_two_tv, null);
				vh = new ViewHolder();
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv1.setText(tgxzq.get(position).getDistrict_name());
			vh.tv2.setVisibility(View.INVISIBLE);

			if (xzqpoint == position) {
				convertView.setBackgroundColor(Color.WHITE);
				vh.tv1.setTextColor(getResources().getColor(R.color.hong));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#efefef"));
				vh.tv1.setTextColor(getResources().getColor(R.color.xiaohei));
			}

			return convertView;
		}
	}

	/**
	 * Neighborhood rows: only the row at syqpoint shows its tick and red text.
	 */
	class SYQAdapter extends BaseAdapter {

		public int getCount() {
			return tgsyq == null ? 0 : tgsyq.size();
		}

		public Object getItem(int position) {
			return tgsyq.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_two_tv2, null);
				vh = new ViewHolder();
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.iv.setVisibility(View.INVISIBLE);

			vh.tv1.setText(tgsyq.get(position));
			if (syqpoint == position) {
				vh.iv.setVisibility(View.VISIBLE);
				vh.tv1.setTextColor(getResources().getColor(R.color.hong));
				
			} else {
				vh.iv.setVisibility(View.INVISIBLE);
				vh.tv1.setTextColor(getResources().getColor(R.color.xiaohei));
			}

			return convertView;
		}
	}

	/**
	 * Reuses the district popup layout with its header hidden, so its lists keep the ids xzqlist
	 * and syqlist; FLSXOnItemClickListener switches on those ids and is set on them so these
	 * clicks bypass the activity's onItemClick.
	 */
	private void createFLSXpop() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_dlwz, null);
		LinearLayout head = (LinearLayout) view.findViewById(R.id.head);
		head.setVisibility(View.GONE);
		flsxpop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		flsxpop.setAnimationStyle(R.style.PopupAnimation);
		flsxpop.setBackgroundDrawable(new BitmapDrawable());
		flsxpop.setOutsideTouchable(true);
		flsxpop.setFocusable(true);

		fllist = (ListView) view.findViewById(R.id.xzqlist);
		fllist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		zxlist = (ListView) view.findViewById(R.id.syqlist);
		
		FLSXOnItemClickListener listener = new FLSXOnItemClickListener();
		fllist.setOnItemClickListener(listener);
		zxlist.setOnItemClickListener(listener);
	}
	
	/**
	 * Posts with no body; the category array gets "全部" prepended to each subcategory list and a
	 * synthetic "全部" category at index 0, mirroring the district data.
	 */
	private void getFLSXdata() {
		String url = Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getCategories.json";
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Result result = gson.fromJson(arg0.toString(), Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String data = arg0.getString("data");
								tgflsx = gson.fromJson(data, new TypeToken<LinkedList<TuanGouflsx>>() {}.getType());
								// As with districts, the loop runs before the synthetic category
								// is added.
								for (TuanGouflsx tuanGouflsx : tgflsx) {
									tuanGouflsx.getSubcategories().addFirst("全部");
								}
								TuanGouflsx all = new TuanGouflsx();
								all.setCategory_name("全部");
								tgflsx.addFirst(all);
								fenleiAdapter = new FenleiAdapter();
								zxAdapter = new ZxAdapter();
								fllist.setAdapter(fenleiAdapter);
								zxlist.setAdapter(zxAdapter);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}catch (JSONException e) {
								e.printStackTrace();
							}finally {
								dengdaiDialog.dismiss();
							}
						} else {
							createFLSXtishi(result.retdesc);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						createFLSXtishi("连接服务器超时");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Dismisses the waiting dialog and offers a retry that reloads the categories.
	 */
	private void createFLSXtishi(String message) {
		dengdaiDialog.dismiss();
		TishiDialog dialog = new TishiDialog(context, message, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getFLSXdata();
			}
		});
		dialog.show();
	}

	/**
	 * Category clicks only show subcategories, except index 0, which clears both category fields,
	 * resets the title to the city and reloads; subcategory clicks set the filter, clear hotSearch
	 * and reload.
	 */
	class FLSXOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (parent.getId()) {
			case R.id.xzqlist:
				// 分类
				flpoint = position;
				choseflsx = tgflsx.get(position);
				flzx = choseflsx.getSubcategories();
				zxAdapter.notifyDataSetChanged();
				fenleiAdapter.notifyDataSetChanged();
				if (position == 0) {
					tgList.setCategoryName(null);
					tgList.setCategory(null);
					title.setText(ap.hotelList.getCityName());
					flsxpop.dismiss();
					createData();
				}
				flsx.setText("" + choseflsx.getCategory_name());
				Log.i("city1", "city==" + tgList.getCityName());
				break;
			case R.id.syqlist:
				// 子分类
				if (position == 0) {
					// Subcategory index 0 means the whole category, or no category at all when the
					// synthetic "全部" category is the chosen one, matched by its name.
					if (choseflsx.getCategory_name().equals("全部")) {
						title.setText(ap.hotelList.getCityName());
						tgList.setCategoryName(null);
						tgList.setCategory(null);
					} else {
						title.setText(ap.hotelList.getCityName()
								+ choseflsx.getCategory_name());
						tgList.setCategoryName(choseflsx.getCategory_name());
						tgList.setCategory(null);
					}
					
				} else {
					title.setText(ap.hotelList.getCityName()
							+ choseflsx.getCategory_name());
					title.setText(ap.hotelList.getCityName()
							+ choseflsx.getCategory_name());
					tgList.setCategoryName(choseflsx.getCategory_name());
					// A specific subcategory sends both the category name and the subcategory
					// text.
					tgList.setCategory(flzx.get(position));
				}
				flsxpop.dismiss();
				// Only the subcategory path clears hotSearch, so a category choice there replaces
				// an earlier search term.
				tgList.setHotSearch(null);
				sxpoint = position;
				zxAdapter.notifyDataSetChanged();
				
				createData();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Category rows: the row at flpoint is highlighted; the icon comes from the category id "1" to
	 * "10", index 0 gets its own icon and other ids set no image.
	 */
	class FenleiAdapter extends BaseAdapter {

		public int getCount() {
			return tgflsx == null ? 0 : tgflsx.size();
		}

		public Object getItem(int position) {
			return tgflsx.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_iv_tv_more, null);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv);
				vh.iv1 = (ImageView) convertView.findViewById(R.id.more);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			if (flpoint == position) {
				convertView.setBackgroundColor(Color.WHITE);
				vh.tv1.setTextColor(getResources().getColor(R.color.hong));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#efefef"));
				vh.tv1.setTextColor(getResources().getColor(R.color.xiaohei));
			}

			vh.tv1.setText(tgflsx.get(position).getCategory_name());

			if (position == 0) {
				vh.iv.setImageResource(R.drawable.icn_tmor2);
			} else {
				switch (tgflsx.get(position).getId()) {
				case "1":
					vh.iv.setImageResource(R.drawable.icn_tsho2);
					break;
				case "2":
					vh.iv.setImageResource(R.drawable.icn_tfoo2);
					break;
				case "3":
					vh.iv.setImageResource(R.drawable.icn_tmus2);
					break;
				case "4":
					vh.iv.setImageResource(R.drawable.icn_tgif2);
					break;
				case "5":
					vh.iv.setImageResource(R.drawable.icn_tbea2);
					break;
				case "6":
					vh.iv.setImageResource(R.drawable.icn_tbab2);
					break;
				case "7":
					vh.iv.setImageResource(R.drawable.icn_thot2);
					break;
				case "8":
					vh.iv.setImageResource(R.drawable.icn_tlif2);
					break;
				case "9":
					vh.iv.setImageResource(R.drawable.icn_tmov2);
					break;
				case "10":
					vh.iv.setImageResource(R.drawable.icn_ttri2);
					break;

				default:
					break;
				}
			}

			return convertView;
		}
	}

	/**
	 * Subcategory rows for flzx; only the row at sxpoint shows its tick and red text.
	 */
	class ZxAdapter extends BaseAdapter {

		public int getCount() {
			return flzx == null ? 0 : flzx.size();
		}

		public Object getItem(int position) {
			return flzx.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_two_tv2, null);
				vh = new ViewHolder();
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}


			vh.tv1.setText(flzx.get(position));
			if (sxpoint == position) {
				vh.iv.setVisibility(View.VISIBLE);
				vh.tv1.setTextColor(getResources().getColor(R.color.hong));
			} else {
				vh.iv.setVisibility(View.INVISIBLE);
				vh.tv1.setTextColor(getResources().getColor(R.color.xiaohei));
			}

			return convertView;
		}
	}

	/**
	 * Shared by all four adapters; each fills only the fields its layout has, tv2 by the district
	 * adapter and iv1 by the category adapter.
	 */
	class ViewHolder {
		TextView tv1;
		TextView tv2;
		ImageView iv;
		ImageView iv1;
	}
}
