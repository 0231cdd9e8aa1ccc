/*
 * Shows hotels as markers on a Baidu map around the user's location, and lets the user search
 * again around a long-pressed point, around a dragged pin, by hotel name, by star level and price
 * from a popup, or through a separate filter screen. The first markers come from the HotelBox
 * passed in the intent and are drawn when the first location fix arrives. Later searches either
 * serialize the shared ap.hotelList criteria with Gson or build a name-search body, then POST it
 * through Volley. getHotel(JSONObject, MapStatusUpdate) replaces the hotels list and draws one
 * marker per hotel. Tapping a marker fills an info window by matching its position against hotels,
 * and the back button returns the current hotels to the caller.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelBox;
import com.teltevan.yihuitianxia.bean.HotelList;
import com.teltevan.yihuitianxia.bean.SearchBody;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar.OnProgressChangedListener;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar.PressType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店地图展示页面
 */
public class HotelMapActivity extends IActivity {
	/**
	 * Shared application state: hotelList holds the search criteria that every create* method
	 * mutates and serializes, so values set by one search stay for the next; filterSetting holds
	 * the price range shown in the popup.
	 */
	private MyApplication ap;
	private Button back;// 返回按钮
	TextView wc, bx, kjls, ex, sanx, shix, wx, popwindow, sure;// 五个星级的文本
	TextView lb, loctext, sxtext, mddtext, xjtext;// 列表
	EditText edittext;// 酒店或地址搜索
	LinearLayout sx, loc, xj, mdd;// 筛选

	View view;
	private TextView txvMinPrice, txvMaxPrice;
	private DoubleEndSeekBar dbarPrice;
	/**
	 * Selection state of the star-level buttons in the popup; each button click flips its own
	 * flag, and selecting 不限 clears all the others.
	 */
	private boolean bxSure = false, kjlsSure = false, exSure = false,
			sanxSure = false, shixSure = false, wxSure = false;
	/**
	 * Each non-empty label (bux, kj, erx…) or code string (kjm, erxm…) ends in a comma. The
	 * confirm button concatenates them and drops the last comma, e.g. kjm "267,80," + sxm "3,78,"
	 * gives "267,80,3,78," and then "267,80,3,78".
	 */
	String xij = "", xjm = "", bux = "", kj = "", erx = "", sax = "",
			shx = "", wux = "", kjm = "", erxm = "", sxm = "", shxm = "",
			wuxm = "", data;
	/**
	 * Star/price popup built from activity_fxk and toggled by the star-level tab.
	 */
	PopupWindow pop;
	private Context context = this;
	private HotelBox hotelBox;
	public HotelList hotelList;
	MapView mMapView = null;
	/**
	 * Both fields are assigned from mMapView.getMap(); listeners and overlays are spread across
	 * the two names.
	 */
	private BaiduMap mBaiduMap = null, mHotelMap = null;
	public MyLocationConfiguration.LocationMode mCurrentMode = null;
	public LocationClient locationClient = null;
	BitmapDescriptor mCurrentMarker = null;
	/**
	 * Makes the hotels from the intent get drawn only once, on the first location fix.
	 */
	boolean isFirstLoc = true;
	/**
	 * Latest location fix; null until the first fix arrives, and read by most searches to recenter
	 * the map.
	 */
	LatLng ll;
	/**
	 * Last marker added: the draggable pin from a long press or drag, or otherwise the last hotel
	 * marker drawn by getHotel(); the destination tab searches around it.
	 */
	protected Marker marker;

	InfoWindow mInfoWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before setContentView because the layout inflates a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_hotel_map);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// Clears the sort kind on the shared criteria so searches from this page carry none; Gson
		// leaves null fields out by default.
		ap.hotelList.setCompositorKind(null);
		InitView();
	}

	private void InitView() {
		// The intent's HotelBox is kept until the first location fix, when getHotel() draws its
		// hotels.
		hotelBox = (HotelBox) getIntent().getSerializableExtra("data");
		mMapView = (MapView) findViewById(R.id.hotel_map);
		mHotelMap = mMapView.getMap();
		mBaiduMap = mMapView.getMap();
		// Starts locating before the listeners are set; the fix arrives asynchronously through
		// myListener.
		Location();
		lb = (TextView) findViewById(R.id.hotel_map_ss);
		popwindow = new TextView(this);
		popwindow.setTextColor(Color.parseColor("#000000"));
		popwindow.setText("nihao");
		edittext = (EditText) findViewById(R.id.hotel_map_edittext);
		loc = (LinearLayout) findViewById(R.id.hotelmap_linear_loc);
		sx = (LinearLayout) findViewById(R.id.hotelmap_linear_sx);
		mdd = (LinearLayout) findViewById(R.id.hotelmap_linear_mdd);
		back = (Button) findViewById(R.id.hotel_map_back);
		xj = (LinearLayout) findViewById(R.id.hotelmap_linear_xj);
		// 定位，筛选，列表，星级的文本
		loctext = (TextView) findViewById(R.id.hotel_map_loc);
		sxtext = (TextView) findViewById(R.id.hotel_map_sx);
		mddtext = (TextView) findViewById(R.id.hotel_map_mdd);
		xjtext = (TextView) findViewById(R.id.hotel_map_xj);
		// 地图长按
		mBaiduMap
				.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
					@Override
					public void onMapLongClick(LatLng point) {
						// Clears every overlay, recenters on the user's location (ll), not the
						// pressed point, and searches 2000 around the pressed point. It then drops
						// a draggable pin there, which the drag listener and the destination tab
						// use later.
						mHotelMap.clear();
						// 设置地图中心点
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLngZoom(ll, 15);
						mHotelMap.animateMapStatus(u);
						getHotel(createHotel(point), null);
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.icn_loc2);
						OverlayOptions option = new MarkerOptions()
								.position(point).icon(bitmap).zIndex(9)
								.draggable(true);
						marker = (Marker) (mBaiduMap.addOverlay(option));
					}
				});
		// mapview 点击
		mHotelMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker clickedMarker) {
				// The info window is lifted 50 screen pixels above the marker: the position is
				// projected to screen coordinates, y is reduced, and the point is projected back.
				LatLng ll = clickedMarker.getPosition();
				Point p = mHotelMap.getProjection().toScreenLocation(ll);
				p.y -= 50;
				LatLng llInfo = mHotelMap.getProjection().fromScreenLocation(p);
				LayoutInflater inflater = LayoutInflater
						.from(HotelMapActivity.this);
				View v = inflater.inflate(R.layout.pop_hotel_map, null);
				TextView name = (TextView) v.findViewById(R.id.name);
				TextView price = (TextView) v.findViewById(R.id.price);
				TextView oldprice = (TextView) v.findViewById(R.id.old_price);
				oldprice.getPaint().setFlags(
						oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				TextView rebate = (TextView) v.findViewById(R.id.rebate);
				LatLng pt = new LatLng(
						clickedMarker.getPosition().latitude,
						clickedMarker.getPosition().longitude);
				// The window is filled by exact equality of the marker's latitude and longitude
				// with each hotel's parsed coordinates. A marker that equals no hotel, such as the
				// search pin, opens no window.
				for (int i = 0; i < hotels.size(); i++) {
					LatLng point = new LatLng(Double.valueOf(hotels.get(i)
							.getLatitude()), Double.valueOf(hotels.get(i)
							.getLongitude()));
					if (pt.latitude == point.latitude
							&& pt.longitude == point.longitude) {
						name.setText(hotels.get(i).getHotelName());
						price.setText("￥" + hotels.get(i).getLeastPrice());
						oldprice.setText("￥" + hotels.get(i).getOprice());
						rebate.setText(hotels.get(i).getScore());
						final Hotel hotel = hotels.get(i);
						final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
							public void onInfoWindowClick() {
								Intent intent = new Intent(
										HotelMapActivity.this,
										HotelInfoActivity.class);
								intent.putExtra("hotel", hotel);
								startActivity(intent);
								Constance.lori(HotelMapActivity.this);
							}
						};
						// A window built on a view takes its tap on the view.
						v.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								listener.onInfoWindowClick();
							}
						});
						InfoWindow mInfoWindow = new InfoWindow(v, llInfo, 1);
						mHotelMap.showInfoWindow(mInfoWindow);
					}
				}
				// Returning true consumes the marker tap.
				return true;
			}
		});
		// 拖动地图
		mBaiduMap
				.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
					public void onMarkerDrag(Marker draggedMarker) {
					}

					// After a drag, the map is cleared, the pin is redrawn at the drop point, and
					// hotels are searched around it; the new pin replaces marker.
					public void onMarkerDragEnd(Marker draggedMarker) {
						mHotelMap.clear();
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.icn_loc2);
						OverlayOptions option = new MarkerOptions()
								.position(draggedMarker.getPosition())
								.icon(bitmap).zIndex(9).draggable(true);
						marker = (Marker) (mHotelMap.addOverlay(option));
						getHotel(createMddHotel(draggedMarker), null);
					}

					public void onMarkerDragStart(Marker marker) {
					}
				});
		// 地图点击
		mHotelMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			// Tapping empty map closes any open hotel info window.
			public void onMapClick(LatLng arg0) {
				mHotelMap.hideInfoWindow();
			}
		});
		MyOnClickListener listener = new MyOnClickListener();
		loc.setOnClickListener(listener);
		sx.setOnClickListener(listener);
		mdd.setOnClickListener(listener);
		back.setOnClickListener(listener);
		lb.setOnClickListener(listener);
		xj.setOnClickListener(listener);
		// 筛选布局
		view = LayoutInflater.from(this).inflate(R.layout.activity_fxk, null);
		InitFxkView();
		// Focusable with a background drawable so touches outside dismiss it; height is fixed at
		// 280 dp converted by dip2px, and the tab handler uses it to place the popup above the
		// choose bar.
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setHeight(dip2px(context, 280));
	}

	// 限定中心点
	public void initOverLay(double latitude, double longitude) {
		LatLng ll = new LatLng(latitude, longitude);
		BitmapDescriptor bd1 = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_het_nor);
		OverlayOptions option = new MarkerOptions().position(ll).icon(bd1);
		mHotelMap.addOverlay(option);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mHotelMap.setMapStatus(u);
	}

	private void InitFxkView() {
		// 五个星级的文本
		wc = (TextView) view.findViewById(R.id.fxk_wc);
		bx = (TextView) view.findViewById(R.id.fxk_bx);
		kjls = (TextView) view.findViewById(R.id.fxk_kjls);
		ex = (TextView) view.findViewById(R.id.fxk_ex);
		sanx = (TextView) view.findViewById(R.id.fxk_sanx);
		shix = (TextView) view.findViewById(R.id.fxk_shix);
		// 星级下面的价格
		txvMinPrice = (TextView) view.findViewById(R.id.fxk_min_price);
		txvMaxPrice = (TextView) view.findViewById(R.id.fxk_max_price);
		wx = (TextView) view.findViewById(R.id.fxk_wx);
		dbarPrice = (DoubleEndSeekBar) view.findViewById(R.id.dbar_range_money);
		// 最大值
		dbarPrice.setMaxValue(700);
		MyOnClickListener listener = new MyOnClickListener();
		wc.setOnClickListener(listener);
		bx.setOnClickListener(listener);
		kjls.setOnClickListener(listener);
		ex.setOnClickListener(listener);
		sanx.setOnClickListener(listener);
		shix.setOnClickListener(listener);
		wx.setOnClickListener(listener);
		// Maps the stored minimum down to its hundred bucket for the label: 250 shows "200",
		// exactly 600 shows "600", and anything above 600 shows 不限.
		int minPrice = ap.filterSetting.getMinPrice();
		if (minPrice < 100) {
			txvMinPrice.setText("0");
		} else if (minPrice < 200 && minPrice >= 100) {
			txvMinPrice.setText("100");
		} else if (minPrice < 300 && minPrice >= 200) {
			txvMinPrice.setText("200");
		} else if (minPrice < 400 && minPrice >= 300) {
			txvMinPrice.setText("300");
		} else if (minPrice < 500 && minPrice >= 400) {
			txvMinPrice.setText("400");
		} else if (minPrice < 600 && minPrice >= 500) {
			txvMinPrice.setText("500");
		} else if (minPrice == 600) {
			txvMinPrice.setText("600");
		} else if (minPrice > 600) {
			txvMinPrice.setText("不限");
		}

		// Maps the stored maximum up to its hundred bucket: 250 shows "300", anything at or below
		// 100 shows "100", and anything above 600 shows 不限.
		int maxPrice = ap.filterSetting.getMaxPrice();
		if (maxPrice <= 100) {
			txvMaxPrice.setText("100");
		} else if (maxPrice <= 200 && maxPrice > 100) {
			txvMaxPrice.setText("200");
		} else if (maxPrice <= 300 && maxPrice > 200) {
			txvMaxPrice.setText("300");
		} else if (maxPrice <= 400 && maxPrice > 300) {
			txvMaxPrice.setText("400");
		} else if (maxPrice <= 500 && maxPrice > 400) {
			txvMaxPrice.setText("500");
		} else if (maxPrice <= 600 && maxPrice > 500) {
			txvMaxPrice.setText("600");
		} else if (maxPrice > 600) {
			txvMaxPrice.setText("不限");
		}

		dbarPrice.setOnProgressChangedListener(new OnProgressChangedListener() {
			public void onProgressStart(int lowValue, int highValue) {
			}

			public void onProgressEnd(int lowValue, int highValue,
					PressType pressType) {
				// Snaps both thumbs to the nearest hundred for the labels only; filterSetting is
				// written by the per-move callbacks. If the thumbs meet, the thumb that was moved
				// backs off by one step. Example: low 350 and high 350 with the low thumb gives
				// 2.5 → round 3 → "300" and 3.5 → round 4 → "400".
				float flowValue = lowValue / 100.0f, fhighValue = highValue / 100.0f;
				if (pressType == PressType.LOWTHUMB) {
					if (flowValue == fhighValue) {
						flowValue = flowValue - 1;
					}
				} else if (pressType == PressType.HIGHTHUMB) {
					if (fhighValue == flowValue) {
						fhighValue = fhighValue - 1;
					}
				}
				// The low label is capped at 600 and the high label is floored at 100. A snapped
				// high above 600 (e.g. 680 → 700) shows 不限.
				lowValue = Math.round(flowValue) * 100;
				if (lowValue > 600) {
					lowValue = 600;
				}
				txvMinPrice.setText("" + lowValue);
				highValue = Math.round(fhighValue) * 100;
				if (highValue < 100) {
					highValue = 100;
				}
				if (highValue > 600) {
					txvMaxPrice.setText("不限");
				} else {
					txvMaxPrice.setText("" + highValue);
				}
			}

			// Each move stores the raw progress in filterSetting, which InitFxkView reads to
			// rebuild the labels.
			public void onMinProgressChanged(int progress, int area) {
				if (progress > 600) {
					txvMinPrice.setText("不限");
				}
				txvMinPrice.setText("" + progress);
				ap.filterSetting.setMinPrice(progress);
			}

			public void onMaxProgressChanged(int progress, int area) {
				if (progress > 600) {
					txvMaxPrice.setText("不限");
				} else {
					txvMaxPrice.setText("" + progress);
				}
				ap.filterSetting.setMaxPrice(progress);
			}
		});
	}

	/**
	 * 设置相关参数
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
		locationClient.setLocOption(option);
	}

	/**
	 * 定位
	 */
	public void Location() {
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		if (locationClient != null) {
			// Any earlier client is unregistered and stopped before a new one is created, so
			// repeated taps on the location tab leave only one client feeding myListener.
			locationClient.unRegisterLocationListener(myListener);
			locationClient.stop();
		}
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(myListener);
		// 设置定位参数
		setLocationOption();
		// 开启定位
		locationClient.start();
	}

	// 声明LocationListener类
	private BDLocationListener myListener = new BDLocationListener() {

		// Each fix draws the location dot, stores ll and recenters at zoom 15. Only the first fix
		// also draws the intent's hotels.
		public void onReceiveLocation(BDLocation location) {
			if (location != null && mMapView != null) {
				// 构造定位数据
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).
						// 此处设置开发者获取到的方向信息，顺时针0-360
						direction(0).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				// 设置定位数据
				mBaiduMap.setMyLocationData(locData);
				// 设置自定义图标
				mCurrentMarker = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_here_hov);
				MyLocationConfiguration config = new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker);
				mBaiduMap.setMyLocationConfigeration(config);
				ll = new LatLng(location.getLatitude(), location.getLongitude());
				if (isFirstLoc) {
					getHotel();
					isFirstLoc = false;
				}
				// 设置地图中心点
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
				mBaiduMap.animateMapStatus(u);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped before the MapView is destroyed so no later fix reaches a
		// destroyed map.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(myListener);
			locationClient.stop();
		}
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is told of resume and pause alongside the activity, as the map SDK expects.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * Hotels currently shown; replaced by each search and read by marker taps and the back button.
	 * An empty list means the last search found nothing.
	 */
	private List<Hotel> hotels;

	/**
	 * Converts dp to pixels with rounding: 280 dp at density 2.0 gives 560.5, truncated to 560; at
	 * 1.5 it gives 420.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// 获取酒店列表
	private void getHotel() {
		// Draws the intent's hotels without clearing the map first and leaves marker pointing at
		// the last hotel marker. Coordinates are strings parsed with Double.valueOf, which throws
		// on text it cannot parse.
		hotels = hotelBox.getHotels();
		for (int i = 0; i < hotels.size(); i++) {
			LatLng point = new LatLng(Double.valueOf(hotels.get(i)
					.getLatitude()), Double.valueOf(hotels.get(i)
					.getLongitude()));
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_het_nor);
			OverlayOptions option = new MarkerOptions().position(point).icon(
					bitmap);
			marker = (Marker) mHotelMap.addOverlay(option);
		}
	}

	/**
	 * Sets page 1, 50 rows, radius 2000, the star-level codes and, when a fix exists, the user's
	 * position on the shared criteria. The Gson JSON is then reparsed into the JSONObject Volley
	 * needs, and null is returned if that parse fails.
	 */
	private JSONObject createData(String xjm) {
		Gson gson = new Gson();
		ap.hotelList.setPage("1");
		ap.hotelList.setRows("50");
		ap.hotelList.setHotelLevel(xjm);
		if (ll != null) {
			ap.hotelList.setPointX(String.valueOf(ll.longitude));
			ap.hotelList.setPointY(String.valueOf(ll.latitude));
		}
		ap.hotelList.setRadius("2000");
		String data = gson.toJson(ap.hotelList);
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Sends the shared criteria exactly as earlier setters left them.
	 */
	private JSONObject createData() {
		Gson gson = new Gson();
		String data = gson.toJson(ap.hotelList);
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/*
	 * 目的地附近酒店
	 */
	private JSONObject createMddHotel(Marker marker) {
		Gson gson = new Gson();
		ap.hotelList.setPage("1");
		ap.hotelList.setRows("50");
		ap.hotelList.setRadius("2000");
		ap.hotelList.setPointX(String.valueOf(marker.getPosition().longitude));
		ap.hotelList.setPointY(String.valueOf(marker.getPosition().latitude));
		String data = gson.toJson(ap.hotelList);
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/*
	 * 长按地图
	 */
	private JSONObject createHotel(LatLng point) {
		Gson gson = new Gson();
		ap.hotelList.setPage("1");
		ap.hotelList.setRows("50");
		ap.hotelList.setRadius("2000");
		ap.hotelList.setPointX(String.valueOf(point.longitude));
		ap.hotelList.setPointY(String.valueOf(point.latitude));
		String data = gson.toJson(ap.hotelList);
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 获取酒店
	 */
	private void getHotel(JSONObject object, final MapStatusUpdate update) {
		// The POST carries an X-Requested-With header; responses are parsed with Gson into Result,
		// then the data field into SearchBody.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/searchbody.json", object,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							Gson gson = new Gson();
							Result result = gson.fromJson(response.toString(),
									Result.class);
							// Only a ret equal to this literal draws markers; any other ret
							// empties hotels and shows the no-hotels toast.
							if (TextUtils.equals(result.ret, "00000000")) {
								MapStatusUpdate u = null;
								// A null update recenters on the user's location at zoom 15; the
								// destination tab passes its own update to center on the pin
								// instead.
								if (update == null) {
									u = MapStatusUpdateFactory.newLatLngZoom(
											ll, 15);
								} else {
									u = update;
								}
								mHotelMap.animateMapStatus(u);
								SearchBody hotelListData = gson.fromJson(
										response.getString("data"),
										SearchBody.class);
								if (hotelListData.getTotalNumber().equals("0")) {
									hotels = new ArrayList<Hotel>();
									Toast.makeText(HotelMapActivity.this,
											"很抱歉,暂无您所需要的酒店",
											Toast.LENGTH_SHORT).show();
								} else {
									// The map is not cleared here, so callers clear it first.
									// Markers drawn here are not stored in marker.
									hotels = hotelListData.getHotelList();
									for (int i = 0; i < hotels.size(); i++) {
										LatLng point = new LatLng(Double
												.valueOf(hotels.get(i)
														.getLatitude()),
												Double.valueOf(hotels.get(i)
														.getLongitude()));
										BitmapDescriptor bitmap = BitmapDescriptorFactory
												.fromResource(R.drawable.icon_het_nor);
										OverlayOptions option = new MarkerOptions()
												.position(point).icon(bitmap);
										mHotelMap.addOverlay(option);
									}
								}
							} else {
								hotels = new ArrayList<Hotel>();
								Toast.makeText(HotelMapActivity.this,
										"很抱歉,暂无您所需要的酒店",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				}, new Response.ErrorListener() {
					// Network errors leave the map and hotels untouched and show nothing.
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}

	/**
	 * 酒店搜索Data
	 */
	private void GetSearchData() {
		// The name search builds its own body instead of using ap.hotelList, so it sends only
		// name, dates, city, sort kind 4 and 10 rows, not the star, price or area filters.
		JSONObject object = new JSONObject();
		try {
			// toString never returns null, so the empty-text check decides; empty input only shows
			// a toast.
			if (edittext.getText().toString() != null
					&& !edittext.getText().toString().equals("")) {
				object.put("hotelName", edittext.getText().toString());
				object.put("page", 1);
				object.put("startDate", ap.hotelList.getStartDate());
				object.put("endDate", ap.hotelList.getEndDate());
				object.put("cityCode", ap.hotelList.getCityCode());
				object.put("compositorKind", 4);
				object.put("rows", 10);
				mHotelMap.clear();
				// 设置地图中心点
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLngZoom(ll, 15);
				mHotelMap.animateMapStatus(u);
				getHotel(object, null);

			} else {
				Toast.makeText(this, "请先输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * One listener serves the bottom tabs and the popup buttons. Each tab case colors its own
	 * label orange and the other three black.
	 */
	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hotelmap_linear_loc:
				loctext.setTextColor(Color.parseColor("#ff8000"));
				sxtext.setTextColor(Color.parseColor("#000000"));
				mddtext.setTextColor(Color.parseColor("#000000"));
				xjtext.setTextColor(Color.parseColor("#000000"));
				// Restarts locating; isFirstLoc is already false, so a new fix only recenters and
				// does not redraw the intent's hotels.
				Location();
				break;
			case R.id.hotelmap_linear_sx:// 筛选逻辑
				sxtext.setTextColor(Color.parseColor("#ff8000"));
				loctext.setTextColor(Color.parseColor("#000000"));
				mddtext.setTextColor(Color.parseColor("#000000"));
				xjtext.setTextColor(Color.parseColor("#000000"));
				Intent intent = new Intent(HotelMapActivity.this,
						HotelFilterActivity.class);
				// Opens the filter screen; its result arrives in onActivityResult.
				startActivityForResult(intent, 1);
				Constance.lori(HotelMapActivity.this);
				break;
			case R.id.hotelmap_linear_mdd:
				mddtext.setTextColor(Color.parseColor("#ff8000"));
				loctext.setTextColor(Color.parseColor("#000000"));
				sxtext.setTextColor(Color.parseColor("#000000"));
				xjtext.setTextColor(Color.parseColor("#000000"));
				// Searches only when a marker exists, centering on it. If no pin was placed,
				// marker can be the last hotel marker from getHotel().
				if (marker != null) {
					// 设置地图中心点
					MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
							new LatLng(marker.getPosition().latitude, marker
									.getPosition().longitude), 15);
					getHotel(createMddHotel(marker), update);
				}
				break;
			case R.id.hotelmap_linear_xj:
				loctext.setTextColor(Color.parseColor("#000000"));
				mddtext.setTextColor(Color.parseColor("#000000"));
				sxtext.setTextColor(Color.parseColor("#000000"));
				xjtext.setTextColor(Color.parseColor("#ff8000"));
				// Toggles the popup, placing its top-left corner so its bottom edge meets the top
				// of the choose bar: y = bar top − popup height.
				if (pop.isShowing()) {
					pop.dismiss();
				} else {
					int[] location = new int[2];
					View v1 = findViewById(R.id.hotel_map_choose);
					v1.getLocationOnScreen(location);
					pop.showAtLocation(v1, Gravity.NO_GRAVITY, location[0],
							location[1] - pop.getHeight());
				}
				break;
			case R.id.hotel_map_back:
				// Returns the hotels currently shown under "data" with result code 1, the same
				// extra name this page read its input from.
				Intent intent2 = new Intent();
				HotelBox box = new HotelBox();
				box.setHotels(hotels);
				intent2.putExtra("data", box);
				setResult(1, intent2);
				finish();
				break;
			case R.id.hotel_map_ss:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				GetSearchData();
				break;
			// Confirm: with 不限 off and at least one star chosen, the codes are joined without the
			// trailing comma and set as the level. If no star is chosen, xjm keeps its earlier
			// value. With 不限 on, the level is cleared.
			case R.id.fxk_wc:
				if (bux.equals("")) {
					if (!kjm.equals("") || !erxm.equals("") || !sxm.equals("")
							|| !shxm.equals("") || !wuxm.equals("")) {
						xjm = kjm + erxm + sxm + shxm + wuxm;
						xjm = xjm.substring(0, xjm.length() - 1);
						xij = bux + kj + erx + sax + shx + wux;
						xij = xij.substring(0, xij.length() - 1);
						ap.hotelList.setHotelLevel(xjm);
					}
				} else {
					xjm = null;
					ap.hotelList.setHotelLevel(null);
				}
				// A minimum label of "0" and a maximum label of 不限 both send no price bound,
				// because the setters receive null.
				if (!txvMinPrice.getText().toString().equals("0")) {
					ap.hotelList.setLeastPrice(txvMinPrice.getText().toString());
				} else {
					ap.hotelList.setLeastPrice(null);
				}
				if (!txvMaxPrice.getText().toString().equals("不限")) {
					ap.hotelList.setMostPrice(txvMaxPrice.getText().toString());
				} else {
					ap.hotelList.setMostPrice(null);
				}
				// Clears old markers and recenters on the user's location only when a fix exists,
				// then searches with createData(xjm), which sets the level again.
				mHotelMap.clear();
				if (ll != null) {
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
					mHotelMap.animateMapStatus(u);
				}
				getHotel(createData(xjm), null);
				pop.dismiss();
				break;
			case R.id.fxk_bx:
				// Picking 不限 deselects every star and clears their labels and codes. Picking any
				// star below deselects 不限.
				if (bxSure == false) {
					bx.setBackgroundResource(R.drawable.btn_rm_hov);
					bx.setTextColor(Color.parseColor("#ffffff"));
					kjls.setTextColor(Color.parseColor("#787878"));
					ex.setTextColor(Color.parseColor("#787878"));
					sanx.setTextColor(Color.parseColor("#787878"));
					shix.setTextColor(Color.parseColor("#787878"));
					wx.setTextColor(Color.parseColor("#787878"));
					kjls.setBackgroundResource(R.drawable.btn_rm_dis);
					ex.setBackgroundResource(R.drawable.btn_rm_dis);
					sanx.setBackgroundResource(R.drawable.btn_rm_dis);
					shix.setBackgroundResource(R.drawable.btn_rm_dis);
					wx.setBackgroundResource(R.drawable.btn_rm_dis);
					kjlsSure = false;
					exSure = false;
					bxSure = true;
					sanxSure = false;
					shixSure = false;
					wxSure = false;
					bux = "不限";
					// 星级
					kj = "";
					erx = "";
					sax = "";
					shx = "";
					wux = "";
					kjm = "";
					erxm = "";
					sxm = "";
					shxm = "";
					wuxm = "";
				} else {
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
				}
				break;
			// Each star button toggles its own pair of codes and label. Selecting a star also
			// turns 不限 off; deselecting clears only that star.
			case R.id.fxk_kjls:
				if (kjlsSure == false) {
					kjls.setBackgroundResource(R.drawable.btn_rm_hov);
					kjls.setTextColor(Color.parseColor("#ffffff"));
					kjlsSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					kjm = "267" + "," + "80" + ",";
					kj = "快捷连锁" + ",";
				} else {
					kjls.setBackgroundResource(R.drawable.btn_rm_dis);
					kjls.setTextColor(Color.parseColor("#787878"));
					kjlsSure = false;
					kj = "";
					kjm = "";
				}
				break;
			case R.id.fxk_ex:
				if (exSure == false) {
					ex.setBackgroundResource(R.drawable.btn_rm_hov);
					ex.setTextColor(Color.parseColor("#ffffff"));
					exSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					erxm = "152" + "," + "63" + ",";
					erx = "二星" + ",";
				} else {
					ex.setBackgroundResource(R.drawable.btn_rm_dis);
					ex.setTextColor(Color.parseColor("#787878"));
					exSure = false;
					erx = "";
					erxm = "";
				}
				break;
			case R.id.fxk_sanx:
				if (sanxSure == false) {
					sanx.setBackgroundResource(R.drawable.btn_rm_hov);
					sanx.setTextColor(Color.parseColor("#ffffff"));
					sanxSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					sax = "三星" + ",";
					sxm = "3" + "," + "78" + ",";
				} else {
					sanx.setBackgroundResource(R.drawable.btn_rm_dis);
					sanx.setTextColor(Color.parseColor("#787878"));
					sanxSure = false;
					sax = "";
					sxm = "";
				}
				break;
			case R.id.fxk_shix:
				if (shixSure == false) {
					shix.setBackgroundResource(R.drawable.btn_rm_hov);
					shix.setTextColor(Color.parseColor("#ffffff"));
					shixSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					shx = "四星" + ",";
					shxm = "2" + "," + "77" + ",";
				} else {
					shix.setBackgroundResource(R.drawable.btn_rm_dis);
					shix.setTextColor(Color.parseColor("#787878"));
					shixSure = false;
					shx = "";
					shxm = "";
				}
				break;
			case R.id.fxk_wx:
				if (wxSure == false) {
					wx.setBackgroundResource(R.drawable.btn_rm_hov);
					wx.setTextColor(Color.parseColor("#ffffff"));
					wxSure = true;
					bx.setBackgroundResource(R.drawable.btn_rm_dis);
					bx.setTextColor(Color.parseColor("#787878"));
					bxSure = false;
					bux = "";
					wux = "五星" + ",";
					wuxm = "1" + "," + "76" + ",";
				} else {
					wx.setBackgroundResource(R.drawable.btn_rm_dis);
					wx.setTextColor(Color.parseColor("#787878"));
					wxSure = false;
					wux = "";
					wuxm = "";
				}
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the filter screen's choices from the "hotel_filter" preferences, where 不限 (also
		// the default) becomes null so the field is left out. Pay way is sent as its id while
		// service is sent as its label.
		if (requestCode == 0 || resultCode == 0) {
			mBaiduMap.clear();
			SharedPreferences preferences = getSharedPreferences(
					"hotel_filter", MODE_PRIVATE);
			String sq = preferences.getString("sq", "不限");
			String sqid = preferences.getString("sqid", "不限");
			String pp = preferences.getString("pp", "不限");
			String ppid = preferences.getString("ppid", "不限");
			String xzq = preferences.getString("xzq", "不限");
			String xzqid = preferences.getString("xzqid", "不限");
			String zffs = preferences.getString("zffs", "不限");
			String zffsid = preferences.getString("zffsid", "不限");
			String jdss = preferences.getString("jdss", "不限");
			ap.hotelList.setBusinessArea(sqid.equals("不限") ? null : sqid);
			ap.hotelList.setChainId(ppid.equals("不限") ? null : ppid);
			ap.hotelList.setDistrictCode(xzqid.equals("不限") ? null : xzqid);
			ap.hotelList.setPayWay(zffs.equals("不限") ? null : zffsid);
			ap.hotelList.setService(jdss.equals("不限") ? null : jdss);
			// Star level and center point are cleared, so this search is not tied to a map
			// position; the map still recenters on ll before the request.
			ap.hotelList.setHotelLevel(null);
			ap.hotelList.setPointX(null);
			ap.hotelList.setPointY(null);
			// 设置地图中心点
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
			mHotelMap.animateMapStatus(u);
			getHotel(createData(), null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void finish() {
		// Constance.rolj runs after each finish, whether it comes from the back key or the back
		// button.
		super.finish();
		Constance.rolj(this);
	}
}
