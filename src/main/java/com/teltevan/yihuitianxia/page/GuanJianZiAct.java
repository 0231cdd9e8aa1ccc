/*
 * Runs a hotel-search filter screen for the city code held in ap.hotelList. Three grids are filled
 * from business-area, brand and district requests, and a popup search box offers place and
 * hotel-name suggestions as the user types. onCreate binds the views, starts the area request at
 * once and has a Handler start the brand and district requests 400 and 800 ms later, then wires
 * the arrow toggles and buttons. Confirming reads selections back from the grid adapters into
 * ap.hotelList and returns result code 10, while picking a suggestion returns code 11. The
 * suggestion flow shares hotelsearch, adapter and ap.size, and ap.size marks where place results
 * end and hotel-name results begin.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.GJZAdapter;
import com.teltevan.yihuitianxia.adapter.GJZAdapter2;
import com.teltevan.yihuitianxia.adapter.GJZAdapter3;
import com.teltevan.yihuitianxia.adapter.HotelSearchAdapter;
import com.teltevan.yihuitianxia.bean.HotelBrand;
import com.teltevan.yihuitianxia.bean.HotelSQ;
import com.teltevan.yihuitianxia.bean.HotelSearch;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.view.GrapeGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanJianZiAct extends Activity {
	private GrapeGridview gr1;
	private GrapeGridview gr2;
	private GrapeGridview gr3;
	/**
	 * Arrow icons beside gr1, gr2 and gr3; tapping one switches its grid between the collapsed and
	 * expanded heights.
	 */
	private ImageView jiantou1, jiantou2, jiantou3;
	/**
	 * Rebuilt on each confirm tap to join the three display strings.
	 */
	private StringBuffer sb;
	private TextView sure_tv;
	private ImageView back_iv;
	/**
	 * Suggestion rows: place results sit at indices below ap.size and hotel-name matches are
	 * appended after them. Each getbaidu reply replaces this list, and getName adds to it.
	 */
	private List<HotelSearch> hotelsearch;
	private HotelSearchAdapter adapter;
	private TextView ssk_cancle;
	private EditText ssk_edit;
	private ListView ssklist;
	private PopupWindow pop;
	private TextView hstext;
	private ListView lv;
	/**
	 * Set true by a keyboard search and false by a list pick.
	 */
	private boolean SearchTouch = false;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	/**
	 * Kept as a field because the confirm handler reads it; the gr2 and gr3 adapters are instead
	 * read back through getAdapter with a cast.
	 */
	private GJZAdapter adapter1;
	TranslateAnimation mShowAction;
	TranslateAnimation mHiddenAction;
	/**
	 * Rotation time in milliseconds for the arrow icons.
	 */
	private int duration = 350;

	private MyApplication ap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findView runs before initData because the request callbacks write to gr1–gr3 and hstext.
		// It also resets the three static display strings before anything reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjianzi);
		ap = (MyApplication) GuanJianZiAct.this.getApplication();
		ap.addActivity(GuanJianZiAct.this);
		ap.addAct(GuanJianZiAct.this);
		findView();
		initData();
		initListener();

		gr1.setEnabled(true);
		gr2.setEnabled(true);
		gr3.setEnabled(true);
	}

	/**
	 * Message 0 starts the brand request and message 1 starts the district request. initData posts
	 * both with delays, and the handler runs them on the thread that created the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initPP();
				break;
			case 1:
				initXZQ();
				break;
			}

		}

	};

	private void initListener() {
		// Slides a view from one own-height below into place over 500 ms. The gr1 and gr3 toggles
		// replay it when they collapse their grid.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		hstext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The show call is skipped while the popup is open, so repeated taps do not show
				// it again.
				if (!pop.isShowing()) {
					pop.showAtLocation(v, Gravity.TOP, 0, 0);
				}
			}
		});
		jiantou1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int degree = 0;
				// State 1 is the collapsed two-row height. A tap sets the full height, moves to
				// state 2 and turns the arrow to -180. The next tap replays the slide-in, restores
				// the two-row height and turns the arrow back to 0. If the grid has no adapter
				// yet, only the state and the arrow change.
				if (gr1State == 1) {
					degree = -180;
					shezhigaodudianji(gr1);
					gr1State = 2;
					jiantou1.animate().setDuration(duration).rotation(degree);
				} else {
					degree = 0;
					gr1.startAnimation(mShowAction);
					gr1.setVisibility(View.VISIBLE);
					shezhigaodukaishi(gr1);
					gr1State = 1;
					jiantou1.animate().setDuration(duration).rotation(degree);
				}

			}
		});
		jiantou2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int degree = 0;
				// Same toggle as gr1. Here the collapse branch changes only the height and the
				// arrow.
				if (gr2State == 1) {
					degree = -180;
					shezhigaodudianji(gr2);
					gr2State = 2;
					jiantou2.animate().setDuration(duration).rotation(degree);
				} else {
					degree = 0;
					shezhigaodukaishi(gr2);
					gr2State = 1;
					jiantou2.animate().setDuration(duration).rotation(degree);
				}

			}
		});
		jiantou3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int degree = 0;
				if (gr3State == 1) {
					degree = -180;
					shezhigaodudianji(gr3);
					jiantou3.animate().setDuration(duration).rotation(degree);
					gr3State = 2;
				} else {
					degree = 0;
					gr3.startAnimation(mShowAction);
					gr3.setVisibility(View.VISIBLE);
					shezhigaodukaishi(gr3);
					gr3State = 1;
					jiantou3.animate().setDuration(duration).rotation(degree);
				}

			}
		});
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent();
				sb = new StringBuffer();
				// Display text comes from the static MyApplication fields, which findView resets
				// to empty.
				String shangquan = MyApplication.shangquan;
				String pinpai = MyApplication.pinpai;
				String xingzhengqu = MyApplication.xingzhengqu;
				sb.append(shangquan);
				// A slash is added only when text already precedes it and the next value is
				// non-empty. For example, "A", "B" and "" give "A/B".
				if (!"".equals(shangquan) && !"".equals(pinpai)) {
					sb.append("/");
				}
				sb.append(pinpai);
				if (sb.length() > 0 && !"".equals(xingzhengqu)) {
					sb.append("/");
				}
				sb.append(xingzhengqu);

				intent.putExtra("guanjianzi", "" + sb.toString());
				// The picked area, chain and district narrow the next search.
				ap.hotelList.setBusinessArea(null);
				ap.hotelList.setChainId(null);
				ap.hotelList.setDistrictCode(null);
				// Each selected item overwrites the value, so if several are selected the last one
				// in adapter order wins. If none is selected, the field stays null. The loop is
				// skipped while adapter1 is null, that is, before the area reply arrives.
				for (int i = 0; adapter1 != null && i < adapter1.getCount(); i++) {
					if (adapter1.getItem(i).isSelect()) {
						ap.hotelList.setBusinessArea(adapter1.getItem(i).getId());
					}
				}
				// gr2 has no adapter until the brand reply arrives; the cast assumes it was set by
				// getDataPP.
				for (int i = 0; gr2.getAdapter() != null && i < gr2.getAdapter().getCount(); i++) {
					if (((GJZAdapter2) gr2.getAdapter()).getItem(i).isSelect()) {
						ap.hotelList.setChainId(((GJZAdapter2) gr2.getAdapter()).getItem(i).getChainId());
					}
				}
				for (int i = 0; gr3.getAdapter() != null && i < gr3.getAdapter().getCount(); i++) {
					if (((GJZAdapter3) gr3.getAdapter()).getItem(i).isSelect()) {
						ap.hotelList.setDistrictCode(((GJZAdapter3) gr3.getAdapter()).getItem(i).getId());
					}
				}
				// Result code 10 carries the joined text as "guanjianzi". Constance.rolj runs here
				// and again inside the overridden finish.
				GuanJianZiAct.this.setResult(10, intent);
				GuanJianZiAct.this.finish();
				Constance.rolj(GuanJianZiAct.this);
			}
		});
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GuanJianZiAct.this.finish();
			}
		});

	}

	@Override
	public void finish() {
		super.finish();
		Constance.rolj(GuanJianZiAct.this);
	}

	protected void initXZQ() {
		// Sends {"cityCode": code} for the district list. A JSONException from put is only
		// printed, and then no request is sent.
		String code = ap.hotelList.getCityCode();

		JSONObject object = new JSONObject();
		try {
			object.put("cityCode", code);
			Log.i("cityCode", "cityCode==" + code);
			getDataXZQ(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches place suggestions for the typed keyword. On ret "00000000" the data array replaces
	 * hotelsearch, sets ap.size to its length and gets a fresh adapter. Only after that does it
	 * start the hotel-name request, so the names are appended behind the places. Any other ret
	 * shows a toast and leaves the list as it was.
	 */
	private void getbaidu(JSONObject jsonobject) {

		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getbaidupoi.json",
				jsonobject, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(), Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								hotelsearch = gson.fromJson(arg0.getString("data"),
										new TypeToken<List<HotelSearch>>() {
										}.getType());
								// Gson can yield null for null data. An empty list keeps the new
								// adapter and the later addAll working.
								if(hotelsearch==null){
									hotelsearch = new ArrayList<HotelSearch>();
								}
								if(hotelsearch!=null){
									ap.size = hotelsearch.size();
								}
								
								adapter = new HotelSearchAdapter(GuanJianZiAct.this, hotelsearch);
								ssklist.setAdapter(adapter);

								getHotelNmae();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(GuanJianZiAct.this, "暂无该信息", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(GuanJianZiAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				// Header sent with every request on this screen.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue1.add(jsonobjectRequest);

	}

	/**
	 * Loads the districts into gr3 through GJZAdapter3 and applies the collapsed height. On any
	 * Volley error the same body is re-sent at once, so each failure triggers another attempt.
	 */
	private void getDataXZQ(final JSONObject object) {
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getdistrict.json",
				object, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							// getString throws JSONException when "data" is absent, which skips
							// the adapter setup.
							arg0.getString("data");

							ArrayList<HotelSQ> hotelSQs = gson.fromJson(arg0.getString("data"),
									new TypeToken<ArrayList<HotelSQ>>() {
									}.getType());

							int type = getIntent().getIntExtra("type", 0);
							GJZAdapter3 adapter3 = new GJZAdapter3(GuanJianZiAct.this, hotelSQs, hstext);

							gr3.setAdapter(adapter3);
							shezhigaodukaishi(gr3);

						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						getDataXZQ(object);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		// Grid requests go on requestQueue, while suggestion requests use requestQueue1.
		MyApplication.requestQueue.add(jsonobjectRequest);
	}

	protected void initPP() {
		// Same cityCode body as initXZQ, sent for the brand list.
		String code = ap.hotelList.getCityCode();
		JSONObject object = new JSONObject();
		try {
			object.put("cityCode", code);
			Log.i("cityCode", "cityCode==" + code);
			getDataPP(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the brands into gr2 through GJZAdapter2. Errors re-send the same body, as in
	 * getDataXZQ.
	 */
	private void getDataPP(final JSONObject object) {
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/hotelBrand.json",
				object, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							arg0.getString("data");

							ArrayList<HotelBrand> hotelBrands = gson.fromJson(arg0.getString("data"),
									new TypeToken<ArrayList<HotelBrand>>() {
									}.getType());

							int type = getIntent().getIntExtra("type", 0);
							GJZAdapter2 adapter2 = new GJZAdapter2(GuanJianZiAct.this, hotelBrands, hstext);

							gr2.setAdapter(adapter2);
							shezhigaodukaishi(gr2);

						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						getDataPP(object);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonobjectRequest);
	}

	private void initData() {
		// The area request starts now; the brand and district requests follow at 400 and 800 ms
		// through mHandler.
		initSQ();

		mHandler.sendEmptyMessageDelayed(0, 400);
		mHandler.sendEmptyMessageDelayed(1, 800);
	}

	private void initSQ() {

		// Sends the business-area request for the current city code.
		String code = ap.hotelList.getCityCode();

		JSONObject object = new JSONObject();
		try {
			object.put("cityCode", code);
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the business areas into gr1 and keeps the adapter in adapter1 for the confirm handler.
	 * Errors re-send the same body.
	 */
	private void getData(final JSONObject object) {
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getBusiness.json",
				object, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();

						try {
							arg0.getString("data");

							ArrayList<HotelSQ> hotelSQs = gson.fromJson(arg0.getString("data"),
									new TypeToken<ArrayList<HotelSQ>>() {
									}.getType());

							int type = getIntent().getIntExtra("type", 0);

							adapter1 = new GJZAdapter(GuanJianZiAct.this, hotelSQs, hstext);

							gr1.setAdapter(adapter1);
							shezhigaodukaishi(gr1);

						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						getData(object);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonobjectRequest);
	}

	/**
	 * Expanded height for a four-column grid. The row count is ceil(count / 4), and each of the
	 * first that many items counts as one row. Example: 10 items of 60 px give ceil(2.5) = 3 rows,
	 * so 180 + 10 = 190.
	 */
	protected void shezhigaodudianji(GridView gr) {
		ListAdapter listadapter = gr.getAdapter();
		if (listadapter == null) {
			return;
		}
		int totalheight = 0;
		for (int i = 0; i < Math.ceil(listadapter.getCount() / 4.0); i++) {
			View listitem = listadapter.getView(i, null, gr);
			// MeasureSpec 0 is UNSPECIFIED with size 0, so each item reports its natural height.
			listitem.measure(0, 0);
			totalheight += listitem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gr.getLayoutParams();
		params.height = totalheight + 10;
		gr.setLayoutParams(params);
	}

	protected void shezhigaodukaishi(GridView gr) {
		ListAdapter listadapter = gr.getAdapter();
		if (listadapter == null) {
			return;
		}
		int totalheight = 0;
		// Collapsed height is two rows: it measures items 0 and 1, those the adapter holds.
		for (int i = 0; i < Math.min(2, listadapter.getCount()); i++) {
			View listitem = listadapter.getView(i, null, gr);
			listitem.measure(0, 0);
			totalheight += listitem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gr.getLayoutParams();
		params.height = totalheight + 10;
		gr.setLayoutParams(params);
	}

	/**
	 * Estimates the height as the summed item height divided by 4. One more item height is added
	 * when the count is not a multiple of 4, and the result is capped at 300 px. Example: 10 items
	 * of 50 px give 500 / 4 = 125, plus 50, for 175.
	 */
	protected void shezhigaodu(GridView gr) {
		ListAdapter listadapter = gr.getAdapter();
		if (listadapter == null) {
			return;
		}
		int totalheight = 0;
		int singlge = 0;
		for (int i = 0; i < listadapter.getCount(); i++) {
			View listitem = listadapter.getView(i, null, gr);
			listitem.measure(0, 0);
			totalheight += listitem.getMeasuredHeight();
			singlge = listitem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gr.getLayoutParams();

		if (listadapter.getCount() % 4 == 0) {
			params.height = totalheight / 4;
		} else {
			params.height = totalheight / 4 + singlge;
		}

		if (params.height >= 300) {
			params.height = 300;
		}

		gr.setLayoutParams(params);

	}

	/**
	 * Toggle state per grid: 1 is collapsed and 2 is expanded. All three start collapsed.
	 */
	int gr1State = 1;
	int gr2State = 1;
	int gr3State = 1;

	/**
	 * Built by the confirm handler and returned with result code 10.
	 */
	private Intent intent;

	private void findView() {
		ViewGroup root = (ViewGroup) findViewById(R.id.zong);
		jiantou1 = (ImageView) findViewById(R.id.jiantou1);
		jiantou2 = (ImageView) findViewById(R.id.jiantou2);
		jiantou3 = (ImageView) findViewById(R.id.jiantou3);
		gr1 = (GrapeGridview) findViewById(R.id.gr1);
		gr2 = (GrapeGridview) findViewById(R.id.gr2);
		gr3 = (GrapeGridview) findViewById(R.id.gr3);

		sure_tv = (TextView) findViewById(R.id.sure);
		back_iv = (ImageView) findViewById(R.id.back);
		hstext = (TextView) findViewById(R.id.hs_text);

		initPop();

		// Clears the static strings that the confirm handler joins, so text from an earlier visit
		// is not reused.
		ap.shangquan = "";
		ap.pinpai = "";
		ap.xingzhengqu = "";
	}

	private void initPop() {

		View popView = LayoutInflater.from(this).inflate(R.layout.activity_ssk, null);
		// The popup is focusable so its EditText can take keyboard input. The background drawable
		// lets setOutsideTouchable dismiss it on outside taps.
		pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setAnimationStyle(R.style.PopupAnimation);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		ssk_edit = (EditText) popView.findViewById(R.id.ssk_edittext);
		ssk_cancle = (TextView) popView.findViewById(R.id.ssk_cancel);
		ssklist = (ListView) popView.findViewById(R.id.ssk_list);

		ssk_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

		// Every text change resets ap.size and requests fresh suggestions.
		TextChangeListener textlistener = new TextChangeListener();
		ssk_edit.addTextChangedListener(textlistener);
		ssk_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Keyboard search uses the typed text as the hotel name and clears the
				// coordinates. It saves the text as "Searchkey" and closes the screen without
				// calling setResult on this path.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchTouch = true;
					hstext.setText(v.getText().toString());
					SharedPreferences share = getSharedPreferences("hotel_filter", MODE_PRIVATE);
					Editor editor = share.edit();
					String keyword = ssk_edit.getText().toString();
					ap.hotelList.setHotelName(keyword);
					ap.hotelList.setPointX(null);
					ap.hotelList.setPointY(null);
					editor.putString("Searchkey", keyword);
					editor.commit();
					pop.dismiss();
					GuanJianZiAct.this.finish();
					Constance.rolj(GuanJianZiAct.this);

				}
				// Returning false leaves the editor action unconsumed.
				return false;
			}
		});

		ssklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchTouch = false;

				hstext.setText(hotelsearch.get(position).getName());

				// Rows below ap.size are place results and carry lon/lat. Later rows are hotel
				// names with no coordinates. Example: with 3 places and 2 names, position 1 sets a
				// point and position 4 clears it.
				if (position < ap.size) {
					ap.hotelList.setPointX(hotelsearch.get(position).getLon());
					ap.hotelList.setPointY(hotelsearch.get(position).getLat());
				} else {
					ap.hotelList.setPointX(null);
					ap.hotelList.setPointY(null);
				}
				ap.posi = position;
				SharedPreferences share = getSharedPreferences("hotel_filter", MODE_PRIVATE);
				Editor editor = share.edit();
				String keyword = hotelsearch.get(position).getName();
				// SearchTouch was set false above, so ap.posi against ap.size picks the field. A
				// place fills keyname and a hotel name fills hotelName, and the other one is
				// cleared.
				if (!SearchTouch) {
					if (ap.posi >= ap.size) {
						ap.hotelList.setHotelName(keyword);
						ap.hotelList.setKeyname(null);
					} else {
						ap.hotelList.setKeyname(keyword);
						ap.hotelList.setHotelName(null);
					}
				} else {
					ap.hotelList.setKeyname(null);
					ap.hotelList.setHotelName(keyword);
				}

				// Persists the pick in "hotel_filter" with commit, a synchronous write.
				editor.putString("Searchkey", keyword);
				editor.commit();
				Intent intent = new Intent();
				intent.putExtra("sousuo", keyword);
				// Result code 11 returns the picked text as "sousuo".
				GuanJianZiAct.this.setResult(11, intent);
				Constance.rolj(GuanJianZiAct.this);
				GuanJianZiAct.this.finish();
				pop.dismiss();
			}
		});
	}

	/**
	 * Only onTextChanged acts; the other callbacks are empty.
	 */
	private class TextChangeListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// ap.size stays 0 until the place reply sets it, so clicks made before then count as
			// name rows.
			ap.size = 0;
			getBaidu();
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	}

	private void getBaidu() {

		JSONObject jsonobject = new JSONObject();

		try {
			// Body holds the app's city name and the current text of the search box.
			jsonobject.put("cityName", ap.cityName);
			jsonobject.put("keyword", ssk_edit.getText());
			getbaidu(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void getHotelNmae() {
		// Body holds the city code and the current text of the search box.
		JSONObject jsonobject = new JSONObject();

		try {
			jsonobject.put("cityCode", ap.hotelList.getCityCode());
			jsonobject.put("keyword", ssk_edit.getText());
			getName(jsonobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getName(JSONObject jsonobject) {
		// Captures the list that was current when this request was made.
		final List<HotelSearch> target = hotelsearch;
		JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Method.POST,
				Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getHtlNameConnect.json",
				jsonobject, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(), Result.class);
						if (TextUtils.equals(result.ret, "00000000")) {
							try {

								List<HotelSearch> hotelsearch = gson.fromJson(arg0.getString("data"),
										new TypeToken<List<HotelSearch>>() {
										}.getType());
								// Appends only if no newer place reply has replaced hotelsearch in
								// the meantime, so names for an older keyword do not land in a
								// newer list.
								if(hotelsearch != null && target == GuanJianZiAct.this.hotelsearch){
									GuanJianZiAct.this.hotelsearch.addAll(hotelsearch);
									adapter.notifyDataSetChanged();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(GuanJianZiAct.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue1.add(jsonobjectRequest);
	}
}
