/*
 * Shows a restaurant's photos as a grid of thumbnails. The restaurant id is read from the "RD"
 * extra. Display is driven through mHandler: a RETURN_OK message rebuilds the grid's adapter from
 * restaurantPhotos, and RETURN_ERROR only writes a log line. The adapter reuses row views, caching
 * each row's ImageView in a SelectView tag so lookups happen once per row view.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.RestaurantPhoto;

import java.util.List;

public class RestaurantPictures extends Activity {
	private String rID = null;
	/**
	 * Message codes that mHandler switches on; any other code is ignored.
	 */
	public static final int RETURN_OK = 1;// 从我们服务器取数据成功
	public static final int RETURN_ERROR = -1;// 从我们服务器取数据失败
	private List<RestaurantPhoto> restaurantPhotos;
	private RestaurantPicturesAdapter restaurantPicturesAdapter;
	private GridView restaurant_gridview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.restaurantpictures);
		rID = this.getIntent().getStringExtra("RD");
		findView();
	}

	private void findView() {
		restaurant_gridview = (GridView) findViewById(R.id.restaurant_gridview);
	}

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

	private void refreshView() {
		// A null or empty list leaves the grid's current adapter in place rather than clearing it.
		if (restaurantPhotos != null && restaurantPhotos.size() > 0) {
			restaurantPicturesAdapter = new RestaurantPicturesAdapter(this,
					restaurantPhotos);
			restaurant_gridview.setAdapter(restaurantPicturesAdapter);
		}
	}

	private final class RestaurantPicturesAdapter extends BaseAdapter {
		Context context;
		private List<RestaurantPhoto> restaurantPhotos;
		RestaurantPhoto restaurantPhoto;

		public RestaurantPicturesAdapter(Context context,
				List<RestaurantPhoto> restaurantPhotos) {
			this.context = context;
			this.restaurantPhotos = restaurantPhotos;

		}

		@Override
		public int getCount() {
			return restaurantPhotos.size();
		}

		@Override
		public Object getItem(int position) {
			return restaurantPhotos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelectView viewCache = null;
			View view = convertView;
			// New rows are inflated and tagged with a holder; recycled rows reuse the holder
			// stored in their tag.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.restaurant_photo_item, null);
				viewCache = new SelectView(view);
				view.setTag(viewCache);
			} else {
				viewCache = (SelectView) view.getTag();
			}
			restaurantPhoto = restaurantPhotos.get(position);
			// Visibility is set in both branches because a recycled row may have been hidden for
			// an earlier photo without a URL.
			if (restaurantPhoto.SmallPicUrl==null||"".equals(restaurantPhoto.SmallPicUrl)) {
				viewCache.getrestaurant_pictures().setVisibility(View.GONE);
			}else{
				viewCache.getrestaurant_pictures().setVisibility(View.VISIBLE);
				MyApplication.loadImage(restaurantPhoto.SmallPicUrl, viewCache.getrestaurant_pictures());
			}
			return view;
		}

	}

	/**
	 * Row holder that finds the ImageView lazily on first access and keeps it for later binds.
	 */
	private final class SelectView {
		private View baseView;
		private ImageView restaurant_pictures;

		public SelectView(View baseView) {
			this.baseView = baseView;
		}

		public ImageView getrestaurant_pictures() {
			if (restaurant_pictures == null) {
				restaurant_pictures = (ImageView) baseView
						.findViewById(R.id.restaurant_pictures);
			}
			return restaurant_pictures;
		}
	}
}
