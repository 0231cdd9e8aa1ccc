/*
 * Shows a cash-withdrawal form: amount, bank name, card number, account holder, ID number and
 * password. On creation it requests the user's available cashback, and one second later, through
 * the handler, the bank list that fills a popup ListView. Tapping a bank in the popup copies its
 * name into the bank field. Submit checks that every field is filled, that the amount parses and
 * is not negative, and that it does not exceed the cashback, then posts the form. The cashback
 * string from the first response and the names array from the bank-list response are the state
 * later clicks read.
 */
package com.teltevan.yihuitianxia.fragment;

import com.teltevan.yihuitianxia.util.Constance;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.YinHang;
import com.teltevan.yihuitianxia.bean.YinHangKa;
import com.teltevan.yihuitianxia.page.TiXianAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXian_Fragment_Two extends Fragment implements OnClickListener {
	/**
	 * view is the fragment's root layout; view3 is the popup's content, holding the bank ListView.
	 */
	private View view, view3;
	private ImageView yinhangka_im;
	private PopupWindow p_more;
	private int width;
	private EditText jine_et, yinhangka_et, kahao_et, name_et, shenfenzheng_et,
			psd_et;
	/**
	 * These hold the values copied from the edit texts only after validation passes; tijiao()
	 * reads them, so they must be set before it runs.
	 */
	private String jine = "", yinhangka = "", kahao = "", name = "",
			shenfenzheng = "", psd = "";
	private WindowManager.LayoutParams lp;
	private LinearLayout shuoming, lin_yinhangka;
	private TextView sure_tv, fanli_tv;
	private ListView lv;
	private YinHangKaAdapter adapter;
	/**
	 * cashback stays null until the balance response arrives; integer is only logged.
	 */
	private String cashback, integer;
	private double fanli;
	ArrayList<YinHang> mList;
	/**
	 * Indexed in step with mList: names[i] is the name of mList.get(i), and the popup's click
	 * listener looks rows up here by position.
	 */
	private String names[];
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * fragment; message 0 starts the bank-list request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				huoqushuju();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's XML layout parameters are not applied.
		view = inflater.inflate(R.layout.tixian_fra_two, null);
		initView();
		initPop();
		// The cast inside huoqufljf requires the host activity to be TiXianAct, otherwise a
		// ClassCastException is thrown here.
		huoqufljf();
		// The bank-list request goes out 1000 ms after the balance request has been queued.
		mHandler.sendEmptyMessageDelayed(0, 1000);
		// Must run after initPop, because it attaches the dismiss listener to p_more.
		initListener();
		return view;
	}

	String tijiao = Constance.Url.MAIN_URL + Constance.Url.YH_TIXIAN;

	/*
	 * 获取返利积分
	 */
	String jinru = Constance.Url.MAIN_URL + Constance.Url.FLJF;
	private void huoqufljf() {
		// The balance label belongs to the host activity, not to this fragment's layout.
		fanli_tv = ((TiXianAct) getActivity()).getTv();
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("uid", "" + MyApplication.userid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST, jinru, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						// Only the ret code "00000000" counts as success; any other code leaves
						// the label unchanged and shows no message.
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String datas = response.getString("data");
								// getString returns text for either a nested object or a
								// JSON-encoded string, and parsing that text gives the object in
								// both cases.
								JSONObject data = new JSONObject(datas);
								cashback = data.getString("cashback");
								integer = data.getString("integer");
								// For example, cashback "12.50" gives fanli 12.5, which is passed
								// to the activity.
								fanli = Double.valueOf(cashback);
								// The fragment may have been detached before the response arrives,
								// so the activity is checked first.
								if (getActivity() != null) {
									((TiXianAct) getActivity()).setTag(fanli);
								}
								fanli_tv.setText("可用返利 " + cashback);
								Log.i("fljf", "cashback==" + cashback
										+ ",integer==" + integer);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getActivity(), "链接服务器失败",Toast.LENGTH_SHORT).show();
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

	/*
	 * 获取银行列表
	 */
	String yinhang = Constance.Url.MAIN_URL + Constance.Url.YIN_HANG;
	private void huoqushuju() {
		JSONObject jsonobject = new JSONObject();
		// The list is replaced before the request goes out; names keeps the previous bank names
		// until a successful response rebuilds it.
		mList = new ArrayList<YinHang>();
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST, yinhang, jsonobject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								// The TypeToken carries the generic List<YinHang> type that Gson
								// needs in order to build YinHang elements.
								mList = gson.fromJson(response
										.getString("data"),
										new TypeToken<List<YinHang>>() {
										}.getType());
								names = new String[mList.size()];
								for (int i = 0; i < mList.size(); i++) {
									names[i] = mList.get(i).getName();
								}

								// getView is overridden and never calls super, so each row is a
								// SingleView, reused when convertView is supplied, and the layout
								// resource passed here is not inflated.
								ListAdapter adapter = new ArrayAdapter<String>(
										getActivity(),
										R.layout.item_text_img2, names) {
									@Override
									public View getView(int position,
											View convertView, ViewGroup parent) {
										SingleView view = null;
										if (convertView == null) {
											view = new SingleView(getActivity());
										} else {
											view = (SingleView) convertView;
										}
										view.setText(getItem(position));
										return view;
									}
								};
								lv.setAdapter(adapter);

							} catch (JSONException e) {
								e.getMessage();
								Toast.makeText(getActivity(), "很抱歉，获取银行卡列表失败",Toast.LENGTH_SHORT).show();
							}
						} else {

							Toast.makeText(getActivity(), "很抱歉，获取银行卡列表失败",Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getActivity(), "链接服务器失败",Toast.LENGTH_SHORT).show();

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

	private void initListener() {
		// Closing the popup, by selection, outside touch or back key, restores full window opacity
		// after the 0.4 dimming applied in onClick.
		p_more.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				lp = getActivity().getWindow().getAttributes();
				lp.alpha = 1f;
				getActivity().getWindow().setAttributes(lp);

			}
		});

		sure_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only exact emptiness is rejected, so a field holding only spaces passes this
				// check.
				if (jine_et.getText().toString().equals("")
						|| yinhangka_et.getText().toString().equals("")
						|| kahao_et.getText().toString().equals("")
						|| name_et.getText().toString().equals("")
						|| shenfenzheng_et.getText().toString().equals("")
						|| psd_et.getText().toString().equals("")) {
					// The fields have not been copied yet, so this logs the values from the
					// previous successful submit, or empty strings.
					Log.i("xinxi", "jine==" + jine + ",yinhangka==" + yinhangka
							+ ",kahao==" + kahao + ",name==" + name
							+ ",shenfenzheng==" + shenfenzheng);
					Toast.makeText(getActivity(), "输入不能为空",Toast.LENGTH_SHORT).show();
				} else {
					jine = jine_et.getText().toString();
					yinhangka = yinhangka_et.getText().toString();
					kahao = kahao_et.getText().toString();
					name = name_et.getText().toString();
					shenfenzheng = shenfenzheng_et.getText().toString();
					psd = psd_et.getText().toString();
					Log.i("xinxi2",
							"jine==" + jine + ",yinhangka==" + yinhangka
									+ ",kahao==" + kahao + ",name==" + name
									+ ",shenfenzheng==" + shenfenzheng);
					double tixian_jine;
					try {
						// For example, "50.5" gives 50.5, while "abc" shows the format toast and
						// stops.
						tixian_jine = Double.valueOf(jine);
					} catch (NumberFormatException e) {
						Toast.makeText(getActivity(), "金额格式有误", Toast.LENGTH_SHORT).show();
						return;
					}
					// Shadows the field and is re-derived from cashback. If the balance has not
					// arrived, the limit is 0, so only an amount of 0 gets through.
					double fanli = cashback == null ? 0 : Double.valueOf(cashback);
					Log.i("duibi", "fanli==" + fanli + ",tixian_jine=="
							+ tixian_jine);
					if (tixian_jine < 0) {
						Toast.makeText(getActivity(), "充值金额不能小于0",Toast.LENGTH_SHORT).show();
					} else {
						// With cashback "100", an amount of 100 submits and 100.01 shows the
						// over-limit toast.
						if (fanli >= tixian_jine) {
							tijiao();
						} else {
							Toast.makeText(getActivity(), "提现超额",Toast.LENGTH_SHORT).show();
						}
					}

				}

			}
		});
	}

	/*
	 * 提交数据
	 */
	protected void tijiao() {
		JSONObject object = new JSONObject();
		try {
			object.put("uid", "" + MyApplication.userid);
			object.put("ifSelfOrder", 0);
			object.put("sourceType", 10);
			// org.json's put with a null value removes the key, so businessRemark is absent from
			// the body.
			object.put("businessRemark", null);
			object.put("bankName", yinhangka);
			object.put("bankAccountName", name);
			object.put("bankCardNo", kahao);
			// The amount is sent exactly as typed, not as the parsed double.
			object.put("cashbackAmount", jine);
			object.put("status", "1");
			object.put("cashbackPwd", psd);
			object.put("idCardNo", shenfenzheng);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST, tijiao, object,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						String msg = "";
						try {
							// The message is read before the ret code is checked so that a failure
							// can show the server's text; if data or msg is missing, msg stays "".
							String datas = response.getString("data");
							JSONObject data = new JSONObject(datas);
							msg = data.getString("msg");
							Log.i("msg", "msg==" + msg.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (TextUtils.equals(result.ret, "00000000")) {
							Toast.makeText(getActivity(), msg,Toast.LENGTH_SHORT).show();
						} else {
							// On failure an empty message falls back to the generic failure text;
							// on success msg is shown even when empty.
							Toast.makeText(getActivity(), TextUtils.isEmpty(msg) ? "提现失败" : msg,Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getActivity(), "链接服务器失败",Toast.LENGTH_SHORT).show();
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

	private void initView() {
		WindowManager wm = getActivity().getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		shuoming = (LinearLayout) view.findViewById(R.id.shuoming);
		// The ID-number field is looked up under R.id.number_et, not under a name matching its
		// field.
		lin_yinhangka = (LinearLayout) view.findViewById(R.id.lin02);
		sure_tv = (TextView) view.findViewById(R.id.tixian_queding);
		yinhangka_im = (ImageView) view.findViewById(R.id.fra_yinhangka);
		// Only the bank image is routed to this fragment's onClick.
		yinhangka_im.setOnClickListener(this);
		jine_et = (EditText) view.findViewById(R.id.jine_et);
		yinhangka_et = (EditText) view.findViewById(R.id.yinhangka_et);
		kahao_et = (EditText) view.findViewById(R.id.kahao_et);
		name_et = (EditText) view.findViewById(R.id.name_et);
		shenfenzheng_et = (EditText) view.findViewById(R.id.number_et);
		psd_et = (EditText) view.findViewById(R.id.psd_et);
	}

	private void initPop() {
		view3 = LayoutInflater.from(getActivity())
				.inflate(R.layout.pop_yinhangka, null);
		lv = (ListView) view3.findViewById(R.id.yinhangka_lv);
		lv.setDividerHeight(0);
		// Single-choice mode makes ListView mark the tapped row as checked before calling the item
		// listener, so getCheckedItemPosition matches the tapped position.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				int p = lv.getCheckedItemPosition();
				if (ListView.INVALID_POSITION != p) {
					// Rows come from names, so a valid checked position is always in range for the
					// array.
					yinhangka_et.setText(""+names[p]);
				}
				p_more.dismiss();
			}
		});
		p_more = new PopupWindow(view3, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		p_more.setAnimationStyle(R.style.PopupAnimation);
		// A background drawable together with outside-touchable and focusable lets outside taps
		// and the back key close the popup.
		p_more.setBackgroundDrawable(new BitmapDrawable());
		p_more.setOutsideTouchable(true);
		p_more.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fra_yinhangka:
			// Tapping the image toggles the popup: an open popup is dismissed; otherwise the
			// window is dimmed and the popup is shown.
			if (p_more == null || p_more.isShowing()) {
				p_more.dismiss();

			} else {
				lp = getActivity().getWindow().getAttributes();
				lp.alpha = 0.4f;
				getActivity().getWindow().setAttributes(lp);
				// Anchored to the bottom of the fragment's root view, with offsets of -1 on both
				// axes.
				p_more.showAtLocation(view, Gravity.BOTTOM, -1, -1);

			}
			break;
		default:
			break;
		}

	}

	/**
	 * A list adapter over YinHangKa items that keeps a per-item selected flag; the sq constructor
	 * argument is not stored.
	 */
	public class YinHangKaAdapter extends BaseAdapter {

		List<YinHangKa> data;
		Context context;
		LayoutInflater inflater;

		public YinHangKaAdapter(List<YinHangKa> data, Context context, String sq) {
			this.data = data;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list is treated as empty, giving zero rows.
			return null == data ? 0 : data.size();
		}

		@Override
		public YinHangKa getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh = null;
			if (null == convertView) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_text_img2, null);
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			final YinHangKa item = data.get(position);
			vh.tv.setText(item.getName());
			// Only row 0 has its image set, and a recycled view keeps whatever image it already
			// shows.
			if (position == 0) {
				vh.iv.setImageResource(R.drawable.personal_19);
			}
			vh.rl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears every item's flag, then marks only the tapped item, so at most one
					// item is selected, and the redraw shows the change.
					for (int i = 0; i < data.size(); i++) {
						data.get(i).setSelected(false);
					}
					item.setSelected(true);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's child views in the row's tag so findViewById runs once per inflated
		 * row.
		 */
		class ViewHolder {
			TextView tv;
			ImageView iv;
			RelativeLayout rl;
		}

	}
}
