/*
 * Shows a paged list of restaurants for the city held in ap.cyList. It posts JSON filters to the
 * server and renders each reply through CyListAdapter. Every list query is built from shared
 * fields: sort type, cuisine, price index, district and business area, name search and the
 * coordinates in choseSearch. So a fresh first page from getData and an appended page from
 * addGetDate use the same filters. Start-up first fixes the coordinates, from one location fix or
 * the city centre, and then loads page one. Popups supply the sort type, a two-level district and
 * business-area picker whose lists are fetched lazily and cached, and a name search whose
 * suggestions refresh as the user types.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.CyListAdapter;
import com.teltevan.yihuitianxia.adapter.HotelSearchAdapter;
import com.teltevan.yihuitianxia.bean.CaiXi;
import com.teltevan.yihuitianxia.bean.HotelSearch;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.ShangYeQu;
import com.teltevan.yihuitianxia.bean.XingZhengQu;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog.CancelOnClickListener;
import com.teltevan.yihuitianxia.dialog.TishiDialog.OkOnClickListener;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click, scroll, item-click and text listener for its own views. onItemClick tells the
 * district list, business-area list and suggestion list apart by parent id, so any new list
 * registered with this needs its own case there.
 */
public class RestaurantListActivity extends IActivity implements OnClickListener, OnScrollListener, OnItemClickListener, TextWatcher {
	private Context context = this;
	private LayoutInflater inflater;
	private TextView title;
	private ListView list;
	private RelativeLayout jl;
	private RelativeLayout gdd;
	private RelativeLayout ddg;
	private RelativeLayout fl;
	private TextView jlt;
	private TextView gddt;
	private TextView ddgt;
	private ImageView jli;
	private ImageView gddi;
	private ImageView ddgi;
	private Gson gson = new Gson();
	private CyListAdapter cyListAdapter;
	/**
	 * Page data shared with cyListAdapter. getData replaces it with a new list and adapter,
	 * addGetDate appends to it in place, and the row click reads it by position.
	 */
	private List<Restaurant> restaurants;
	/**
	 * Holds the search centre as strings. It is sent with type "1" queries, passed to
	 * CyListAdapter and forwarded to the detail screen.
	 */
	private HotelSearch choseSearch;
	/**
	 * Index of the last row on screen, updated on every scroll and read when scrolling stops to
	 * decide whether to fetch the next page.
	 */
	private int lastVisibileItem;
	private int allCount;
	private DengdaiDialog dengdaiDialog;
	/**
	 * Index into rjarr. Only values from 1 to rjarr.length - 1 add a price filter, so 0 means no
	 * price filter.
	 */
	private int rj = 0;
	/**
	 * Loaded from resources in onCreate; the chosen entry is sent as the price value.
	 */
	private String[] rjarr;
	private CaiXi caiXi;
	/**
	 * Sort code sent as the request type. The sort popup sets it to "1", "5" or "6", and only "1"
	 * makes queries carry coordinates and a 5000 radius.
	 */
	private String type = "1";
	private MyApplication ap;
	private LinearLayout zhpx;
	private PopupWindow pop1;
	private PopupWindow dlwzpop;
	/**
	 * Row of the district list drawn as selected; -1 highlights none until the user taps a row.
	 */
	private int xzqpoint = -1;
	private TextView address;
	private ListView xzqlist;
	private ListView syqlist;
	/**
	 * Districts for the left picker column; index 0 is the summary entry added in getFirstCity,
	 * and null means they have not loaded yet.
	 */
	private LinkedList<XingZhengQu> xingZhengQus;
	/**
	 * Business areas of the district now shown, also with a summary entry at index 0; it refers to
	 * one of the lists held in shangYeQuMap.
	 */
	private LinkedList<ShangYeQu> shangYeQus;
	private XingZhengQuAdapter xzqAdapter;
	private SYQAdapter syqAdapter;
	/**
	 * Chosen business area. When non-null, queries send areaid from chosexzq and seedid from this,
	 * so chosexzq must already be set.
	 */
	private ShangYeQu chosesyq = null;
	private XingZhengQu chosexzq = null;
	/**
	 * Business-area lists already fetched, keyed by district id, so reopening a district skips the
	 * network call.
	 */
	private HashMap<String, LinkedList<ShangYeQu>> shangYeQuMap;
	private LocationClient mLocationClient;
	/**
	 * Name filter; while it is the empty string, no hotelName field is sent.
	 */
	private String search = "";
	private View view;
	private EditText ssk_edit;
	private ListView ssklist;
	/**
	 * Coordinates of the last suggestion picked in the search popup.
	 */
	String lat;
	String lon;
	private PopupWindow searchpop;
	/**
	 * The same list instance searchAdapter shows. It is cleared and refilled in place, never
	 * reassigned, so the adapter keeps seeing the current suggestions.
	 */
	private List<HotelSearch> hotelsearch;
	private HotelSearchAdapter searchAdapter;
	/**
	 * Total matching rows reported by the last getData reply; paging stops once the list holds
	 * this many.
	 */
	private int rowCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restaurant_list);
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		// Created before initView because the city-centre branch there writes coordinates into it
		// straight away.
		choseSearch = new HotelSearch();
		rjarr = getResources().getStringArray(R.array.rj_list);
		inflater = LayoutInflater.from(context);
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		shangYeQuMap = new HashMap<String, LinkedList<ShangYeQu>>();
		// initView may already send a query, so every field createData reads must be set above
		// this call.
		initView();

	}

	/**
	 * Builds the search popup, binds the filter bar and then picks the coordinate source. With
	 * ap.isMyLocation, the first list query waits for a location fix; otherwise it runs at once
	 * from the city centre.
	 */
	private void initView() {
		createXJJG();
		view = LayoutInflater.from(this).inflate(R.layout.activity_ssk, null);
		// Not focusable at creation; setFocusable(true) below lets the edit box take input once
		// the popup is shown.
		searchpop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		ssk_edit = (EditText) view.findViewById(R.id.ssk_edittext);
		ssk_edit.setHint("请输入餐馆名称");
		ssk_edit.addTextChangedListener(this);
		// Returning false lets the keyboard's own handling continue; the search action only closes
		// the popup.
		ssk_edit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchpop.dismiss();
				}
				return false;
			}
		});
		TextView ssk_cancle = (TextView) view.findViewById(R.id.ssk_cancel);
		ssklist = (ListView) view.findViewById(R.id.ssk_list);
		ssklist.setOnItemClickListener(this);
		searchpop.setBackgroundDrawable(new BitmapDrawable());
		hotelsearch = new ArrayList<>();
		searchAdapter = new HotelSearchAdapter(context, hotelsearch);
		ssklist.setAdapter(searchAdapter);
		searchpop.setFocusable(true);

		zhpx = (LinearLayout) findViewById(R.id.zll);
		LinearLayout fll = (LinearLayout) findViewById(R.id.fll);
		LinearLayout dll = (LinearLayout) findViewById(R.id.dll);
		fll.setOnClickListener(this);
		dll.setOnClickListener(this);
		Button back = (Button) findViewById(R.id.back);
		ImageView search = (ImageView) findViewById(R.id.search);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(RestaurantListActivity.this, RestaurantInfoActivity.class);
				// The position maps straight into restaurants because the adapter was built on
				// that same list. The current search centre is passed along with the restaurant.
				intent.putExtra("restaurant", (Serializable) restaurants.get(arg2));
				intent.putExtra("choseSearch", choseSearch);
				startActivity(intent);
			}
		});
		list.setOnScrollListener(this);
		address = (TextView) findViewById(R.id.address);
		title = (TextView) findViewById(R.id.title);
		title.setText(ap.cyList.getCityName());

		back.setOnClickListener(this);
		search.setOnClickListener(this);
		ssk_cancle.setOnClickListener(this);
		zhpx.setOnClickListener(this);
		// With device location, the list query is deferred to MyLocationListener. Otherwise the
		// city-centre coordinates are set here and the first page loads immediately.
		if (ap.isMyLocation) {
			initLocation();
			startLocation();
		} else {
			TextView address = (TextView) findViewById(R.id.address);
			address.setText(ap.cyList.getCityName() + "市中心");
			// The first element is stored as latitude and the second as longitude.
			String[] zb = MyApplication.citypy.getCityLatLng(ap.cyList.getCityName());
			choseSearch.setLat(zb[0]);
			choseSearch.setLon(zb[1]);
			createData();

		}

		// Built here so dlwzpop, its lists and syqAdapter exist before any filter-bar click can
		// reach showDLWZ.
		createDLWZPopupWindow();

	}

	/**
	 * Records a restaurant in the browsing history. The restaurant's JSON is the lookup key in
	 * table liulan, and DBManager adds a row only when no identical JSON is stored, so viewing the
	 * same record twice stores it once. A restaurant whose serialized fields differ in any way
	 * counts as a new entry.
	 */
	public void addTheCursor(Restaurant res) {
		Zuji zuji = new Zuji();
		SQLiteDatabase db = openOrCreateDatabase("zuji.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT * FROM liulan WHERE data = ?", new String[] { gson.toJson(res) });
		if (c.getCount() == 0) {
			zuji.setType("restaurant");
			zuji.setData(gson.toJson(res));
			DBManager.getInstance(context).add(zuji, "liulan");
		}
		// The cursor and this database handle are closed here; the insert itself goes through
		// DBManager, not this handle.
		c.close();
		db.close();
	}

	// 初始化定位参数
	private void initLocation() {
		// Configures the location client for high-accuracy fixes with address text. It must run
		// before startLocation, which only starts the client.
		final ProgressBar bar = (ProgressBar) findViewById(R.id.refresh);

		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		MyLocationListener myLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myLocationListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置高精度定位模式
		option.setCoorType("gcj02");// 设置返回的位置坐标系为gcj02
		// The client would report every 1000 ms, but MyLocationListener stops it on the first fix,
		// so one list load follows each start.
		option.setScanSpan(1000);// 设置每秒更新一次位置
		option.setIsNeedAddress(true);// 设置需要定位地址
		mLocationClient.setLocOption(option);
	}

	/**
	 * Applies the first location fix: it writes the address text and the coordinates into
	 * choseSearch, then loads page one.
	 */
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopped first so the one-second scan span does not send a new query for every later
			// fix.
			mLocationClient.stop();
			TextView address = (TextView) findViewById(R.id.address);
			address.setText(location.getAddrStr());
			choseSearch.setLat(String.valueOf(location.getLatitude()));
			choseSearch.setLon(String.valueOf(location.getLongitude()));
			createData();
			ProgressBar bar = (ProgressBar) findViewById(R.id.refresh);
		}
	}

	private void startLocation() {
		// This text stays until the listener overwrites it with the fix's address.
		address.setText("正在定位");
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Null when the city-centre branch ran, since the client is created only for device
		// location.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Builds the page-one query from the current filters and sends it through getData, which
	 * replaces the whole list. addData builds the same fields and differs only in pageNo, so a
	 * filter added here must also go there or later pages would not match the first. For example,
	 * type "1" with price index 2 sends price rjarr[2] plus longitude, latitude and radii 5000.
	 */
	private void createData() {
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("type", type);
			if (!search.equals("")) {
				object.put("hotelName", search);
			}
			if (caiXi != null) {
				object.put("cookid", caiXi.getCookStyleid());
			}
			if (rj > 0 && rj < rjarr.length) {
				object.put("price", rjarr[rj]);
			}
			// areaid and seedid are sent together. For the whole-district row, onItemClick builds
			// chosesyq from chosexzq, so both then carry the district id.
			if (chosesyq != null) {
				object.put("areaid", chosexzq.getFareaid());
				object.put("seedid", chosesyq.getFareaid());
			}
			if (choseSearch != null) {
				if (type.equals("1")) {
					object.put("longitude", choseSearch.getLon());
					object.put("latitude", choseSearch.getLat());
					object.put("radii", "5000");
				}
			}
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 创建悬浮框
	 */
	private void createXJJG() {
		// Builds the sort popup once. Its rows are bound in InitFxkView, and showXJJG shows it
		// above the bottom bar.
		View view = LayoutInflater.from(this).inflate(R.layout.restaurant_zhpx, null);
		InitFxkView(view);
		pop1 = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		pop1.setAnimationStyle(R.style.PopupAnimation);
		pop1.setBackgroundDrawable(new BitmapDrawable());
		pop1.setOutsideTouchable(true);
		pop1.setFocusable(true);
		// The height is fixed in pixels from 125 dp because showXJJG subtracts it to place the
		// popup directly above the bar.
		pop1.setHeight(dip2px(context, 125));
	}

	/**
	 * Caches the sort rows' text and icon views for ChangeColor. The fourth row, fl, is hidden and
	 * gets no listener.
	 */
	private void InitFxkView(View view) {
		jl = (RelativeLayout) view.findViewById(R.id.zhpx_jl);
		gdd = (RelativeLayout) view.findViewById(R.id.zhpx_gdd);
		ddg = (RelativeLayout) view.findViewById(R.id.zhpx_ddg);
		fl = (RelativeLayout) view.findViewById(R.id.zhpx_fl);
		fl.setVisibility(View.GONE);
		jlt = (TextView) view.findViewById(R.id.zhpx_jlt);
		gddt = (TextView) view.findViewById(R.id.zhpx_gddt);
		ddgt = (TextView) view.findViewById(R.id.zhpx_ddgt);
		jli = (ImageView) view.findViewById(R.id.zhpx_jli);
		gddi = (ImageView) view.findViewById(R.id.zhpx_gddi);
		ddgi = (ImageView) view.findViewById(R.id.zhpx_ddgi);
		// One listener serves the three visible rows and tells them apart by view id.
		MyOnClick listener = new MyOnClick();
		jl.setOnClickListener(listener);
		gdd.setOnClickListener(listener);
		ddg.setOnClickListener(listener);
	}

	// 改变综合排序各种排序方式的颜色
	public void ChangeColor(int sortType) {
		// Highlights one of the three sort rows in orange with its icon shown and greys the other
		// two. Any other value changes no colours but still closes the popup.
		if (sortType == 1) {
			jlt.setTextColor(Color.parseColor("#ff8000"));
			jli.setVisibility(View.VISIBLE);
			gddt.setTextColor(Color.parseColor("#222222"));
			ddgt.setTextColor(Color.parseColor("#222222"));
			gddi.setVisibility(View.INVISIBLE);
			ddgi.setVisibility(View.INVISIBLE);
		} else if (sortType == 2) {
			gddt.setTextColor(Color.parseColor("#ff8000"));
			gddi.setVisibility(View.VISIBLE);
			jlt.setTextColor(Color.parseColor("#222222"));
			ddgt.setTextColor(Color.parseColor("#222222"));
			jli.setVisibility(View.INVISIBLE);
			ddgi.setVisibility(View.INVISIBLE);
		} else if (sortType == 3) {
			ddgt.setTextColor(Color.parseColor("#ff8000"));
			ddgi.setVisibility(View.VISIBLE);
			gddt.setTextColor(Color.parseColor("#222222"));
			jlt.setTextColor(Color.parseColor("#222222"));
			gddi.setVisibility(View.INVISIBLE);
			jli.setVisibility(View.INVISIBLE);
		}
		pop1.dismiss();
	}

	/** * 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 125 dp
		// gives 187.5 + 0.5 = 188 px; at density 2.0 it gives 250.5, truncated to 250.
		return (int) (dpValue * scale + 0.5f);
	}

	/*
	 * 锚点悬浮框条件选择监听
	 */
	class MyOnClick implements OnClickListener {

		/**
		 * Sets the sort code and reloads page one. A click from any other id still calls
		 * createData, using the previous type.
		 */
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.zhpx_jl:
				ChangeColor(1);
				type = "1";
				break;
			case R.id.zhpx_gdd:
				ChangeColor(2);
				type = "5";
				break;
			case R.id.zhpx_ddg:
				ChangeColor(3);
				type = "6";
				break;

			default:
				break;
			}
			createData();
		}
	}

	/*
	 * 锚点悬浮框显示
	 */
	private void showXJJG() {
		// Takes the bottom bar's screen position. The popup's top is placed its own height above
		// the bar's top; for example, a bar at y = 1800 with a 250 px popup puts it at y = 1550.
		int[] location = new int[2];// 初始化int数组
		// 获取悬浮点View的位置
		View bottomView = findViewById(R.id.bottom);
		bottomView.getLocationOnScreen(location);
		pop1.showAtLocation(bottomView, Gravity.NO_GRAVITY, location[0], location[1] - pop1.getHeight());
	}

	/*
	 * 地理位置显示
	 */
	private void showDLWZ() {
		// Shows the district picker. Districts are fetched only while xingZhengQus is null, so
		// later opens reuse the loaded list.
		View View = findViewById(R.id.main);
		dlwzpop.showAtLocation(View, Gravity.BOTTOM, 0, 0);
		if (xingZhengQus == null) {
			createFirstCity();
		}
	}

	/**
	 * Posts a list query. When the reply's ret matches, it replaces restaurants with the parsed
	 * data, stores rowCount and installs a new CyListAdapter bound to the current coordinates. A
	 * different ret, or a parse failure caught below, keeps the previous list and shows a toast. A
	 * network error offers a retry that resends the same object, while cancel closes the screen.
	 */
	private void getData(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue1
				.add(new JsonObjectRequest(Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json",
						object, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								// Only ret is read from this first parse; the rows are parsed
								// separately from the data field.
								Result result = gson.fromJson(response.toString(), Result.class);
								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										restaurants = gson.fromJson(response.getString("data"),
												new TypeToken<List<Restaurant>>() {
										}.getType());
										// Stored before the adapter is built, so paging in
										// onScrollStateChanged compares against this reply's
										// total.
										rowCount = Integer.valueOf(response.getString("rowCount"));
										cyListAdapter = new CyListAdapter(context, restaurants,
												choseSearch.getLat(), choseSearch.getLon());
										list.setAdapter(cyListAdapter);
									} catch (JsonSyntaxException e) {
										Toast.makeText(RestaurantListActivity.this, "很抱歉，暂时无法找到符合您要求的餐馆", Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									} catch (JSONException e) {
										Toast.makeText(RestaurantListActivity.this, "很抱歉，暂时无法找到符合您要求的餐馆", Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									} finally {
										// finally closes the dialog whether parsing succeeded or
										// one of the caught exceptions was thrown.
										dengdaiDialog.dismiss();
									}
								} else {
									dengdaiDialog.dismiss();
									Toast.makeText(RestaurantListActivity.this, "很抱歉，暂时无法找到符合您要求的餐馆", Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
								TishiDialog dialog = new TishiDialog(context, "连接服务器超时", "重试");
								dialog.setOkOnClickListener(new OkOnClickListener() {
									@Override
									public void onClick() {
										// Resends the very object that failed, so the retry uses
										// the filters that were in force when the request was
										// first built.
										getData(object);
									}
								});
								dialog.setCancelOnClickListener(new CancelOnClickListener() {
									@Override
									public void onClick() {
										finish();
									}
								});
								dialog.show();
							}
						}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						Map<String, String> headers = new HashMap<String, String>();
						// Each request builder in this class adds this same header through its own
						// getHeaders override.
						headers.put("X-Requested-With", "XMLHttpRequest");
						return headers;
					}
				});
	}

	/**
	 * Builds a page-one query with type "2" and radii 2000. It carries only the city and name
	 * filters, without coordinates, cuisine, price or area.
	 */
	private void jlpx() {
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("radii", "2000");
			object.put("type", "2");
			if (!search.equals("")) {
				object.put("hotelName", search);
			}
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as jlpx except that the type is "5".
	 */
	private void gddpx() {
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("radii", "2000");
			object.put("type", "5");
			if (!search.equals("")) {
				object.put("hotelName", search);
			}
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as jlpx except that the type is "6".
	 */
	private void ddgpx() {
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("radii", "2000");
			object.put("type", "6");
			if (!search.equals("")) {
				object.put("hotelName", search);
			}
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 添加数据
	 */
	private void addData() {
		// Mirrors createData field for field, except for pageNo, and sends the query through
		// addGetDate so the reply is appended.
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			// The next page is worked out from the rows already shown, at ten per page. With 20
			// rows this gives 20 / 10 + 1 = 3, and because of integer division 25 rows also asks
			// for page 3.
			object.put("pageNo", String.valueOf((list.getCount() / 10) + 1));
			object.put("pageSize", "10");
			object.put("type", type);
			if (!search.equals("")) {
				object.put("hotelName", search);
			}
			if (caiXi != null) {
				object.put("cookid", caiXi.getCookStyleid());
			}
			if (rj > 0 && rj < rjarr.length) {
				object.put("price", rjarr[rj]);
			}
			if (chosesyq != null) {
				object.put("areaid", chosexzq.getFareaid());
				object.put("seedid", chosesyq.getFareaid());
			}
			if (choseSearch != null) {
				if (type.equals("1")) {
					object.put("longitude", choseSearch.getLon());
					object.put("latitude", choseSearch.getLat());
					object.put("radii", "5000");
				}
			}
			addGetDate(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * create PopupWindow
	 */
	private void createDLWZPopupWindow() {
		// 加载popupwindow的布局
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_dlwz, null);
		// 创建 PopupWindow ，并设置他的大小
		dlwzpop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 设置出现、消失的动画
		dlwzpop.setAnimationStyle(R.style.PopupAnimation);
		dlwzpop.setBackgroundDrawable(new BitmapDrawable());
		dlwzpop.setOutsideTouchable(true);
		dlwzpop.setFocusable(true);
		xzqlist = (ListView) view.findViewById(R.id.xzqlist);
		// Single choice mode on the district list; XingZhengQuAdapter draws the highlight itself
		// from xzqpoint.
		xzqlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		syqlist = (ListView) view.findViewById(R.id.syqlist);
		// The business-area adapter is attached now, while still empty, and reads shangYeQus on
		// each refresh. The district adapter is created only when its data arrives in
		// getFirstCity.
		syqAdapter = new SYQAdapter();
		syqlist.setAdapter(syqAdapter);
		// Both lists route to onItemClick, which tells them apart by parent id.
		xzqlist.setOnItemClickListener(this);
		syqlist.setOnItemClickListener(this);
	}

	/**
	 * Posts the next-page query, appends the parsed rows to the existing restaurants list and
	 * refreshes cyListAdapter. It therefore expects a successful getData to have created both. A
	 * different ret shows a no-more-results toast, and parse errors are only logged. Network
	 * errors offer the same retry-or-close choice as getData.
	 */
	private void addGetDate(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue1
				.add(new JsonObjectRequest(Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json",
						object, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								Result result = gson.fromJson(response.toString(), Result.class);
								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										List<Restaurant> restaurants = gson.fromJson(response.getString("data"),
												new TypeToken<List<Restaurant>>() {
										}.getType());
										// Appends in place to the list the adapter already holds,
										// so notifyDataSetChanged is enough to show the new rows.
										RestaurantListActivity.this.restaurants.addAll(restaurants);
										cyListAdapter.notifyDataSetChanged();
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
									} catch (JSONException e) {
										e.printStackTrace();
									} finally {
										dengdaiDialog.dismiss();
									}
								} else {
									dengdaiDialog.dismiss();
									Toast.makeText(RestaurantListActivity.this, "很抱歉，暂时沒有更多的餐馆", Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
								TishiDialog dialog = new TishiDialog(context, "链接服务器超时", "重试");
								dialog.setOkOnClickListener(new OkOnClickListener() {

									@Override
									public void onClick() {
										addGetDate(object);
									}
								});
								dialog.setCancelOnClickListener(new CancelOnClickListener() {

									@Override
									public void onClick() {
										finish();
									}
								});
								dialog.show();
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The filter screen's result is taken only with this code, and data must then be non-null.
		if (resultCode == RESULT_CANCELED) {
			caiXi = (CaiXi) data.getSerializableExtra("data");
			rj = data.getIntExtra("rj", 0);
			// Reloads page one with the returned cuisine and price; the sort, area and name
			// filters stay as they were.
			createData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Handles the top bar, the filter bar and the search popup's cancel text. The filter screen is
	 * started with request code 0, but onActivityResult checks only the result code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search:
			searchpop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fll:
			Intent intent = new Intent();
			intent.setClass(context, RestaurantFilterActivity.class);
			startActivityForResult(intent, 0);

			break;
		case R.id.zll:
			showXJJG();
			// pop可获得焦点，点击外部消失
			break;
		case R.id.dll:

			showDLWZ();
			break;
		case R.id.ssk_cancel:
			searchpop.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row; for example, first row 15 with 5 rows visible gives 19.
		lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
		if (totalItemCount - 1 == allCount) {

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fetches the next page only when scrolling has stopped, the last row is on screen and
		// fewer rows are shown than rowCount. With 20 rows, last visible row 19 and rowCount 37,
		// it loads page 3; at 37 rows it stops.
		if (scrollState == SCROLL_STATE_IDLE && lastVisibileItem + 1 == list.getCount() && list.getCount() < rowCount) {
			// The page number is also stored on ap.cyList, while addData works out its own pageNo
			// the same way.
			ap.cyList.setPage(String.valueOf((list.getCount() / 10) + 1));
			addData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.xzqlist:
			xzqpoint = position;
			// Row 0 is the "all" entry built in getFirstCity. Picking it clears chosesyq so the
			// query leaves out areaid and seedid, then closes the picker and reloads.
			if (position == 0) {
				chosesyq = null;
				dlwzpop.dismiss();
				createData();
			} else {
				// Any other district only changes the right-hand list; no list query runs until a
				// business area is picked.
				chosexzq = xingZhengQus.get(position);
				xzqAdapter.notifyDataSetChanged();
				XingZhengQu xzq = xingZhengQus.get(position);
				// Uses the cached list when present. Otherwise createSYQCity fetches it, and the
				// right-hand list keeps showing the previous areas until that reply arrives.
				if (shangYeQuMap.get(xzq.getFareaid()) != null) {
					shangYeQus = shangYeQuMap.get(xzq.getFareaid());
					syqAdapter.notifyDataSetChanged();
				} else {
					createSYQCity(xingZhengQus.get(position).getFareaid());
				}
			}
			break;
		case R.id.syqlist:
			if (position == 0) {
				// Row 0 is the summary entry. It is rebuilt from the chosen district, so seedid
				// goes out with the district's own id.
				chosesyq = new ShangYeQu();
				chosesyq.setFareaid(chosexzq.getFareaid());
				chosesyq.setCounts(chosexzq.getCounts());
				chosesyq.setFareaname(chosexzq.getFareaname());
			} else {
				chosesyq = shangYeQus.get(position);
			}
			dlwzpop.dismiss();
			createData();
			break;
		case R.id.ssk_list:
			// The picked suggestion's name becomes the name filter, and its coordinates are used
			// as the centre for this one query. choseSearch is not changed, so a later createData
			// goes back to the earlier centre while keeping the name.
			lat = hotelsearch.get(position).getLat();
			lon = hotelsearch.get(position).getLon();
			searchpop.dismiss();
			search = hotelsearch.get(position).getName();
			SearchData(type, lat, lon);
			break;
		}
	}

	/**
	 * Builds a page-one query with the given type, coordinates, radii 5000 and the name filter,
	 * even when the type is not "1". Cuisine, price and area filters are left out.
	 */
	private void SearchData(String type, String lat, String lon) {
		JSONObject object = new JSONObject();
		try {
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("type", type);
			object.put("longitude", lon);
			object.put("latitude", lat);
			object.put("radii", "5000");
			object.put("hotelName", search);
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/*
	 * 同步商业区数据
	 */
	private void createSYQCity(final String areaid) {
		final JSONObject object = new JSONObject();
		try {
			// The district id is both the request body and the cache key passed on to getSYQCity.
			object.put("areaid", areaid);
			getSYQCity(object, areaid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the business areas of one district, puts an "all" entry at the front whose count
	 * sums the others, caches the list under areaid and shows it. A different ret or a network
	 * error opens a retry dialog that resends the same request. Parse errors are only logged.
	 */
	private void getSYQCity(final JSONObject object, final String areaid) {
		dengdaiDialog.show();
		MyApplication.requestQueue1
				.add(new JsonObjectRequest(Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleBusinessArea.json",
						object, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Result result = gson.fromJson(response.toString(), Result.class);
								try {
									if (TextUtils.equals(result.ret, "00000000")) {
										LinkedList<ShangYeQu> shangYeQus = gson.fromJson(response.getString("data"),
												new TypeToken<LinkedList<ShangYeQu>>() {
												}.getType());
										ShangYeQu ssy = new ShangYeQu();
										ssy.setFareaname("全部");
										int counts = 0;
										// Counts arrive as strings and each is trimmed and parsed;
										// for example, " 3" and "5" sum to 8 for the leading
										// entry. A count that is not an integer makes parseInt
										// throw.
										for (ShangYeQu syq : shangYeQus) {
											counts += Integer.parseInt(syq.getCounts().trim());
										}
										ssy.setCounts(String.valueOf(counts));
										// Added only after summing, so the total excludes itself
										// and index 0 is the entry onItemClick treats as the whole
										// district.
										shangYeQus.addFirst(ssy);
										shangYeQuMap.put(areaid, shangYeQus);
										// Also made current, because the adapter reads this field
										// to show the new district.
										RestaurantListActivity.this.shangYeQus = shangYeQus;
										syqAdapter.notifyDataSetChanged();
									} else {
										createSecendTishi(result.retdesc, object);
									}
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								} finally {
									dengdaiDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
								createSecendTishi("链接服务器超时", object);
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

	/*
	 * 第一级分类
	 */
	private void createFirstCity() {
		final JSONObject object = new JSONObject();
		try {
			// The city code is sent as the parent area id.
			object.put("areaid", ap.cyList.getCityCode());
			getFirstCity(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the city's districts, puts a summed "all" entry at the front and creates the
	 * district adapter. If the fetch fails, xingZhengQus stays null, so showDLWZ fetches again on
	 * the next open.
	 */
	private void getFirstCity(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue1
				.add(new JsonObjectRequest(Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleParentareacounts.json",
						object, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Result result = gson.fromJson(response.toString(), Result.class);
								try {
									if (TextUtils.equals(result.ret, "00000000")) {
										xingZhengQus = gson.fromJson(response.getString("data"),
												new TypeToken<LinkedList<XingZhengQu>>() {
												}.getType());
										XingZhengQu xzq = new XingZhengQu();
										xzq.setFareaname("全部");
										int counts = 0;
										for (XingZhengQu ssy : xingZhengQus) {
											counts += Integer.parseInt(ssy.getCounts().trim());
										}
										xzq.setCounts(String.valueOf(counts));
										xingZhengQus.addFirst(xzq);
										// The adapter is created only here, so taps on the
										// district list can reach onItemClick only after the
										// districts have loaded.
										xzqAdapter = new XingZhengQuAdapter();
										xzqlist.setAdapter(xzqAdapter);
									} else {
										createFirstTishi(result.retdesc, object);
									}
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								} finally {
									dengdaiDialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
								createFirstTishi("链接服务器超时", object);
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
	 * Retry-only dialog for the district fetch; pressing OK resends the same request object.
	 */
	private void createFirstTishi(String descr, final JSONObject object) {
		TishiDialog dialog = new TishiDialog(context, descr, "重试");
		dialog.setOkOnClickListener(new OkOnClickListener() {

			@Override
			public void onClick() {
				getFirstCity(object);
			}
		});
		dialog.show();
	}

	/**
	 * Retry dialog for the business-area fetch. The cache key is read back from the request's own
	 * areaid field.
	 */
	private void createSecendTishi(String descr, final JSONObject object) {
		TishiDialog dialog = new TishiDialog(context, descr, "重试");
		dialog.setOkOnClickListener(new OkOnClickListener() {

			@Override
			public void onClick() {
				getSYQCity(object, object.optString("areaid"));
			}
		});
		dialog.show();
	}

	/**
	 * Renders shangYeQus as rows of name and count. It reads the field on every call, so replacing
	 * the field and notifying is enough to show another district.
	 */
	class SYQAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shangYeQus == null ? 0 : shangYeQus.size();
		}

		@Override
		public Object getItem(int position) {
			return shangYeQus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_two_tv, null);
				vh = new ViewHolder();
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The row icon is always hidden in this list.
			vh.iv.setVisibility(View.INVISIBLE);
			vh.tv1.setText(shangYeQus.get(position).getFareaname());
			vh.tv2.setText(shangYeQus.get(position).getCounts());
			return convertView;
		}
	}

	/**
	 * Renders districts, drawing the row at xzqpoint white with its icon hidden and every other
	 * row grey with its icon shown.
	 */
	class XingZhengQuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return xingZhengQus == null ? 0 : xingZhengQus.size();
		}

		@Override
		public Object getItem(int position) {
			return xingZhengQus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_two_tv, null);
				vh = new ViewHolder();
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv1.setText(xingZhengQus.get(position).getFareaname());
			vh.tv2.setText(xingZhengQus.get(position).getCounts());
			// Background and icon are set on both branches because recycled rows keep the previous
			// row's state.
			if (xzqpoint == position) {
				convertView.setBackgroundColor(Color.WHITE);
				vh.iv.setVisibility(View.INVISIBLE);
			} else {
				convertView.setBackgroundColor(Color.parseColor("#efefef"));
				vh.iv.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Holder shared by both adapters and stored in each row's tag, so the child views are looked
	 * up once per inflated row.
	 */
	class ViewHolder {
		TextView tv1;
		TextView tv2;
		ImageView iv;
	}

	/**
	 * Requests place suggestions for the typed keyword within the current city name. The keyword
	 * sent stays in the request object so the reply can be checked against the box later.
	 */
	private void getBaidu() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("cityName", ap.cyList.getCityName());
			jsonobject.put("keyword", ssk_edit.getText().toString());
			getbaidu(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts the suggestion query without showing the waiting dialog.
	 */
	private void getbaidu(final JSONObject jsonobject) {
		MyApplication.requestQueue1
				.add(new JsonObjectRequest(Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/getbaidupoi.json",
						jsonobject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								Result result = gson.fromJson(response.toString(), Result.class);
								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										List<HotelSearch> hotelsearch = gson.fromJson(response.getString("data"),
												new TypeToken<List<HotelSearch>>() {
												}.getType());
										// A reply is applied only if its keyword still matches the
										// box, so a reply that arrives late cannot overwrite newer
										// suggestions.
										if (RestaurantListActivity.this.hotelsearch != null && TextUtils.equals(
												jsonobject.optString("keyword"), ssk_edit.getText().toString())) {
											RestaurantListActivity.this.hotelsearch.clear();
											RestaurantListActivity.this.hotelsearch.addAll(hotelsearch);
										}
										// Called even when the reply was not applied.
										searchAdapter.notifyDataSetChanged();

									} catch (JSONException e) {

										e.printStackTrace();
									}
								} else {
									Toast notfound = Toast.makeText(getApplicationContext(), "未找到相关数据",
											Toast.LENGTH_SHORT);
									notfound.setGravity(Gravity.CENTER, 0, 0);
									notfound.show();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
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
	 * Required by TextWatcher; lookups run only from afterTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Required by TextWatcher; no work happens while the text is changing.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Old suggestions are cleared before each new lookup; getbaidu fills the list the adapter
		// holds only with the reply for the text now in the box. Empty text leaves the previous
		// suggestions in place.
		if (!s.toString().equals("")) {
			hotelsearch.clear();
			getBaidu();
		}

	}

}
