/*
 * Lists the user's check-in records ten per page, fetched from the mycheckin endpoint through
 * Connect, and appends further pages as the list is scrolled to its end. onCreate runs initData
 * before init, so the first page is requested before the ListView exists. init then attaches the
 * adapter if data was filled, and click needs bt_back, which init looks up. A failed first load
 * opens a dialog whose retry button calls initData again and whose cancel button closes the
 * activity.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MyHotelListAdapter;
import com.teltevan.yihuitianxia.bean.MyCheckIn;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的入住记录
 *
 */
public class MyHotelInfoActivity extends Activity implements View.OnClickListener{
	
	ListView myHotListView;//我的入住界面
	Button bt_back;//返回键
	MyApplication ap;
	
	MyHotelListAdapter myHotelListAdapter;//我的入住适配器
	List<MyCheckIn> data;
	MyCheckIn myCheckIn;
	
	/**
	 * allCount holds how many records the latest page returned and starts at 10, so paging is
	 * allowed before any load. lastVisibileItem is the index of the last row on screen, footer
	 * included.
	 */
	int lastVisibileItem = 0,allCount = 10;
	LinearLayout moreView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_hotel);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		initData();
		init();
		click();
	}
	
	void initData(){
		Connect conn = new Connect(MyHotelInfoActivity.this);
		conn.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/mycheckin.json");
		//发送数据
		try {
			JSONObject object = new JSONObject();
			object.put("userid", ap.userid);
			object.put("token", ap.token);
			object.put("pageno", "1");
			object.put("pagesize", "10");
			conn.sendJsonObject(object);

			StringBuilder result = conn.acceptJsonObject();
			//解析数据
			if(result.toString().equals("")){
				showRetryDialog("服务器拒绝访问");
			}else if(new JSONObject(result.toString()).getString("ret").equals("00000000")){
				myCheckIn = CPJSON.pareserMyCheckIn(result);
				data = myCheckIn.getMyCheckIns();
				// A null record list counts as zero, which makes onScroll remove the footer and
				// stops paging.
				allCount = data == null ? 0 : data.size();
				// On the first call the ListView is still null, so init sets the adapter; only a
				// retry from the dialog reaches this branch.
				if(myHotListView != null){
					myHotelListAdapter=new MyHotelListAdapter(this, data);//创建我的入住适配器
					myHotListView.setAdapter(myHotelListAdapter);
				}
			}else{
				showRetryDialog("获取入住信息失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showRetryDialog("获取入住信息失败");
		}
	}
	
	/**
	 * 初始化定义所需的变量对象
	 */
	public void init(){
		myHotListView = (ListView) findViewById(R.id.hotellist);
		moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_more, null);
		// The footer is added as not selectable and stays only while the latest page was full.
		myHotListView.addFooterView(moreView, null,false);
		myHotListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 停止滚动且已到列表底部时加载下一页
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					// getCount includes the footer, so with 10 rows it is 11. The last visible
					// index must then be 10, and 11/10+1 requests page 2; with 20 rows it is 21,
					// giving page 3.
					if(allCount >= 10 && lastVisibileItem+1==myHotListView.getCount()){
						addMoreData(myHotListView.getCount()/10+1);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				lastVisibileItem = firstVisibleItem+visibleItemCount-1;
				if(allCount < 10){
					myHotListView.removeFooterView(moreView);
				}
			}
		});
		if(data != null){
			myHotelListAdapter=new MyHotelListAdapter(this, data);//创建我的入住适配器
			myHotListView.setAdapter(myHotelListAdapter);//设置我的入住列表视图的适配器为我的入住适配器
		}
		
		bt_back=(Button) findViewById(R.id.back);
	}

	private void showRetryDialog(String msg){
		final Dialog dialog = new Dialog(this, R.style.TishiDialog);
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

	protected void addMoreData(int pageNo) {
		Connect conn = new Connect(MyHotelInfoActivity.this);
		conn.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/mycheckin.json");
		try {
			JSONObject object = new JSONObject();
			object.put("userid", ap.userid);
			object.put("token", ap.token);
			object.put("pageno", String.valueOf(pageNo));
			object.put("pagesize", "10");
			conn.sendJsonObject(object);

			StringBuilder result = conn.acceptJsonObject();
			//解析数据
			if(new JSONObject(result.toString()).getString("ret").equals("00000000")){
				MyCheckIn myCheckIn1 = CPJSON.pareserMyCheckIn(result);
				if(myCheckIn1 != null){
					// The size of this page becomes allCount, so a page of fewer than 10 records
					// ends further loading and drops the footer.
					allCount = myCheckIn1.getMyCheckIns().size();
					for(MyCheckIn checkIn : myCheckIn1.getMyCheckIns()){
						data.add(checkIn);
					}
				}
				myHotelListAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化组件对象的点击事件监听器
	 */
	public void click(){
		bt_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			//返回-退出当前Activity
			finish();
			break;
		default:
			break;
		}
	}

}
