/*
 * Lists shops in a grid from a JSON list fetched with Volley, and opens a detail screen for a
 * tapped shop when the user is logged in. onCreate wires the views first and then starts the
 * request, whose callbacks fill the grid and close the waiting dialog. The parsed list is kept in
 * a field so item clicks can pick the bean at the tapped position.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MallRebateAdapter;
import com.teltevan.yihuitianxia.bean.MallRebate;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.MallBookLoginDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.List;

public class XinTuanGouAct extends Activity{
	private GridView gr;
	String url=Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getYQTShopList.do";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xintuangou);
		
		initView();

		// Runs after initView so gr exists when the response sets the adapter.
		huoqushuju();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stops the queue's dispatcher threads so no further requests run once the screen is
			// gone.
			queue.stop();
		}
		super.onDestroy();
	}

	private MallRebateAdapter adapter;
	private List<MallRebate> mall;
	DengdaiDialog dialog;
	private RequestQueue queue;
	private void huoqushuju() {
		dialog =new DengdaiDialog(this, "请稍后");
		dialog.show();
		// A new queue per call, built on the application context so it does not hold this
		// activity.
		queue= Volley.newRequestQueue(getApplicationContext());
		StringRequest request=new StringRequest(url,new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Gson gson=new Gson();
				// The TypeToken carries the generic List<MallRebate> type Gson needs; the same
				// list backs both the adapter and item clicks.
				mall=gson.fromJson(response, new TypeToken<List<MallRebate>>(){}.getType());
				adapter=new MallRebateAdapter(XinTuanGouAct.this, mall);
				gr.setAdapter(adapter);
				dialog.dismiss();
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only the dialog closes and the grid stays empty.
				dialog.dismiss();
			}
		});
		queue.add(request);
	}

	private void initView() {
		gr=(GridView) findViewById(R.id.gr);
		gr.setOnItemClickListener(new ItemClickListener());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Constance.rolj(XinTuanGouAct.this);
			}
		});
	}

	class ItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Users not logged in get a login dialog and nothing opens.
			if(!MyApplication.isLogin){
				MallBookLoginDialog dialog=new MallBookLoginDialog(XinTuanGouAct.this);
				dialog.show();
			} else {
				Intent intent=new Intent(XinTuanGouAct.this,SCXQAct.class);
				// position indexes the same list given to the adapter, so it matches the tapped
				// cell.
				com.teltevan.yihuitianxia.bean.MallRebate mallBean=mall.get(position);
				intent.putExtra("mall",mallBean);
				startActivity(intent);
				Constance.lori(XinTuanGouAct.this);
			}	
		}
	}


}
