/*
 * Hotel facility filter. The seven options in strs are listed by the inner adapter, and chose
 * holds their checked state; both are shared by the click handler, the adapter and finish. State
 * is loaded from the hotel_filter preferences before the list is built. It is written back when
 * the screen finishes, as per-option booleans jdss0 to jdss6 plus a jdss text summary. Option 0,
 * 不限, excludes all others: choosing it clears them, and choosing any other option clears it.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

/**
 * 选择酒店设施
 */
public class JiuDSSActivity extends IActivity {
	private Context context = this;
	private ListView list;
	HotelSQAdapter adapter;
	private String sq;

	String[] strs = new String[]{"不限", "WIFI", "会议厅", "游泳池", "停车场", "接机", "早餐"};
	/**
	 * Indexed like strs. The loops and the click handler assume seven entries, so both arrays must
	 * change together.
	 */
	boolean[] chose = new boolean[7];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xzq);

		findView();

	}

	private void getShare() {
		SharedPreferences sp = getSharedPreferences("hotel_filter", MODE_PRIVATE);
		// With no saved state, only option 0 starts checked.
		chose[0] = sp.getBoolean("jdss" + 0, true);
		for (int i = 1; i < 7; i++) {
			chose[i] = sp.getBoolean("jdss" + i, false);
		}
	}

	/**
	 * 找布局
	 */
	private void findView() {
		getShare();
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("酒店设施");
		list = (ListView) findViewById(R.id.list);

		// The checks shown come from chose through the adapter, not from the list's own choice
		// state.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posi,
									long arg3) {
				if (posi == 0) {
					chose[0] = true;
					chose[1] = false;
					chose[2] = false;
					chose[3] = false;
					chose[4] = false;
					chose[5] = false;
					chose[6] = false;

				} else {
					// Options other than 0 toggle independently, so several can be checked at
					// once. For example, tapping WIFI then 早餐 leaves both checked and 不限 cleared.
					if (chose[posi]) {
						Log.i("chose", String.valueOf(chose[posi]));
						chose[posi] = false;
					} else {
						Log.i("chose", String.valueOf(chose[posi]));
						chose[posi] = true;
					}
					chose[0] = false;
				}
				// Redraws the rows so the adapter shows the new chose values.
				adapter.notifyDataSetChanged();

			}
		});
		adapter = new HotelSQAdapter(context
				, sq);
		list.setAdapter(adapter);

		View back = this.findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void finish() {
		SharedPreferences sp = context.getSharedPreferences("hotel_filter", context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		String jdds = "";
		// When nothing is checked, 不限 is checked instead. This also means the else branch below
		// always has at least one checked option, so it always has a trailing comma to remove.
		if (!chose[0] && !chose[2] && !chose[3] && !chose[4] && !chose[5] && !chose[6] && !chose[1]) {
			chose[0] = true;
		}

		if (chose[0]) {
			et.putString("jdss", strs[0]);
			// This first commit saves the summary text. The booleans that follow are saved by the
			// commit at the end.
			et.commit();
			et.putBoolean("jdss" + 0, true);
			et.putBoolean("jdss" + 1, false);
			et.putBoolean("jdss" + 2, false);
			et.putBoolean("jdss" + 3, false);
			et.putBoolean("jdss" + 4, false);
			et.putBoolean("jdss" + 5, false);
			et.putBoolean("jdss" + 6, false);
		} else {
			et.putBoolean("jdss" + 0, false);
			for (int i = 1; i < 7; i++) {
				if (chose[i]) {
					jdds = jdds + strs[i] + ",";
				}
				et.putBoolean("jdss" + i, chose[i]);
			}
			// Strips the last comma: with WIFI and 早餐 checked, "WIFI,早餐," becomes "WIFI,早餐".
			jdds = jdds.substring(0, jdds.length() - 1);
			et.putString("jdss", jdds);
		}
		et.commit();
		super.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	public class HotelSQAdapter extends BaseAdapter {

		Context context;
		String sq;
		LayoutInflater inflater;

		public HotelSQAdapter(Context context, String sq) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.sq = sq;
		}

		class ViewHolder {
			TextView tv;
			ImageView iv;
		}

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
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
			// Rows are recycled through the ViewHolder tag, so both branches set the colour and
			// icon visibility every time. INVISIBLE keeps the icon's space in the row.
			if (chose[position]) {
				Log.i(position + "chose", String.valueOf(chose[position]));
				vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			} else {
				Log.i(position + "chose", String.valueOf(chose[position]));
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

	}
}
