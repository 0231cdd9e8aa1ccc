/*
 * Shows an order's hotel, room, amount and stay dates, and lets the user rate four aspects on rows
 * of one to five star buttons plus a text comment before posting the review. Order details are
 * fetched and the review is sent with Connect, synchronously on the thread that calls these
 * methods. Each reply is read from the Connect buffer. An empty buffer or a non-success code opens
 * a prompt whose retry button calls the same method again with the same argument. Star clicks
 * update the four score fields that sendComment reads when it builds the request.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.AllOrder;
import com.teltevan.yihuitianxia.bean.DetailOrder;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseActivity extends Activity implements View.OnClickListener {
	/**
	 * One score per star row, kept as the text "1" to "5"; each starts at "5", so a row the user
	 * never touches submits five stars.
	 */
	String weisheng = "5", fuwu = "5", sheshi = "5", weizhi = "5";
	MyApplication ap;
	ImageView tupian;
	TextView jiudian, fangxing, bianhao, jifen, qian, shijian;
	Button btn_back, btn_home, btn_submit, wei1, wei2, wei3, wei4, wei5, fu1,
			fu2, fu3, fu4, fu5, she1, she2, she3, she4, she5, zhi1, zhi2, zhi3,
			zhi4, zhi5;
	EditText pinglun;
	/**
	 * Drawable ids for a lit and an unlit star, set as button backgrounds by the star click cases.
	 */
	int on = R.drawable.star_normal_36, down = R.drawable.star_disable_36;

	String jiu = "", fang = "", ruzhu = "", lidian = "", money = "",
			score = "", bian = "", roomid = "";
	AllOrder order;
	/**
	 * Shared prompt dialog. Each failure path assigns a new one here, and the retry and cancel
	 * listeners dismiss whatever this field holds when they are clicked.
	 */
	Dialog dialog;
	/**
	 * Parsed detail of the order; it is filled only when the detail request returns non-empty
	 * text.
	 */
	DetailOrder data;
	String url = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise);
		ap = (MyApplication) getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// The launching intent must carry the order under the key "data"; with no extras at all,
		// getExtras returns null and this line throws.
		order = (AllOrder) getIntent().getExtras().getSerializable("data");

		tupian = (ImageView) findViewById(R.id.tupian);
		jiudian = (TextView) findViewById(R.id.jiudian);
		fangxing = (TextView) findViewById(R.id.fangxing);
		qian = (TextView) findViewById(R.id.qian);
		bianhao = (TextView) findViewById(R.id.bianhao);
		jifen = (TextView) findViewById(R.id.jifen);
		shijian = (TextView) findViewById(R.id.shijian);
		btn_back = (Button) findViewById(R.id.back);
		btn_home = (Button) findViewById(R.id.home);
		btn_submit = (Button) findViewById(R.id.submit);
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		wei1 = (Button) findViewById(R.id.weisheng1);
		wei2 = (Button) findViewById(R.id.weisheng2);
		wei3 = (Button) findViewById(R.id.weisheng3);
		wei4 = (Button) findViewById(R.id.weisheng4);
		wei5 = (Button) findViewById(R.id.weisheng5);
		fu1 = (Button) findViewById(R.id.fuwu1);
		fu2 = (Button) findViewById(R.id.fuwu2);
		fu3 = (Button) findViewById(R.id.fuwu3);
		fu4 = (Button) findViewById(R.id.fuwu4);
		fu5 = (Button) findViewById(R.id.fuwu5);
		she1 = (Button) findViewById(R.id.sheshi1);
		she2 = (Button) findViewById(R.id.sheshi2);
		she3 = (Button) findViewById(R.id.sheshi3);
		she4 = (Button) findViewById(R.id.sheshi4);
		she5 = (Button) findViewById(R.id.sheshi5);
		zhi1 = (Button) findViewById(R.id.weizhi1);
		zhi2 = (Button) findViewById(R.id.weizhi2);
		zhi3 = (Button) findViewById(R.id.weizhi3);
		zhi4 = (Button) findViewById(R.id.weizhi4);
		zhi5 = (Button) findViewById(R.id.weizhi5);
		zhi1.setOnClickListener(this);
		zhi2.setOnClickListener(this);
		zhi3.setOnClickListener(this);
		zhi4.setOnClickListener(this);
		zhi5.setOnClickListener(this);
		wei1.setOnClickListener(this);
		wei2.setOnClickListener(this);
		wei3.setOnClickListener(this);
		wei4.setOnClickListener(this);
		wei5.setOnClickListener(this);
		fu1.setOnClickListener(this);
		fu2.setOnClickListener(this);
		fu3.setOnClickListener(this);
		fu4.setOnClickListener(this);
		fu5.setOnClickListener(this);
		she1.setOnClickListener(this);
		she2.setOnClickListener(this);
		she3.setOnClickListener(this);
		she4.setOnClickListener(this);
		she5.setOnClickListener(this);
		pinglun = (EditText) findViewById(R.id.pinglun);
		// Runs after every view is bound, because initDate writes into the text views when the
		// fetch succeeds.
		initDate(order.getOrderid());

	}

	/**
	 * Posts the body built by CPJSON.createDetailOrder for the order id and judges the reply only
	 * by whether its text is empty. The boolean from sendJsonObject is not checked, so a non-200
	 * reply with a body still goes on to parsing.
	 */
	void initDate(final String id) {
		Connect connect_j = new Connect(this);
		connect_j
				.connect(Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/detailorder.json");
		connect_j.sendJsonObject(CPJSON.createDetailOrder(id));
		StringBuilder builder = connect_j.acceptJsonObject();
		// Empty text means the request threw an IOException or the server sent an empty body.
		if (builder.toString().equals("")) {
			dialog = new Dialog(AppraiseActivity.this, R.style.TishiDialog);
			final View view = LayoutInflater.from(AppraiseActivity.this)
					.inflate(R.layout.dialog_tishi, null);
			dialog.setContentView(view);

			TextView tishi = (TextView) view.findViewById(R.id.tishi);
			
			tishi.setText("服务器拒绝访问");

			Button ok = (Button) view.findViewById(R.id.ok);
			ok.setText("重试");
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Retry repeats the whole fetch with the same order id; each further failure
					// builds a new dialog into the shared field.
					initDate(id);
				}
			});
			Button cancel = (Button) view.findViewById(R.id.cancel);
			cancel.setText("取消");
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			data = CPJSON.parserDetailOrder(builder);
			// Hotel name and amount come from the order passed in; room name and dates come from
			// the parsed detail, and the dates are shown as arrival and departure joined by a
			// hyphen.
			jiudian.setText(order.getHotelName());
			fangxing.setText(data.getRoomName());
			
			qian.setText(order.getOrderAmount());
		
			jifen.setText(order.getOrderAmount());
			shijian.setText(data.getArriveDate() + "-" + data.getLeaveDate());
			
			MyApplication.loadImage(url,tupian);
		}


	}

	/**
	 * Builds the review JSON from the current four scores and the given comment, posts it, and
	 * decides the outcome from the reply text alone.
	 */
	void sendComment(final String comment) {
		Connect connect = new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/example/memberinter/controller/myordercommenton.json");
		JSONObject js = new JSONObject();
		try {
			// The stored user id goes through Des3.decode before sending; any exception it throws
			// lands in the generic catch and shows the failure toast.
			js.put("userid", Des3.decode(MyApplication.userid));
			js.put("companyid", order.getOrderid());
			js.put("cleanScore", weisheng);
			js.put("serviceScore", fuwu);
			js.put("locationScore", weizhi);
			js.put("installationScore", sheshi);
			// Integer division truncates the average: scores 5, 4, 4, 4 sum to 17, and 17 / 4
			// gives 4. Since each score is 1 to 5, the result also stays within 1 to 5.
			js.put("avgScore", String.valueOf((Integer.parseInt(weisheng)
					+ Integer.parseInt(fuwu) + Integer.parseInt(weizhi) + Integer
						.parseInt(sheshi)) / 4));
			js.put("remark", comment);
			connect.sendJsonObject(js);
			StringBuilder builder = connect.acceptJsonObject();
			// A non-empty reply must parse as JSON and carry a "ret" field; otherwise a
			// JSONException reaches the catch below and the failure toast appears.
			if (!builder.toString().equals("")) {
				JSONObject reply = new JSONObject(builder.toString());

				// "00000000" is the success code. Any other code shows the server's retdesc, or
				// empty text if it is absent, with a retry that resends the same comment.
				if (reply.getString("ret").equals("00000000")) {
					Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					dialog = new Dialog(AppraiseActivity.this,
							R.style.TishiDialog);
					final View view = LayoutInflater
							.from(AppraiseActivity.this).inflate(
									R.layout.dialog_tishi, null);
					dialog.setContentView(view);

					TextView tishi = (TextView) view.findViewById(R.id.tishi);
					tishi.setText(reply.optString("retdesc"));
					Button ok = (Button) view.findViewById(R.id.ok);
					ok.setText("重试");
					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							sendComment(comment);
						}
					});
					Button cancel = (Button) view.findViewById(R.id.cancel);
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}

			} else {
				// Empty reply: shows the same server-refused prompt as initDate, with a retry that
				// resends the same comment.
				dialog = new Dialog(AppraiseActivity.this, R.style.TishiDialog);
				final View view = LayoutInflater.from(AppraiseActivity.this)
						.inflate(R.layout.dialog_tishi, null);
				dialog.setContentView(view);

				TextView tishi = (TextView) view.findViewById(R.id.tishi);
				tishi.setText("服务器拒绝访问");
				Button ok = (Button) view.findViewById(R.id.ok);
				ok.setText("重试");
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendComment(comment);
						dialog.dismiss();
					}
				});
				Button cancel = (Button) view.findViewById(R.id.cancel);
				cancel.setText("取消");
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.home:
			// Home starts the hotel query screen and closes this one, so back does not return
			// here.
			startActivity(new Intent().setClass(AppraiseActivity.this, HotelQueryActivity.class));
			finish();
			break;
		// Every star row works the same way: clicking star n lights stars 1 to n, dims the rest,
		// and stores "n" as that row's score. For example, clicking fu3 lights fu1 to fu3, dims
		// fu4 and fu5, and sets fuwu to "3".
		case R.id.weisheng1:
			wei1.setBackgroundResource(on);
			wei2.setBackgroundResource(down);
			wei3.setBackgroundResource(down);
			wei4.setBackgroundResource(down);
			wei5.setBackgroundResource(down);
			weisheng = "1";
			break;
		case R.id.weisheng2:
			wei1.setBackgroundResource(on);
			wei2.setBackgroundResource(on);
			wei3.setBackgroundResource(down);
			wei4.setBackgroundResource(down);
			wei5.setBackgroundResource(down);
			weisheng = "2";
			break;
		case R.id.weisheng3:
			wei1.setBackgroundResource(on);
			wei2.setBackgroundResource(on);
			wei3.setBackgroundResource(on);
			wei4.setBackgroundResource(down);
			wei5.setBackgroundResource(down);
			weisheng = "3";
			break;
		case R.id.weisheng4:
			wei1.setBackgroundResource(on);
			wei2.setBackgroundResource(on);
			wei3.setBackgroundResource(on);
			wei4.setBackgroundResource(on);
			wei5.setBackgroundResource(down);
			weisheng = "4";
			break;
		case R.id.weisheng5:
			wei1.setBackgroundResource(on);
			wei2.setBackgroundResource(on);
			wei3.setBackgroundResource(on);
			wei4.setBackgroundResource(on);
			wei5.setBackgroundResource(on);
			weisheng = "5";
			break;
		case R.id.fuwu1:
			fu1.setBackgroundResource(on);
			fu2.setBackgroundResource(down);
			fu3.setBackgroundResource(down);
			fu4.setBackgroundResource(down);
			fu5.setBackgroundResource(down);
			fuwu = "1";
			break;
		case R.id.fuwu2:
			fu1.setBackgroundResource(on);
			fu2.setBackgroundResource(on);
			fu3.setBackgroundResource(down);
			fu4.setBackgroundResource(down);
			fu5.setBackgroundResource(down);
			fuwu = "2";
			break;
		case R.id.fuwu3:
			fu1.setBackgroundResource(on);
			fu2.setBackgroundResource(on);
			fu3.setBackgroundResource(on);
			fu4.setBackgroundResource(down);
			fu5.setBackgroundResource(down);
			fuwu = "3";
			break;
		case R.id.fuwu4:
			fu1.setBackgroundResource(on);
			fu2.setBackgroundResource(on);
			fu3.setBackgroundResource(on);
			fu4.setBackgroundResource(on);
			fu5.setBackgroundResource(down);
			fuwu = "4";
			break;
		case R.id.fuwu5:
			fu1.setBackgroundResource(on);
			fu2.setBackgroundResource(on);
			fu3.setBackgroundResource(on);
			fu4.setBackgroundResource(on);
			fu5.setBackgroundResource(on);
			fuwu = "5";
			break;
		case R.id.sheshi1:
			she1.setBackgroundResource(on);
			she2.setBackgroundResource(down);
			she3.setBackgroundResource(down);
			she4.setBackgroundResource(down);
			she5.setBackgroundResource(down);
			sheshi = "1";
			break;
		case R.id.sheshi2:
			she1.setBackgroundResource(on);
			she2.setBackgroundResource(on);
			she3.setBackgroundResource(down);
			she4.setBackgroundResource(down);
			she5.setBackgroundResource(down);
			sheshi = "2";
			break;
		case R.id.sheshi3:
			she1.setBackgroundResource(on);
			she2.setBackgroundResource(on);
			she3.setBackgroundResource(on);
			she4.setBackgroundResource(down);
			she5.setBackgroundResource(down);
			sheshi = "3";
			break;
		case R.id.sheshi4:
			she1.setBackgroundResource(on);
			she2.setBackgroundResource(on);
			she3.setBackgroundResource(on);
			she4.setBackgroundResource(on);
			she5.setBackgroundResource(down);
			sheshi = "4";
			break;
		case R.id.sheshi5:
			she1.setBackgroundResource(on);
			she2.setBackgroundResource(on);
			she3.setBackgroundResource(on);
			she4.setBackgroundResource(on);
			she5.setBackgroundResource(on);
			sheshi = "5";
			break;
		case R.id.weizhi1:
			zhi1.setBackgroundResource(on);
			zhi2.setBackgroundResource(down);
			zhi3.setBackgroundResource(down);
			zhi4.setBackgroundResource(down);
			zhi5.setBackgroundResource(down);
			weizhi = "1";
			break;
		case R.id.weizhi2:
			zhi1.setBackgroundResource(on);
			zhi2.setBackgroundResource(on);
			zhi3.setBackgroundResource(down);
			zhi4.setBackgroundResource(down);
			zhi5.setBackgroundResource(down);
			weizhi = "2";
			break;
		case R.id.weizhi3:
			zhi1.setBackgroundResource(on);
			zhi2.setBackgroundResource(on);
			zhi3.setBackgroundResource(on);
			zhi4.setBackgroundResource(down);
			zhi5.setBackgroundResource(down);
			weizhi = "3";
			break;
		case R.id.weizhi4:
			zhi1.setBackgroundResource(on);
			zhi2.setBackgroundResource(on);
			zhi3.setBackgroundResource(on);
			zhi4.setBackgroundResource(on);
			zhi5.setBackgroundResource(down);
			weizhi = "4";
			break;
		case R.id.weizhi5:
			zhi1.setBackgroundResource(on);
			zhi2.setBackgroundResource(on);
			zhi3.setBackgroundResource(on);
			zhi4.setBackgroundResource(on);
			zhi5.setBackgroundResource(on);
			weizhi = "5";
			break;
		case R.id.submit:
			// An empty comment sends nothing and shows no message, so scores alone cannot be
			// submitted.
			if (!pinglun.getText().toString().equals("")) {
				sendComment(pinglun.getText().toString());
			}

			break;
		default:
			break;
		}
	}

}
