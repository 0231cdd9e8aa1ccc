/*
 * Shows a restaurant's reviews as a list with one row per Reviews item. onCreate fixes the window
 * and layout, keeps the "RD" intent extra in rID and finds the ListView. A RETURN_OK message on
 * mHandler then calls refreshView, which wraps the reviews field in a ReviewsAdapter. Each row
 * keeps its TextViews in a SelectView stored as the row view's tag, so recycled rows skip repeated
 * lookups.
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
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.Reviews;

import java.util.List;

public class RestaurantReviews extends Activity {
	
	public static final int RETURN_ERROR = -1;// 结果-异常
	public static final int RETURN_OK = 1;// 结果-成功
	private String rID = null;
	private List<Reviews> reviews;
	private ReviewsAdapter reviewsAdapter;
	private ListView reviews_list;
	
	/**
	 * The no-argument Handler binds to the looper of the thread building the activity, which is
	 * the main thread, so refreshView may touch views; any other what value falls through the
	 * switch and is ignored.
	 */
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
		// This must come before setContentView, because Android refuses window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.restaurant_reviews);
		this.rID = getIntent().getStringExtra("RD");
		findView();
	}
	
	private void findView() {
		reviews_list=(ListView)findViewById(R.id.reviews_list);
	}
	
	private void refreshView() {
		// A null or empty list leaves the ListView as it was. Each refresh that passes builds a
		// new adapter rather than notifying the old one.
		if( reviews != null && reviews.size() > 0) {
			reviewsAdapter = new ReviewsAdapter(RestaurantReviews.this,reviews);
			reviews_list.setAdapter(reviewsAdapter);
		}
	}

	// Lazily looks up and caches the views of one list item
	private final class SelectView { 
		private View baseView; 
		public SelectView(View view) { 
			this.baseView = view; 
		} 
		private TextView reviews_name;
		private TextView reviews_num;
		private TextView reviews_time;
		private TextView reviews_content;
		
		public TextView getreviews_name() { 
			if (reviews_name == null) { 
				reviews_name = (TextView) baseView.findViewById(R.id.reviews_name); 
			} 
			return reviews_name; 
		} 
		public TextView getreviews_num() { 
			if (reviews_num == null) { 
				reviews_num = (TextView) baseView.findViewById(R.id.reviews_num); 
			} 
			return reviews_num; 
		} 
		public TextView getreviews_time() { 
			if (reviews_time == null) { 
				reviews_time = (TextView) baseView.findViewById(R.id.reviews_time); 
			} 
			return reviews_time; 
		} 
		public TextView getreviews_content() { 
			if (reviews_content == null) { 
				reviews_content = (TextView) baseView.findViewById(R.id.reviews_content); 
			} 
			return reviews_content; 
		} 
	}
	
	private final class ReviewsAdapter extends BaseAdapter {
		Context context;
		List<Reviews> reviews;
		
		public ReviewsAdapter(Context context, List<Reviews> reviews) {
			this.context = context;
			this.reviews = reviews;
		}

		@Override
		public int getCount() {
			return reviews.size();
		}

		@Override
		public Object getItem(int position) {
			return reviews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not stay tied to an item if the list
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			SelectView viewCache;
			// A null convertView means there is no row to recycle, so one is inflated and given a
			// new SelectView as its tag. Otherwise the tag set here earlier is read back, so every
			// row this adapter returns carries a SelectView.
			if (vi == null) {
				vi = getLayoutInflater().inflate(R.layout.r_reviews_item, null); 
				viewCache = new SelectView(vi); 
				vi.setTag(viewCache); 
			} else { 
				viewCache = (SelectView) vi.getTag(); 
			} 
			Reviews rs = reviews.get(position);
			
			// Appending "" turns each field into a String whatever its type, so a null field shows
			// as the text null.
			viewCache.getreviews_name().setText(rs.username+"");
			viewCache.getreviews_num().setText(rs.avgscore+"");
			viewCache.getreviews_time().setText(rs.createdate+"");
			viewCache.getreviews_content().setText(rs.remark+"");
			
			return vi;
		}
	}
}
