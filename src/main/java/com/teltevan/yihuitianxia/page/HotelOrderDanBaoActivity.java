/*
 * Shows the guarantee-payment screen for a hotel order and submits the payment. onCreate reads the
 * pay, hotel, room, card box, order and hotel-detail objects from the launching intent. findView
 * then shows the hotel name, room fee and guarantee amount, and preselects the first saved card.
 * The bank row opens a list dialog for picking another card, and the new-card link forwards the
 * same objects to HotelOrderNewCardActivity. Submit posts the order id and the chosen card id
 * through the shared Volley queue. On the success code it opens OrdersResults; on any other result
 * it shows a retry dialog that resends the same request body.
 */
package com.teltevan.yihuitianxia.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.CardWheelAdapter;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.Itcard;
import com.teltevan.yihuitianxia.bean.ItcardBox;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderDanBaoActivity extends IActivity{
	
	/**
	 * Holds the activity itself so the anonymous listeners below can build dialogs and intents
	 * without writing HotelOrderDanBaoActivity.this.
	 */
	Context context = this;
	HotelInfo hotelInfo;
	List<Itcard> itcards;
	ShowPay showPay;
	/**
	 * The card whose id is sent on submit: the first card after findView, then replaced whenever
	 * the picker dialog reports a selection.
	 */
	Itcard choseItcard;
	TextView bank;
	TextView card;
	Gson gson;
	/**
	 * Built on the first tap of the bank row and kept, so later taps reuse the same adapter and
	 * dialog.
	 */
	Dialog bankDialog;
	OrderInfo order;
	HotelDetailInfo showCreate;
	DengdaiDialog dialog;
	HotelRoom hotelRoom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_order_danbao);
		showPay = (ShowPay) getIntent().getSerializableExtra("data");
		hotelInfo=(HotelInfo) getIntent().getSerializableExtra("hotelinfo");
		hotelRoom=(HotelRoom) getIntent().getSerializableExtra("hotelroom");
		// The "box" extra must be present, because its itcards list feeds both the initial
		// selection and the picker.
		itcards = ((ItcardBox) getIntent().getSerializableExtra("box")).itcards;
		order=(OrderInfo) getIntent().getSerializableExtra("order");
		showCreate=(HotelDetailInfo) getIntent().getSerializableExtra("showcreate");
		dialog=new DengdaiDialog(context, "加载中,请稍等...");
		gson = new Gson();
		// Must run after the extras are read, because findView dereferences showCreate, showPay
		// and itcards.
		findView();
	}

	private void findView() {
		TextView name=(TextView) findViewById(R.id.name);
		TextView fangfei=(TextView) findViewById(R.id.rmb);
		LinearLayout bankl=(LinearLayout) findViewById(R.id.bankl);
		bank=(TextView) findViewById(R.id.bank);
		card=(TextView) findViewById(R.id.card);
		TextView zong=(TextView) findViewById(R.id.zong);
		TextView newCard=(TextView) findViewById(R.id.new_card);
		Button ok=(Button) findViewById(R.id.submit);
		Button back=(Button) findViewById(R.id.back);
		name.setText(showCreate.getHotelname());
		SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.fangfei,showPay.getOrderinfo().getOrderamount()));
		// Recolors characters 0 to 2 of the formatted fee string and leaves the rest in the
		// layout's color.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#3e3e3e")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前三个字符的文字颜色
		fangfei.setText(style);
		// Needs at least one saved card; with an empty list, get(0) throws and the screen fails to
		// open.
		choseItcard=itcards.get(0);
		bank.setText(choseItcard.getBankName());
		card.setText(choseItcard.getCardno());
		zong.setText(getString(R.string.zong,showPay.getOrderinfo().getGuaranteeamount()));
		ok.setOnClickListener(this);
		back.setOnClickListener(this);
		newCard.setOnClickListener(this);
		bankl.setOnClickListener(this);
	}
	
	/**
	 * Converts dp to pixels: it multiplies by the screen density and adds 0.5 before the int cast,
	 * so the result rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5 =
	 * 5.
	 */
	public static int dip2px(Context context, float dpValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	}  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit:
				createDoPay();
				break;
			case R.id.new_card:
				// Forwards the same objects this screen received, except the card box.
				Intent intent=new Intent(context, HotelOrderNewCardActivity.class);
				intent.putExtra("data", showPay);
				intent.putExtra("showcreate", showCreate);
				intent.putExtra("hotelinfo", hotelInfo);
				intent.putExtra("hotelroom", hotelRoom);
				intent.putExtra("order", order);
				startActivity(intent);
				Constance.lori(HotelOrderDanBaoActivity.this);
				break;
			case R.id.bankl:
				if (bankDialog == null) {
					CardWheelAdapter cardWheelAdapter = new CardWheelAdapter(context, itcards);
					// Adapter rows follow the order of itcards, so the clicked position `which`
					// indexes straight into the list.
					bankDialog = new AlertDialog.Builder(context).setTitle("发卡银行").setAdapter(cardWheelAdapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							choseItcard = itcards.get(which);
							card.setText(choseItcard.getCardno());
							bank.setText(choseItcard.getBankName());
						}
					}).create();
				}
				bankDialog.show();
				break;
		}
	}
	
	private void createDoPay(){
		JSONObject object=new JSONObject();
		try {
			object.put("imsi", MyApplication.imei);
			Date day = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The timestamp is formatted from the device's local clock at build time and is reused
			// on every retry of this body.
			object.put("timestamp", df.format(day));
			JSONObject data=new JSONObject();
			data.put("token", MyApplication.token);
			// The stored userid is decoded with Des3 before sending. Any exception here or in the
			// puts is caught below, and then no request is sent.
			data.put("userid", Des3.decode(MyApplication.userid));
			JSONObject orderinfo=new JSONObject();
			orderinfo.put("orderid", showPay.getOrderinfo().getOrderid());
			data.put("orderinfo", orderinfo);
			JSONObject cardinfo=new JSONObject();
			cardinfo.put("cardid", choseItcard.getCreditcardid());
			data.put("cardinfo", cardinfo);
			object.put("data", data);
			getDoPay(object);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * object is final so the retry dialog can resend exactly this body, including its original
	 * timestamp.
	 */
	private void getDoPay(final JSONObject object){
		// Shown here, then dismissed in the finally block on a response or in the error listener.
		dialog.show();
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/dopay.json",object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson=new Gson();
				Result result=gson.fromJson(response.toString(), Result.class);
				try {
					// Only an exact match of ret counts as success. Any other value shows the
					// server's retdesc text in the retry dialog.
					if (TextUtils.equals(result.ret, "00000000")) {
						Intent intent=new Intent(context, OrdersResults.class);
						intent.putExtra("hotelinfo", hotelInfo);
						intent.putExtra("hotelroom", hotelRoom);
						intent.putExtra("order", order);
						intent.putExtra("showcreate", showCreate);
						intent.putExtra("data", showPay);
						startActivity(intent);
						Constance.lori(HotelOrderDanBaoActivity.this);
					}else {
						createDoPayTishiDialog(object, result.retdesc);
					}
				} catch (Exception e) {
				}finally{
					// Placed in finally so the loading dialog closes even if starting the next
					// screen or building the retry dialog throws.
					dialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
				// Every Volley error, not only a timeout, leads to this same message with a retry
				// option.
				createDoPayTishiDialog(object, "连接服务器超时");
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}
	
	/**
	 * Each failure creates a new dialog. Its retry button calls getDoPay again, which shows the
	 * loading dialog and repeats until success or until the user leaves.
	 */
	private void createDoPayTishiDialog(final JSONObject object, String message){
		TishiDialog ggDialog=new TishiDialog(context, message, "重试");
		ggDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getDoPay(object);
			}
		});
		ggDialog.show();
	}
	// 选择银行
	class BankPopupWindowOnClickListener implements View.OnClickListener {
		/**
		 * The popup layout that holds the wheel; on the ok button, its current item index picks
		 * the card from itcards.
		 */
		View view;
		
		public BankPopupWindowOnClickListener(View view) {
			super();
			this.view = view;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ok:
					WheelView wheel = (WheelView) view.findViewById(R.id.wheel);
					// The wheel index must fall inside itcards, because it is used directly as a
					// list index.
					choseItcard=itcards.get(wheel.getCurrentItem());
					bank.setText(choseItcard.getBankName());
					card.setText(choseItcard.getCardno());
					break;
			}
		}
	}
}
