/*
 * Screen for adding a delivery address. onCreate binds the fields and fills three linked spinners
 * from fixed province, city and county tables. save copies the form into an InsertAddress, and
 * createRequest turns that into JSON that also carries the logged-in user's id and token. getData
 * posts the JSON with Volley while a waiting dialog is shown. A success code closes the screen. A
 * failure or network error opens a dialog whose retry sends the same JSON again. initArea and
 * createRequest are static and package-visible, so they can be called without an instance of this
 * screen.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.InsertAddress;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 */
public class AddAddressActivity extends IActivity {
	// 省、市、区(每省一个市,区按省排列)
	static final String[] PROVINCES = { "北京市", "上海市", "广东省" };
	/**
	 * CITIES and COUNTIES are indexed by province position, so each table needs exactly one row
	 * per entry in PROVINCES, in the same order.
	 */
	static final String[][] CITIES = { { "北京市" }, { "上海市" }, { "广州市" } };
	static final String[][] COUNTIES = { { "东城区", "西城区", "朝阳区" },
			{ "黄浦区", "徐汇区", "浦东新区" }, { "越秀区", "荔湾区", "天河区" } };

	MyApplication ap;
	/**
	 * Holds the activity as a Context for the anonymous callbacks below, where this would refer to
	 * the callback instead.
	 */
	Context context = this;
	EditText receiver, addressDetail, youbian;
	Spinner province, city, county;
	CheckBox moren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address);
		ap = (MyApplication) getApplication();
		ap.addAct(this);

		receiver = (EditText) findViewById(R.id.receiver);
		province = (Spinner) findViewById(R.id.province_spinner);
		city = (Spinner) findViewById(R.id.city_spinner);
		county = (Spinner) findViewById(R.id.county_spinner);
		addressDetail = (EditText) findViewById(R.id.address_detail);
		youbian = (EditText) findViewById(R.id.youbian);
		moren = (CheckBox) findViewById(R.id.moren);
		// Opens on the first province and its first county.
		initArea(context, province, city, county, 0, 0);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	/** 三级下拉框,省变化时换市和区 */
	static void initArea(final Context context, Spinner province, final Spinner city,
			final Spinner county, int p, int c) {
		province.setAdapter(spinnerAdapter(context, PROVINCES));
		province.setSelection(p);
		// p must be a valid province index, or CITIES[p] throws. c picks the county within that
		// province's row.
		city.setAdapter(spinnerAdapter(context, CITIES[p]));
		county.setAdapter(spinnerAdapter(context, COUNTIES[p]));
		county.setSelection(c);
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner also calls this for its initial selection. Comparing the current city
				// list's first entry with the new province's first city skips the rebuild when the
				// province has not changed, so the preset county choice survives. This relies on
				// each province having a distinct first city.
				if (!CITIES[position][0].equals(city.getAdapter().getItem(0))) {
					city.setAdapter(spinnerAdapter(context, CITIES[position]));
					county.setAdapter(spinnerAdapter(context, COUNTIES[position]));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private static ArrayAdapter<String> spinnerAdapter(Context context, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	private void save() {
		InsertAddress insertAddress = new InsertAddress();
		insertAddress.setRecipient(receiver.getText().toString());
		insertAddress.setProvince((String) province.getSelectedItem());
		insertAddress.setCity((String) city.getSelectedItem());
		insertAddress.setCounty((String) county.getSelectedItem());
		insertAddress.setAddress(addressDetail.getText().toString());
		insertAddress.setZipCode(youbian.getText().toString());
		// The default flag is sent as the string "1" or "0", not as a boolean.
		insertAddress.setIsDefault(moren.isChecked() ? "1" : "0");
		getData(createRequest(gson, insertAddress));
	}

	/** 请求体:bean 的各项加上 userid、token(新增、修改、删除地址共用) */
	static JSONObject createRequest(Gson gson, Object bean) {
		JSONObject jsonRequest = null;
		try {
			// The bean is turned into Gson text and then parsed back, so that extra keys can be
			// added. If that parsing throws, the method returns null.
			jsonRequest = new JSONObject(gson.toJson(bean));
			// userid and token are read from static fields at call time, so they must already be
			// set before any address request is built.
			jsonRequest.put("userid", MyApplication.userid);
			jsonRequest.put("token", MyApplication.token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonRequest;
	}

	private void getData(final JSONObject jsonRequest) {
		// Both callbacks dismiss the waiting dialog before showing a toast or the retry dialog.
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + Constance.Url.MY_ORDER_INSERT_ADDRESS,
				jsonRequest, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dengdaiDialog.dismiss();
						Result result = gson.fromJson(response.toString(), Result.class);
						// Only the exact code "00000000" counts as success. TextUtils.equals
						// treats a null ret as a mismatch instead of throwing.
						if (TextUtils.equals(result.ret, "00000000")) {
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
							// Finishes without setting a result Intent.
							finish();
						} else {
							// The retry resends the JSON built at save time, so edits made to the
							// form afterwards are not included.
							createTishi("添加失败", jsonRequest);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						createTishi("连接服务器超时", jsonRequest);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// This is the only header the request adds.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	private void createTishi(String desc, final JSONObject jsonRequest) {
		// The third argument is the retry button's label. Each failure creates a new dialog.
		TishiDialog td = new TishiDialog(context, desc, "重试");
		td.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getData(jsonRequest);
			}
		});
		td.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// Only the receiver and the detailed address are checked for blank text, and a value
			// made only of spaces counts as filled. The zip code may be empty, and the spinners
			// always have a selection.
			if (receiver.getText().toString().equals("")
					|| addressDetail.getText().toString().equals("")) {
				Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
			} else {
				save();
			}
			break;
		}
	}
}
