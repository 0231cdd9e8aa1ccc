/*
 * Loads one saved shipping address from the server, lets the user edit or delete it, and sends the
 * change back. onCreate takes the Address from the "data" extra and requests its latest details;
 * the reply fills the form through showDetail. Save and confirmed delete both go through getData,
 * which picks its handling from the request path. Each request failure offers a retry that resends
 * the same path and body.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.JsonSyntaxException;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Address;
import com.teltevan.yihuitianxia.bean.DeleteAddress;
import com.teltevan.yihuitianxia.bean.DetailAddress;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.UpdateAddress;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改、删除收货地址
 */
public class EditAddressActivity extends IActivity {
	MyApplication ap;
	Context context = this;
	/**
	 * Passed in by the caller; only its address id is used, for the detail, update and delete
	 * requests.
	 */
	Address address;
	EditText receiver, addressDetail, youbian;
	Spinner province, city, county;
	CheckBox moren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_address);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		address = (Address) getIntent().getSerializableExtra("data");

		receiver = (EditText) findViewById(R.id.receiver);
		province = (Spinner) findViewById(R.id.province_spinner);
		city = (Spinner) findViewById(R.id.city_spinner);
		county = (Spinner) findViewById(R.id.county_spinner);
		addressDetail = (EditText) findViewById(R.id.address_detail);
		youbian = (EditText) findViewById(R.id.youbian);
		moren = (CheckBox) findViewById(R.id.moren);
		// The spinners start at the first province and county; showDetail moves them once the
		// detail reply arrives.
		AddAddressActivity.initArea(context, province, city, county, 0, 0);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.delete_01).setOnClickListener(this);

		JSONObject text = new JSONObject();// 查询该地址的最新信息
		try {
			text.put("userid", MyApplication.userid);
			text.put("token", MyApplication.token);
			text.put("addressid", address.getAddressid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getData(Constance.Url.MY_ORDER_DETAIL_ADDRESS, text);
	}

	private void showDetail(DetailAddress detail) {
		receiver.setText(detail.getRecipient());
		addressDetail.setText(detail.getAddress());
		youbian.setText(detail.getZipCode());
		moren.setChecked(detail.getIsDefault().equals("1"));
		// The area is split on semicolons; a value with fewer than three parts skips the county
		// lookup and uses county index 0.
		String[] area = detail.getArea().split(";");// 省;市;区
		int p = Arrays.asList(AddAddressActivity.PROVINCES).indexOf(area[0]);
		// If the province is not in PROVINCES, the spinners keep their defaults; a county not
		// found in COUNTIES[p] falls back to 0. For example, a province at index 3 and a county at
		// index 5 of COUNTIES[3] give initArea(..., 3, 5).
		if (p >= 0) {
			int c = area.length > 2 ? Arrays.asList(AddAddressActivity.COUNTIES[p]).indexOf(area[2]) : 0;
			AddAddressActivity.initArea(context, province, city, county, p, c < 0 ? 0 : c);
		}
	}

	private void save() {
		UpdateAddress updateAddress = new UpdateAddress();
		updateAddress.setAddressid(address.getAddressid());
		updateAddress.setRecipient(receiver.getText().toString());
		updateAddress.setProvince((String) province.getSelectedItem());
		updateAddress.setCity((String) city.getSelectedItem());
		updateAddress.setCounty((String) county.getSelectedItem());
		updateAddress.setAddress(addressDetail.getText().toString());
		updateAddress.setZipCode(youbian.getText().toString());
		// The default flag is sent as "1" when checked and "2" otherwise, matching showDetail,
		// which treats only "1" as checked.
		updateAddress.setIsDefault(moren.isChecked() ? "1" : "2");
		getData(Constance.Url.MY_ORDER_UPDATE_ADDRESS, AddAddressActivity.createRequest(gson, updateAddress));
	}

	/**
	 * Posts jsonRequest to MAIN_URL plus path and shows dengdaiDialog until the reply or error
	 * arrives. The path decides the handling: the detail path fills the form, and any other path
	 * is treated as update or delete, toasting and closing on success.
	 */
	private void getData(final String path, final JSONObject jsonRequest) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + path, jsonRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dengdaiDialog.dismiss();
						Result result = gson.fromJson(response.toString(), Result.class);
						// Success is only the ret value "00000000"; any other value, including a
						// missing one, counts as failure.
						boolean ok = TextUtils.equals(result.ret, "00000000");
						if (path.equals(Constance.Url.MY_ORDER_DETAIL_ADDRESS)) {
							if (ok) {
								try {
									DetailAddress detail = gson.fromJson(response.getString("data"), DetailAddress.class);
									// A reply with no data object, or with unparsable data, is
									// handled like a failed reply and offers a retry.
									if (detail != null) {
										showDetail(detail);
									} else {
										createTishi("获取地址信息失败", path, jsonRequest);
									}
								} catch (JsonSyntaxException | JSONException e) {
									e.printStackTrace();
									createTishi("获取地址信息失败", path, jsonRequest);
								}
							} else {
								createTishi("获取地址信息失败", path, jsonRequest);
							}
						} else if (ok) {
							Toast.makeText(context,
									path.equals(Constance.Url.MY_ORDER_DELETE_ADDRESS) ? "删除成功" : "更新成功",
									Toast.LENGTH_SHORT).show();
							finish();
						} else {
							// Update and delete failures differ only in the message; the retry
							// resends the same request object.
							createTishi(path.equals(Constance.Url.MY_ORDER_DELETE_ADDRESS) ? "删除失败" : "更新失败",
									path, jsonRequest);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dengdaiDialog.dismiss();
						createTishi("连接服务器超时", path, jsonRequest);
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

	/**
	 * Retry calls getData again with the same path and body. Only for the detail request does
	 * cancel close the screen; for update and delete no cancel listener is set here.
	 */
	private void createTishi(String desc, final String path, final JSONObject jsonRequest) {
		TishiDialog td = new TishiDialog(context, desc, "重试");
		td.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getData(path, jsonRequest);
			}
		});
		if (path.equals(Constance.Url.MY_ORDER_DETAIL_ADDRESS)) {
			td.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
				@Override
				public void onClick() {
					finish();
				}
			});
		}
		td.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// Only the receiver and the street detail are checked for empty text; the zip code may
			// be blank.
			if (receiver.getText().toString().equals("")
					|| addressDetail.getText().toString().equals("")) {
				Toast.makeText(context, "请填写完整信息", Toast.LENGTH_SHORT).show();
			} else {
				save();
			}
			break;
		case R.id.delete_01:
			// Deletion is sent only after the user confirms in this dialog.
			TishiDialog td = new TishiDialog(context, "确定删除该地址?", "删除");
			td.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
				@Override
				public void onClick() {
					DeleteAddress deleteAddress = new DeleteAddress();
					deleteAddress.setAddressid(address.getAddressid());
					getData(Constance.Url.MY_ORDER_DELETE_ADDRESS, AddAddressActivity.createRequest(gson, deleteAddress));
				}
			});
			td.show();
			break;
		}
	}
}
