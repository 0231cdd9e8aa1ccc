/*
 * Shows the user's available and pending score totals and a paged list of score entries, fetched
 * by posting JSON with the shared userid and token to the myscore.json endpoint. In onCreate,
 * initData loads page 1 and init fills the header texts and builds the adapter. After that, the
 * scroll listener calls addMoreData to append later pages, and the six items of the right-hand
 * sliding menu call changeData to reload page 1 with an orderState filter. These paths share data,
 * adapter, allCount and orderState: data is the list the adapter was built with, allCount is the
 * size of the last fetched page and decides whether more pages are requested, and orderState
 * carries the chosen filter into later page requests. A failed first load opens a retry dialog
 * that either reruns initData or closes the screen.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MyIntegraAdapter;
import com.teltevan.yihuitianxia.bean.MyScore;
import com.teltevan.yihuitianxia.bean.MyScoreInfo;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegraActivity extends Activity implements View.OnClickListener{
	
	public static final String TAG = "MyIntegraActivity";
	
	Button btn_back;
	Button filterSortBtn;
	
	ImageView select1;
	ImageView select2;
	ImageView select3;
	ImageView select4;
	ImageView select5;
	ImageView select6;
	
	LinearLayout ly_item1;
	LinearLayout ly_item2;
	LinearLayout ly_item3;
	LinearLayout ly_item4;
	LinearLayout ly_item5;
	LinearLayout ly_item6;
	TextView tv_state1;
	TextView tv_state2;
	TextView tv_state3;
	TextView tv_state4;
	TextView tv_state5;
	TextView tv_state6;
	
	MyApplication ap;
	
	
	TextView keyong;
	TextView daikeyong;
	MyScore myScore;
	List<MyScoreInfo> data;
	ListView listView;
	SlidingMenu slidingMenu;
	MyIntegraAdapter adapter;
	
	LinearLayout moreView;
    /**
     * Index of the last row on screen, set by onScroll and compared with the list count to detect
     * that the bottom was reached.
     */
    int lastVisibileItem = 0;
    /**
     * Size of the most recently fetched page. Starting at 10 lets paging begin, and any page
     * smaller than 10 stops further loads and drops the footer.
     */
    int allCount = 10;
    /**
     * Filter sent as orderState. It stays null until changeData succeeds, so until then
     * addMoreData leaves it out and pages the unfiltered list.
     */
    String orderState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_integra);
		ap = (MyApplication) this.getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// The filter panel layout becomes the menu: filter_sort_btn opens it through
		// showSecondaryMenu, and the item clicks and the back key close it with showContent.
		slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(1);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(R.layout.right_fliter_sort);

        keyong = (TextView) findViewById(R.id.keyongjifen);
        daikeyong = (TextView) findViewById(R.id.daikeyongjifen);
        listView = (ListView) findViewById(R.id.listview);
        moreView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.item_more, null);
		// The footer is added before any adapter exists and is not selectable, so it sits after
		// every data row and item positions still index data directly.
		listView.addFooterView(moreView, null, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// listView.getCount() includes the footer. With 10 rows plus the footer the count
				// is 11, so a last visible index of 10 triggers a load, and 11 / 10 + 1 requests
				// page 2. After a second full page, 21 / 10 + 1 requests page 3.
				if (scrollState == this.SCROLL_STATE_IDLE
						&& lastVisibileItem + 1 == listView.getCount() && allCount >= 10) {
					// 滚动到底部时加载下一页数据
					addMoreData(listView.getCount() / 10 + 1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				// Once a short page has arrived there is nothing more to load, so the loading
				// footer is removed, and the allCount check above also stops further requests.
				if (allCount < 10) {
					listView.removeFooterView(moreView);
				}
			}
		});
		
		filterSortBtn = (Button) findViewById(R.id.filter_sort_btn);
		
		btn_back = (Button) findViewById(R.id.back);
		
		ly_item1 = (LinearLayout) findViewById(R.id.item1);
		ly_item2 = (LinearLayout) findViewById(R.id.item2);
		ly_item3 = (LinearLayout) findViewById(R.id.item3);
		ly_item4 = (LinearLayout) findViewById(R.id.item4);
		ly_item5 = (LinearLayout) findViewById(R.id.item5);
		ly_item6 = (LinearLayout) findViewById(R.id.item6);
		
		tv_state1 = (TextView) findViewById(R.id.state1);
		tv_state2 = (TextView) findViewById(R.id.state2);
		tv_state3 = (TextView) findViewById(R.id.state3);
		tv_state4 = (TextView) findViewById(R.id.state4);
		tv_state5 = (TextView) findViewById(R.id.state5);
		tv_state6 = (TextView) findViewById(R.id.state6);
		
		select1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
		select2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
		select3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
		select4 = (ImageView) findViewById(R.id.filter_sort_key_select4);
		select5 = (ImageView) findViewById(R.id.filter_sort_key_select5);
		select6 = (ImageView) findViewById(R.id.filter_sort_key_select6);
		
		initData();
		click();
	}
	
	//为listview添加底部加载更多时候的更多数据操作
	private void addMoreData(int offi) {
		// Paging waits for init to build the adapter, which happens only after a successful first
		// load or filter change.
		if (adapter == null) {
			return;
		}
		Connect connect = new Connect(this);
		String path = Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/myscore.json";
		connect.connect(path);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", MyApplication.userid);
			jsonObject.put("token", MyApplication.token);
			// Keeps later pages under the filter chosen in changeData.
			if (orderState != null) {
				jsonObject.put("orderState", orderState);
			}
			jsonObject.put("pageno", String.valueOf(offi));
			jsonObject.put("pagesize", "10");
			// 发送字符串，返回状态
			connect.sendJsonObject(jsonObject);
			// 请求返回信息
			StringBuilder se = connect.acceptJsonObject();
			if (new JSONObject(se.toString()).getString("ret").equals(
					"00000000")) {
				MyScore myScore = CPJSON.pareserMyScore(se);
				for (MyScoreInfo inf : myScore.getMyScoreInfos()) { // 将新添加的数据加入到集合
					data.add(inf);
				}
				// allCount becomes the size of this page, not the running total, so a single short
				// page ends paging.
				allCount = myScore.getMyScoreInfos().size();
			}
			// Runs even when ret does not match, in which case data is unchanged.
			adapter.notifyDataSetChanged();  //刷新Listview
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	void initData() { //  初次进入该界面的数据获取
		Connect connect = new Connect(this);
		String path = Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/myscore.json";
		connect.connect(path);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", MyApplication.userid);
			jsonObject.put("token", MyApplication.token);
			jsonObject.put("pageno", "1");
			jsonObject.put("pagesize", "10");

			// 发送字符串，返回状态
			connect.sendJsonObject(jsonObject);

			// 请求返回信息
			final StringBuilder se = connect.acceptJsonObject();

			// An empty body and a ret mismatch both open the retry dialog, and so does a JSON
			// parse failure in the catch below. Only a matching ret reaches init.
			if (se.toString().equals("")) {
				showRetryDialog("服务器拒绝访问");
			} else {
				if (new JSONObject(se.toString()).getString("ret").equals(
						"00000000")) {
					myScore = CPJSON.pareserMyScore(se);
					// data is the parsed list itself. init hands this same list to the adapter,
					// and addMoreData and changeData later modify it in place.
					data = myScore.getMyScoreInfos();
					init();
				} else {
					showRetryDialog("获取数据失败");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showRetryDialog("获取数据失败");
		}
	}

	/**
	 * Retry closes the dialog and reruns initData, which can open another dialog if it fails
	 * again. Cancel closes both the dialog and the activity.
	 */
	private void showRetryDialog(String msg) {
		final Dialog dialog = new Dialog(MyIntegraActivity.this,
				R.style.TishiDialog);
		dialog.setContentView(R.layout.dialog_tishi);
		((TextView) dialog.findViewById(R.id.tishi)).setText(msg);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setText("重试");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				initData();
			}
		});
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	public void init() {
		// Both totals come from myScore, so init must run after myScore is assigned, which is also
		// the route changeData takes when no adapter exists yet.
		keyong.setText(myScore.getUsabilityScore());
		daikeyong.setText(myScore.getUnusabilityScore());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position maps straight to data because the only extra row is the non-selectable
				// footer after the rows. The chosen entry is passed under the extra name data.
				MyIntegraActivity.this.startActivity(new Intent().putExtra(
						"data",data.get(position)).setClass(MyIntegraActivity.this,
						IntegraDetailActivity.class));

			}

		});
		
		
		// allCount starts as the size of the first page, so a first page of fewer than 10 rows
		// disables paging at once.
		if (data != null) {
			allCount = data.size();
			adapter = new MyIntegraAdapter(this, data);
			listView.setAdapter(adapter);
		}

	}
	
	private void click(){
		filterSortBtn.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		ly_item1.setOnClickListener(this);
		ly_item2.setOnClickListener(this);
		ly_item3.setOnClickListener(this);
		ly_item4.setOnClickListener(this);
		ly_item5.setOnClickListener(this);
		ly_item6.setOnClickListener(this);
	}
	
	void changeData(String id) { // 状态选择的时候访问网络获取数据
		Connect connect = new Connect(this);
		String path = Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/myscore.json";
		connect.connect(path);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", MyApplication.userid);
			jsonObject.put("token", MyApplication.token);
			jsonObject.put("orderState", id);
			jsonObject.put("pageno", "1");
			jsonObject.put("pagesize", "10");
			
			// 发送字符串，返回状态
			connect.sendJsonObject(jsonObject);

			// 请求返回信息
			StringBuilder se = connect.acceptJsonObject();

			// On a match the filter is saved and page 1 replaces the list. Without an adapter the
			// setup runs through init; otherwise the same list object given to the adapter is
			// cleared, refilled and notified, and the header totals, which only init sets, keep
			// their earlier values. On a mismatch or JSON error nothing changes, including
			// orderState.
			if (new JSONObject(se.toString()).getString("ret").equals(
					"00000000")) {
				myScore = CPJSON.pareserMyScore(se);
				orderState = id;
				if (adapter == null) {
					data = myScore.getMyScoreInfos();
					init();
				} else {
					data.clear();
					data.addAll(myScore.getMyScoreInfos());
					adapter.notifyDataSetChanged();
					allCount = data.size();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it first closes an open sliding menu, and only a back press with
        // the menu closed finishes the activity. Other keys get the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
            } else {
                closeThisActivity();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
	
	void closeThisActivity(){
		finish();
	}

	@Override
	public void onClick(View v) {
		// Each filter item clears all six highlights via refresh, highlights its own label and
		// tick, closes the menu and reloads with orderState "0" to "5" for item1 to item6.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.filter_sort_btn:
			slidingMenu.showSecondaryMenu();
			break;
		case R.id.item1:
			refresh();
			tv_state1.setTextColor(Color.rgb(253,112,4));
			select1.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("0");
			break;
		case R.id.item2:
			refresh();
			tv_state2.setTextColor(Color.rgb(253,112,4));
			select2.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("1");
			break;
		case R.id.item3:
			refresh();
			tv_state3.setTextColor(Color.rgb(253,112,4));
			select3.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("2");
			break;
		case R.id.item4:
			refresh();
			tv_state4.setTextColor(Color.rgb(253,112,4));
			select4.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("3");
			break;
		case R.id.item5:
			refresh();
			tv_state5.setTextColor(Color.rgb(253,112,4));
			select5.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("4");
			break;
		case R.id.item6:
			refresh();
			tv_state6.setTextColor(Color.rgb(253,112,4));
			select6.setVisibility(View.VISIBLE);
			slidingMenu.showContent();
			changeData("5");
			break;

		default:
			break;
		}

	}
	
	public void refresh(){ //刷新右侧状态
		tv_state1.setTextColor(Color.parseColor("#495165"));
		select1.setVisibility(View.INVISIBLE);
		tv_state2.setTextColor(Color.parseColor("#495165"));
		select2.setVisibility(View.INVISIBLE);
		tv_state3.setTextColor(Color.parseColor("#495165"));
		select3.setVisibility(View.INVISIBLE);
		tv_state4.setTextColor(Color.parseColor("#495165"));
		select4.setVisibility(View.INVISIBLE);
		tv_state5.setTextColor(Color.parseColor("#495165"));
		select5.setVisibility(View.INVISIBLE);
		tv_state6.setTextColor(Color.parseColor("#495165"));
		select6.setVisibility(View.INVISIBLE);
	}

}
