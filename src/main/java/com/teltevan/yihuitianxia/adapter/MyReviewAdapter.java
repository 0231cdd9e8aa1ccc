/*
 * Displays Review records in activity_my_appraise_item_new rows, taking the content, room name,
 * average score and comment date from each review. The name field comes instead from the logged-in
 * user in MyApplication.doLogin, so every row shows the same name.
 */
package com.teltevan.yihuitianxia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Review;

import java.util.List;

public class MyReviewAdapter extends BaseAdapter {
	List<Review> data;
	Context context;
	LayoutInflater inflater;
	Bitmap bitmap;
	ImageView tupian;

	public MyReviewAdapter(Context context, List<Review> data) {
		super();
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_my_appraise_item_new, null);
		}
		// The cast requires the adapter to be built with an Activity context; any other Context
		// type throws ClassCastException here.
		MyApplication mApplication = (MyApplication) ((Activity) context)
				.getApplication();
		Review r = data.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.xingming);
		TextView pingfen = (TextView) convertView.findViewById(R.id.pingfen);
		TextView miaoshu = (TextView) convertView.findViewById(R.id.miaoshu);
		TextView fangxing = (TextView) convertView.findViewById(R.id.fangxing);
		TextView pinglunshijian = (TextView) convertView.findViewById(R.id.pinglunshijian);
		
		// Read from static login state rather than from the review, so a login must have completed
		// before the list is shown.
		name.setText(MyApplication.doLogin.getData().getUsername());
		miaoshu.setText(r.getContents());
		fangxing.setText(r.getRoomName());
		pingfen.setText(r.getAvgScore());
		pinglunshijian.setText(r.getCommentDate());
		
		return convertView;
	}

}
