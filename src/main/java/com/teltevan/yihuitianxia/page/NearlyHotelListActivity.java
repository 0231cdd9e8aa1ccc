/*
 * Shows hotels near a latitude/longitude from the launching Intent, ten at a time, with a "load
 * more" footer under the list. onCreate reads the coordinates and calls findView, which adds the
 * footer and requests page 1 through createNearlyHotel and getNearlyHotel. That request also sends
 * the stay dates and city code stored on ap.hotelList. Scrolling to the bottom while the footer is
 * present runs addData and addGetDate, which append the next page to hotels. A page with fewer
 * than 10 hotels records the total in allCount, and onScroll then removes the footer. Removing it
 * stops any further loads.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelListAdapter;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.SearchBody;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名:附近的酒店
 */
public class NearlyHotelListActivity extends Activity implements View.OnClickListener,AbsListView.OnScrollListener{
	private Context context = this;
	private DengdaiDialog dengdaiDialog;
	private ListView list;
	/**
	 * The list first bound to hotelListAdapter; addGetDate appends later pages into it before
	 * notifying the adapter.
	 */
	private List<Hotel> hotels;
	Button back;
	private HotelListAdapter hotelListAdapter;
	private MyApplication ap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearly);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		findView();
	}

	
	private void findView(){
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		list = (ListView) findViewById(R.id.list);
		list.setOnScrollListener(this);
		addLoadMore();
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("附近的酒店");
		createNearlyHotel();
		
	}
	
	/**
	 * moreView is the footer; allCount stays 0 until a short page records how many hotels are
	 * loaded in total.
	 */
	LinearLayout moreView;
	private int allCount = 0;
	private int lastVisibileItem = 0;
	
	/**
	 * The footer is added as non-selectable, but it still counts in list.getCount(), and the page
	 * arithmetic below depends on that.
	 */
	private void addLoadMore(){
		//添加“加载更新”按钮
	    moreView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_more, null);

	    list.addFooterView(moreView,null,false);//设置列表底部视图   
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the bottom visible row; e.g. first 4 with 7 visible gives 10, which is the last
		// row when 10 hotels plus the footer are listed.
		lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
		// allCount is set once a page returns fewer than 10 hotels, so this holds when all hotels
		// are loaded and the footer is still counted.
		if ((totalItemCount-1) == allCount) {
			// E.g. a first page of 7 hotels sets allCount to 7; with the footer there are 8 items,
			// 8-1 == 7, so the footer goes.
			list.removeFooterView(moreView);
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer check stops more loads once onScroll has removed the footer after a short
		// page.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
				&& list.getFooterViewsCount() > 0
				&& (lastVisibileItem+1) == list.getCount()) {
			// getCount includes the footer, so 10 hotels give 11, and 11/10+1 = 2; 20 hotels give
			// 21, which requests page 3.
			ap.hotelList.setPage(String.valueOf((list.getCount()/10+1)));
			addData();
		}
	}
	
	/**
	 * Field initializers run before onCreate, so these empty defaults are replaced by the Intent
	 * extras, which are null when absent.
	 */
	private String lat = "";
	private String lng = "";
	private void createNearlyHotel(){
		JSONObject object = new JSONObject();
		try {
			// Latitude goes out as pointY and longitude as pointX, the reverse of the usual x/y
			// order.
			object.put("pointY", lat);
			object.put("startDate", ap.hotelList.getStartDate());
			object.put("endDate", ap.hotelList.getEndDate());
			object.put("cityCode", ap.hotelList.getCityCode());
			object.put("page", "1");
			object.put("rows", "10");
			object.put("pointX", lng);
			object.put("radius", "2000");
			
			getNearlyHotel(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void addData(){
		JSONObject object = new JSONObject();
		try {
			object.put("pointY", lat);
			object.put("startDate", ap.hotelList.getStartDate());
			object.put("endDate", ap.hotelList.getEndDate());
			object.put("cityCode", ap.hotelList.getCityCode());
			// The same footer-inclusive arithmetic as onScrollStateChanged, so both agree on the
			// page being fetched.
			object.put("page", String.valueOf((list.getCount()/10+1)));
			object.put("rows", "10");
			object.put("pointX", lng);
			object.put("radius", "2000");
			
			addGetDate(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hotel requests use MyApplication.requestQueue, not requestQueue1.
	 */
	private void getNearlyHotel(final JSONObject object){
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/searchbody.json", object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson = new Gson();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				if (TextUtils.equals(result.ret, "00000000")){
					try {
						// The hotels sit inside data as a SearchBody object rather than as a
						// bare array.
						SearchBody hotelListData = gson.fromJson(arg0.getString("data"), SearchBody.class);
						hotels = hotelListData.getHotelList();
						// A short first page marks the end at once; a full page leaves allCount at
						// 0 so scrolling can load page 2.
						if (hotels != null && hotels.size() < 10) {
							allCount = hotels.size();
						}
						// The adapter gets its reference point from ap.hotelList, not from the
						// lat/lng sent in the request.
						hotelListAdapter = new HotelListAdapter(context,hotels,ap.hotelList.getPointX(),ap.hotelList.getPointY());
						list.setAdapter(hotelListAdapter);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						dengdaiDialog.dismiss();
					}
				}else{
					dengdaiDialog.dismiss();
					// The server's own retdesc text becomes the dialog message here.
					final TishiDialog dialog = new TishiDialog(context, result.retdesc, "重试");
					dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
						@Override
						public void onClick() {
							// Retrying resends the same captured page-1 body.
							getNearlyHotel(object);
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
			public void onErrorResponse(VolleyError arg0) {
				dengdaiDialog.dismiss();
				final TishiDialog dialog = new TishiDialog(context, "获取周边酒店数据失败", "重试");
				dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
					@Override
					public void onClick() {
						getNearlyHotel(object);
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
		}){
			 @Override
			 public Map<String, String> getHeaders() throws AuthFailureError {
		            HashMap<String, String> headers = new HashMap<String, String>();
		            headers.put("X-Requested-With", "XMLHttpRequest");
		            return headers;
		        };
		});
	}

	
	/**
	 * Appends one more page to hotels; on any failure it only dismisses the dialog, keeping the
	 * rows already shown, and the next scroll to the bottom recomputes the same page.
	 */
	private void addGetDate(final JSONObject object){
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/searchbody.json", object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					Gson gson = new Gson();
					Result result = gson.fromJson(arg0.toString(), Result.class);
					if (TextUtils.equals(result.ret, "00000000")){
						SearchBody hotelListData = gson.fromJson(arg0.getString("data"), SearchBody.class);
						List<Hotel> hotelList = hotelListData.getHotelList();
						for (Hotel hotel : hotelList) {
							hotels.add(hotel);
						}
						// The check uses the size of this page, but allCount takes the running
						// total; e.g. 10 then 4 hotels give 14, and onScroll removes the footer at
						// 15 items.
						if (hotelList.size() < 10) {
							allCount = hotels.size();
						}
						hotelListAdapter.notifyDataSetChanged();
						dengdaiDialog.dismiss();
					}else{
						dengdaiDialog.dismiss();
					}
				} catch (Exception e) {
					// Any exception, including a missing data field or a null hotel list, ends in
					// this dismissal with nothing appended.
					dengdaiDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dengdaiDialog.dismiss();
			}
		}){
			 @Override
			 public Map<String, String> getHeaders() throws AuthFailureError {
		            HashMap<String, String> headers = new HashMap<String, String>();
		            headers.put("X-Requested-With", "XMLHttpRequest");
		            return headers;
		        };
		});
	}

	
	
	
	
	
	@Override
	public void onClick(View arg0) {
		// Only the back button is registered with this listener.
		switch (arg0.getId()) {
		case R.id.back:
				finish();
			break;
		}
	}
}
