/*
 * Shows restaurants near a latitude/longitude passed in the launching Intent, fetched ten at a
 * time from a POST endpoint. onCreate reads the coordinates and calls findView, which wires the
 * back button and scroll listener and then requests the first page. createNearlyHotel builds that
 * page-1 body for getNearlyHotel, which parses the reply into restaurants and binds a
 * CyListAdapter. When scrolling stops on the last row of a full page, addData builds the next
 * page's body and addGetDate appends its rows to the same list. A waiting dialog covers each
 * request, and a failed first load offers retry or closes the activity.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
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
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.CyListAdapter;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名:附近的餐馆
 */
public class NearlyCyListActivity extends IActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	/**
	 * Held as a field so the anonymous listeners and dialogs created inside network callbacks can
	 * use the activity as their Context.
	 */
	private Context context = this;
	private DengdaiDialog dengdaiDialog;
	private ListView list;
	/**
	 * Filled by the first page and then appended to by later pages, so addGetDate needs the first
	 * load to have set it.
	 */
	private List<Restaurant> restaurants;
	private String lat;
	private String lng;
	private CyListAdapter cyListAdapter;
	private MyApplication ap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearly);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		// Both coordinates are sent unchanged as latitude and longitude in every request body
		// built below.
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		findView();
	}

	
	private void findView(){
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		list = (ListView) findViewById(R.id.list);
		list.setOnScrollListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("附近餐馆 ");
		// Runs after list is found because the response handler calls list.setAdapter on it.
		createNearlyHotel();
	}
	
	LinearLayout moreView;
	private int allCount = 0;
	private int lastVisibileItem = 0;
	
	private void addLoadMore(){
		//添加“加载更新”按钮
	    moreView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_more, null);

	    list.addFooterView(moreView,null,false);//设置列表底部视图   
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the bottom visible row, e.g. first 3 with 7 visible gives 9, which
		// onScrollStateChanged compares with the row count.
		lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
		if ((totalItemCount-1) == allCount) {
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling has stopped, the last row is on screen and the count is a
		// multiple of 10; e.g. 10 rows qualify, while 17 rows mean the last page came back short,
		// so loading stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
				&& (lastVisibileItem+1) == list.getCount()
				&& list.getCount() % 10 == 0) {
			ap.hotelList.setPage(String.valueOf((list.getCount()/10+1)));
			addData();
		}
	}
	
	/**
	 * The first-page body asks for page 1 of 10 rows within radii 2000 around the Intent
	 * coordinates, for the city code held in ap.cyList.
	 */
	private void createNearlyHotel(){
		JSONObject object = new JSONObject();
		try {
			object.put("latitude", lat);
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", "1");
			object.put("pageSize", "10");
			object.put("longitude", lng);
			object.put("radii", "2000");
			object.put("type", "1");
			
			getNearlyHotel(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same fields as createNearlyHotel except pageNo, which comes from the row count: 10
	 * rows give 10/10+1 = 2, 20 rows give 3.
	 */
	private void addData(){
		JSONObject object = new JSONObject();
		try {
			object.put("latitude", lat);
			object.put("city", ap.cyList.getCityCode());
			object.put("pageNo", String.valueOf((list.getCount()/10+1)));
			object.put("pageSize", "10");
			object.put("longitude", lng);
			object.put("radii", "2000");
			object.put("type", "1");
			
			addGetDate(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getNearlyHotel(final JSONObject object){
		dengdaiDialog.show();
		// Volley delivers these listeners on the main thread, so they can touch the ListView
		// directly.
		MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json", object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson = new Gson();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				// Only a ret of "00000000" counts as success; any other value takes the retry
				// dialog path.
				if (TextUtils.equals(result.ret, "00000000")){
					try {
						// A TypeToken is needed because Gson cannot see the element type of a
						// generic List at run time.
						restaurants = gson.fromJson(arg0.getString("data"), new TypeToken<List<Restaurant>>(){}.getType());
						cyListAdapter = new CyListAdapter(context,restaurants,lat,lng);
						list.setAdapter(cyListAdapter);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						// Dismissal sits in finally so a parse failure still clears the waiting
						// dialog; the list then stays empty with no retry offered.
						dengdaiDialog.dismiss();
					}
				}else{
					dengdaiDialog.dismiss();
					final TishiDialog dialog = new TishiDialog(context, "获取数据失败", "重试");
					dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
						@Override
						public void onClick() {
							// Retrying resends the same captured body, so it asks for page 1
							// again.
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
				// A transport error gets the same retry-or-finish choice as a rejected response,
				// only with a different message.
				final TishiDialog dialog = new TishiDialog(context, "获取周边餐馆数据失败", "重试");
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
			 // Both request methods attach this same X-Requested-With header.
			 @Override
			 public Map<String, String> getHeaders() throws AuthFailureError {
		            HashMap<String, String> headers = new HashMap<String, String>();
		            headers.put("X-Requested-With", "XMLHttpRequest");
		            return headers;
		        };
		});
	}

	
	/**
	 * Failures here only dismiss the dialog: no message or retry is shown, and the rows already
	 * shown stay. Because the page number is derived from the row count, the next scroll to the
	 * bottom asks for the same page again.
	 */
	private void addGetDate(final JSONObject object){
		dengdaiDialog.show();
		MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json", object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					Gson gson = new Gson();
					Result result = gson.fromJson(arg0.toString(), Result.class);
					if (TextUtils.equals(result.ret, "00000000")){
						List<Restaurant> cyList = gson.fromJson(arg0.getString("data"), new TypeToken<List<Restaurant>>(){}.getType());
						for (Restaurant hotel : cyList) {
							restaurants.add(hotel);
						}
						// Appending alone does not redraw the list; the adapter must be told its
						// data changed.
						cyListAdapter.notifyDataSetChanged();
						dengdaiDialog.dismiss();
					}else{
						dengdaiDialog.dismiss();
					}
				} catch (Exception e) {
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
		// The back button is the only view registered with this listener.
		switch (arg0.getId()) {
		case R.id.back:
				finish();
			break;
		}
	}
}
