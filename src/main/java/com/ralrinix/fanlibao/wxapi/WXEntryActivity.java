/*
 * Shows the user's orders as a paged list fetched by POST from one server endpoint, and handles
 * WeChat SDK responses as the activity implementing IWXAPIEventHandler. onCreate builds the views
 * and the side filter menu, then loads page one through createData. getFilterData replaces the
 * list and its adapter. Scrolling to the bottom calls addMoreData and getMoreData, which append to
 * that same list, so they need a successful first load. Picking a filter item stores the chosen
 * order state and isFilter, which later page requests read. A server failure or non-success code
 * opens a retry dialog that resends the same request object or, if cancelled, closes the activity.
 */
package com.ralrinix.fanlibao.wxapi;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.teltevan.yihuitianxia.adapter.SpOrderAdapter;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;
import com.teltevan.yihuitianxia.page.IActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends IActivity implements IWXAPIEventHandler{

	private IWXAPI mWxapi;
	SlidingMenu slidingMenu;
	private LinearLayout ly_item1;
	private LinearLayout ly_item2;
	private LinearLayout ly_item3;
	private LinearLayout ly_item4;
	private TextView tv_state1;
	private TextView tv_state2;
	private TextView tv_state3;
	private TextView tv_state4;
	ListView list;

	List<HotelOrder> orders;
	/**
	 * Index of the last row on screen, updated by onScroll. onScrollStateChanged compares it with
	 * the row count to detect that the user has reached the end of the list.
	 */
	int lastVisibileItem = 0;
	SpOrderAdapter adapter;
	
	TishiDialog tishiDialog;
	private DengdaiDialog dengdaiDialog;
	
	/**
	 * Sent as orderState. createFilterData overwrites it with the chosen filter, and addMoreData
	 * sends it only while isFilter is true, so later pages keep the same filter.
	 */
	String state = "1";	// 订单状态
	private ImageView i1;
	private ImageView i2;
	private ImageView i3;
	private ImageView i4;
	
	MyApplication ap;
	
	
	/**
	 * Set by the filter menu: true after choosing items 2 to 4, false after item 1, which shows
	 * all orders.
	 */
	private boolean isFilter = false;
	int allCount;
	LinearLayout moreView;
	/**
	 * Passed to every SpOrderAdapter and to Tencent.handleResultData. Its callbacks are empty, so
	 * share results arriving through onActivityResult cause no action here.
	 */
	private ShareListener sharelistener;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_order);

		tishiDialog = new TishiDialog(WXEntryActivity.this, "获取餐饮订单失败",
				"重试");
		dengdaiDialog = new DengdaiDialog(WXEntryActivity.this, "请等待");

		createSlidingMenu();

		TextView sx = (TextView) findViewById(R.id.goods_order_sx);
		ImageView back = (ImageView) findViewById(R.id.goods_order_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WXEntryActivity.this.finish();
			}
		});

		ap=(MyApplication) getApplication();
		ap.addAct(this);
		
		// Total order count supplied by the caller. With the default 0 no further page is ever
		// requested, because list.getCount() < 0 never holds.
		final int num = getIntent().getIntExtra("num", 0);
		moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_more, null);
		list = (ListView) findViewById(R.id.goods_order_list);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires once scrolling stops with the final row visible. More is requested only if
				// fewer than num rows are shown and the count is a whole multiple of the page size
				// 10, meaning the last page came back full. For example, 20 rows with num 35
				// requests page 20/10+1 = 3, while 25 rows means the last page was short and
				// nothing is sent.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&& lastVisibileItem + 1 == list.getCount()) {
					if(list.getCount()<num&&list.getCount()%10==0){
						addMoreData(list.getCount()/10+1);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				if(allCount<10){
					list.removeFooterView(moreView);
				}
			}
		});


		// Loads page one without an order state; the adapter exists only after this request
		// succeeds.
		createData(1, 10);
		sx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slidingMenu.showSecondaryMenu();
			}
		});
		sharelistener = new ShareListener();
	}

	/**
	 * Builds the body for page pageno of size 10. It adds orderState only when a filter is active,
	 * so appended pages match what is already listed.
	 */
	private void addMoreData(int pageno) {
		JSONObject object = new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", pageno);
			object.put("pagesize", 10);
			if (isFilter) {
				object.put("orderState", state);
			}
			getMoreData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Appends a further page to orders and refreshes the existing adapter rather than replacing
	 * it, so orders and adapter must already be set by getFilterData. The request object is final
	 * so reFilterData can resend the same page on retry.
	 */
	private void getMoreData(final JSONObject object) {
		dengdaiDialog.show();
		JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + Constance.Url.MY_SP_ORDER,
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject datas) {
						Gson gson = new Gson();
						Log.i("jifen", datas.toString()+"");
						Result result = gson.fromJson(datas.toString(),
								Result.class);
						// Only this ret value counts as success. Any other value opens the retry
						// dialog with the 暂无该类订单 message.
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								dengdaiDialog.dismiss();
								// This local list shadows the field; the qualified
								// WXEntryActivity.this.orders on the next line is the list the
								// adapter holds.
								List<HotelOrder> orders = gson.fromJson(
										datas.getString("data"),
										new TypeToken<List<HotelOrder>>() {
										}.getType());

								WXEntryActivity.this.orders.addAll(orders);
								adapter.notifyDataSetChanged();
							} catch (JsonSyntaxException e) {
								dengdaiDialog.dismiss();
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
							reFilterData(object,"暂无该类订单");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						reFilterData(object,"链接服务器失败");
					}
				}) {
			// Every request carries X-Requested-With: XMLHttpRequest alongside the JSON body.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(objRequest);
	}

	/**
	 * Builds the side filter menu and wires its four rows to one shared listener. The row, label
	 * and tick views are looked up only after setMenu applies the filter_goods layout.
	 */
	private void createSlidingMenu() {

		slidingMenu = new SlidingMenu(this);

		slidingMenu.setMode(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this,
				1);
		slidingMenu.setMenu(R.layout.filter_goods);
		ly_item1 = (LinearLayout) findViewById(R.id.item1);
		ly_item2 = (LinearLayout) findViewById(R.id.item2);
		ly_item3 = (LinearLayout) findViewById(R.id.item3);
		ly_item4 = (LinearLayout) findViewById(R.id.item4);

		tv_state1 = (TextView) findViewById(R.id.state1);
		tv_state2 = (TextView) findViewById(R.id.state2);
		tv_state3 = (TextView) findViewById(R.id.state3);
		tv_state4 = (TextView) findViewById(R.id.state4);

		i1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
		i2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
		i3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
		i4 = (ImageView) findViewById(R.id.filter_sort_key_select4);

		SlidingMenuClickListener click = new SlidingMenuClickListener();

		ly_item1.setOnClickListener(click);
		ly_item2.setOnClickListener(click);
		ly_item3.setOnClickListener(click);
		ly_item4.setOnClickListener(click);
	}

	/**
	 * SlidngMenu 的点击事件 item1 item2 item3 item4
	 */
	private class SlidingMenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// refresh first clears all four highlights, so only the row chosen below ends up
			// highlighted with its tick shown. isFilter is set true here, and only item1 turns it
			// back off.
			refresh();
			isFilter = true;
			switch (v.getId()) {
			case R.id.item1:

				tv_state1.setTextColor(getResources().getColor(R.color.hong));
				slidingMenu.showContent();
				i1.setVisibility(View.VISIBLE);
				isFilter = false;
				// Shows all orders by reloading page one without orderState.
				createData(1, 10);
				break;

			case R.id.item2:

				tv_state2.setTextColor(getResources().getColor(R.color.hong));
				i2.setVisibility(View.VISIBLE);
				// Items 2 to 4 map to order states 10, 20 and 30 respectively.
				changeOrders("10");
				break;

			case R.id.item3:

				tv_state3.setTextColor(getResources().getColor(R.color.hong));
				i3.setVisibility(View.VISIBLE);
				changeOrders("20");
				break;

			case R.id.item4:

				tv_state4.setTextColor(getResources().getColor(R.color.hong));
				i4.setVisibility(View.VISIBLE);
				changeOrders("30");
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Resets every label to the title color and hides every tick image before a new selection is
	 * drawn.
	 */
	@SuppressLint("ResourceAsColor")
	public void refresh() {
		tv_state1.setTextColor(getResources().getColor(R.color.title));
		i1.setVisibility(View.INVISIBLE);
		tv_state2.setTextColor(getResources().getColor(R.color.title));
		i2.setVisibility(View.INVISIBLE);
		tv_state3.setTextColor(getResources().getColor(R.color.title));
		i3.setVisibility(View.INVISIBLE);
		tv_state4.setTextColor(getResources().getColor(R.color.title));
		i4.setVisibility(View.INVISIBLE);
	}

	private void changeOrders(String state) {
		slidingMenu.showContent();
		createFilterData(state);
	}

	/**
	 * Remembers the state for addMoreData, then requests page one with that orderState, replacing
	 * the current list.
	 */
	private void createFilterData(String state) {
		this.state = state;
		JSONObject object = new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", 1);
			object.put("pagesize", 10);
			object.put("orderState", state);
			getFilterData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always requests page 1 of size 10 with no orderState, whatever pager and num are passed.
	 */
	private void createData(int pager, int num) {
		JSONObject object = new JSONObject();
		try {
			object.put("userid", MyApplication.userid);
			object.put("token", MyApplication.token);
			object.put("pageno", 1);
			object.put("pagesize", 10);
			getFilterData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces orders with the first page from the server and installs a new SpOrderAdapter on it.
	 * That adapter is the one getMoreData later appends to and notifies.
	 */
	private void getFilterData(final JSONObject object) {
		dengdaiDialog.show();
		JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + Constance.Url.MY_SP_ORDER,
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject datas) {
						Gson gson = new Gson();
						Result result = gson.fromJson(datas.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								dengdaiDialog.dismiss();
								orders = gson.fromJson(
										datas.getString("data"),
										new TypeToken<List<HotelOrder>>() {
										}.getType());
								Log.i("datagoods", datas.toString()+"");
								adapter = new SpOrderAdapter(WXEntryActivity.this, orders,sharelistener);
								list.setAdapter(adapter);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							} catch (JSONException e) {
								e.printStackTrace();
								dengdaiDialog.dismiss();
							}
						} else {
							dengdaiDialog.dismiss();
							reFilterData(object,"暂无该类订单");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						reFilterData(object,"链接服务器失败");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(objRequest);
	}

	/**
	 * Builds a fresh dialog for each failure. Retry resends the unchanged object: a pageno above 1
	 * means an appended page, so getMoreData is used; otherwise getFilterData replaces the list.
	 * For example, a failed page 3 retries page 3. Cancelling the dialog finishes the activity.
	 */
	private void reFilterData(final JSONObject object,String content) {
		tishiDialog = new TishiDialog(WXEntryActivity.this, content, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				if (object.optInt("pageno", 1) > 1) {
					getMoreData(object);
				} else {
					getFilterData(object);
				}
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
	public void onReq(BaseReq req) {
		
	}

	/**
	 * WeChat SDK callback: each known result code maps to its own long toast, and the default
	 * branch covers every other code.
	 */
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
	      case BaseResp.ErrCode.ERR_OK:
	    	  Toast.makeText(this, "微信分享成功", Toast.LENGTH_LONG).show();
	    	  break;
	      case BaseResp.ErrCode.ERR_USER_CANCEL:
	    	  Toast.makeText(this, "微信分享取消", Toast.LENGTH_LONG).show();
	    	  break;
	      case BaseResp.ErrCode.ERR_AUTH_DENIED:
	    	  Toast.makeText(this, "微信分享被拒绝", Toast.LENGTH_LONG).show();
	    	  break;
	      default:
	    	  Toast.makeText(this, "微信分享返回", Toast.LENGTH_LONG).show();
	      break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the returned Intent to the Tencent SDK so it can report the outcome through
		// sharelistener.
		Tencent.handleResultData(data, this.sharelistener);
	}
	/**
	 * Callbacks for Tencent share results. All three bodies are empty, so any outcome is accepted
	 * without action.
	 */
	public class ShareListener implements IUiListener {
		@Override
		public void onCancel() {
		}
		@Override
		public void onComplete(Object response) {
		}
		@Override
		public void onError(UiError e) {
		}
	}
	
}
