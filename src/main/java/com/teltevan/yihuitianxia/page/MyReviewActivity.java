/*
 * Shows the user's reviews in a paged list of ten per page, loaded from the comment endpoint.
 * onCreate calls initData before the list view is looked up, so initData only fills data and
 * allCount, and onCreate then sets the adapter if data arrived. When the first reply is empty or
 * its ret field does not match, a dialog offers two choices: retry, which reruns initData and then
 * setAdapterIfLoaded, or cancel, which finishes the activity. Scrolling that stops on the footer
 * after a full page calls addMoreData, which appends the next page to data.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MyReviewAdapter;
import com.teltevan.yihuitianxia.bean.Review;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReviewActivity extends Activity implements View.OnClickListener{
	MyApplication ap;
	List<Review> data;
	ListView listView;
	MyReviewAdapter adapter;
	Button btn_back;
	int lastVisibileItem = 0;
	/**
	 * Size of the latest page; 10 lets paging start, and anything below stops it and removes the
	 * footer.
	 */
	int allCount=10;
	LinearLayout moreView;
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_appraise);
		ap=(MyApplication) getApplication();
		ap.addActivity(this);   
		ap.addAct(this);


		initData();

		listView=(ListView) findViewById(R.id.my_review_list);		
		
		moreView=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_more, null);
		listView.addFooterView(moreView,null, false);
		
		
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
				// fewer than a full page means there is nothing more to load
				if(allCount<10){
					listView.removeFooterView(moreView);
				}
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once scrolling stops at the footer
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&&allCount>=10
						&&lastVisibileItem+1==listView.getCount()){
					
					// The footer counts in getCount: 10 reviews plus the footer give 11, so
					// 11/10+1 requests page 2.
					addMoreData(listView.getCount()/10+1);
				
				}   
			}
		});
		
		if(data!=null){
			adapter=new MyReviewAdapter(this,data);
			listView.setAdapter(adapter);				
		}


		btn_back=(Button) findViewById(R.id.back);
		btn_back.setOnClickListener(this);

	}



	/**
	 * An empty or malformed reply throws JSONException, which is only printed, so data and
	 * allCount keep their values.
	 */
	protected void addMoreData(int i) {
		Connect connect=new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/mycomment.json");
		connect.sendJsonObject(CPJSON.createAllOrder(String.valueOf(i), "10"));
		StringBuilder b = connect.acceptJsonObject();
		try {
			JSONObject jsonObject=new JSONObject(b.toString());
			Log.e("评论", jsonObject.toString());
			// Reviews are parsed and appended only when ret equals this code; otherwise the list
			// stays as it was.
			if(jsonObject.getString("ret").equals("00000000")){	
				Review review = CPJSON.parserReview(b);
				// A page shorter than 10 stops further loads.
				allCount=review.getReviews().size();
				for(Review b1:review.getReviews()){
					data.add(b1);
				}
			}
			adapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}



	void initData(){
		Connect connect=new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/mycomment.json");
		connect.sendJsonObject(CPJSON.createAllOrder("1", "10"));
		StringBuilder b = connect.acceptJsonObject();
		// An empty reply gets its own dialog here, because new JSONObject would throw on an empty
		// string.
		if(b.toString().equals("")){
			final Dialog dialog=new Dialog(this,R.style.TishiDialog);
			dialog.setContentView(R.layout.dialog_tishi);
			TextView text=(TextView) dialog.findViewById(R.id.tishi);
			text.setText("服务器拒绝访问");
			Button ok=(Button) dialog.findViewById(R.id.ok);
			ok.setText("重试");
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Rerunning initData may show the dialog again, and setAdapterIfLoaded then
					// attaches the list only if this attempt produced data.
					initData();
					setAdapterIfLoaded();
				}
			});
			Button cancel=(Button) dialog.findViewById(R.id.cancel);
			cancel.setText("取消");
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
			dialog.show();
		}else{

			try {
				JSONObject jsonObject=new JSONObject(b.toString());
				Log.e("评论", jsonObject.toString());
				if(jsonObject.getString("ret").equals("00000000")){
					try {
						Review review = CPJSON.parserReview(b);
						allCount=review.getReviews().size();
						// data becomes the list the parser built, and later pages are appended to
						// it directly.
						data=review.getReviews();					
					} catch (JSONException e) {
						e.printStackTrace();					
					}
				}else{
					final Dialog dialog=new Dialog(this,R.style.TishiDialog);
					dialog.setContentView(R.layout.dialog_tishi);
					TextView text=(TextView) dialog.findViewById(R.id.tishi);
					text.setText("获取评论失败");
					Button ok=(Button) dialog.findViewById(R.id.ok);
					ok.setText("重试");
					ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							initData();
							setAdapterIfLoaded();
						}
					});
					Button cancel=(Button) dialog.findViewById(R.id.cancel);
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

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	

	}
	/**
	 * Sets the adapter at most once and only after data exists. The retry buttons use it because
	 * onCreate's own adapter step has already run by then.
	 */
	private void setAdapterIfLoaded(){
		if(data!=null&&adapter==null){
			adapter=new MyReviewAdapter(this,data);
			listView.setAdapter(adapter);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
