/*
 * Shows the details of one dining order. onCreate hides the success and failure panels, and
 * createData builds a request body from the intent's "orderid", the stored token and userid, and
 * the dining order type. getData posts that body while a wait dialog is shown. A "00000000" reply
 * reveals the success panel, and findView fills the text views from the parsed DetailOrder. Any
 * other reply reveals the failure panel. A network error opens a retry dialog that resends the
 * same body, and cancelling that dialog closes the screen.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DetailOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//订餐订单详情
public class EatOrderDetailActivity extends IActivity{
	MyApplication ap;
	LinearLayout success, fail;
	DengdaiDialog dengdaiDialog;
	TishiDialog tishiDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ap = (MyApplication) getApplication();
		ap.addDanBaoList(this);
		ap.addAct(this);
		// Must exist before createData runs, because getData shows this dialog straight away.
		dengdaiDialog = new DengdaiDialog(this, "请稍等");
		setContentView(R.layout.activity_eatorder_detail);
		// Runs after setContentView so the views exist, and before the request so both panels
		// start hidden and the fields are set before any callback uses them.
		initState();
		createData();
	}

	private void initState() {
		success = (LinearLayout) findViewById(R.id.success);
		fail = (LinearLayout) findViewById(R.id.fail);
		// INVISIBLE rather than GONE keeps each panel's layout space while it is hidden.
		success.setVisibility(View.INVISIBLE);
		fail.setVisibility(View.INVISIBLE);

	}

	/**
	 * Runs only after a successful reply, so the back and home click listeners are attached only
	 * once an order has loaded.
	 */
	private void findView(DetailOrder type) {
		ScrollView s=(ScrollView) findViewById(R.id.scroll);
		s.setVisibility(View.VISIBLE);
		TextView cgname = (TextView) findViewById(R.id.name);
		cgname.setText(type.getRestaurantName());
		TextView sj = (TextView) findViewById(R.id.date);
		TextView rs = (TextView) findViewById(R.id.rs);
		// The two values are joined by a space, so a people number of 4 and a table type T show as
		// "4 T".
		rs.setText(type.getPeopleNumber() + " " + type.getTableType());
		sj.setText(type.getRepastDate());
		TextView lxr = (TextView) findViewById(R.id.lxr);
		lxr.setText(type.getContactName() + " " + type.getContactMobile());
		ImageView back = (ImageView) findViewById(R.id.back);
		ImageView home = (ImageView) findViewById(R.id.home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	private void createData() {
		JSONObject object = new JSONObject();
		// If the extra is absent this is null, and org.json's put with a null value removes the
		// key, so the body then carries no orderid.
		String orderid = getIntent().getStringExtra("orderid");
		try {
			object.put("token", MyApplication.token);
			object.put("userid", MyApplication.userid);
			object.put("orderid", orderid);
			object.put("orderType", Constance.OrderType.EAT);
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getData(final JSONObject object) {
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/detailorder.json",
				object, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						// The reply is parsed into Result only to read its ret code; the order
						// itself is parsed separately from "data".
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						try {
							dengdaiDialog.dismiss();
							if (TextUtils.equals(result.ret, "00000000")) {
								success.setVisibility(View.VISIBLE);
								fail.setVisibility(View.INVISIBLE);
								// getString throws JSONException when "data" is missing, and
								// control then goes to the catch below.
								DetailOrder orders = gson.fromJson(
										arg0.getString("data"),
										DetailOrder.class);
								findView(orders);
							} else {
								dengdaiDialog.dismiss();
								success.setVisibility(View.INVISIBLE);
								fail.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							dengdaiDialog.dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dengdaiDialog.dismiss();
						// Retrying reuses the same JSONObject, so the resent request is identical.
						reData(object, "连接服务器失败");
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// This header is added to every request sent from this screen.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	private void reData(final JSONObject object, String txt) {
		tishiDialog = new TishiDialog(this, txt, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

			@Override
			public void onClick() {
				getData(object);
			}
		});
		// Cancelling the retry dialog leaves nothing to show, so the activity is closed.
		tishiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		tishiDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			backFinish();
			break;
		case R.id.home:
			homeFinish();
			break;
		default:
			break;
		}
	}

	public void backFinish() {
		this.finish();
	}

	public void homeFinish() {

		// Finishes each activity returned by getDanbaolist(), which closes this screen along with
		// the others in that list.
		for (Activity a : ap.getDanbaolist()) {
			a.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key behaves like the on-screen back button.
		backFinish();
	}
}
