/*
 * Shows the signed-in user's passengers (Customer records) in a list and lets the user open one
 * for editing or add a new one. Each time the screen resumes, createData builds a request body and
 * getData posts it. On success, getData replaces the shared customers list and attaches a fresh
 * MPassengerAdapter. On failure, a retry dialog resends the exact same body. Both the row click
 * listener and the adapter index into that one customers field, so row positions line up with list
 * entries.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Customer;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagePassengerActivity extends IActivity {
	LinearLayout moreView;
	MyApplication ap;
	View back, btnAddMsg;
	private ListView list;
	private MPassengerAdapter adapter;
	/**
	 * Replaced as a whole on each successful load and read by both the adapter and the item click
	 * listener; it stays null until the first load succeeds.
	 */
	private List<Customer> customers;
	Context context = this;
	int allCount;
	int lastVisibileItem = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_passenger_list);
		
		ap = (MyApplication)getApplication();
		ap.addAct(this);
		findView();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Loading in onResume rather than onCreate means the list is fetched again whenever the
		// user comes back from the edit or add screens.
		createData();
		
	}
	private void findView() {
		Button back = (Button)findViewById(R.id.back);
		Button add = (Button)findViewById(R.id.add_msg);
		list = (ListView)findViewById(R.id.passenger_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position is used directly as the list index, which holds because the
				// adapter renders exactly one row per customers entry, in order.
				Customer customer = customers.get(position);
				Intent intent = new Intent(context, EditPassengerActivity.class);
				intent.putExtra("data", customer);
				context.startActivity(intent);
				Constance.lori(ManagePassengerActivity.this);
				
			}
		});
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		
	}

	private void createData(){
		JSONObject object = new JSONObject();
		try{
			// Only page 1 with a page size of 30 is ever requested from this screen.
			object.put("pageno", "1");
			object.put("pagesize", "30");
			object.put("userid", MyApplication.userid);		
			object.put("token", MyApplication.token);
			getData(object);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	private void getData(final JSONObject object){
		// The waiting dialog opened here is dismissed by both the success and error listeners.
		dengdaiDialog.show();
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/customer.json", object, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try{
					Result result = gson.fromJson(response.toString(), Result.class);
					// Only the result code "00000000" takes the success branch, where the "data"
					// array is parsed into a new list and a new adapter is attached.
					if(TextUtils.equals(result.ret, "00000000")){
						customers = gson.fromJson(response.getString("data"), new TypeToken<List<Customer>>(){}.getType());
						adapter = new MPassengerAdapter();
						list.setAdapter(adapter);
					}else{
						// Any other code shows the server's retdesc in a retry dialog carrying the
						// same request body.
						createTishi(result.retdesc, object);
					}
				}catch(Exception e){
					
				}finally{
					// Placed in finally so the waiting dialog closes even when parsing throws,
					// because the catch above ignores the exception.
					dengdaiDialog.dismiss();
				}
			}

			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dengdaiDialog.dismiss();
				createTishi("连接服务器超时",object);	
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Every request on this screen sends the X-Requested-With: XMLHttpRequest header.
				HashMap<String, String> headers = new HashMap<String, String>();   
				headers.put("X-Requested-With", "XMLHttpRequest");  
				return headers;  
			}
		};
		MyApplication.requestQueue.add(jr);
	}
	
	/**
	 * OK resends the given body through getData, so a retry reuses the userid and token captured
	 * when the body was built. Cancel closes the whole screen.
	 */
	private void createTishi(String desc, final JSONObject object) {
		TishiDialog dialog = new TishiDialog(context, desc, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getData(object);
			}
		});
		dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
			
			@Override
			public void onClick() {
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.add_msg:
			Intent intent = new Intent(context, AddPassengerActivity.class);
			startActivity(intent);
			Constance.lori(this);
			break;
		}
	}
	
	public class MPassengerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 while customers is still null, so the list draws empty before the first
			// successful load.
			return customers == null ? 0 : customers.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Inflates and caches views only for a fresh row; a recycled row reuses the holder
			// stored in its tag.
			if(convertView == null){
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.manage_passenger, null);
				vh.name = (TextView) convertView.findViewById(R.id.name);
				vh.card = (TextView) convertView.findViewById(R.id.card);
				vh.card_no = (TextView) convertView.findViewById(R.id.card_no);
				vh.btn_passenger = (Button) convertView.findViewById(R.id.btn_passenger);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			Customer customer = customers.get(position);
			// The literal text "null" in a field is shown as an empty label.
			if(customer.getCertificatestypeName().equals("null")){
				vh.card.setText("");
			}else{
				vh.card.setText(customer.getCertificatestypeName());
			}
			if(customer.getIdCardNO().equals("null")){
				vh.card_no.setText("");
			}else{
				vh.card_no.setText(customer.getIdCardNO());
			}
			// When isDefault is "1", the name gets a suffix and the row gets the highlight colour
			// and icon. The else branch resets colours and icon explicitly, because a recycled row
			// may still carry the default styling.
			if(customer.getIsDefault().equals("1")){
				vh.name.setText(customer.getName()+"(默认)");
				vh.name.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.card.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.card_no.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
				vh.btn_passenger.setBackgroundResource(R.drawable.icon_more33);
			}else{
				vh.name.setText(customer.getName());
				vh.name.setTextColor(Color.parseColor("#3e3e3e"));
				vh.card.setTextColor(Color.parseColor("#CACACA"));
				vh.card_no.setTextColor(Color.parseColor("#CACACA"));
				vh.btn_passenger.setBackgroundResource(R.drawable.icon_more);
			}
			return convertView;
		}
		public class ViewHolder{
			public TextView name;
			public TextView card;
			public TextView card_no;
			public Button btn_passenger;
		}
	}
}
