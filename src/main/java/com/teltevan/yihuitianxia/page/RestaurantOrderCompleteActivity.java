/*
 * Shows the confirmation after a successful booking: the restaurant name, the meal time string and
 * the logo, all taken from the extras the order screen sends. From here the user can open a web
 * map marking the restaurant's coordinates. They can also open lists of nearby places using the
 * restaurant's latitude and longitude.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.RestOrderStatus;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.util.Constance;

/**
 * 
 * 餐厅预定完成界面
 * 
 */
public class RestaurantOrderCompleteActivity extends
		IActivity {
	RestOrderStatus orderStatus;
	MyApplication ap;
	Restaurant restaurant;
	Context context = this;
	String times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap = (MyApplication) getApplication();
		ap.exitDanBao(context);
		ap.addAct(this);
		orderStatus = (RestOrderStatus) getIntent().getSerializableExtra(
				"orderStatus");
		restaurant = (Restaurant) getIntent().getSerializableExtra("data");
		// Meal time in the "yyyy-MM-dd HH:mm:00" form built by the order screen, shown as is.
		times = getIntent().getStringExtra("times");
		setContentView(R.layout.restaurant_order_complete);
		findView();
	}

	private void findView() {
		Button back = (Button) findViewById(R.id.back);
		Button go = (Button) findViewById(R.id.go);
		TextView name = (TextView) findViewById(R.id.name);
		TextView time = (TextView) findViewById(R.id.time);
		ImageView img = (ImageView) findViewById(R.id.img);
		TextView zbcy = (TextView) findViewById(R.id.zbcy);
		TextView zbyl = (TextView) findViewById(R.id.zbyl);
		name.setText(restaurant.getRestaurantName());
		time.setText(times);
		MyApplication.loadImage(restaurant.getResLogoUrl(), img);
		back.setOnClickListener(this);
		go.setOnClickListener(this);
		zbcy.setOnClickListener(this);
		zbyl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.go:
			// The name is URL-encoded because it can hold spaces or non-ASCII characters; the
			// coordinates are appended as latitude then longitude.
			Uri uri = Uri.parse("http://api.map.baidu.com/marker?location="
					+ restaurant.getLatitude() + "," + restaurant.getLongitude()
					+ "&title=" + Uri.encode(restaurant.getRestaurantName())
					+ "&output=html");
			// The map is opened as a web page through whatever app handles ACTION_VIEW for the
			// URI.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			Constance.lori(this);
			break;
		case R.id.zbcy:
			intent = new Intent(context, NearlyCyListActivity.class);
			// Both nearby-list screens receive the same "lat" and "lng" extras, taken from the
			// restaurant.
			intent.putExtra("lat", restaurant.getLatitude());
			intent.putExtra("lng", restaurant.getLongitude());
			startActivity(intent);
			Constance.lori(this);
			break;
		case R.id.zbyl:
			intent = new Intent(context, NearlyYlListActivity.class);
			intent.putExtra("lat", restaurant.getLatitude());
			intent.putExtra("lng", restaurant.getLongitude());
			startActivity(intent);
			Constance.lori(this);
			break;
		}
	}
}
