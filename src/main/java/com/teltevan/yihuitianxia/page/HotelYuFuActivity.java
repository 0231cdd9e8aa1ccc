/*
 * Shows the payment step for a hotel order, either straight to online payment or after first
 * sending invoice and delivery details. onCreate reads the order data from Intent extras, and
 * findView fills the totals and preselects the first delivery option. On submit with the toggle
 * off, the payment page opens at once. With it on, the three text fields are checked,
 * createDoUpdate builds a JSON envelope and getDoUpdate POSTs it; the payment page opens only
 * after a successful reply. A failed reply opens a retry dialog that resends the same envelope,
 * and the picked address and its index come back through onActivityResult.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.FuKuanAdapter;
import com.teltevan.yihuitianxia.bean.Address;
import com.teltevan.yihuitianxia.bean.Expressinfolist;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The toggle's checked state drives two things: whether fpinfol is visible and whether submit must
 * send invoice data before going to payment.
 */
public class HotelYuFuActivity extends IActivity implements CompoundButton.OnCheckedChangeListener {
	ToggleButton toggleButton;
	TextView zong, psfs;
	LinearLayout fpinfol;
	RelativeLayout zfbl;
	EditText fptt, lxdh;
	TextView fpmx;
	TextView sjrdz;
	MyApplication ap;
	Dialog fukuanDialog;
	ShowPay showPay;
	HotelInfo hotelInfo;
	HotelRoom hotelRoom;
	OrderInfo order;
	HotelDetailInfo showCreate;
	List<Expressinfolist> expressinfolists;
	/**
	 * The delivery option in use, which starts as the first list entry; it stays null when the
	 * list is null or empty, and expresscode is then sent as null.
	 */
	Expressinfolist choseExpressinfolist;
	Address address = null;
	/**
	 * Index returned by the address picker, -1 until one is chosen; it is passed back to the
	 * picker on each later visit.
	 */
	int point = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufu);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		// findView dereferences showPay and showCreate, so those two extras must be present or the
		// screen fails while building its views.
		showPay = (ShowPay) getIntent().getSerializableExtra("data");
		hotelInfo = (HotelInfo) getIntent().getSerializableExtra("hotelinfo");
		hotelRoom = (HotelRoom) getIntent().getSerializableExtra("hotelroom");
		order = (OrderInfo) getIntent().getSerializableExtra("order");
		showCreate = (HotelDetailInfo) getIntent().getSerializableExtra("showcreate");

		findView();
	}

	private void findView() {
		Button back = (Button) findViewById(R.id.back);
		TextView name = (TextView) findViewById(R.id.name);
		TextView fangfei = (TextView) findViewById(R.id.rmb);
		toggleButton = (ToggleButton) findViewById(R.id.tgbutton);

		zong = (TextView) findViewById(R.id.zong);
		zong.setText("总额:￥" + showPay.getOrderinfo().getOrderamount());

		fpinfol = (LinearLayout) findViewById(R.id.fpinfol);

		zfbl = (RelativeLayout) findViewById(R.id.zfbl);

		fptt = (EditText) findViewById(R.id.fptt);

		fpmx = (TextView) findViewById(R.id.fpmx);

		RelativeLayout sjrdzl = (RelativeLayout) findViewById(R.id.sjrdzl);
		sjrdz = (TextView) findViewById(R.id.sjrdz);

		lxdh = (EditText) findViewById(R.id.lxdh);

		RelativeLayout psfsl = (RelativeLayout) findViewById(R.id.psfsl);
		psfs = (TextView) findViewById(R.id.psfs);

		// Delivery options come from the room info of showCreate, and the dialog opened from psfsl
		// later indexes into this same list.
		expressinfolists = showCreate.getRoominfo().getExpressinfolist();
		if (expressinfolists != null && expressinfolists.size() > 0) {
			choseExpressinfolist = expressinfolists.get(0);
			psfs.setText(choseExpressinfolist.getName() + "(" + choseExpressinfolist.getAmount() + "元)");
		}

		Button submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		psfsl.setOnClickListener(this);
		sjrdzl.setOnClickListener(this);
		zfbl.setOnClickListener(this);

		name.setText(showCreate.getHotelname());
		// Colours characters 0 to 3 of the formatted fangfei string, so the span depends on that
		// resource's prefix being at least three characters long.
		SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.fangfei, showPay.getOrderinfo().getOrderamount()));
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#3e3e3e")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		fangfei.setText(style);

		back.setOnClickListener(this);
		toggleButton.setOnCheckedChangeListener(this);

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// With the toggle on, fptt, sjrdz and lxdh must all be filled before anything is sent;
			// the check compares only against the exact empty string, so text made only of spaces
			// passes.
			if (toggleButton.isChecked()) {
				if (fptt.getText().toString().equals("") || sjrdz.getText().toString().equals("") || lxdh.getText().toString().equals("")) {
					Toast.makeText(this, "请完善收件信息", Toast.LENGTH_SHORT).show();
					return;
				}

				createDoUpdate();

			} else {
				// With the toggle off, no update is sent and the payment page opens with the order
				// id appended to the YUFU_FUKUAN path.
				Intent intent = new Intent(this, WebShowActivity.class);
				intent.putExtra("url", Constance.Url.MAIN_URL + Constance.Url.YUFU_FUKUAN + showPay.getOrderinfo().getOrderid());
				intent.putExtra("name", "在线支付");
				startActivity(intent);
				Constance.lori(this);
			}
			break;
		case R.id.sjrdzl:
			// Opens the address picker with request code 0; onActivityResult does not check the
			// code and relies on this being the only request made.
			Intent intent = new Intent(this, ChangYongDiZhiActivity.class);
			intent.putExtra("point", point);
			startActivityForResult(intent, 0);
			Constance.lori(this);
			break;
		case R.id.psfsl:
			// The dialog is built once and reused, and its adapter stays bound to the list
			// captured here; a tap replaces the chosen option and its label, showing name and
			// amount.
			if (fukuanDialog == null) {
				FuKuanAdapter adapter = new FuKuanAdapter(this, expressinfolists);
				fukuanDialog = new AlertDialog.Builder(this).setTitle("配送方式").setAdapter(adapter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						choseExpressinfolist = expressinfolists.get(which);
						psfs.setText(choseExpressinfolist.getName() + "(" + choseExpressinfolist.getAmount() + "元)");
					}
				}).create();
			}
			fukuanDialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	public void finish() {
		// ap.exitDanBao runs before super.finish, which is IActivity.finish, so it also runs for
		// the back button and for the back view.
		ap.exitDanBao(this);
		super.finish();
	}

	@SuppressLint("SimpleDateFormat")
	private void createDoUpdate() {
		// The envelope has imsi and timestamp at the top level, while token, userid, orderid and
		// the optional invoiceinfo sit under data.
		JSONObject object = new JSONObject();
		try {
			object.put("imsi", MyApplication.imei);
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			object.put("timestamp", sdf.format(date));
			JSONObject data = new JSONObject();
			data.put("token", MyApplication.token);
			// The userid is kept encoded in MyApplication and is decoded with Des3 before it is
			// sent.
			data.put("userid", Des3.decode(MyApplication.userid));
			data.put("orderid", showPay.getOrderinfo().getOrderid());

			// This repeats the caller's check, so invoiceinfo is only included when the toggle is
			// on at the moment the envelope is built.
			if (toggleButton.isChecked()) {
				JSONObject invoiceinfoObject = new JSONObject();
				// The fptt text goes out as the invoice title, lxdh as the phone and sjrdz as the
				// delivery address. Fields with no input on this screen are sent as empty strings.
				invoiceinfoObject.put("title", fptt.getText().toString());
				invoiceinfoObject.put("detail", "");
				invoiceinfoObject.put("revicepersion", "");
				invoiceinfoObject.put("recivephone", lxdh.getText().toString());
				invoiceinfoObject.put("expressaddress", sjrdz.getText());
				invoiceinfoObject.put("expresscode", choseExpressinfolist == null ? null : choseExpressinfolist.getCode());
				invoiceinfoObject.put("remark", "");
				data.put("invoiceinfo", invoiceinfoObject);
			}
			object.put("data", data);
			getDoUpdate(object);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getDoUpdate(final JSONObject object) {
		// The wait dialog is shown before the request is queued and is dismissed in both the
		// success and the error listener.
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/bxorderhotelinter/controller/order/doupdate.json", object,
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				dengdaiDialog.dismiss();
				Result result = gson.fromJson(arg0.toString(), Result.class);
				// Only a ret of 00000000 leads on to the payment page. Any other value shows the
				// server's retdesc with a retry button.
				if (TextUtils.equals(result.ret, "00000000")) {
					Intent intent = new Intent(HotelYuFuActivity.this, WebShowActivity.class);
					intent.putExtra("url", Constance.Url.MAIN_URL + Constance.Url.YUFU_FUKUAN + showPay.getOrderinfo().getOrderid());
					intent.putExtra("name", "在线支付");
					startActivity(intent);
					Constance.lori(HotelYuFuActivity.this);
				}else{
					doUpdateTishi(result.retdesc,object);
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dengdaiDialog.dismiss();
				// Every Volley error, whatever its cause, lands here with the same fixed message
				// and a retry offer.
				doUpdateTishi("连接服务器超时", object);
			}

		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Adds the X-Requested-With header to every doupdate request.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}

	/**
	 * Retry resends the very same JSON object, so its timestamp stays the one set when the
	 * envelope was first built.
	 */
	private void doUpdateTishi(String string, final JSONObject object) {
		TishiDialog dialog = new TishiDialog(this, string, "重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getDoUpdate(object);
			}
		});
		dialog.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// INVISIBLE hides fpinfol but keeps its layout space, so the views below it do not shift
		// when the toggle changes.
		if (arg1)
			fpinfol.setVisibility(View.VISIBLE);
		else
			fpinfol.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the address, sjrdz and point as they were; on success, data
		// must carry an Address under data.
		if (resultCode == RESULT_OK) {
			address = (Address) data.getSerializableExtra("data");

			// Area, city and street are joined with no separator, and the result is the text that
			// is both validated and sent as expressaddress.
			sjrdz.setText(address.getArea() + address.getCity() + address.getAddress());
			point = data.getIntExtra("point", -1);

		}
	}

}
