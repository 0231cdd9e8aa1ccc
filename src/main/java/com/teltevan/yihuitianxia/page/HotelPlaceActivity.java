/*
 * Shows one hotel, passed in through the launching intent, as a pinned marker on a Baidu map. It
 * also tracks the device's own position on that same map. On request it fetches nearby restaurants
 * or entertainment businesses within 2000 metres of the hotel and pins them too. onCreate must
 * call InitView before Location and ShowHotel, because InitView reads the hotel and obtains
 * mBaiduMap, which the other two use. Tapping a pin opens a popup whose text is found by matching
 * the pin's coordinates against the last fetched list. The navigation button opens a Baidu web map
 * link for the hotel.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.TuangouList;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelPlaceActivity extends IActivity implements View.OnClickListener {
	MyApplication ap;
	Button back;
	ImageView zb,dh,bx,zj,ct,yl;
	boolean  dhclick=false;
	MapView mMapView = null;
	BaiduMap mBaiduMap = null;
	BaiduMap mHotelMap=null;
	/**
	 * zbclick records whether the restaurant and entertainment buttons are currently visible; each
	 * press of the nearby button flips it.
	 */
	boolean isclick=false,zbclick=false;
	LatLng ll;
	private HotelInfo hotelinfo;
	/**
	 * rest and Tuan hold the last successfully parsed responses; the marker click handler searches
	 * them to fill the popup.
	 */
	private List<Restaurant> rest;
	/**
	 * The hotel pin; it is also the centre of both nearby searches and the target of navigation.
	 */
	Marker marker;
	/**
	 * Both marker lists stay null until the first successful fetch of their category, which is why
	 * every user checks for null first.
	 */
	private List<Marker> markerCYs=null;
	private List<Marker> markerYLs=null;
	private List<TuangouList> Tuan;
	private LocationClient locationClient = null;
	MyLocationData locData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialized before setContentView inflates the layout that contains the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_hotel_place);
		ap=(MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		InitView();
		Location();
		ShowHotel();
	}
	private void Location(){
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(loclistener);
		setLocationOption();
		locationClient.start();
	}
	
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll"); // 返回的定位结果为百度经纬度
		option.setIsNeedAddress(true);// 返回地址描述,城市详细地址
		option.setNeedDeviceDirect(true);// 是否需要设置方向
		locationClient.setLocOption(option);
	}

	private BDLocationListener loclistener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix, or a fix arriving while the map view is not set, is dropped.
			if (location == null || mMapView == null) {
				return;
			}
			// The fix's radius becomes the accuracy circle; direction is always passed as 0,
			// whatever the fix reports.
			locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(0)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			mBaiduMap.setMyLocationData(locData);

			// Rebuilt on every fix; true enables direction display, and the null mode and marker
			// are left to the SDK.
			MyLocationConfiguration config = new MyLocationConfiguration(
					null, true,
					null);
			mBaiduMap.setMyLocationConfigeration(config);
		}
	};	
	
	private void ShowHotel(){
		// The hotel must carry numeric latitude and longitude strings; otherwise Double.valueOf
		// throws during onCreate.
		ll=new LatLng(Double.valueOf(hotelinfo.getLatitude()), Double.valueOf(hotelinfo.getLongitude()));
		BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.icn_loc2);  
		OverlayOptions option = new MarkerOptions().position(ll).icon(bd1).zIndex(9);  //酒店位置的大头针
		marker=(Marker) mBaiduMap.addOverlay(option);
		// Centres and animates the map onto the hotel at zoom level 15.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15.0f);
		mBaiduMap.animateMapStatus(u);
	}
	
	private void InitView(){
		// The intent extra "data" must hold a HotelInfo; ShowHotel reads it without a null check.
		hotelinfo=(HotelInfo) getIntent().getSerializableExtra("data");
		mMapView = (MapView) findViewById(R.id.hotel_map);
		mBaiduMap=mMapView.getMap();
		mHotelMap=mMapView.getMap();
		back=(Button) findViewById(R.id.back);
		zb=(ImageView) findViewById(R.id.zhoubian);
		dh=(ImageView) findViewById(R.id.daohang);
		bx=(ImageView) findViewById(R.id.bx);
		zj=(ImageView) findViewById(R.id.zj);
		ct=(ImageView) findViewById(R.id.canting);
		yl=(ImageView) findViewById(R.id.yule);
		dh.setOnClickListener(this);
		zb.setOnClickListener(this);
		bx.setOnClickListener(this);
		zj.setOnClickListener(this);
		ct.setOnClickListener(this);
		back.setOnClickListener(this);
		yl.setOnClickListener(this);
	
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onMarkerClick(Marker clicked) {
				// The popup is anchored 50 screen pixels above the pin, because screen y grows
				// downward. For example, a pin drawn at (300, 800) gives an anchor at (300, 750),
				// which is converted back to a LatLng.
				LatLng ll = clicked.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				p.y -= 50;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
				View v = LayoutInflater.from(HotelPlaceActivity.this).inflate(
						R.layout.hotel_place_popup, null);
				TextView name = (TextView) v.findViewById(R.id.name);
				TextView addres = (TextView) v.findViewById(R.id.address);
				// The pin's identity picks the data source: the hotel pin first, then the
				// entertainment pins, then the restaurant pins.
				if (clicked == marker) {
					name.setText(hotelinfo.getHotelName());
					addres.setText(hotelinfo.getHotelAddress());
					InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {

						}
					};
					InfoWindow mInfoWindow = new InfoWindow(v,llInfo,1);				
					mBaiduMap.showInfoWindow(mInfoWindow);
					
				}else if(markerYLs!=null&&markerYLs.contains(clicked)){
					// A business is found by exact double equality between the pin position and
					// coordinates re-parsed from the same strings that built the pin. If several
					// businesses share a position, each match re-sets the text and re-shows the
					// window, so the last match wins.
					for(int i=0;i<Tuan.size();i++){
						 for(int j=0 ;j<Tuan.get(i).getBusinesses().size();j++){
						 LatLng point =new LatLng(Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLatitude()),Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLongitude()));
						if(clicked.getPosition().latitude==point.latitude&&clicked.getPosition().longitude==point.longitude){
							name.setText(Tuan.get(i).getBusinesses().get(j).getName());
							addres.setText(Tuan.get(i).getBusinesses().get(j).getAddress());
							InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
								public void onInfoWindowClick() {
									
								}
							};
							InfoWindow mInfoWindow = new InfoWindow(v,llInfo,1);
							mBaiduMap.showInfoWindow(mInfoWindow);
							
						}
						 }
					}
					
				}else if(markerCYs!=null&&markerCYs.contains(clicked)){
					for(int i=0;i<rest.size();i++){
						LatLng point =new LatLng(Double.valueOf(rest.get(i).getLatitude()),Double.valueOf(rest.get(i).getLongitude()));
						if(clicked.getPosition().latitude==point.latitude&&clicked.getPosition().longitude==point.longitude){
							name.setText(rest.get(i).getRestaurantName());
							// The view is inflated fresh on every click, so hiding the address
							// here does not carry over to the hotel or entertainment popups.
							addres.setVisibility(View.GONE);
							InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
								public void onInfoWindowClick() {
									
								}
							};
							InfoWindow mInfoWindow = new InfoWindow(v,llInfo,1);
							mBaiduMap.showInfoWindow(mInfoWindow);
							
						}
					}
				}
				// Returning true consumes the click for every pin, including pins that match no
				// entry.
				return true;
			}
		});
		
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				// POI taps are not handled here.
				return false;
			}
			
			@Override
			public void onMapClick(LatLng point) {
				// Tapping empty map closes any open popup.
				mBaiduMap.hideInfoWindow();
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped before the map view is destroyed, so no fix is delivered to
		// a destroyed map.
		locationClient.unRegisterLocationListener(loclistener);
		locationClient.stop();
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs the activity's resume and pause forwarded to it.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	/**
	 * Builds the restaurant query: the application's city code, page 1 of 10 results, and a 2000
	 * metre radius around the given pin, with every value sent as a string. It returns null if any
	 * put fails.
	 */
	private JSONObject createCT(Marker center){
		JSONObject object=null;
		try {
			object=new JSONObject();
			object.put("city", ap.cyList.getCityCode());
			object.put("type", "1");
			object.put("pageSize", "10");
			object.put("pageNo", "1");
			object.put("radii", "2000");
			object.put("longitude", String.valueOf(center.getPosition().longitude));
			object.put("latitude", String.valueOf(center.getPosition().latitude));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			object=null;
		}
		return object;
	}
	
	/**
	 * The entertainment service uses different key names (pagesize, pageno, radius) from the
	 * restaurant query, and a fixed category name; it returns null on failure.
	 */
	private JSONObject createYL(Marker center){
		JSONObject object=null;
		try {
			object=new JSONObject();
			object.put("cityName", ap.cityName);
			object.put("pagesize", "10");
			object.put("pageno", "1");
			object.put("radius", "2000");
			object.put("categoryName", "休闲娱乐");
			object.put("longitude", String.valueOf(center.getPosition().longitude));
			object.put("latitude", String.valueOf(center.getPosition().latitude));
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			object=null;
		}
		return object;
	}
	/**
	 * POSTs the query and, on success, parses "data" as a list of groups, each holding businesses,
	 * and pins one marker per business. Any other ret value, or any exception while parsing or
	 * pinning, shows the same "none" toast. Network errors reach an empty error listener, so they
	 * show nothing.
	 */
	private void getYule(JSONObject object){
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/getDeals.json",
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							Gson gson = new Gson();
							Result result = gson.fromJson(response.toString(), Result.class);
							
							// Only this ret code counts as success.
							if(TextUtils.equals(result.ret, "00000000")){
								Tuan= gson.fromJson(response.getString("data"), new TypeToken<List<TuangouList>>(){}.getType());								 
								// The previous entertainment pins are removed before the new ones
								// are added, so repeated taps do not stack pins.
								if(markerYLs!=null){
									for(int i=0;i<markerYLs.size();i++){
										markerYLs.get(i).remove();
									}
								}
								markerYLs = new ArrayList<Marker>();
								 
							 for(int i=0 ;i<Tuan.size();i++){
								 for(int j=0;j<Tuan.get(i).getBusinesses().size();j++){
							LatLng point =new LatLng(Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLatitude()),Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLongitude()));
								BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_mappla_nor);
											OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9);  //这是获取的娱乐商家的大头针
											Marker markerYL=(Marker) mBaiduMap.addOverlay(option);
											markerYLs.add(markerYL);
											}
										}
							 
										}else{
										Toast.makeText(HotelPlaceActivity.this, "暂无娱乐", Toast.LENGTH_LONG).show();
								}
						}catch (Exception e) {
							e.getMessage();
							Toast.makeText(HotelPlaceActivity.this, "暂无娱乐", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			// 标记为Ajax请求
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("X-Requested-With", "XMLHttpRequest");
				return params;

			}
		};

		// Sent on the application-wide Volley queue; Volley delivers the response on the main
		// thread, where touching the map is allowed.
		MyApplication.requestQueue.add(jsonObjectRequest);

	}
	
	/**
	 * Mirrors getYule for restaurants: the response's "data" is a flat list, each entry gets one
	 * pin, and the previous restaurant pins are removed first.
	 */
	private void getCanting(JSONObject object){
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json",
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							Gson gson = new Gson();
							Result result = gson.fromJson(response.toString(), Result.class);
							
							if(TextUtils.equals(result.ret, "00000000")){
								rest= gson.fromJson(response.getString("data"), new TypeToken<List<Restaurant>>(){}.getType());							 
								if(markerCYs!=null){
									for(int i=0;i<markerCYs.size();i++){
										markerCYs.get(i).remove();
									}
								}
								// The list is sized to the number of restaurants, since each one
								// gets exactly one pin.
								markerCYs = new ArrayList<Marker>(rest.size());for (Restaurant obj : rest) {
											LatLng point =new LatLng(Double.valueOf(obj.getLatitude()),Double.valueOf(obj.getLongitude()));
											BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_eat_nor);
											OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9);  //这是获取的店铺的大头针
											Marker markerCT=(Marker) mBaiduMap.addOverlay(option);
											markerCYs.add(markerCT);
											
										}
										
							}else{
								Toast.makeText(HotelPlaceActivity.this, "暂无餐饮", Toast.LENGTH_LONG).show();
							}
						}catch (Exception e) {
							e.getMessage();
							Toast.makeText(HotelPlaceActivity.this, "暂无餐饮", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			// 标记为Ajax请求
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("X-Requested-With", "XMLHttpRequest");
				return params;

			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.zhoubian:
			// Each press toggles the two category buttons between visible and gone.
			if(!zbclick)
			{
				yl.setVisibility(View.VISIBLE);
				ct.setVisibility(View.VISIBLE);
				zbclick=true;
			}else{
				yl.setVisibility(View.GONE);
				ct.setVisibility(View.GONE);
				zbclick=false;
			}
			
			break;
		case R.id.yule:
			// The open popup is hidden and the other category's pins are cleared, so only one
			// category is shown. This category's old pins are cleared in the callback, and only
			// when the new fetch succeeds.
			mBaiduMap.hideInfoWindow();
			if(markerCYs!=null){
				for(int i=0;i<markerCYs.size();i++){
					markerCYs.get(i).remove();
				}
			}
			// The search is centred on the hotel pin, not on the device position.
			getYule(createYL(marker));
		break;
		
		case R.id.canting:
			mBaiduMap.hideInfoWindow();
			if(markerYLs!=null){
				for(int i=0;i<markerYLs.size();i++){
					markerYLs.get(i).remove();
				}
			}
			getCanting(createCT(marker));
			
			break;
		case R.id.daohang:
			// A URISyntaxException declared by IntentToBx is only printed.
			try {
				IntentToBx();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void IntentToBx() throws URISyntaxException {
		// Asks for confirmation first; the negative button, given a null listener, just dismisses
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("使用地图导航?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Builds a Baidu web marker URL from the hotel pin's coordinates and the
				// URL-encoded hotel name. For example, a pin at 39.9, 116.4 gives
				// location=39.9,116.4. ACTION_VIEW hands the URL to whatever app handles it.
				Uri uri = Uri.parse("http://api.map.baidu.com/marker?location="+marker.getPosition().latitude+","+marker.getPosition().longitude+"&title="+Uri.encode(hotelinfo.getHotelName())+"&output=html&src=返利宝");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				
			}
		});
		builder.show();
	}
}
