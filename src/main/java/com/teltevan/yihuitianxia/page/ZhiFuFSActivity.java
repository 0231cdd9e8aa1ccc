/*
 * Shows a fixed three-row payment-type picker backed by the "hotel_filter" preferences. On start
 * it reads the stored "zffs" label and finds that label's index to decide which row is
 * highlighted. Tapping a row stores both the label and its matching code, then closes the screen.
 * No network call is involved; the adapter reads the activity's arrays directly.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

/**
 * 支付方式的选择界面
 */
public class ZhiFuFSActivity extends IActivity{
	private Context context = this;
	private MyApplication ap;
	private ListView list;
	private String sq;//已选支付方式
	private int prosion = 0;
	/**
	 * strs and type are parallel arrays: index 1 pairs "预付房型(预先支付房费)" with "1", index 2 pairs
	 * "到店付款" with "0", and "不限" pairs with an empty code.
	 */
	String[] strs = new String[]{"不限","预付房型(预先支付房费)","到店付款"};
	String[] type = new String[]{"","1","0"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xzq);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		findView();
	}
	private String getShare(){
		SharedPreferences share = getSharedPreferences("hotel_filter", MODE_PRIVATE);
		return share.getString("zffs","不限");
	}

	private void findView(){
		sq = getShare();
		// Sets prosion to the index of the stored label; for example, a stored "到店付款" gives 2. An
		// unmatched value leaves prosion at 0, so the first row is highlighted.
		for (int i = 0; i < strs.length; i++) {
			if (TextUtils.equals(sq, strs[i])) {
				prosion = i;
			}
		}
		((TextView)findViewById(R.id.title)).setText("支付方式");
		list=(ListView)findViewById(R.id.list);
		list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				prosion = position;
				SharedPreferences share = context.getSharedPreferences("hotel_filter", MODE_PRIVATE);
				SharedPreferences.Editor edi = share.edit();
				// The label and the code are written together from the same position, so the two
				// keys always refer to the same row.
				edi.putString("zffs",strs[position]);
				edi.putString("zffsid",type[position]);
				edi.commit();
				finish();
			}
		});
		// The adapter gets the stored label but reads strs and prosion from the enclosing
		// activity.
		HotelSQAdapter aapter = new HotelSQAdapter(context,sq);
		list.setAdapter(aapter);
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
	}


	public class HotelSQAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		String sq;
		public HotelSQAdapter(Context context,String sq) {
			this.context=context;
			this.inflater = LayoutInflater.from(context);
			this.sq=sq;
		}

		@Override
		public int getCount() {
			// The row count follows strs, so adding an option needs a matching entry in type to
			// keep the two arrays aligned.
			return strs.length;
		}

		@Override
		public String getItem(int position) {
			return strs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.tv.setText(strs[position]);
			// This label check is overwritten by the prosion check just below, so the final colour
			// and check image follow prosion.
			if (TextUtils.equals(sq, vh.tv.getText())) {
				vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			} else {
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}

			if(prosion==position){
				vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			} else {
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}


			return convertView;
		}
		class ViewHolder {
			TextView tv;
			ImageView iv;
		}
	}
	public void finish() {
		super.finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
		}
	}
}
