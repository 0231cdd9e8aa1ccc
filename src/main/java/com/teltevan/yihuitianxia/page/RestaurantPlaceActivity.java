/*
 * Shows a restaurant passed in the Intent as a marker on a Baidu map, along with the device's own
 * position from a LocationClient. onCreate must run InitView first, because Location and ShowHotel
 * use mBaiduMap and the restaurant it sets. A toggle button reveals two buttons that post a search
 * around the restaurant marker, one for nearby restaurants and one for deals. Each search drops
 * the markers of the other category and redraws its own. The result lists are kept so that a click
 * on a marker can be matched back to its record by coordinates to fill a popup. A navigation
 * button opens a web map for the restaurant after a confirmation dialog.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Tuangou;
import com.teltevan.yihuitianxia.bean.TuangouList;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantPlaceActivity extends Activity implements View.OnClickListener{
	Button back;
	ImageView zb;
	ImageView dh;
	ImageView bx;
	ImageView zj;
	ImageView ct;
	ImageView yl;
	boolean dhclick = false;
	MyApplication ap;
	/**
	 * Set by ShowHotel to the restaurant's position.
	 */
	LatLng ll;
	MapView mMapView = null; 
	BaiduMap mBaiduMap = null;
	boolean isclick = false;
	boolean zbclick = false;
	private Restaurant restaurant;
	/**
	 * Last successful nearby-restaurant result; the marker click handler searches it by
	 * coordinates.
	 */
	private List<Restaurant> rest;
	/**
	 * Last successful deal result, a list of groups that each hold businesses; every business gets
	 * one marker.
	 */
	private List<TuangouList> Tuan;
	/**
	 * Marker lists are null whenever that category is not on the map, and the click handler checks
	 * for that null.
	 */
	private List<Marker> markerCYs = null;
	private List<Marker> markerYLs = null;
	/**
	 * The restaurant's own marker, which is also the centre of both nearby searches and the
	 * navigation target.
	 */
	Marker marker;
	private LocationClient locationClient = null;
	MyLocationData locData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_hotel_place);
		ap=(MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		InitView();
		Location();
		ShowHotel();
		
	}
	
	/**
	 * 设置定位
	 */
	private void Location(){
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// The client uses the application context, and the listener is unregistered and the client
		// stopped in onDestroy.
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(loclistener); //注册监听函数
		setLocationOption();
		locationClient.start();	
		
	}
	
	private void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);   //打开GPS
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置高精度
		// bd09ll asks for Baidu latitude/longitude, the kind of coordinates the map's LatLng
		// takes.
		option.setCoorType("bd09ll");//设置坐标类型
		option.setIsNeedAddress(true); //返回当前地址
		option.setNeedDeviceDirect(true); //返回手机的方向
		locationClient.setLocOption(option);
		
	}
	
	private BDLocationListener loclistener = new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive without a location, or before the map view exists, are ignored.
			if (location == null || mMapView == null) {
				return;
			}
			locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(0) //方向
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			mBaiduMap.setMyLocationData(locData);
			MyLocationConfiguration config = new MyLocationConfiguration(null, true, null);
			mBaiduMap.setMyLocationConfigeration(config);
		}
		
	}; 
	
	private void ShowHotel(){
		// The coordinates are strings parsed with Double.valueOf; a non-numeric value throws
		// NumberFormatException here.
		ll = new LatLng(Double.valueOf(restaurant.getLatitude()),Double.valueOf(restaurant.getLongitude()));
		BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.icn_loc2);
		OverlayOptions option = new MarkerOptions().position(ll).icon(bd1).zIndex(9);
		marker = (Marker)mBaiduMap.addOverlay(option);
		// The camera is centred on the restaurant at zoom level 15.
		MapStatusUpdate u =MapStatusUpdateFactory.newLatLngZoom(ll, 15);
		mBaiduMap.animateMapStatus(u);
		
	}
	 
	private void InitView(){
		// Every later use of restaurant (marker, popup name, navigation title) depends on this
		// extra.
		restaurant = (Restaurant)getIntent().getSerializableExtra("restaurant");
		mMapView = (MapView) findViewById(R.id.hotel_map);
		mBaiduMap = mMapView.getMap();
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("餐馆位置");
		back=(Button) findViewById(R.id.back);
		zb = (ImageView)findViewById(R.id.zhoubian);
		dh = (ImageView)findViewById(R.id.daohang);
		bx = (ImageView)findViewById(R.id.bx);
		zj = (ImageView)findViewById(R.id.zj);
		ct = (ImageView)findViewById(R.id.canting);
		yl = (ImageView)findViewById(R.id.yule);
		
		dh.setOnClickListener(this);
		zb.setOnClickListener(this);
		bx.setOnClickListener(this);
		zj.setOnClickListener(this);
		ct.setOnClickListener(this);
		back.setOnClickListener(this);
		yl.setOnClickListener(this);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker1) {
				 LatLng ll = marker1.getPosition();  
				 Point p = mBaiduMap.getProjection().toScreenLocation(ll);  
				  // Lifts the popup anchor 50 screen pixels above the marker so it does not cover
				  // the icon; for example, a marker at screen point (300, 800) anchors the popup
				  // at (300, 750), which is converted back to a LatLng.
				  p.y -= 50;  
				 LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p); 
				 View v = LayoutInflater.from(RestaurantPlaceActivity.this).inflate(R.layout.hotel_place_popup, null);
				  TextView name = (TextView) v.findViewById(R.id.name);
				  TextView addres = (TextView) v.findViewById(R.id.address);
				    // Reference equality with the restaurant marker stored by ShowHotel.
				    if(marker1 == marker){   
				    	name.setText(restaurant.getRestaurantName());
				        InfoWindow.OnInfoWindowClickListener listene = new InfoWindow.OnInfoWindowClickListener(){  
				            @Override
				            public void onInfoWindowClick(){  
				        }  
				        };  
				        InfoWindow mInfoWindow = new InfoWindow(v, llInfo, 1);
				        mBaiduMap.showInfoWindow(mInfoWindow);
				        return true;  
				    }else if(markerYLs != null){
				    	if(markerYLs.contains(marker1)){
				    	for (int i = 0; i < Tuan.size(); i++) {
							for(int j = 0; j<Tuan.get(i).getBusinesses().size(); j++){
								LatLng point = new LatLng(Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLatitude()),Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLongitude()));
								if(marker1.getPosition().latitude == point.latitude && marker1.getPosition().longitude == point.longitude){
									
									name.setText(Tuan.get(i).getBusinesses().get(j).getName());
									addres.setText(Tuan.get(i).getBusinesses().get(j).getAddress());
							    	InfoWindow.OnInfoWindowClickListener listene = new InfoWindow.OnInfoWindowClickListener(){  
							            @Override
							            public void onInfoWindowClick(){  
							        }  
							        };  
							        InfoWindow mInfoWindow = new InfoWindow(v, llInfo, 1);
							        mBaiduMap.showInfoWindow(mInfoWindow);
								}
									
							}
						}
				    	}
				    	
				    }else if(markerCYs != null && markerCYs.contains(marker1)){//marker在markerCys所表示的位置上
				    	for (int i = 0; i < rest.size(); i++) {
							LatLng point = new LatLng(Double.valueOf(rest.get(i).getLatitude()),Double.valueOf(rest.get(i).getLongitude()));
							if(marker1.getPosition().latitude == point.latitude && marker1.getPosition().longitude == point.longitude){
								
								name.setText(rest.get(i).getRestaurantName());
								addres.setVisibility(View.GONE);
						    	InfoWindow.OnInfoWindowClickListener listene = new InfoWindow.OnInfoWindowClickListener(){  
						            @Override
						            public void onInfoWindowClick(){  
						        }  
						        };  
						        InfoWindow mInfoWindow = new InfoWindow(v, llInfo, 1);
						        mBaiduMap.showInfoWindow(mInfoWindow);
							}
								
						}
				    }
					// Returning true consumes the click.
					return true;
				
			}
		});
		
	
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
			
			@Override
			public void onMapClick(LatLng LL) {
				// Tapping anywhere on the map closes the open popup.
				mBaiduMap.hideInfoWindow();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// The listener is unregistered and location stopped before the map is destroyed, so no fix
		// reaches a destroyed map.
		locationClient.unRegisterLocationListener(loclistener);
		locationClient.stop();
		super.onDestroy();
		// MapView lifecycle calls are forwarded from the activity here and in onResume/onPause.
		mMapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}  
	
	/**
	 * Builds the nearby-restaurant search body: a 2000 radius around marker m, with the city code
	 * from ap.cyList and every value sent as a string. On JSONException it returns null, which is
	 * still passed to getCanting.
	 */
	private JSONObject createCT(Marker m){
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("city", ap.cyList.getCityCode());
			object.put("type", "1");
			object.put("pageSize", "10");
			object.put("pageNo", "1");
			object.put("radii", "2000");
			object.put("longitude", String.valueOf(m.getPosition().longitude));
			object.put("latitude", String.valueOf(m.getPosition().latitude));
		} catch (JSONException e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}
	
	/**
	 * The deal search uses different keys from createCT: cityName instead of a code, lowercase
	 * pagesize/pageno, and radius instead of radii.
	 */
	private JSONObject createYL(Marker m){
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("cityName", ap.cyList.getCityName());
			object.put("pagesize", "10");
			object.put("pageno", "1");
			object.put("radius", "2000");
			object.put("longitude", String.valueOf(m.getPosition().longitude));
			object.put("latitude", String.valueOf(m.getPosition().latitude));
		} catch (JSONException e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}
	
	/**
	 * A null list is accepted, which covers a category that was never shown.
	 */
	private void removeMarkers(List<Marker> markers){
		if(markers != null){
			for (Marker m : markers) {
				m.remove();
			}
		}
	}
	
	//娱乐
	private void getYule(JSONObject o){	
		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getDeals.json",
				o, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(), Result.class);
							// 数据获取成功
							if (TextUtils.equals(result.ret,
									"00000000")) {
								// The old deal markers are removed before the list is replaced, so
								// repeated taps do not stack duplicate markers.
								Tuan = gson.fromJson(response.getString("data"), new TypeToken<List<TuangouList>>(){}.getType());
								removeMarkers(markerYLs);
								markerYLs = new ArrayList<Marker>();
								for (int i = 0; i < Tuan.size(); i++) {
									
									for(int j = 0; j<Tuan.get(i).getBusinesses().size(); j++){
										LatLng point = new LatLng(Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLatitude()),Double.valueOf(Tuan.get(i).getBusinesses().get(j).getLongitude()));
										BitmapDescriptor bitmap = BitmapDescriptorFactory   
							                .fromResource(R.drawable.icon_mappla_nor);  
										OverlayOptions option = new MarkerOptions()   
							                .position(point)  
							                .icon(bitmap).zIndex(9);  
										Marker markerYL = (Marker) (mBaiduMap.addOverlay(option));
										markerYLs.add(markerYL);
									}
										
								}
								
								
							} else {
								Toast.makeText(
										RestaurantPlaceActivity.this,
										"暂无娱乐", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
							removeMarkers(markerYLs);
							markerYLs = null;
							Toast.makeText(RestaurantPlaceActivity.this,
									"数据解析失败", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(RestaurantPlaceActivity.this,
								"网络请求失败", Toast.LENGTH_LONG).show();

					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			};

		};
		MyApplication.requestQueue.add(jor);
		
	}
	
	//餐饮
		private void getCanting(JSONObject o){	
			JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST,
					Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json",
					o, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							try {
							Gson gson = new Gson();
							Result result = gson.fromJson(response.toString(), Result.class);
								// 数据获取成功
								if (TextUtils.equals(result.ret,
										"00000000")) {
									rest = gson.fromJson(response.getString("data"), new TypeToken<List<Restaurant>>(){}.getType());
									removeMarkers(markerCYs);
									// Sized to the result count because exactly one marker is
									// added per restaurant.
									markerCYs = new ArrayList<Marker>(rest.size());
									for (Restaurant res : rest) {
										LatLng point = new LatLng(Double.valueOf(res.getLatitude()),Double.valueOf(res.getLongitude()));
										BitmapDescriptor bitmap = BitmapDescriptorFactory   
							                .fromResource(R.drawable.icon_eat_nor);  
										OverlayOptions option = new MarkerOptions()   
							                .position(point)  
							                .icon(bitmap).zIndex(9);  
										Marker markerCT = (Marker) (mBaiduMap.addOverlay(option));
										markerCYs.add(markerCT);
										}
									
								} else {
									Toast.makeText(
											RestaurantPlaceActivity.this,
											"暂无餐饮", Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.getMessage();
								// This is the same cleanup as for deals: partial restaurant
								// markers are removed and markerCYs reset to null.
								removeMarkers(markerCYs);
								markerCYs = null;
								Toast.makeText(RestaurantPlaceActivity.this,
										"数据解析失败", Toast.LENGTH_LONG).show();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							Toast.makeText(RestaurantPlaceActivity.this,
									"网络请求失败", Toast.LENGTH_LONG).show();

						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("X-Requested-With", "XMLHttpRequest");
					return headers;
				};

			};
			MyApplication.requestQueue.add(jor);
			
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			// zbclick tracks whether the two search buttons are currently visible, so each tap
			// flips them.
			case R.id.zhoubian:
				if(!zbclick){
					yl.setVisibility(View.VISIBLE);
					ct.setVisibility(View.VISIBLE);
					zbclick = true;
				}else{
					yl.setVisibility(View.GONE);
					ct.setVisibility(View.GONE);
					zbclick = false;
				}
				break;
			case R.id.yule:
				// Restaurant markers are removed and markerCYs set to null before the deal search,
				// so only one category is ever on the map.
				mBaiduMap.hideInfoWindow();
				if(markerCYs != null){
					for (int i = 0; i < markerCYs.size(); i++) {
						markerCYs.get(i).remove();
					}
				}					
				markerCYs = null;
				getYule(createYL(marker));
				break;
			case R.id.canting:
				// This mirrors the deal case, removing deal markers before the restaurant search.
				mBaiduMap.hideInfoWindow();
				if(markerYLs != null){
					for (int i = 0; i < markerYLs.size(); i++) {
						markerYLs.get(i).remove();
					}
				}				
				markerYLs = null;
				getCanting(createCT(marker));
				break;
			case R.id.daohang:
				try {
					IntentToBx();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				break;
			}
			
		}
		
		@SuppressLint("NewApi")
		private void IntentToBx() throws URISyntaxException{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("使用地图导航?");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					
					Uri uri = Uri.parse("http://api.map.baidu.com/marker?location="+marker.getPosition().latitude+","
							+marker.getPosition().longitude+"&title="+Uri.encode(restaurant.getRestaurantName())+"&output=html");  
					Intent it = new Intent(Intent.ACTION_VIEW, uri);  
					startActivity(it);
					
				}
			});
			builder.show();
			
			
		}

}
