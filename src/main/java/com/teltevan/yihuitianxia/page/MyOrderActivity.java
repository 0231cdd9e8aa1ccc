/*
 * Shows the user's orders in a paged list and lets a slide-out menu of six states narrow it.
 * onCreate fetches page 1 of all orders. A scroll listener then fetches the next page of ten
 * whenever scrolling stops on the footer row and the last reply was a full page. The shared list
 * orders is passed to the adapter, so every fetch edits it in place and then calls
 * notifyDataSetChanged. Once a state is picked, orderState switches later pages to the search
 * endpoint with that state, and the Back key closes an open menu before it closes the activity.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MyOrderAdapter;
import com.teltevan.yihuitianxia.bean.AllOrder;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.util.List;

public class MyOrderActivity extends Activity implements View.OnClickListener {
	MyApplication ap;
	private Button btn_back;
	private Button filterSortBtn;
	SlidingMenu slidingMenu;


	/**
	 * Adapter position of the last row on screen; onScroll updates it and onScrollStateChanged
	 * reads it to tell whether the footer is visible.
	 */
	int lastVisibileItem = 0;
	/**
	 * Size of the most recent reply. It starts at 10 so the footer stays and paging is allowed
	 * until a real count arrives; below 10 means the last page was short, which stops loading and
	 * drops the footer.
	 */
	int allCount=10;
	LinearLayout moreView;
	List<AllOrder> orders;
	/**
	 * Null until a state row is tapped; from then on it holds the state code, and addMoreData uses
	 * it to choose the search endpoint and filter.
	 */
	String orderState;

	private ListView listView;
	private MyOrderAdapter listViewAdapter;
	private LinearLayout ly_item1;
	private LinearLayout ly_item2;
	private LinearLayout ly_item3;
	private LinearLayout ly_item4;
	private LinearLayout ly_item5;
	private LinearLayout ly_item6;

	ImageView icon1,icon2,icon3,icon4,icon5,icon6;

	private TextView tv_state1,tv_state2,tv_state3,tv_state4,tv_state5,tv_state6;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_list);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);


		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.right_indent_state);	
		

		// click registers listeners on the views that init looks up, so init must run first.
		init();
		click();	


		listView = (ListView) findViewById(R.id.my_order);


		moreView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.item_more, null);
		// The footer is not selectable, and it counts in getCount, which the page arithmetic in
		// the scroll listener relies on.
		listView.addFooterView(moreView, null, false);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once scrolling stops at the footer
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& lastVisibileItem + 1 == listView.getCount() && allCount >= 10) {

					// getCount includes the footer: with 10 orders it is 11, and 11/10+1 gives
					// page 2; with 20 orders, 21/10+1 gives page 3.
					addMoreData(listView.getCount()/10+1);

				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				// fewer than a full page means there is nothing more to load
				if(allCount<10){
					listView.removeFooterView(moreView);
				}

			}
		});
		
		// If initData yields null, no adapter is set and allCount keeps its starting 10.
		orders=initData();
		
		if(orders!=null){
			allCount=orders.size();
			listViewAdapter = new MyOrderAdapter(this,orders);
			listView.setAdapter(listViewAdapter);
		}
		

	}
	
	
	List<AllOrder> initData() {
		Connect connect = new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/allorder.json");
		// Asks for page "1" with a size of "10", matching the 10 that the scroll checks compare
		// against.
		connect.sendJsonObject(CPJSON.createAllOrder("1", "10"));
		AllOrder data = CPJSON.parserAllOrder(connect.acceptJsonObject());
		return data.getOrders();
	}
	
	
	/**
	 * i is the page number computed in the scroll listener, and the page size stays 10. Whether a
	 * state filter is active decides the endpoint, the request builder and the parser.
	 */
	private void addMoreData(int i) {

		Connect connect = new Connect(this);
		AllOrder orderInfo;
		if(orderState==null){
			connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/allorder.json");
			connect.sendJsonObject(CPJSON.createAllOrder(String.valueOf(i),"10"));
			orderInfo = CPJSON.parserAllOrder(connect.acceptJsonObject());
		}else{
			connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/searchorder.json");
			connect.sendJsonObject(CPJSON.createAllOrderFilter(String.valueOf(i),"10",orderState));
			orderInfo = CPJSON.parserAllOrderFilter(connect.acceptJsonObject());
		}
		// A null order list counts as zero, so the next onScroll removes the footer and paging
		// stops.
		allCount = orderInfo.getOrders()!=null ? orderInfo.getOrders().size() : 0;

		if(orderInfo.getOrders()!=null){
			for(AllOrder c:orderInfo.getOrders()){
				// Appends to the same list object the adapter was built with, so the notify below
				// shows the new rows.
				orders.add(c);
			}
		}
		
		listViewAdapter.notifyDataSetChanged();

	}
	
	


	public void init() {
		btn_back = (Button) findViewById(R.id.back);
		filterSortBtn = (Button) findViewById(R.id.filter_sort_btn);

		ly_item1=(LinearLayout) findViewById(R.id.item1);
		ly_item2=(LinearLayout) findViewById(R.id.item2);
		ly_item3=(LinearLayout) findViewById(R.id.item3);
		ly_item4=(LinearLayout) findViewById(R.id.item4);
		ly_item5=(LinearLayout) findViewById(R.id.item5);
		ly_item6=(LinearLayout) findViewById(R.id.item6);

		tv_state1 = (TextView) findViewById(R.id.state1);
		tv_state2 = (TextView) findViewById(R.id.state2);
		tv_state3 = (TextView) findViewById(R.id.state3);
		tv_state4 = (TextView) findViewById(R.id.state4);
		tv_state5 = (TextView) findViewById(R.id.state5);
		tv_state6 = (TextView) findViewById(R.id.state6);

		icon1=(ImageView) findViewById(R.id.filter_sort_key_select1);
		icon2=(ImageView) findViewById(R.id.filter_sort_key_select2);
		icon3=(ImageView) findViewById(R.id.filter_sort_key_select3);
		icon4=(ImageView) findViewById(R.id.filter_sort_key_select4);
		icon5=(ImageView) findViewById(R.id.filter_sort_key_select5);
		icon6=(ImageView) findViewById(R.id.filter_sort_key_select6);

	}



	private void click() {
		filterSortBtn.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		ly_item1.setOnClickListener(this);
		ly_item2.setOnClickListener(this);
		ly_item3.setOnClickListener(this);
		ly_item4.setOnClickListener(this);
		ly_item5.setOnClickListener(this);
		ly_item6.setOnClickListener(this);

	}



	@Override
	public void onClick(View v) {

		// Each state row first resets all six rows with refresh, then highlights its own text and
		// icon, then reloads with its state code, "1" to "6".
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.filter_sort_btn:
			slidingMenu.showSecondaryMenu();
			break;
		case R.id.item1:
			refresh();
			tv_state1.setTextColor(Color.rgb(253, 112, 4));
			icon1.setVisibility(View.VISIBLE);
			changeOrders("1");
			break;
		case R.id.item2:
			refresh();
			tv_state2.setTextColor(Color.rgb(253, 112, 4));
			icon2.setVisibility(View.VISIBLE);
			changeOrders("2");
			break;
		case R.id.item3:
			refresh();
			tv_state3.setTextColor(Color.rgb(253, 112, 4));
			icon3.setVisibility(View.VISIBLE);
			changeOrders("3");
			break;
		case R.id.item4:
			refresh();
			tv_state4.setTextColor(Color.rgb(253, 112, 4));
			icon4.setVisibility(View.VISIBLE);
			changeOrders("4");
			break;
		case R.id.item5:
			refresh();
			tv_state5.setTextColor(Color.rgb(253, 112, 4));
			icon5.setVisibility(View.VISIBLE);
			changeOrders("5");
			break;
		case R.id.item6:
			refresh();
			tv_state6.setTextColor(Color.rgb(253, 112, 4));
			changeOrders("6");
			icon6.setVisibility(View.VISIBLE);
		default:
			break;
		}

	}

	/**
	 * Fetches page 1 for the given state and replaces the contents of orders in place, so the list
	 * object passed to the adapter stays the same.
	 */
	void changeOrders(String state){
		Connect connect = new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/searchorder.json");
		connect.sendJsonObject(CPJSON.createAllOrderFilter("1", "10",state));
		AllOrder data = CPJSON.parserAllOrderFilter(connect.acceptJsonObject());
		orders.clear();
		orders.addAll(data.getOrders());
		allCount=orders.size();
		// allCount resets to this page's size. The state is stored after the fetch so that later
		// pages from addMoreData request the same state.
		orderState=state;
		// Closes the menu so the refreshed list is in view.
		slidingMenu.showContent();
		listViewAdapter.notifyDataSetChanged();
	}



	/**
	 * Returns every state row to the unselected text color and hides its icon before one row is
	 * highlighted again.
	 */
	public void refresh(){
		tv_state1.setTextColor(Color.parseColor("#495165"));
		icon1.setVisibility(View.INVISIBLE);
		tv_state2.setTextColor(Color.parseColor("#495165"));
		icon2.setVisibility(View.INVISIBLE);
		tv_state3.setTextColor(Color.parseColor("#495165"));
		icon3.setVisibility(View.INVISIBLE);
		tv_state4.setTextColor(Color.parseColor("#495165"));
		icon4.setVisibility(View.INVISIBLE);
		tv_state5.setTextColor(Color.parseColor("#495165"));
		icon5.setVisibility(View.INVISIBLE);
		tv_state6.setTextColor(Color.parseColor("#495165"));
		icon6.setVisibility(View.INVISIBLE);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches: an open menu is closed first, and only a press with
		// the menu closed finishes the activity. Other keys go to the default handling.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(slidingMenu.isMenuShowing()){
				slidingMenu.showContent();
			}else{			
				finish();			    
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
