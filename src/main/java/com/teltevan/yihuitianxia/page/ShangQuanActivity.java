/*
 * Lists business areas for the current hotel city and stores the user's pick. On create it reads
 * the saved "sq" name from the "hotel_filter" preferences (default "不限") and posts the city code
 * from ap.hotelList to the server. It fills the list from the response's "data" array, with an
 * extra "不限" entry first when the launching intent's "type" extra is non-zero. The adapter
 * highlights the row whose name matches the saved name. Tapping a row writes the choice back to
 * "hotel_filter" and closes the screen.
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

public class ShangQuanActivity extends IActivity {
	HotelSQAdapter adapter;
	private Context context = this;
	private ListView list;
	private MyApplication ap;
	private HotelSQ hotelSQ;
	private String sq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xzq);
		ap = (MyApplication)getApplication();
		ap.addAct(this);
		findView();
	}
	private String getShare(){
		SharedPreferences share = getSharedPreferences("hotel_filter",MODE_PRIVATE);
		return share.getString("sq", "不限");
	}
	
	private void findView(){
		sq = getShare();
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("商圈");
		list = (ListView)findViewById(R.id.list);
		// Highlighting comes from the adapter comparing names with sq, not from the list's checked
		// state.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				prosion = position;
				adapter.notifyDataSetChanged();
				HotelSQ item =(HotelSQ) list.getItemAtPosition(position);
				SharedPreferences share1 = context.getSharedPreferences("hotel_filter",MODE_APPEND);
				SharedPreferences.Editor edit = share1.edit();
				// A real area also resets the district keys (xzq to "不限", xzqid removed,
				// search_xzq empty). Picking "不限" only clears the area's search text and id.
				// Example: a row named A with id 5 stores sq=A, search_sq=A, sqid=5.
				if(!item.getName().equals("不限")){
					edit.putString("xzq", "不限");
					// Putting null into a SharedPreferences editor removes the key, so xzqid ends
					// up absent rather than stored.
					edit.putString("xzqid", null);
					edit.putString("search_xzq", "");
					edit.putString("sq", item.getName());
					edit.putString("search_sq", item.getName());
					edit.putString("sqid", item.getId());
					edit.commit();
				}else{
					edit.putString("sq", item.getName());
					edit.putString("search_sq", "");
					edit.putString("sqid", null);
					edit.commit();
				}
				// Closes right after the synchronous commit, so the file already holds the choice
				// when this screen is gone.
				finish();
			}
			
		});
		
		
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		createData();
	}
	
	private void createData(){
		// The city code is the only request field. If it is null, JSONObject.put drops the key
		// instead of sending null.
		String cityCode = ap.hotelList.getCityCode();
		JSONObject json = new JSONObject();
		try {
			json.put("cityCode",cityCode);
			getData(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getData(JSONObject json){
		// Volley delivers both listeners on the main thread, so they can set the adapter and show
		// toasts directly.
		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/getBusiness.json", json, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							// If "data" is missing, getString throws JSONException, which is
							// caught below, and the list stays empty.
							arg0.getString("data");
							LinkedList<HotelSQ>  hotellist =  gson.fromJson(arg0.getString("data"), 
									new TypeToken<LinkedList<HotelSQ>>(){}.getType());
							// The added "不限" entry has only a name. The click handler's "不限"
							// branch never reads its id and removes sqid instead.
							int type = getIntent().getIntExtra("type", 0);
							if(type!=0){
								HotelSQ hotelSQ = new HotelSQ();
								hotelSQ.setName("不限");
								hotellist.addFirst(hotelSQ);
							}
							 // adapter is first assigned here. Rows exist only once it is set, so
							 // onItemClick can use adapter without a null check.
							 adapter = new HotelSQAdapter(hotellist,context,sq);
							 list.setAdapter(adapter);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On network failure only a toast is shown, and the list stays empty.
						Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		
		MyApplication.requestQueue.add(jor);
	}

	/**
	 * 保存最后点中的一项位置
	 */
	private int prosion = 0;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	public class HotelSQAdapter extends BaseAdapter{
		List<HotelSQ> data;
		Context context;
		LayoutInflater inflater;
		String sq;
		
		public  HotelSQAdapter(List<HotelSQ> data,Context context,String sq){
			this.data =data;
			this.context =context;
			inflater = LayoutInflater.from(context);
			this.sq = sq;
		}
		@Override
		public int getCount() {
			return data==null?0:data.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows reuse their holder. Both branches below set the color and the
			// visibility, so a reused row does not keep another row's highlight.
			if(convertView==null){
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh.tv = (TextView)convertView.findViewById(R.id.tv);
				vh.iv = (ImageView)convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder)convertView.getTag();
			}
			HotelSQ obj = data.get(position);
			vh.tv.setText(obj.getName());
			// TextUtils.equals compares the characters of sq with the text just set. Example: with
			// "不限" saved, that row gets the pressed color and a visible image, and the others get
			// #3e3e3e with the image INVISIBLE, which keeps its space.
			if(TextUtils.equals(sq, vh.tv.getText())){
				vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			}else{
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		
		class ViewHolder{
			TextView tv;
			ImageView iv;
		}
		
	}
}
