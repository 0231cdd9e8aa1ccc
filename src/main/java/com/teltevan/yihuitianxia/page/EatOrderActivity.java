/*
 * Shows the signed-in user's eating orders in a paged list loaded from the server with Volley POST
 * requests. All three loaders call the same endpoint with userid, token, pageno and pagesize.
 * getData loads the unfiltered first page. getFilterData loads a first page with an orderState
 * chosen in the sliding filter menu. getMoreData appends the next page when the list is scrolled
 * to its end. They share the orders list, the adapter, the current state and the isFilter flag, so
 * paging repeats whichever query last filled the list; the wait dialog is shown before each
 * request and dismissed on every response path.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.EatOrderAdapter;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EatOrderActivity extends IActivity {
	
	SlidingMenu slidingMenu;
	
	private LinearLayout ly_item1,ly_item2,ly_item3,ly_item4,ly_item5,ly_item6,ly_item7;
	private TextView tv_state1,tv_state2,tv_state3,tv_state4,tv_state5,tv_state6,tv_state7;
	private ImageView selectIcon1,selectIcon2,selectIcon3,selectIcon4,selectIcon5,selectIcon6,selectIcon7;
	
	ListView list;
	
	MyApplication ap;
	private DengdaiDialog dengdaiDialog;
	LinearLayout moreView;//加载多的页面
	TishiDialog tishiDialog;
	EatOrderAdapter adapter;
	List<HotelOrder> orders;
	/**
	 * Read from the "count" field of each unfiltered response; below 10 the onScroll handler
	 * removes the footer view.
	 */
	int allCount;//总订单数
	/**
	 * Position of the last row on screen, set by onScroll and checked when scrolling stops.
	 */
	int lastVisibileItem=0;
	
	/**
	 * Order state of the last filter request, resent by addMoreData while isFilter is true.
	 */
	String state="1";
	
	private boolean isFilter=false;//判断菜单当前点击是否是筛选状态
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap=(MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		setContentView(R.layout.activity_eatorder);
		// Must run before findView, because findView starts the first request and getData shows
		// dengdaiDialog at once.
		createDialog();
		findView();
	}
	/** 找到控件 */
	private void findView() {
		// Upper bound for paging; with no "num" extra it is 0, so the check below never passes and
		// no further page is ever requested.
		final int maxCount=getIntent().getIntExtra("num", 0);
		ImageView back=(ImageView) findViewById(R.id.back);
		TextView filter=(TextView) findViewById(R.id.filter);
		moreView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_more, null);
		
		back.setOnClickListener(this);
		filter.setOnClickListener(this);
		
		createSlidingMenu();
		
		list=(ListView) findViewById(R.id.list);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                // Loads more only when scrolling has stopped, the last row is visible, fewer rows
                // than maxCount are shown, and the row count is a whole number of 10-row pages.
                // Example: 20 rows with maxCount 35 requests page 20/10+1 = 3, while 17 rows means
                // a short last page and nothing is requested.
                if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibileItem+1 == list.getCount()&&list.getCount()<maxCount&&list.getCount()%10==0) {
                        addMoreData(list.getCount()/10+1);
                }
            }
            
            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            	// First visible index plus visible count minus one; for example, first 5 with 6
            	// visible gives 10.
            	lastVisibileItem = arg1 + arg2 - 1;
            	if(allCount<10){
	            	list.removeFooterView(moreView);
            	}
            }
        });
		
		createData(1, 10);
	}
	/** 创建接口数据 */
	private void createData(int pageno,int pagesize) {
		// Builds the unfiltered query, with no orderState, for page 1 of 10 rows.
		JSONObject object=new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", 1);
			object.put("pagesize", 10);
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/** 访问接口获取数据 */
	private void getData(final JSONObject object){
		dengdaiDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/eatorder.json", object, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				try {
					// Read before the ret check; if "count" is missing, the catch below only
					// dismisses the dialog, so no list and no retry prompt appear.
					allCount=response.getInt("count");
				if(TextUtils.equals(result.ret, "00000000")){//拿到数据
						// On success the list gets a new orders list and a new adapter, which
						// replaces whatever a filter or paging had shown.
						orders= gson.fromJson(response.getString("data"), new TypeToken<List<HotelOrder>>() {}.getType());
						adapter=new EatOrderAdapter(EatOrderActivity.this, orders);
						list.setAdapter(adapter);
						dengdaiDialog.dismiss();
				}else{
					dengdaiDialog.dismiss();
					// Any non-success ret offers a retry of the same request instead of a toast.
					reData(object, "暂无该类订单");
				}
				} catch (JSONException e) {
					e.printStackTrace();
					dengdaiDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dengdaiDialog.dismiss();
				reData(object, "链接服务器失败");
			}
		}){
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				// Every request in this activity sends this header, so the server sees it as an
				// XMLHttpRequest.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}
	/** 请求参数失败重新捕获数据 */
	private void reData(final JSONObject object,String txt) {
		// A new dialog replaces the field each time. Its OK button resends the same JSON object,
		// and cancelling it closes the activity.
		tishiDialog=new TishiDialog(this, txt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getData(object);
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
		tishiDialog=new TishiDialog(this, "获取餐饮订单失败", "重试");
		dengdaiDialog=new DengdaiDialog(this, "请等待");
	}
	/**  创建筛选菜单 */
	private void createSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The filter layout is attached to the activity by setMenu before the item lookups below,
		// so findViewById can reach its views.
		slidingMenu.attachToActivity(this, 1); 
		slidingMenu.setMenu(R.layout.filter_eatorder);
		
		ly_item1 = (LinearLayout) findViewById(R.id.item1);
		ly_item2 = (LinearLayout) findViewById(R.id.item2);
		ly_item3 = (LinearLayout) findViewById(R.id.item3);
		ly_item4 = (LinearLayout) findViewById(R.id.item4);
		ly_item5 = (LinearLayout) findViewById(R.id.item5);
		ly_item6 = (LinearLayout) findViewById(R.id.item6);
		ly_item7 = (LinearLayout) findViewById(R.id.item7);
		
		tv_state1=(TextView) findViewById(R.id.state1);
		tv_state2=(TextView) findViewById(R.id.state2);
		tv_state3=(TextView) findViewById(R.id.state3);
		tv_state4=(TextView) findViewById(R.id.state4);
		tv_state5=(TextView) findViewById(R.id.state5);
		tv_state6=(TextView) findViewById(R.id.state6);
		tv_state7=(TextView) findViewById(R.id.state7);
		
		selectIcon1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
		selectIcon2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
		selectIcon3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
		selectIcon4 = (ImageView) findViewById(R.id.filter_sort_key_select4);
		selectIcon5 = (ImageView) findViewById(R.id.filter_sort_key_select5);
		selectIcon6 = (ImageView) findViewById(R.id.filter_sort_key_select6);
		selectIcon7 = (ImageView) findViewById(R.id.filter_sort_key_select7);
		
		SlidingMenuClickListener slidingMenuClickListener=new SlidingMenuClickListener();
		ly_item1.setOnClickListener(slidingMenuClickListener);
		ly_item2.setOnClickListener(slidingMenuClickListener);
		ly_item3.setOnClickListener(slidingMenuClickListener);
		ly_item4.setOnClickListener(slidingMenuClickListener);
		ly_item5.setOnClickListener(slidingMenuClickListener);
		ly_item6.setOnClickListener(slidingMenuClickListener);
		ly_item7.setOnClickListener(slidingMenuClickListener);
	}
	private class SlidingMenuClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Clears every highlight first, so only the tapped item ends up coloured, and assumes
			// filtering until item1 turns it off.
			refresh();
			isFilter=true;
			switch (v.getId()) {
			case R.id.item1:
				tv_state1.setTextColor(Color.rgb(253, 112, 4));
				selectIcon1.setVisibility(View.VISIBLE);
				// The first item means "all orders": it clears the filter flag so later paging
				// leaves out orderState, and it reloads through the unfiltered path.
				isFilter=false;
				createData(1, 10);
				break;
			case R.id.item2:
				tv_state2.setTextColor(Color.rgb(253, 112, 4));
				selectIcon2.setVisibility(View.VISIBLE);
				// Items 2 to 7 send orderState "1" to "6" in order.
				changeOrders("1");
				break;
			case R.id.item3:
				tv_state3.setTextColor(Color.rgb(253, 112, 4));
				selectIcon3.setVisibility(View.VISIBLE);
				changeOrders("2");
				break;
			case R.id.item4:
				tv_state4.setTextColor(Color.rgb(253, 112, 4));
				selectIcon4.setVisibility(View.VISIBLE);
				changeOrders("3");
				break;
			case R.id.item5:
				tv_state5.setTextColor(Color.rgb(253, 112, 4));
				selectIcon5.setVisibility(View.VISIBLE);
				changeOrders("4");
				break;
			case R.id.item6:
				tv_state6.setTextColor(Color.rgb(253, 112, 4));
				selectIcon6.setVisibility(View.VISIBLE);
				changeOrders("5");
				break;
			case R.id.item7:
				tv_state7.setTextColor(Color.rgb(253, 112, 4));
				selectIcon7.setVisibility(View.VISIBLE);
				changeOrders("6");
				break;
			default:
				break;
			}
		}
		
	}
	@SuppressLint("ResourceAsColor")
	public void refresh() {
		// Restores all seven labels to the title colour and hides their check icons.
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
	}
	private void changeOrders(String txt) {
		// Closes the menu before loading, so the list and the wait dialog are visible.
		slidingMenu.showContent();
		createFilterData(txt);
	}
	/** 筛选获取数据 */
	private void createFilterData(String txt) {
		// Saved first, so addMoreData can send the same state for later pages of this filter.
		state=txt;
		JSONObject object=new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", 1);
			object.put("pagesize", 10);
			object.put("orderState", txt);
			getFilterData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/** 访问接口获取数据 */
	private void getFilterData(final JSONObject object) {
		dengdaiDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/eatorder.json", object, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				if(TextUtils.equals(result.ret, "00000000")){//拿到数据
					try {
						dengdaiDialog.dismiss();
						// Replaces the list and adapter the same way the unfiltered load does, but
						// without reading "count".
						orders= gson.fromJson(response.getString("data"), new TypeToken<List<HotelOrder>>() {}.getType());
						adapter=new EatOrderAdapter(EatOrderActivity.this, orders);
						list.setAdapter(adapter);
					} catch (JsonSyntaxException e) {
						dengdaiDialog.dismiss();
						e.printStackTrace();
					} catch (JSONException e) {
						dengdaiDialog.dismiss();
						e.printStackTrace();
					}
				}else{
					dengdaiDialog.dismiss();
					// On a non-success ret, an already loaded list is emptied in place and the
					// adapter is told, so old orders do not stay under the new filter. If nothing
					// was loaded yet, only the toast appears.
					if(orders!=null){
						orders.clear();
						adapter.notifyDataSetChanged();
					}
					Toast.makeText(EatOrderActivity.this, "暂无该类订单！", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dengdaiDialog.dismiss();
				// Only a network or server error offers a retry; an empty result just shows the
				// toast above.
				reFilterData(object, "链接服务器失败");
			}
		}){
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
			@Override
			public void setRetryPolicy(RetryPolicy retryPolicy) {
				// Volley calls setRetryPolicy from the request constructor, so every policy,
				// including that default, becomes a 10000 ms timeout with 3 retries and a backoff
				// multiplier of 1.0.
				RetryPolicy newRetryPolicy = new DefaultRetryPolicy(10000, 3, 1.0f);
				super.setRetryPolicy(newRetryPolicy);
			}};
		MyApplication.requestQueue.add(request);
	}
	/** 请求参数失败重新捕获数据 */
	private void reFilterData(final JSONObject object,String txt) {
		tishiDialog=new TishiDialog(this, txt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getFilterData(object);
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.filter:
			// The filter button opens the menu that holds the seven state items.
			slidingMenu.showSecondaryMenu();
			break;
			
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {

		// Back closes an open filter menu first and leaves the activity only when the menu is
		// already closed.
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
	/**
	 * Builds the request for the given page. orderState is added only while a filter is active, so
	 * the page continues the same query that filled the list.
	 */
	private void addMoreData(int pageno) {
		JSONObject object=new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", pageno);
			object.put("pagesize", 10);
			// Uses the flag and state set by the menu listener, so a later filter change also
			// changes what the next page asks for.
			if(isFilter){
				object.put("orderState", state);
			}
			getMoreData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getMoreData(final JSONObject object) {
		dengdaiDialog.show();
		System.out.println("time");
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/eatorder.json", object, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				if(TextUtils.equals(result.ret, "00000000")){//拿到数据
					try {
						// This local list shadows the field, so the append below has to name the
						// activity's orders explicitly. It adds the new page to the end instead of
						// replacing the list.
						List<HotelOrder> orders= gson.fromJson(response.getString("data"), new TypeToken<List<HotelOrder>>() {}.getType());
						EatOrderActivity.this.orders.addAll(orders);
						// The existing adapter is reused, so it must already have been set by a
						// first-page load before any page is appended.
						adapter.notifyDataSetChanged();
						dengdaiDialog.dismiss();
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						dengdaiDialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						dengdaiDialog.dismiss();
					}
				}else{
					dengdaiDialog.dismiss();
					// A failed page leaves the rows already shown in place and only shows a toast.
					Toast.makeText(EatOrderActivity.this, "暂无该类订单！", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error on a later page only hides the wait dialog; unlike the
				// first-page loads, no retry dialog is shown.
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
			@Override
			public void setRetryPolicy(RetryPolicy retryPolicy) {
				RetryPolicy newRetryPolicy = new DefaultRetryPolicy(10000, 3, 1.0f);
				super.setRetryPolicy(newRetryPolicy);
			}};
		MyApplication.requestQueue.add(request);
	}
}
