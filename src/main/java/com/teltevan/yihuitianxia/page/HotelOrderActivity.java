/*
 * Lists the signed-in user's hotel orders, fetched in pages of 10 by POST to a single
 * hotelorder.json endpoint, and lets a sliding side menu filter them by order state. onCreate
 * loads the first unfiltered page through getHotelOrder and getOrder. The list's scroll listener
 * then fetches later pages through addMoreData and getMoreData, which append to the list. Menu
 * clicks go through SlidingMenuClickListener, changeOrders and createFilterData to getFilterData,
 * which replaces the list. The fields isFilter and state carry the current filter into later page
 * requests. When a paging or filter request fails, the shared tishiDialog offers a retry with the
 * same request body, and cancelling that dialog finishes the activity.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelOrderAdapter;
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

public class HotelOrderActivity extends IActivity {
	ListView holist;
	LinearLayout moreView;
	ImageView hoback;
	TextView hosx;
	DengdaiDialog dialog;
	TishiDialog tishiDialog;
	List<HotelOrder> hotelorder;
	HotelOrderAdapter adapter;
	MyApplication ap;
	/**
	 * Raw JSON text of the "data" field from the last first-page response of getOrder.
	 */
	String data;
	int allCount;
	SlidingMenu slidingMenu;
	private LinearLayout ly_item1;
	private LinearLayout ly_item2;
	private LinearLayout ly_item3;
	private LinearLayout ly_item4;
	private LinearLayout ly_item5;
	private LinearLayout ly_item6;
	private LinearLayout ly_item7;
	private TextView tv_state1;
	private TextView tv_state2;
	private TextView tv_state3;
	private TextView tv_state4;
	private TextView tv_state5;
	private TextView tv_state6;
	private TextView tv_state7;
	private ImageView filterIcon1;
	private ImageView filterIcon2;
	private ImageView filterIcon3;
	private ImageView filterIcon4;
	private ImageView filterIcon5;
	private ImageView filterIcon6;
	private ImageView filterIcon7;
	int lastVisibileItem = 0;// 记录当前最后一个item位置
	/**
	 * True while a state filter other than "all" is selected. addMoreData adds orderState only
	 * when this is true.
	 */
	private boolean isFilter = false;
	/**
	 * The orderState sent by the last createFilterData call. It is read only while isFilter is
	 * true.
	 */
	private String state = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order);
		// Both dialogs must exist before getHotelOrder runs, because getOrder shows the waiting
		// dialog immediately.
		dialog=new DengdaiDialog(this, "正在加载，请稍后");
		tishiDialog=new TishiDialog(this, "暂无该类订单", "重试");
		InitView();
		// This only queues an asynchronous request. The adapter is attached later, in the response
		// callback.
		getHotelOrder();
		createSlidingMenu();
	}
	
	/**
	 * 访问接口得到酒店订单数据
	 */
	private void getHotelOrder() {
		// Requests the first unfiltered page. No orderState is sent, and pageno and pagesize are
		// strings here, while the paging and filter requests send integers.
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("userid", MyApplication.userid);
			jsonobject.put("token", MyApplication.token);
			jsonobject.put("pageno", "1");
			jsonobject.put("pagesize", "10");
			Log.i("hotelinfo", "userid=="+MyApplication.userid);
			getOrder(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 获取json数据
	 * @param jsonobject
	 */
	private void getOrder(JSONObject jsonobject) {
		dialog.show();
		// Each endpoint call sends the X-Requested-With header. The response is first parsed as a
		// Result to check its ret code before the "data" field is read.
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/hotelorder.json", jsonobject, new Listener<JSONObject>() {
		
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				// "00000000" is the success code. Any other code shows the "暂无数据" toast and leaves
				// the current list unchanged.
				if(TextUtils.equals(result.ret, "00000000")){
					try {
						data=response.getString("data");
						Log.i("hoteldata", ""+data);
						// Replaces hotelorder and builds a fresh adapter, so any earlier filtered
						// or appended list is discarded.
						hotelorder=gson.fromJson(data, new TypeToken<List<HotelOrder>>(){}.getType());
						adapter=new HotelOrderAdapter(HotelOrderActivity.this, hotelorder);
						holist.setAdapter(adapter);
						dialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						dialog.dismiss();
					}
				}
				else{
					Toast.makeText(HotelOrderActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		}, new ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(HotelOrderActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				
			}}){

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("X-Requested-With", "XMLHttpRequest");
					return map;
				}
			});
	}

	/**
	 * 绑定控件ID
	 */
	private void InitView() {
		// Total order count supplied by the caller under "num". With the default 0, the getCount()
		// < num test below always fails, so no further pages load.
		int num=getIntent().getIntExtra("num", 0);
		holist=(ListView)findViewById(R.id.hotel_order_list);
		moreView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_more, null);
		holist.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//当滚动停止并且到达最后一个时，开始分页加载
				if(scrollState==SCROLL_STATE_IDLE&&
						(lastVisibileItem+1)==holist.getCount()
						&&holist.getCount()<num&&holist.getCount()%10==0){
					 addMoreData((holist.getCount()/10)+1);
				}
			
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Index of the last row on screen, compared above against getCount() to detect
				// reaching the end.
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				if (allCount < 10) {
					holist.removeFooterView(moreView);
				}
			}
		});
		
		hoback=(ImageView)findViewById(R.id.hotel_order_back);
		hosx=(TextView)findViewById(R.id.hotel_order_sx);
		hosx.setOnClickListener(this);
		hoback.setOnClickListener(this);
	}
	/**
	 * 获取更多的数据
	 * @param page
	 */
	protected void addMoreData(int page) {
		JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("userid", MyApplication.userid);
			jsonobject.put("token", MyApplication.token);
			// page comes from the scroll listener as getCount()/10 + 1, so with 20 rows loaded it
			// is 3.
			jsonobject.put("pageno", page);
			jsonobject.put("pagesize", 10);
			if(isFilter)
			{
				// Adding the current state keeps later pages in the same filter as the first page
				// shown.
				jsonobject.put("orderState", state);//更多的筛选数据
			}
			getMoreData(jsonobject);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	/**
	 * The request body is final so that a retry through reMoreData resends exactly the same page
	 * and filter.
	 */
	private void getMoreData(final JSONObject jsonobject) {
		dialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/hotelorder.json", jsonobject, new Listener<JSONObject>() {
		
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				if(TextUtils.equals(result.ret, "00000000")){
					try {
						List<HotelOrder> data=gson.fromJson(response.getString("data"), new TypeToken<List<HotelOrder>>(){}.getType());
						// hotelorder is still null if no page has loaded yet. In that case the
						// adapter is created here; otherwise the new rows are appended and the
						// existing adapter is notified.
						if(hotelorder==null){
							hotelorder=data;
							adapter=new HotelOrderAdapter(HotelOrderActivity.this, hotelorder);
							holist.setAdapter(adapter);
						}else{
							hotelorder.addAll(data);
							adapter.notifyDataSetChanged();
						}
						dialog.dismiss();
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						dialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						dialog.dismiss();
					}
					
				}
				else{
					dialog.dismiss();
					// A non-success code is treated like a network error: a retry dialog opens for
					// the same page.
					reMoreData(jsonobject);
				}
			}
		}, new ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				reMoreData(jsonobject);
			}}){

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("X-Requested-With", "XMLHttpRequest");
					return map;
				}
			});
		
	}
	/**
	 * 创建Slidemenu
	 */
	private void createSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);// 渐变揭露
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, 1);
		// 设置侧滑菜单显示的布局文件
		slidingMenu.setMenu(R.layout.filter_hotelorder);
		// 初始化view
		ly_item1 = (LinearLayout) findViewById(R.id.item1);
		ly_item2 = (LinearLayout) findViewById(R.id.item2);
		ly_item3 = (LinearLayout) findViewById(R.id.item3);
		ly_item4 = (LinearLayout) findViewById(R.id.item4);
		ly_item5 = (LinearLayout) findViewById(R.id.item5);
		ly_item6 = (LinearLayout) findViewById(R.id.item6);
		ly_item7 = (LinearLayout) findViewById(R.id.item7);
		tv_state1 = (TextView) findViewById(R.id.state1);
		tv_state2 = (TextView) findViewById(R.id.state2);
		tv_state3 = (TextView) findViewById(R.id.state3);
		tv_state4 = (TextView) findViewById(R.id.state4);
		tv_state5 = (TextView) findViewById(R.id.state5);
		tv_state6 = (TextView) findViewById(R.id.state6);
		tv_state7 = (TextView) findViewById(R.id.state7);
		filterIcon1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
		filterIcon2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
		filterIcon3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
		filterIcon4 = (ImageView) findViewById(R.id.filter_sort_key_select4);
		filterIcon5 = (ImageView) findViewById(R.id.filter_sort_key_select5);
		filterIcon6 = (ImageView) findViewById(R.id.filter_sort_key_select6);
		filterIcon7 = (ImageView) findViewById(R.id.filter_sort_key_select7);
		
		// One listener instance serves all seven items and tells them apart by view id.
		SlidingMenuClickListener sliclik = new SlidingMenuClickListener();
		ly_item1.setOnClickListener(sliclik);
		ly_item2.setOnClickListener(sliclik);
		ly_item3.setOnClickListener(sliclik);
		ly_item4.setOnClickListener(sliclik);
		ly_item5.setOnClickListener(sliclik);
		ly_item6.setOnClickListener(sliclik);
		ly_item7.setOnClickListener(sliclik);
	}
	/**
	 * 点击事件监听
	 */
	private class SlidingMenuClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// refresh() first clears every row, so only the clicked row ends up highlighted.
			isFilter=true;
			refresh();
			switch (v.getId()) {
			case R.id.item1:
				tv_state1.setTextColor(getResources().getColor(R.color.hong));
				filterIcon1.setVisibility(View.VISIBLE);
				// Item 1 clears the filter and reloads the first unfiltered page. Unlike items 2
				// to 7, it does not go through changeOrders, so showContent is not called.
				isFilter=false;
				getHotelOrder();//获取第一页的订单信息
				break;
			case R.id.item2:
				tv_state2.setTextColor(getResources().getColor(R.color.hong));
				filterIcon2.setVisibility(View.VISIBLE);
				// Items 2 to 7 map to orderState "1" to "6"; for example, item 4 sends "3".
				changeOrders("1");
				break;
			case R.id.item3:
				tv_state3.setTextColor(getResources().getColor(R.color.hong));
				filterIcon3.setVisibility(View.VISIBLE);
				changeOrders("2");
				break;
			case R.id.item4:
				tv_state4.setTextColor(getResources().getColor(R.color.hong));
				filterIcon4.setVisibility(View.VISIBLE);
				changeOrders("3");
				break;
			case R.id.item5:
				tv_state5.setTextColor(getResources().getColor(R.color.hong));
				filterIcon5.setVisibility(View.VISIBLE);
				changeOrders("4");
				break;
			case R.id.item6:
				tv_state6.setTextColor(getResources().getColor(R.color.hong));
				filterIcon6.setVisibility(View.VISIBLE);
				changeOrders("5");
				break;
			case R.id.item7:
				tv_state7.setTextColor(getResources().getColor(R.color.hong));
				filterIcon7.setVisibility(View.VISIBLE);
				changeOrders("6");
				break;
			}

		}
	}
	/**
	 * 重置筛选项的显示状态
	 */
	@SuppressLint("ResourceAsColor")
	public void refresh() {

		// Restores all seven rows to the title color and hides their check icons.
		tv_state1.setTextColor(getResources().getColor(R.color.title));

		filterIcon1.setVisibility(View.INVISIBLE);

		tv_state2.setTextColor(getResources().getColor(R.color.title));

		filterIcon2.setVisibility(View.INVISIBLE);

		tv_state3.setTextColor(getResources().getColor(R.color.title));

		filterIcon3.setVisibility(View.INVISIBLE);

		tv_state4.setTextColor(getResources().getColor(R.color.title));

		filterIcon4.setVisibility(View.INVISIBLE);

		tv_state5.setTextColor(getResources().getColor(R.color.title));

		filterIcon5.setVisibility(View.INVISIBLE);

		tv_state6.setTextColor(getResources().getColor(R.color.title));

		filterIcon6.setVisibility(View.INVISIBLE);

		tv_state7.setTextColor(getResources().getColor(R.color.title));

		filterIcon7.setVisibility(View.INVISIBLE);

	}
	/**
	 * 实现订单的切换
	 * @param flag
	 */
	private void changeOrders(final String flag) {
			// Closes the side menu to reveal the list, then starts loading the filtered first
			// page.
			slidingMenu.showContent();
			createFilterData(flag);
	}
	/**
	 * 加载筛选数据
	 * @param flag
	 */
	private void createFilterData(String flag) {
		// state is stored before the request is sent, so later scroll paging uses the new filter
		// even if this request fails.
		state=flag;
		final JSONObject jsonobject=new JSONObject();
		try {
			jsonobject.put("userid", MyApplication.userid);
			jsonobject.put("token", MyApplication.token);
			jsonobject.put("pageno", 1);
			jsonobject.put("pagesize", 10);
			jsonobject.put("orderState", flag);
			getFilterData(jsonobject);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	/**
	 * 获取筛选数据
	 * @param jsonobject
	 */
	private void getFilterData(final JSONObject jsonobject) {
		dialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/hotelorder.json", jsonobject, new Listener<JSONObject>() {
		
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				if(TextUtils.equals(result.ret, "00000000")){
					try {
						// A successful filter response replaces the list and adapter rather than
						// appending, since it is always page 1.
						hotelorder=gson.fromJson(response.getString("data"), new TypeToken<List<HotelOrder>>(){}.getType());
						adapter=new HotelOrderAdapter(HotelOrderActivity.this, hotelorder);
						holist.setAdapter(adapter);
						dialog.dismiss();
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						dialog.dismiss();
					} catch (JSONException e) {
						dialog.dismiss();
						e.printStackTrace();
					}
					
				}
				else{
					dialog.dismiss();
					reFilterData(jsonobject);
				}
			}
		}, new ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				reFilterData(jsonobject);
		
			}}){

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("X-Requested-With", "XMLHttpRequest");
					return map;
				}
					});
		
	
	}
	/**
	 * 再次加载数据
	 * @param jsonobject
	 */
	private void reFilterData(final JSONObject jsonobject) {
		// The shared tishiDialog gets new listeners on every failure, so its OK button retries
		// whichever request failed last.
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener(){

			@Override
			public void onClick() {
				getFilterData(jsonobject);
			
			}});
		tishiDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the retry dialog closes the whole activity, not just the dialog.
				finish();
			}
		});
		tishiDialog.show();
	
	}
	/**
	 * 再次加载更多数据
	 * @param jsonobject
	 */
	private void reMoreData(final JSONObject jsonobject) {
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener(){

			@Override
			public void onClick() {
				// Resends the same page request. A repeated failure opens this dialog again.
				getMoreData(jsonobject);
			}});
		tishiDialog.setOnCancelListener(new OnCancelListener() {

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
		case R.id.hotel_order_back:
			this.finish();
			break;
		case R.id.hotel_order_sx:
			// The filter button opens the side menu set up in createSlidingMenu.
			slidingMenu.showSecondaryMenu();
			break;
		default:
			break;
		}
	}
}
