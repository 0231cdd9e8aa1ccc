/*
 * Shows a district picker for hotel filtering. The current city code is posted to the getdistrict
 * endpoint, and the returned list fills the ListView. The previously stored "xzq" value in the
 * "hotel_filter" preferences decides which row is highlighted. Tapping a row writes the choice
 * back to those preferences and closes the screen. The adapter is created only inside the network
 * callback, so the list stays empty until a successful response arrives.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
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
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelSQ;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行政区的选择界面
 */
public class XinZQActivity extends IActivity{
	private Context context = this;
	private MyApplication ap;
	HotelSQAdapter adapter;
	private ListView list;
	private HotelSQ hotelSQ;
	/**
	 * Holds the stored "xzq" name, "不限" by default; the adapter compares each row's name against
	 * it to mark the current choice.
	 */
	private String sq;//已选行政区
	private int prosion = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xzq);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		findView();
	}
	/**
	 * Reads the same "hotel_filter" file and "xzq" key that the click handler writes, so reopening
	 * the picker highlights the last pick.
	 */
	private String getShare(){
		SharedPreferences share = getSharedPreferences("hotel_filter", MODE_PRIVATE);
		return share.getString("xzq","不限");
	}

	private void findView(){
		hotelSQ=new HotelSQ();
		sq = getShare();
		((TextView)findViewById(R.id.title)).setText("行政区");
		list=(ListView)findViewById(R.id.list);
		list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				prosion=position;
				adapter.notifyDataSetChanged();
				SharedPreferences share = context.getSharedPreferences("hotel_filter", MODE_APPEND);
				// The item comes from the adapter set in onResponse, so clicks can only reach here
				// after a successful load.
				hotelSQ= (HotelSQ) list.getItemAtPosition(position);
				SharedPreferences.Editor edi = share.edit();
				// Choosing a real district also resets sq to "不限", and clears sqid and search_sq,
				// so that older choice is not kept alongside the new district.
				if(!hotelSQ.getName().equals("不限")) {
					edi.putString("sq", "不限");
					edi.putString("sqid",  null);
					edi.putString("search_sq","");
					edi.putString("xzq", hotelSQ.getName());
					edi.putString("search_xzq", hotelSQ.getName());
					edi.putString("xzqid", hotelSQ.getId());
				}else{
					edi.putString("xzq",hotelSQ.getName());
					edi.putString("search_xzq","");
					edi.putString("xzqid", null);
				}
				// commit() writes synchronously, so the values are stored before finish() closes
				// the screen.
				edi.commit();
				finish();
			}
		});
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		createData();
	}

	private  void createData(){
		// The request is sent only if building the JSON body succeeds; otherwise the stack trace
		// is printed and the list stays empty.
		String cityCode=ap.hotelList.getCityCode();
		JSONObject jo=new JSONObject();
		try {
			jo.put("cityCode",cityCode);
			getData(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getData(JSONObject obj){
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/getdistrict.json", obj, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson = new Gson();
				try {
					// If the response has no "data" field, this throws JSONException, which is
					// caught, so no adapter is set and no message is shown.
					response.getString("data");
					// The result is parsed into a LinkedList so that addFirst can put the extra
					// row at the head.
					LinkedList<HotelSQ> list= gson.fromJson(response.getString("data"), new TypeToken<LinkedList<HotelSQ>>() {}.getType());
					// A non-zero "type" extra adds a "不限" row with no id at position 0; the
					// default of 0 lists only the server's districts.
					int type = getIntent().getIntExtra("type", 0);
					if(type!=0) {
						HotelSQ sq = new HotelSQ();
						sq.setName("不限");
						list.addFirst(sq);
					}
					adapter=new HotelSQAdapter(list,context,sq);
					XinZQActivity.this.list.setAdapter(adapter);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("X-Requested-With", "XMLHttpRequest");
				return hm;
			}
		};

		ap.requestQueue.add(request);
	}

	public class HotelSQAdapter extends BaseAdapter {
		List<HotelSQ> data;
		Context context;
		LayoutInflater inflater;
		String sq;
		public HotelSQAdapter(List<HotelSQ> data,Context context,String sq) {
			this.data = data;
			this.context=context;
			this.inflater = LayoutInflater.from(context);
			this.sq=sq;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of throwing.
			return data == null ? 0 : data.size();
		}

		@Override
		public HotelSQ getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled, and the ViewHolder is stored as the view tag to skip repeated
			// findViewById calls.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			HotelSQ item = data.get(position);
			vh.tv.setText(item.getName());
			// Highlighting matches the row text against sq; for example, when sq is "不限", only the
			// prepended row shows the check image and the pressed colour.
			if (TextUtils.equals(sq, vh.tv.getText())) {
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
