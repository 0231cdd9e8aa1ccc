/*
 * Shows one restaurant's rating text and its comment list, with the text taken from Intent extras
 * and the comments fetched from the server. onCreate fills the header views, then getResPj builds
 * a request body for the first page and getPjList posts it. getPjList fills the ListView through
 * CypjAdapter on success. The waiting dialog is shown when the request starts and dismissed on
 * success, on a non-success code, on a parse error and on a network error. id must be read from
 * the Intent before getResPj runs, because the request body is built from it.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.CypjAdapter;
import com.teltevan.yihuitianxia.bean.CyPJ;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantPjActivity extends Activity{
	TextView pj;
	TextView pf;
	Button button;
	ListView list;
	CypjAdapter adapter;
	List<CyPJ> canypj;
	String data;
	String id;
	DengdaiDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restaurant_eva);
		pj = (TextView)findViewById(R.id.restaurant_pl_pj);
		pf = (TextView)findViewById(R.id.restaurant_pj_pf);
		Intent i = getIntent();
		// id is captured here and only used later by getResPj as the "restaurantid" field.
		id = i.getStringExtra("id");
		pj.setText(i.getStringExtra("pj"));
		// The R.string.Rpj format string receives three extras in the fixed order kw, hj, fw.
		pf.setText(getString(R.string.Rpj, i.getStringExtra("kw"),i.getStringExtra("hj"),i.getStringExtra("fw")));
		list = (ListView)findViewById(R.id.restaurant_pjlist);
		// The dialog is created before getResPj at the end of onCreate, because getPjList calls
		// dialog.show() immediately.
		dialog = new DengdaiDialog(RestaurantPjActivity.this, "请稍后");
		button = (Button)findViewById(R.id.back);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		getResPj();
		
	}
	private void getResPj(){
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("restaurantid", id);
			// Only page 1 with 10 items is ever requested, so at most the first page reaches the
			// list.
			jsonobject.put("pageNo", "1");
			jsonobject.put("pageSize", "10");
			getPjList(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getPjList(JSONObject o){
		dialog.show();
	JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, 
			Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/TeleCommentOntAll.json",
			o, new Response.Listener<JSONObject>() {
				

				@Override
				public void onResponse(JSONObject arg0) {
					Gson gson = new Gson();
					Result result = gson.fromJson(arg0.toString(),Result.class);
					// Only this ret value leads to parsing; any other ret, including a null one,
					// shows the no-data toast.
					if(TextUtils.equals(result.ret, "00000000")){
						try {
							data = arg0.getString("data");
							// The TypeToken keeps the generic List<CyPJ> element type, which Gson
							// cannot recover from List.class alone.
							Type type2 = new TypeToken<List<CyPJ>>(){}.getType();
							  canypj = gson.fromJson(data, type2);
							  adapter = new CypjAdapter(RestaurantPjActivity.this, canypj);
								list.setAdapter(adapter);
							  dialog.dismiss();
							  
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(RestaurantPjActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}
					else{
						Toast.makeText(RestaurantPjActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					Toast.makeText(RestaurantPjActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}){
				@Override
				public Map<String,String> getHeaders() throws AuthFailureError {
		            Map<String,String> headers = new HashMap<String, String>();
		            // This header is sent with the POST in addition to Volley's defaults.
		            headers.put("X-Requested-With", "XMLHttpRequest");
		            return headers;
		        };
			}; 
		 // Volley delivers both listeners on the main thread, so they can touch the views
		 // directly.
		 MyApplication.requestQueue.add(jor);
		
	}

}
