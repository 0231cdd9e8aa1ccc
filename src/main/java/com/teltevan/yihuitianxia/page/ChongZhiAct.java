/*
 * Runs a top-up form: it loads the user's cashback and integer balances, lets the user pick a face
 * value from a popup list, then checks that value against the balances before posting a top-up
 * request. onCreate must call initView before initPop and initListener, because the popup's item
 * click writes chongzhi_tv and the listeners attach to parentpop. The balance request fills
 * fanli_d and jifenbao, which the confirm button later reads, and until it answers both stay 0.0.
 * The confirm handler stores number, facevalue and psd in fields that tijiao then copies into the
 * request body.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.teltevan.yihuitianxia.fragment.SingleView;
import com.teltevan.yihuitianxia.util.Constance;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 话费积分宝充值 */
public class ChongZhiAct extends Activity  implements View.OnClickListener{
	private RelativeLayout chongzhi_rl;
	private TextView chongzhi_tv;//充值
	private ImageView back;
	private EditText number_et;
	private EditText psd_et;
	/**
	 * These labels both fill the popup list and, with the trailing 元 stripped, become the integer
	 * face value checked on confirm.
	 */
	private String[] names = new String[] {"10元", "20元", "30元", "50元","100元","200元", "300元" };
	private View view;
	private PopupWindow parentpop;
	private ListView lv;
	private WindowManager.LayoutParams lp;
	private LinearLayout lin_zong;
	private TextView fanli_tv;
	private TextView jifen_tv;
	private TextView sure_tv;
	String number;
	String facevalue;
	String psd;
	double jifenbao,fanli_d;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);
		initView();
		initPop();
		// This queues the balance request through Volley, so the form is usable before the
		// balances arrive.
		huoqushuju();
		initListener();	
		
	}

	//获取返利积分宝的数据
	private void huoqushuju() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("uid",MyApplication.userid+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/getMemberAccount.json", 
				jsonobject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson = new Gson();
				Result result = gson.fromJson(response.toString(),
						Result.class);
				// With any other ret the balances keep their current values, 0.0 on first load,
				// and no message appears.
				if (TextUtils.equals(result.ret, "00000000")) {
					try {
						String datas = response.getString("data");
						JSONObject data = new JSONObject(datas);
						String fanli = data.getString("cashback");
						String jifen = data.getString("integer");
						// The balances are stored both in MyApplication's static fields and in the
						// local fields read by the confirm check.
						MyApplication.fanli = Double.valueOf(fanli);
						MyApplication.jifen = Double.valueOf(jifen);
						fanli_d = Double.valueOf(fanli);
						jifenbao = Double.valueOf(jifen);
						fanli_tv.setText(fanli_d+",");
						jifen_tv.setText(jifen+"个");
						Log.i("fljf", "cashback=="+fanli+",integer=="+jifenbao);
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(ChongZhiAct.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ChongZhiAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonObjectRequest);
	}

	private void initListener() {
		parentpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full window opacity, undoing the 0.4 dimming applied when the popup
				// opens, however the popup is closed.
				lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		//弹出pop
		chongzhi_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("zhixing_pop", "pop执行了");
				if (!parentpop.isShowing() && parentpop != null) {
					Log.i("zhixing_pop", "pop执行了");
					lp=getWindow().getAttributes();
					lp.alpha=0.4f;
					getWindow().setAttributes(lp);
					// The popup is shown centred over the root layout, and the dismiss listener
					// above resets the dimming.
					parentpop.showAtLocation(lin_zong, Gravity.CENTER, -1, -1);
				}
			}
		});
		//确定
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field, or a face value still reading 请选择, rejects the form before any
				// parsing.
				if(number_et.getText().toString().equals("")||psd_et.getText().toString().equals("")||chongzhi_tv.getText().toString().equals("请选择")){
					Toast.makeText(ChongZhiAct.this, "输入不能为空", Toast.LENGTH_SHORT).show();
				}else{
					number = number_et.getText().toString();
					facevalue = chongzhi_tv.getText().toString();
					psd =psd_et.getText().toString();
					//截取面值
					facevalue = facevalue.replace("元", "");
					//将面值装化为数字
					int facevalue_d = Integer.valueOf(facevalue);
					double jifenbao_d = jifenbao;
					// The integer balance is divided by 100 and rounded half-up to two places. For
					// example, jifenbao 1234 gives 12.34, and with fanli_d 5.0 the limit zong is
					// 17.34.
					jifenbao_d = jifenbao_d/100;
					jifenbao_d = new BigDecimal(jifenbao_d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); 
					double zong = fanli_d+jifenbao_d;
					JSONObject object = new JSONObject();
					// There are three outcomes, traced with fanli_d 5.0 and zong 17.34. A face
					// value of 20 exceeds zong and is refused with a toast. A value of 10 exceeds
					// fanli_d only, so status "2" is sent. With fanli_d 15.0, a value of 10 fits
					// the cashback alone and status "1" is sent.
					if(facevalue_d>zong){
						Toast.makeText(ChongZhiAct.this, "兑换超额", Toast.LENGTH_SHORT).show();
					}else if(facevalue_d<=fanli_d){
						try {
							object.put("status", "1");
							tijiao(object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if (fanli_d<facevalue_d) {
						try {
							object.put("status", "2");
							tijiao(object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				}
				
			}
		});
		
	}
	
	//提交接口
	protected void tijiao(JSONObject object) {
		//把数据放进去
		try {
			// Adds the form fields to a body that already carries status. The entered number is
			// sent as bankName, bankCardNo and idCardNo, and cashbackAmount is the face value
			// without 元.
			object.put("uid", MyApplication.userid+"");
			object.put("ifSelfOrder", 2);
			object.put("sourceType", 10);
			object.put("businessRemark", null);
			object.put("bankName", number);//充值卡号
			object.put("bankAccountName", "手机充值");//充值公司
			object.put("bankCardNo", number);
			object.put("cashbackAmount", facevalue);//充值金额
			object.put("cashbackPwd", psd);//充值密码
			object.put("idCardNo", number);//充值账号
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/cashback.json", 
				object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Gson gson = new Gson();
				Result result = gson.fromJson(response.toString(),
						Result.class);
				String msg = "";
				try {
					// msg is read from data before ret is checked, so the server's text is shown
					// on both outcomes. If data or msg is missing, msg stays empty and a failed
					// ret falls back to 充值失败.
					String datas = response.getString("data");
					JSONObject obj = new JSONObject(datas);
					msg = obj.getString("msg");
					Log.i("msg", "msg=="+msg.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (TextUtils.equals(result.ret, "00000000")) {
					Toast.makeText(ChongZhiAct.this, msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ChongZhiAct.this, TextUtils.isEmpty(msg) ? "充值失败" : msg, Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ChongZhiAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
			}
		}) {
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
	 * 初始化popupwindow
	 */
	private void initPop() {
		view = LayoutInflater.from(this).inflate(R.layout.pop_phone, null);

		LinearLayout lin_p = (LinearLayout) view.findViewById(R.id.lin_p);

		lin_p.setBackgroundColor(getResources().getColor(
				R.color.shenhuitouming));

		lv = (ListView) view.findViewById(R.id.lv);
		lv.setDividerHeight(0);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 单选
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				// Single choice mode makes the checked position follow the tapped row. It indexes
				// names because the adapter is built over that array, and -1 leaves the text
				// unchanged.
				int p = lv.getCheckedItemPosition();// 获取点击条目的位置（索引）
				if (-1 != p) {
					chongzhi_tv.setText(names[p] + ""); // 显示点击的选项
				}
				parentpop.dismiss();
			}
		});
		ListAdapter adapter = new ArrayAdapter<String>(this,R.layout.item_text_img2, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				SingleView view;
				// The row view is recycled when the list passes one back, so the cast relies on
				// every row being a SingleView created here.
				if (convertView == null) {
					view = new SingleView(ChongZhiAct.this);
				} else {
					view = (SingleView) convertView;
				}
				view.setText(getItem(position));
				return view;
			}
		};
		// After the adapter is set, the popup is built around this view as focusable so its list
		// receives taps. A background drawable and outside touch are enabled so that a touch
		// outside closes it and fires the opacity reset.
		lv.setAdapter(adapter);
			// 分别为要弹出的view对象，宽(wrap)，高(wrap)，是否允许获取焦点
			parentpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// 设置popupWindow的弹出动画
			parentpop.setAnimationStyle(R.style.PopupAnimation);
			// 设置popupWindow背景颜色
			parentpop.setBackgroundDrawable(new BitmapDrawable());
			// 设置popupWindow外部可触摸
			parentpop.setOutsideTouchable(true);
			// 设置popupwindow可获取焦点(不设置的话，无法响应popupwindow的内部控件)
			parentpop.setFocusable(true);
	}

	/** 初始化布局 */
	private void initView() {
		lin_zong = (LinearLayout) findViewById(R.id.zong_lin);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		chongzhi_rl = (RelativeLayout) findViewById(R.id.chongzhi_rl);
		chongzhi_tv = (TextView) findViewById(R.id.chongzhi_tv);
		number_et = (EditText) findViewById(R.id.number_et);
		psd_et = (EditText) findViewById(R.id.psd_et);
		fanli_tv = (TextView) findViewById(R.id.fanli);
		jifen_tv = (TextView) findViewById(R.id.jifen);
		sure_tv = (TextView) findViewById(R.id.queding);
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
		// Runs after every finish, including the back button path, so Constance.rolj is applied
		// whenever this screen closes through finish.
		Constance.rolj(this);
	}
}
