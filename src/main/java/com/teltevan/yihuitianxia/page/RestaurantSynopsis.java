/*
 * Activity for a restaurant's summary, holding TextViews for cuisine, phone, description, address,
 * recommended dishes, traffic and opening hours. onCreate hides the title, sets the layout,
 * registers the activity with MyApplication and takes the current restaurant id from it, then
 * finds the views. A RETURN_OK message on mHandler runs refreshView, which writes RName and CDate
 * back into the application.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.ResponseData;
import com.teltevan.yihuitianxia.bean.RestaurantDetails;

import java.util.List;

public class RestaurantSynopsis extends Activity {
	
	private MyApplication app;
	public static final int RETURN_ERROR = -1;// 结果-异常
	public static final int RETURN_OK = 1;// 结果-成功
	private String rID = null;
	private TextView cookStylename;//菜系
	private TextView waitTelephone;//电话
	private TextView restaurantDesc;//商家描述
	private TextView address;//地址
	private TextView recommended_dishes;//推荐菜
	private TextView traffic;//交通信息
	private TextView businessHours;//营业时间
	private RestaurantDetails restaurantDetails;
	private List<ResponseData> responseDatas;
	private String CDate = null;
	private String RName = null;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RETURN_OK:
					refreshView();
					break;
				case RETURN_ERROR:
					Log.i("test", "异常...");
					break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to precede setContentView, after which Android no longer accepts window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.restaurant_synopsis);
		app = (MyApplication) getApplication();
		// The activity is handed to the shared MyApplication, and rID then comes from application
		// state rather than from the intent.
		app.addAct(this);
		rID = app.getRestaurantID();
		findView();
	}
	
	private void findView() {
		address = (TextView)findViewById(R.id.address);
		cookStylename = (TextView)findViewById(R.id.cookStylename);
		waitTelephone = (TextView)findViewById(R.id.waitTelephone);
		restaurantDesc = (TextView)findViewById(R.id.restaurantDesc);
		address = (TextView)findViewById(R.id.address);
		recommended_dishes = (TextView)findViewById(R.id.recommended_dishes);
		businessHours = (TextView)findViewById(R.id.businessHours);
		traffic = (TextView)findViewById(R.id.traffic);
	}
	/**
	 * Each value is printed to standard output and then copied into the shared application state.
	 * Both fields start as null, so a refresh that runs before they are assigned stores null.
	 */
	private void refreshView() {
		System.out.println(RName);
		app.setRestaurantName(RName);
		System.out.println(CDate);
		app.setCookStyletDate(CDate);
	}
	
}
