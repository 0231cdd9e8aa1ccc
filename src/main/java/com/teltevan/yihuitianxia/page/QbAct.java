/*
 * Lets a member turn rebate cash and points into a Q币 top-up. On start the account balances are
 * fetched and kept in fanli_d and jifen_d. The confirm handler checks the typed amount against
 * rebate plus points, counting 100 points as one unit of cash, and tijiao then posts the request
 * with a status that says whether the rebate alone covers it. initView must run before the other
 * two steps because both use its views and its show animation. Until the balance reply arrives
 * both balances are 0, so any positive amount is rejected as over the limit.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.util.Constance;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Q币操作页面
 * */
public class QbAct extends Activity implements View.OnClickListener {

	private ImageView back;
	private EditText cash_et,account_et,psd_et;
	private TextView fanli_tv,jifen_tv,sure_tv;
	private LinearLayout group_lin;
	/**
	 * Hold the last submitted field values; tijiao reads them, so they must be set before it is
	 * called.
	 */
	String cash="",account="",psd="";
	private double fanli_d;
	/**
	 * Points balance as a whole count; it is converted to cash at 100 points per unit when an
	 * amount is checked.
	 */
	private int jifen_d;
	TranslateAnimation mShowAction, mHiddenAction;
	private LinearLayout lin;
	String tijiao=Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/cashback.json";
	String jinru=Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/getMemberAccount.json";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqbi);
		initView();
		huoqushuju();
		initListener();

	}
	private void initListener() {
		sure_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if(!cash_et.getText().toString().equals("") && !psd_et.getText().toString().equals("")
						&& !account_et.getText().toString().equals("")){
					cash=cash_et.getText().toString();
					psd=psd_et.getText().toString();
					account=account_et.getText().toString();
					double facevalue;
					try {
						facevalue=Double.valueOf(cash);
					} catch (NumberFormatException e) {
						Toast.makeText(QbAct.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
						return;
					}
					// Example: jifen_d = 250 gives 2.50, and with fanli_d = 3.0 the total is 5.50;
					// an amount of 3 sends status 1, 4 sends status 2, and 6 shows the over-limit
					// toast. Dividing by 100.0 keeps the fraction that integer division would
					// drop.
					double jifenbao_d=new BigDecimal(jifen_d/100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					double zong=fanli_d+jifenbao_d;
					//与所有金额相比接收返回数据
					if (facevalue<=0) {
						Toast.makeText(QbAct.this, "充值金额必须大于0", Toast.LENGTH_SHORT).show();
					}else {////充值金额不能大于所有金额
						JSONObject object=new JSONObject();
						// The over-limit test comes first, so the two status branches below only
						// see amounts within the total: status 1 when the rebate covers
						// everything, status 2 when points are needed too.
						if (facevalue>zong) {
							Toast.makeText(QbAct.this, "兑换超额", Toast.LENGTH_SHORT).show();
						}else if (facevalue<=fanli_d) {
							try {
								object.put("status", "1");
								tijiao(object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else if (fanli_d<facevalue) {//输入金额大于返利
							try {
								object.put("status", "2");
								tijiao(object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
			}else {
				Toast.makeText(QbAct.this, "输入不能为空", Toast.LENGTH_SHORT).show();
			}
			}
		});
	}
	/**
	 * Adds the member id and the typed values to the body built by the confirm handler, which
	 * already holds the status, then posts it. The amount is sent as the typed string, not the
	 * parsed number, and the account text fills bankName, bankCardNo and idCardNo alike.
	 */
	protected void tijiao(JSONObject ob) {
		//post
		try {
			ob.put("uid", MyApplication.userid+"");
			ob.put("ifSelfOrder",3);
			ob.put("sourceType",10);
			// With org.json, putting null removes the key, so businessRemark is absent from the
			// body.
			ob.put("businessRemark",null);
			ob.put("bankName",account);
			ob.put("bankAccountName","Q币充值");
			ob.put("bankCardNo",account);
			ob.put("cashbackAmount", cash);
			ob.put("cashbackPwd", psd);
			ob.put("idCardNo", account);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("zhixingqbi", "执行了");
		JsonObjectRequest jor=new JsonObjectRequest(Request.Method.POST, tijiao, ob, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Gson gson = new Gson();
				Result r = gson.fromJson(response.toString(), Result.class);
				String msg = "";

					try {
						// The message sits inside "data" as a nested JSON string; if either is
						// missing, msg stays empty.
						String data=response.getString("data");
						msg=new JSONObject(data).getString("msg");
						Log.i("msg","msg=="+msg.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				// ret "00000000" counts as success and the server text is shown as it is;
				// otherwise an empty message falls back to a generic failure text.
				if (TextUtils.equals(r.ret,"00000000")){
					Toast.makeText(QbAct.this,msg,Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(QbAct.this,TextUtils.isEmpty(msg)?"充值失败":msg,Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(QbAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};

		MyApplication.requestQueue.add(jor);
	}

	//返利赠送积分Q币查询
	private void huoqushuju() {
		//post
		JSONObject jsonobject=new JSONObject();
		// The balance query sends only the user id.
		try {
			jsonobject.put("uid", MyApplication.userid+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, jinru, jsonobject, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				Gson gson=new Gson();
				Result r=gson.fromJson(response.toString(), Result.class);
				boolean flag= TextUtils.equals(r.ret,"00000000");

					try {
						// Balances are only updated on the success code; any other reply leaves
						// them at their earlier values, which are 0 before the first load.
						if (flag){
							String data=response.getString("data");
							JSONObject json=new JSONObject(data);
							String fanli=json.getString("cashback");
							// Points arrive under the key "integer" and are shown as the raw
							// string.
							String jifen=json.getString("integer");
							fanli_d=Double.valueOf(fanli);
							jifen_d=Integer.valueOf(jifen);
							//如果金额大于0则显示金额
							if (fanli_d>0d || jifen_d>0) {
								// Balances are shown whenever either one is positive, and the tip
								// panel is hidden; when both are zero it slides up into view
								// instead.
								fanli_tv.setText(fanli_d+"元,");
								jifen_tv.setText(jifen+"个");
								lin.setVisibility(View.GONE);
							}else {
								fanli_tv.setText("0元,");
								jifen_tv.setText("0个");
								//设置一个提示框
								lin.startAnimation(mShowAction);
								lin.setVisibility(View.VISIBLE);
							}
							Log.i("fljf", "cashback=="+fanli+",integer=="+jifen_d);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(QbAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};

		MyApplication.requestQueue.add(request);
	}
	private void initView() {
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		lin=(LinearLayout) findViewById(R.id.tishi);
		cash_et=(EditText) findViewById(R.id.cash);
		account_et=(EditText) findViewById(R.id.account);
		psd_et=(EditText) findViewById(R.id.psd_et);
		fanli_tv=(TextView) findViewById(R.id.fanli);
		jifen_tv=(TextView) findViewById(R.id.jifen);
		group_lin=(LinearLayout) findViewById(R.id.group);
		sure_tv=(TextView) findViewById(R.id.queding);
		//动画
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		// Moves the panel from one own height below its place up to its place over 500 ms.
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(500);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void finish() {
		super.finish();
		// Runs after the base finish, so every exit path, the back button included, also calls
		// Constance.rolj.
		Constance.rolj(this);
	}
}
