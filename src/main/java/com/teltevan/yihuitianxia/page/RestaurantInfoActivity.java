/*
 * Shows one restaurant's details, starting from the Restaurant and search context passed as
 * serializable intent extras. onCreate adds the restaurant to a local browsing-history table,
 * registers the screen with the application and posts a detail request behind a waiting dialog. On
 * success the reply's data array becomes `cy`, and InitView binds the views, fills them from the
 * first element and computes the distance from the search point. It also overwrites several
 * Restaurant fields with the detail values, so the screens opened later receive them. Click
 * handlers then open the phone call, booking, photos, reviews, dishes, map and nearby lists, and
 * most of them read cy.get(0).
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DetailCy;
import com.teltevan.yihuitianxia.bean.HotelSearch;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantInfoActivity extends IActivity{
	
	private Button back;
	private ImageView img;
	private Restaurant restaurant;
	private TextView imgcount;
	private TextView name;
	private TextView rj;
	private TextView dis;
	private TextView pf;
	private TextView pj;
	private TextView address;
	private TextView jl;
	private TextView dh1;
	private LinearLayout dh;
	private LinearLayout fjjd;
	private LinearLayout fjcg;
	private RelativeLayout cypj;
	private RelativeLayout addres_rela;
	private HotelSearch choseSearch;
	private MyApplication ap;
	private DengdaiDialog dengdaiDialog;
	/**
	 * The raw JSON text of the reply's "data" field, which is parsed into `cy`.
	 */
	protected String data;
	/**
	 * Only element 0 is ever read. The list is null until a successful reply, but the click
	 * listeners are attached only inside InitView, after it has been assigned.
	 */
	private List<DetailCy> cy;
	private Context context=this;
	private ScrollView scro;
	/**
	 * The photo count text from the reply's top-level "photoCount"; it stays "" if the detail list
	 * comes back empty.
	 */
	private String imgsum="";
	/**
	 * Kept in a field so that onRequestPermissionsResult can dial it after the permission prompt;
	 * only element 0 is dialed.
	 */
	String[] phone;
	/**
	 * In metres, so DistanceOfTwoPoints returns metres.
	 */
	private static final double EARTH_RADIUS = 6378137;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restaurant_info);
		// 加载窗口
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		restaurant = (Restaurant) getIntent().getSerializableExtra("restaurant");
		choseSearch = (HotelSearch) getIntent().getSerializableExtra("choseSearch");
		
		// History uses the restaurant from the intent, so it is written before and regardless of
		// the detail request's outcome.
		addTheCursor(restaurant, restaurant.getRestaurantid());
		
		ap=(MyApplication) this.getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		// 使用详情查询接口,需要餐馆id
		getDetail();
		
	}

	/**
	 * Looks up the id in the liulan table of zuji.db and inserts a "restaurant" row holding the
	 * JSON of `res` only when no row has that id, so repeated visits add no duplicates.
	 */
	public void addTheCursor(Restaurant res,String id){
		//添加餐馆浏览记录，如果不存在则加入至数据库 liulan  字段  type  id  data
		Zuji zuji=new Zuji();
		SQLiteDatabase db=openOrCreateDatabase("zuji.db", Context.MODE_PRIVATE, null);
		Cursor c=db.rawQuery("SELECT * FROM liulan WHERE id = ?", new String[]{String.valueOf(id)});
		if (c.getCount() == 0) {
			zuji.setType("restaurant");
			zuji.setId(id);
			zuji.setData(gson.toJson(res));
			DBManager.getInstance(context).add(zuji, "liulan");
		}
		c.close();
		db.close();
	}
	 
	private void InitView(JSONObject detail) throws JSONException {
		Button yd = (Button) findViewById(R.id.restaurant_yd);
		img = (ImageView) findViewById(R.id.restaurant_img);
		scro = (ScrollView) findViewById(R.id.restaurant_scro);
		name = (TextView) findViewById(R.id.restaurant_name);
		rj = (TextView) findViewById(R.id.restaurant_price);
		dis = (TextView) findViewById(R.id.restaurant_dis);
		dh = (LinearLayout) findViewById(R.id.kysjl);
		pf = (TextView) findViewById(R.id.restaurant_pf);
		pj = (TextView) findViewById(R.id.restaurant_pj);
		imgcount = (TextView) findViewById(R.id.restaurant_imgcount);
		address = (TextView) findViewById(R.id.restaurant_address);
		jl = (TextView) findViewById(R.id.restaurant_jl);
		dh1 = (TextView) findViewById(R.id.restaurant_dh1);
		cypj = (RelativeLayout) findViewById(R.id.restaurant_rela_pj);
		addres_rela = (RelativeLayout) findViewById(R.id.restaurant_rela_address);
		fjcg = (LinearLayout) findViewById(R.id.restaurant_fjcg);
		fjjd = (LinearLayout) findViewById(R.id.restaurant_fjjd);
		back = (Button) findViewById(R.id.back);
		
		MyOnClick listener = new MyOnClick();
		yd.setOnClickListener(listener);
		img.setOnClickListener(listener);
		addres_rela.setOnClickListener(listener);
		back.setOnClickListener(listener);
		dh.setOnClickListener(listener);
		fjcg.setOnClickListener(listener);
		fjjd.setOnClickListener(listener);
		cypj.setOnClickListener(listener);
		findViewById(R.id.recommended_dishes).setOnClickListener(listener);
		
		
		name.setText(restaurant.getRestaurantName());
		// Formats the R.string.Rrj template with the minimum and maximum average spend.
		rj.setText(getString(R.string.Rrj, restaurant.getAvgSpendMin(), restaurant.getAvgSpendMax()));
		dis.setText(restaurant.getCashBackValue());
		
		//详情接口是传回来的集合
		if (!cy.isEmpty()) {
			pf.setText(getString(R.string.Rpj, cy.get(0).getInstallationscore(),cy.get(0).getCleanscore(),cy.get(0).getServicescore()));
			pj.setText(cy.get(0).getAvgscore() + "分");
			MyApplication.loadImage(cy.get(0).getPhotoid(), img);
			// photoCount comes from the top-level reply rather than the data array, which is why
			// InitView receives the whole response.
			imgcount.setText(detail.getString("photoCount") + "张");
			imgsum = detail.getString("photoCount");
			address.setText(cy.get(0).getAddress());
			
			// 计算搜索的距离和详情的距离
			try {
				// Metres are divided by 1000 to get km, and then rounded to two decimals.
				// Locale.US keeps a '.' separator so that Double.valueOf can parse the text on any
				// device locale. For example, 1234.5 m gives 1.2345 km, which becomes "1.23" and
				// is shown in km. 496.2 m gives 0.4962 km, which becomes 0.5 and is shown as 500
				// m. Exactly 1.00 km falls into the metre branch as 1000 m.
				double rang=DistanceOfTwoPoints(Double.parseDouble(choseSearch.getLat()), Double.parseDouble(choseSearch.getLon()), Double.parseDouble(restaurant.getLatitude()), Double.parseDouble(restaurant.getLongitude()))/1000;
				DecimalFormat   df=new   DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));    
				rang=Double.valueOf(df.format(rang));    
				if(rang>1){
					double   myNum3=   new   BigDecimal(rang).setScale(4,   BigDecimal.ROUND_HALF_UP).doubleValue();   
					jl.setText(context.getString(R.string.jlcygl, String.valueOf(myNum3)));
				}else{
					int rangInt=(int) (rang*1000);
					jl.setText(context.getString(R.string.jlcym, String.valueOf(rangInt)));
				}
			} catch (Exception e) {
				jl.setText("");
			}
			
			
			dh1.setText(cy.get(0).getWaitTelephone());
			// The Restaurant object passed on to the booking and map screens takes its
			// coordinates, name, logo and score from the detail reply here.
			restaurant.setLatitude(cy.get(0).getLat());
			restaurant.setLongitude(cy.get(0).getLng());
			restaurant.setRestaurantName(cy.get(0).getRestaurantName());
			restaurant.setResLogoUrl(cy.get(0).getPhotoid());
			restaurant.setAvgscore(cy.get(0).getAvgscore());
		}
		scro.setVisibility(ScrollView.VISIBLE);
	}
	/**
	 * Converts degrees to radians for the distance formula.
	 */
	private static double rad(double d){
		return d * Math.PI / 180.0;
	}
	
	/**
	 * Haversine great-circle distance, rounded to 4 decimal places in metres. For example, two
	 * points 0.01° of latitude apart on the same meridian give a = 1.7453e-4 rad and a result of
	 * about 1113.195 m.
	 */
	public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2){
		
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000d;
		return s;
	} 

	/**
	 * The body carries only restaurantid; any exception while building it is dropped silently, and
	 * then no request is sent.
	 */
	private void getDetail() {
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("restaurantid", restaurant.getRestaurantid());
			getJson(jsonobject);
		} catch (Exception e) {
		}
	}

	private void getJson(final JSONObject jsonobject) {
		// Shown on every attempt, retries included; every reply path below dismisses it.
		dengdaiDialog.show();
		JsonObjectRequest request=new JsonObjectRequest(
				Method.POST,
				Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/TeleeateryParticular.json", 
				jsonobject,  
				new Response.Listener<JSONObject>() {

					@Override 
					public void onResponse(JSONObject response) {
						Gson gson=new Gson();
						Result result=gson.fromJson(response.toString(), Result.class);
						
						if(TextUtils.equals(result.ret, "00000000")){
							try {
								data = response.getString("data");
								cy = gson.fromJson(data,
										new TypeToken<List<DetailCy>>() {
										}.getType());
								// InitView throws JSONException when photoCount is missing; that
								// lands in the catch and offers a retry, and the finally block
								// still closes the waiting dialog.
								InitView(response);
							} catch (JSONException e) {
								e.getMessage();
								createTishi("连接服务器失败", jsonobject);
							}finally{
								dengdaiDialog.dismiss();
							}
						}else{
							createTishi(result.retdesc, jsonobject);
							dengdaiDialog.dismiss();
						}
					}
				},  new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						createTishi("连接服务器失败", jsonobject);
						dengdaiDialog.dismiss();
					}
		}){

					@Override
					public Map<String, String> getHeaders()
							throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();  
				        headers.put("X-Requested-With", "XMLHttpRequest");  
						return headers;
					}

					
				};
		MyApplication.requestQueue.add(request);
	}
	
	/**
	 * Only the OK action is wired, and it re-sends the same body through getJson.
	 */
	private void createTishi(String msg, final JSONObject obj) {
		TishiDialog dialog = new TishiDialog(context, msg, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getJson(obj);
			}
		});
		dialog.show();
	}

	

	
	/**
	 * Request code 1 is the one used by the call dialog, which fills `phone` before asking for the
	 * permission.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permission, @NonNull int[] grantResult) {
		switch(requestCode){
			case 1:
				if(grantResult.length>0&&grantResult[0]==PackageManager.PERMISSION_GRANTED){
					Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone[0]));
					startActivity(intent);
				}else{
					Toast.makeText(RestaurantInfoActivity.this, "你拒绝了这个权限", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
 
	class MyOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.kysjl:
				Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("消息提示")
				.setMessage("你确定要拨打电话吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Guards cy.get(0) below when the detail list came back empty.
						if (cy.isEmpty()) {
							return;
						}
						// Several numbers may be listed with commas; for "a,b" only "a" is dialed.
						phone= cy.get(0).getWaitTelephone().split(",");
						// From API 23 the CALL_PHONE permission is granted at runtime, so the call
						// may be deferred to onRequestPermissionsResult.
						if(Build.VERSION.SDK_INT>=23){
							//检查权限
							if(ContextCompat.checkSelfPermission(RestaurantInfoActivity.this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
								ActivityCompat.requestPermissions(RestaurantInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
							}else{
								Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone[0]));
								startActivity(intent);
							}
						}else{
							// 低版本安装时已授予权限
							Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone[0]));
							startActivity(intent);
						}
					}
				}).create();
		dialog.show();
				break;
				
			case R.id.restaurant_yd:
				Intent orderIntent=new Intent(context, RestaurantOrderActivity.class);
				orderIntent.putExtra("data", restaurant);
				// When the user is not logged in, the prepared booking intent is handed to the
				// login dialog instead of being started directly.
				if(!MyApplication.isLogin){
					BookLoginDialog bookDialog=new BookLoginDialog(context, orderIntent);
					bookDialog.show();
				}else{
					context.startActivity(orderIntent);
				}
				break;
			case R.id.restaurant_img:	
				// A photo count of "0" means there is nothing to show, so the photo screen is not
				// opened.
				if (!cy.isEmpty() && !imgsum.equals("0") && imgsum != null) {
					Intent intent=new Intent(RestaurantInfoActivity.this, RestaurantImgActivity.class);
					intent.putExtra("id", cy.get(0).getRestaurantid());
					startActivity(intent);
				}
				break;
			case R.id.restaurant_rela_pj:
				// The review screen opens even with an empty detail list, just without the score
				// and id extras.
				Intent pjintent = new Intent(RestaurantInfoActivity.this, RestaurantPjActivity.class);
				if (!cy.isEmpty()) {
					pjintent.putExtra("kw", cy.get(0).getInstallationscore());
					pjintent.putExtra("hj", cy.get(0).getCleanscore());
					pjintent.putExtra("fw", cy.get(0).getServicescore());
					pjintent.putExtra("pj", cy.get(0).getAvgscore());
					pjintent.putExtra("id", cy.get(0).getRestaurantid());
				}
				startActivity(pjintent);
				break;
			case R.id.recommended_dishes:
				if (cy.isEmpty()) {
					break;
				}
				Intent tjcIntent = new Intent(RestaurantInfoActivity.this, RestaurantTjcActivity.class);
				tjcIntent.putExtra("id", cy.get(0).getRestaurantid());
				startActivity(tjcIntent);
				break;
			case R.id.restaurant_rela_address:
				Intent addressintent = new Intent(RestaurantInfoActivity.this,RestaurantPlaceActivity.class);
				// Passes the Restaurant whose coordinates InitView replaced with the detail
				// values.
				addressintent.putExtra("restaurant", restaurant);
				startActivity(addressintent);
				break;
				
			case R.id.restaurant_fjcg:
				if (cy.isEmpty()) {
					break;
				}
				Intent fjcgIntent = new Intent(RestaurantInfoActivity.this, NearlyCyListActivity.class);
				// Both nearby lists are centred on the detail coordinates, not on the intent's
				// copy.
				fjcgIntent.putExtra("lat", cy.get(0).getLat());
				fjcgIntent.putExtra("lng", cy.get(0).getLng());
				startActivity(fjcgIntent);
				break;
			case R.id.restaurant_fjjd:
				if (cy.isEmpty()) {
					break;
				}
				Intent fjjdIntent = new Intent(RestaurantInfoActivity.this, NearlyHotelListActivity.class);
				fjjdIntent.putExtra("lat", cy.get(0).getLat());
				fjjdIntent.putExtra("lng", cy.get(0).getLng());
				startActivity(fjjdIntent);
				break;
			default:
				break;
			}
			
			
		}
		
		
		
		
	}
	@Override
	public void onClick(View v) {
		
		
	}
	

}
