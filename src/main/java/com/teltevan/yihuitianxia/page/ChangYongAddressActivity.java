/*
 * Lets the user pick up to two guests from a saved list. onCreate sets multiple-choice mode and
 * requests the list. The response is parsed into Customer objects whose names fill a checkbox
 * list, and the confirm button returns the checked names to the caller. The customers field and
 * the list rows are in the same order, which is how checked positions map back to names. Errors
 * open a dialog whose retry repeats the request and whose cancel closes the screen.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Customer;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.json.CPJSON;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择常用入住人(每间房最多两人),返回所选姓名
 */
public class ChangYongAddressActivity extends IActivity {
	MyApplication ap;
	Context context = this;
	private ListView list;
	private List<Customer> customers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lin_clientlist);
		ap = (MyApplication) getApplication();
		ap.addAct(this);

		list = (ListView) findViewById(R.id.passenger_list);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click has already toggled the row, so a third check brings the count to 3
				// and is undone here. Unchecking a row never reaches this branch.
				if (list.getCheckedItemCount() > 2) {
					list.setItemChecked(position, false);
					Toast.makeText(context, "每间房最多选择两位入住人", Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);

		getData(CPJSON.createCustomer("1", "30"));
	}

	private void getData(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + Constance.Url.MY_ORDER_CUSTOMER, object,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Parse failures, including a missing data key, are caught below and
							// shown with a retry option. The finally block dismisses the waiting
							// dialog on every path.
							Result result = gson.fromJson(response.toString(), Result.class);
							if (TextUtils.equals(result.ret, "00000000")) {
								// The TypeToken keeps the list's element type, so Gson builds
								// Customer objects rather than generic maps.
								customers = gson.fromJson(response.getString("data"),
										new TypeToken<List<Customer>>() {}.getType());
								List<String> names = new ArrayList<String>();
								for (Customer customer : customers) {
									names.add(customer.getName());
								}
								list.setAdapter(new ArrayAdapter<String>(context,
										android.R.layout.simple_list_item_multiple_choice, names));
							} else {
								// A server-side failure shows the server's own description as the
								// dialog text.
								createTishi(result.retdesc, object);
							}
						} catch (Exception e) {
							createTishi("数据解析异常", object);
						} finally {
							dengdaiDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						// Every Volley error, not only a timeout, shows the timeout message.
						createTishi("连接服务器超时", object);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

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
				// Cancel closes the screen without setting a result.
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			ArrayList<String> names = new ArrayList<String>();
			// Checked positions index the rows. The rows match customers one to one, because the
			// names were built from that list in order.
			SparseBooleanArray checked = list.getCheckedItemPositions();
			// The null check covers pressing confirm before the list has loaded. In that case
			// names stays empty and the prompt below is shown.
			for (int i = 0; customers != null && i < customers.size(); i++) {
				if (checked.get(i)) {
					names.add(customers.get(i).getName());
				}
			}
			if (names.isEmpty()) {
				Toast.makeText(context, "请选择入住人", Toast.LENGTH_SHORT).show();
				break;
			}
			// The names are returned under the key "data", in list order, with RESULT_OK.
			setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", names));
			finish();
			break;
		}
	}
}
