/*
 * Lists one brand's goods in a grid, ten per server page, under a row of category radio buttons
 * built from a type request. Checking a button reloads the grid for that category and slides an
 * indicator under it. Reaching the end of a full page fetches the next page from the brand or
 * category endpoint, chosen by isTypeClick. Tapping an item needs login, then a server check of
 * the user's bound order. Unbound users get a popup to bind a four-digit order suffix. Bound users
 * see a timed pulse popup, after which tiao() records the item locally and on the server and opens
 * it in WebShowActivity.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.JflAdapter_shouye_jfl;
import com.teltevan.yihuitianxia.bean.GoodsRebateType;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid's scroll callbacks below drive both paging and the hiding of the view held in lin[0].
 */
public class JflGoodsActivity extends IActivity implements OnScrollListener {

	private static final String TAG = "JflGoodsActivity";
	/**
	 * Kept as a separate reference so DBManager.getInstance can be given this activity from inside
	 * addTheCursor.
	 */
	private Context context = this;
	DengdaiDialog dialog;
	ImageView goods_back;
	ImageView goods_back_home;
	/**
	 * Stays false until a category button is checked, which makes addMore page through the brand
	 * endpoint. No code here sets it back to false, so once a category is chosen, paging stays on
	 * the category endpoint.
	 */
	boolean isTypeClick = false;

	/**
	 * 0 means the order panel is collapsed and rl_01 is shown; 1 means linxx is expanded and rl_01
	 * is hidden. The arrow click handler flips it.
	 */
	int arrowState = 0;
	String newurl = "";
	MyApplication ap;
	int degree;
	JflAdapter_shouye_jfl adapter;
	private String id;
	private String typeid;
	Daojishi jflgoods;
	/**
	 * The list behind the grid. Each first-page load replaces it, addMore appends to it, and the
	 * field position indexes into it.
	 */
	private List<Daojishi> jfllist;
	private List<GoodsRebateType> type;
	/**
	 * One-slot array passed by reference to every adapter created here. Whatever view sits in slot
	 * 0 at a scroll-state change is slid down, hidden and cleared.
	 */
	private LinearLayout[] lin;
	private GridView gr;
	/**
	 * Index of the last visible grid cell, refreshed on every onScroll and read when scrolling
	 * stops.
	 */
	private int lastItem;
	private RadioGroup mRadioGroup;
	/** 底部那个图标 */
	private ImageView mImageView;
	/** 悬浮 在顶上面的ScrollView */
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * Left offset in dp of each category button, indexed like type and like the button ids: 0,
	 * 100, 200 and so on.
	 */
	private int[] length;
	/** radioButton的leftMargin */
	private float mCurrentCheckedRadioLeft;
	/**
	 * mShowAction slides a view in from one own-height above. mHiddenAction slides it down by its
	 * own height, and onScrollStateChanged uses it.
	 */
	private TranslateAnimation mShowAction, mHiddenAction;

	/**
	 * parentpop is the order-binding popup. parentpop2 is the pulse popup shown before an item
	 * opens.
	 */
	private PopupWindow parentpop;
	private PopupWindow parentpop2;
	private View parentview;
	private View parentview2;
	private RelativeLayout rl_01, rl_02, rl_add;
	private ImageView guanbi_im;
	/**
	 * Window attributes reused to dim the activity to 0.4 alpha while a popup shows and to restore
	 * 1 on dismiss.
	 */
	private LayoutParams lp;
	private LayoutParams lp2;
	private View xxview;
	private ImageView jiantou_im;

	private LinearLayout linxx;
	private EditText et;
	private ImageView dianpuiv;
	private TextView dianpunametv1;
	private ImageView mall_im1;
	private ImageView mall_im2;
	private ImageView mall_im3;
	private Animation animal;
	/**
	 * Counts pulse ticks across every showing of parentpop2. It is never reset, so the modulo
	 * tests in startanim and the handler continue from wherever the last cycle stopped.
	 */
	int indexmall = 0;
	/**
	 * 600 ms serves both as the length of one pulse animation and as the handler's delay, so
	 * exactly one image pulses per tick.
	 */
	int duration = 600;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jfl_goods);
		// A single slot is enough; only lin[0] is ever read or cleared in this class.
		lin = new LinearLayout[1];
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		// Root view used only as the anchor when either popup is centred on screen.
		xxview = findViewById(R.id.main);
		// initView starts network requests before the popups exist. This is fine because Volley
		// delivers responses on the main thread after onCreate returns, by which time initPop and
		// initPop2 have run.
		initView();
		initPop();
		initPop2();
	}
	/**
	 * Builds the binding popup: a close button, an arrow that toggles the expanded panel, and two
	 * buttons that both validate the entered order suffix before calling bangding.
	 */
	private void initPop() {

		parentview = LayoutInflater.from(this).inflate(R.layout.pop_mall, null);
		guanbi_im = (ImageView) parentview.findViewById(R.id.guanbi);
		jiantou_im = (ImageView) parentview.findViewById(R.id.jiantou);
		linxx = (LinearLayout) parentview.findViewById(R.id.lin);
		rl_01 = (RelativeLayout) parentview.findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) parentview.findViewById(R.id.rl_02);
		rl_add = (RelativeLayout) parentview.findViewById(R.id.rl_add);
		et = (EditText) parentview.findViewById(R.id.edit);
		parentpop = new PopupWindow(parentview,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		parentpop.setAnimationStyle(R.style.PopupAnimation);
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(false);
		parentpop.setFocusable(true);

		// Runs for every dismissal, whether from the close icon, bangding or the back key, so the
		// dimming from showpop is always undone.
		parentpop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});

		guanbi_im.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				parentpop.dismiss();
			}
		});

		jiantou_im.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rotates the arrow to 180 or back to 0 over 350 ms. At the same time it swaps
				// which of linxx and rl_01 is visible, so each state shows one of the two submit
				// paths.
				if (arrowState == 0) {
					degree = 180;
					jiantou_im.animate().setDuration(350).rotation(degree);
					arrowState = 1;
					linxx.setVisibility(View.VISIBLE);
					rl_01.setVisibility(View.GONE);
				} else {
					arrowState = 0;
					degree = 0;
					jiantou_im.animate().setDuration(350).rotation(degree);
					linxx.setVisibility(View.GONE);
					rl_01.setVisibility(View.VISIBLE);
				}
			}
		});

		// Empty input gets one toast, any length other than 4 gets another, and exactly four
		// characters goes to bangding. For example, "12345" has length 5 and triggers the second
		// toast. Digits are not checked.
		rl_01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("".equals(et.getText().toString())) {
					Toast.makeText(JflGoodsActivity.this, "请输入正确订单号",
							Toast.LENGTH_SHORT).show();
				}else if (et.getText().toString().length()!=4) {
					Toast.makeText(JflGoodsActivity.this, "请输入淘宝后四位订单号",
							Toast.LENGTH_SHORT).show();
				}else {
					// Appending "" turns the Editable into the String that bangding puts in the
					// URL.
					bangding(et.getText()+"");
				}
				
			}
		});
		
		// Same validation as rl_01, so rl_02 is the submit path available while the panel is
		// expanded.
		rl_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("".equals(et.getText().toString())) {
					Toast.makeText(JflGoodsActivity.this, "请输入正确订单号",
							Toast.LENGTH_SHORT).show();
				}else if (et.getText().toString().length()!=4) {
					Toast.makeText(JflGoodsActivity.this, "请输入淘宝后四位订单号",
							Toast.LENGTH_SHORT).show();
				}else {
					bangding(et.getText()+"");
				}
			}
		});

	}
	/**
	 * Builds the pulse popup: a fixed store name and image, plus three icons that the handler
	 * animates in turn. It has no close control of its own.
	 */
	private void initPop2() {
		parentview2 = LayoutInflater.from(this).inflate(R.layout.pop_mall2, null);
		parentpop2 = new PopupWindow(parentview2,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		animal = AnimationUtils.loadAnimation(this, R.anim.mall_scale);
		dianpuiv = (ImageView) parentview2.findViewById(R.id.dianpu);
		mall_im1 = (ImageView) parentview2.findViewById(R.id.im1);
		mall_im2 = (ImageView) parentview2.findViewById(R.id.im2);
		mall_im3 = (ImageView) parentview2.findViewById(R.id.im3);
		dianpunametv1 = (TextView) parentview2.findViewById(R.id.name1);
		dianpunametv1.setText(" 淘宝网");
		
		MyApplication.loadImage("http://www.shop.example/images/sp/tbw.jpg", dianpuiv);
		parentpop2.setAnimationStyle(R.style.PopupAnimation);
		parentpop2.setBackgroundDrawable(new BitmapDrawable());
		parentpop2.setOutsideTouchable(false);
		parentpop2.setFocusable(true);

		parentpop2.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lp2 = getWindow().getAttributes();
				lp2.alpha = 1f;
				getWindow().setAttributes(lp2);
			}
		});
	}


	/**
	 * Dims the window to 40% and centres the binding popup on the root view. It is skipped while
	 * already showing, so the dimming is not applied twice.
	 */
	private void showpop() {
		if (!parentpop.isShowing() && (parentpop != null)) {
			Log.i("zhixing_pop", "pop执行了");
			lp = getWindow().getAttributes();
			lp.alpha = 0.4f;
			getWindow().setAttributes(lp);
			// With CENTER gravity, the -1, -1 offsets shift the popup one pixel up and left of the
			// exact centre.
			parentpop.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/**
	 * Same as showpop, but for the pulse popup. The handler loop only runs while this popup is
	 * showing.
	 */
	private void showpop2() {
		if (!parentpop2.isShowing() && (parentpop2 != null)) {
			lp2 = getWindow().getAttributes();
			lp2.alpha = 0.4f;
			getWindow().setAttributes(lp2);
			parentpop2.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/**
	 * Records a browsed item in table liulan of zuji.db, skipping the insert when a row's data
	 * already equals the item's JSON. Because the match is on the whole serialised item, an item
	 * whose html5 URL was rewritten by getNewUrl counts as new.
	 */
	public void addTheCursor(Daojishi jflgoods) {
		Zuji zuji = new Zuji();
		SQLiteDatabase db = openOrCreateDatabase("zuji.db", 0, null);
		Cursor c = db.rawQuery("SELECT * FROM liulan WHERE data = ?",
				new String[] { gson.toJson(jflgoods) });
		if (c.getCount() == 0) { // 判断是否已有该记录
		zuji.setType("jflgoods");
		zuji.setData(gson.toJson(jflgoods));
		DBManager.getInstance(context).add(zuji, "liulan");
		}
		// The cursor and database are closed on both paths, whether or not a row was added.
		c.close();
		db.close();
	}

	private void initView() {
		// Moves from -100% to 0% of the view's own height on the Y axis, so the view drops in from
		// above over 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		// Moves from 0% to +100% of own height, so the view slides down out of place over 500 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		mHiddenAction.setDuration(500);

		dialog = new DengdaiDialog(this, "请稍后..");
		mCurrentCheckedRadioLeft = 0;

		goods_back = (ImageView) findViewById(R.id.goods_back);
		goods_back_home = (ImageView) findViewById(R.id.goods_back_home);
		gr = (GridView) findViewById(R.id.goods_jfl_xinban);
		// Must run before getType, whose response adds buttons to mRadioGroup and relies on the
		// listener already being set.
		initGroup();
		Intent intent = getIntent();
		// The same id is sent as brandTypeId in the brand requests and as brandId in the type and
		// category requests.
		id = intent.getStringExtra("id");
		String title = intent.getStringExtra("title");
		TextView Gtitle = (TextView) findViewById(R.id.goods_title);
		Gtitle.setText(title);
		// getType and getJflByVolley run in parallel and share one wait dialog, so whichever
		// response arrives first dismisses it.
		getType();
		getJflByVolley();
		gr.setOnScrollListener(this);

		gr.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Without login, only the login dialog shows. Otherwise the tapped index is saved
				// in the field, because tiao runs later from the handler, after the network check.
				if (!MyApplication.isLogin){
					BookLoginDialog dialog = new BookLoginDialog(JflGoodsActivity.this,null);
					dialog.show();
				}else {
					JflGoodsActivity.this.position = position;
					gettaobao(); 
				}
			
				
				
			}
		});

		goods_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JflGoodsActivity.this.finish();
			}
		});
		goods_back_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JflGoodsActivity.this.finish();
			}
		});

	}

	
	/**
	 * Asks the server whether the current user has a bound order. Any body other than "0" counts
	 * as bound and starts the pulse popup and handler loop. "0" opens the binding popup. The error
	 * listener is null, so a failed request shows nothing.
	 */
	protected void gettaobao() {
		String url = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/"+"getTaoOrder.do?userId="+MyApplication.bangdinguserid;
		RequestQueue queue = MyApplication.requestQueue1;
		Log.i("malluserid1.19",MyApplication.bangdinguserid+"");
		queue.add(new StringRequest(url, new Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				Log.i("mallrespon", "mallrespon=="+arg0+",userid="+MyApplication.bangdinguserid);
				if (!"0".equals(arg0)) {	
					showpop2();
					// The first tick arrives after one pulse length, 600 ms, while the popup's
					// show animation plays.
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				}else {
					showpop();
				}
			}
		}, null));
	}
	/**
	 * Opens the item at the field position. An html5 value equal to the text "null" shows a
	 * centred toast instead.
	 */
	public void tiao() {

		if (jfllist.get(position).getHtml5().equals("null")) {
			Toast toast2 = Toast.makeText(getApplicationContext(),
					"本商品请到网站(www.shop.example)购买，暂不支持手机访问，谢谢",
					Toast.LENGTH_SHORT);
			toast2.setGravity(Gravity.CENTER, 0, 0);
			toast2.show();
		} else {
			String url;
			url = jfllist.get(position).getHtml5();
			Log.i("url", "原始地址" + url);
			url = jfllist.get(position).getHtml5();
			// Checks for either of two host fragments at an index above 0. Such URLs have a path
			// segment replaced and are resolved through getNewUrl before opening; others are
			// recorded and opened directly.
			if ((url.indexOf("item.jd.com") > 0) || (url.indexOf("m.jd.com") > 0)) {
				url = url.replace("jumpjdhtml5",
						"gethtml5url");
				getNewUrl(url, position);
			} else {
				addTheCursor(jfllist.get(position));
				getdata(jfllist.get(position));
			}
		}
	}
	 
	
	
	
	 
	 /**
	  * Sends the user id and the four-character suffix to the bind endpoint. Any body other than
	  * "0" closes the binding popup and starts the pulse sequence exactly as gettaobao does for an
	  * already bound user. "0" shows a failure toast.
	  */
	 protected void bangding(String number) {
			String url = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/"+"addTaoOrder.do?userId="+MyApplication.bangdinguserid+"&orderNumber="+number;
			Log.i("xxuserid", "bangdinguserid"+MyApplication.bangdinguserid+",number="+number);
			RequestQueue queue = MyApplication.requestQueue1;
			
			queue.add(new StringRequest(url, new Listener<String>() {
				@Override
				public void onResponse(String arg0) {
					Log.i("mallrespon", "mallrespon=="+arg0);
					if (!"0".equals(arg0)) {
						parentpop.dismiss();
						showpop2();
						taobaohandler.sendEmptyMessageDelayed(0, duration);
					}else {
						Toast.makeText(JflGoodsActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
					}
				}
			}, null));
		}
	 
	
	/**
	 * Picks the icon to pulse from indexmall modulo 3: 0 gives im1, 1 gives im2 and 2 gives im3,
	 * so the pulse walks across the three icons.
	 */
	private void startanim() {
		switch (indexmall % 3) {
			case 0:
				animaone(mall_im1);
			break;
			case 1:
				animaone(mall_im2);
			break;
			case 2:
				animaone(mall_im3);
			break;
		}
	}

	/**
	 * Grows the icon from 1 to 1.3 times its size about its centre while fading it from 0.3 to
	 * full opacity. No fill is kept, so the icon snaps back when the animation ends.
	 */
	private void animaone(ImageView im) {
		Animation Animation2 = new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		Animation2.setDuration(duration);
		Animation Animation22 = new AlphaAnimation(0.3f, 1);
		Animation22.setDuration(duration);
		AnimationSet mAnimationSet2 = new AnimationSet(true);
		Animation2.setFillAfter(false);
		Animation22.setFillAfter(false);
		mAnimationSet2.setFillAfter(false);
		mAnimationSet2.addAnimation(Animation2);
		mAnimationSet2.addAnimation(Animation22);
		im.startAnimation(mAnimationSet2);
	}
	/**
	 * Each message while parentpop2 shows pulses one icon, advances indexmall and re-posts itself.
	 * On the first cycle, indexmall goes 0 to 5 in five ticks (im1, im2, im3, im1, im2), about 3
	 * s, and then the popup closes and tiao runs. Later cycles start at 5 and need six ticks to
	 * reach 11.
	 */
	private Handler taobaohandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// If the user closes the popup with the back key, the loop stops here and tiao is
				// never called for that tap.
				if(parentpop2.isShowing() && parentpop2!=null ){
					startanim();
					indexmall++;
					if (indexmall%6==5) {
						parentpop2.dismiss();
						tiao();
					}
					// Also posted after the dismissal above. That extra message does nothing,
					// because the popup is no longer showing.
					sendEmptyMessageDelayed(0, duration);
				}
				break;
				
			default:
				break;
			}
		}
	};
	/**
	 * Index of the tapped grid item, set by the item click listener and read later by tiao and the
	 * handler.
	 */
	int position = 0;
	
	/**
	 * POSTs an empty JSON body to the rewritten URL and takes the response's "data" string as the
	 * real product URL. Missing or non-string data is caught as JSONException, or fails the String
	 * cast, before anything is recorded.
	 */
	private void getNewUrl(String url, final int position) {
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, url,jsonobject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),Result.class);
						Intent intent = new Intent(JflGoodsActivity.this, WebShowActivity.class);
						try {
							newurl = (String) arg0.get("data");
							Log.i("url", "修改后地址"+newurl);
							// Writes the resolved URL into the list entry before the history
							// steps, so both the local record and the server record use it.
							jfllist.get(position).setHtml5(newurl);
							addTheCursor(jfllist.get(position));
							getdata(jfllist.get(position));
						} catch (JSONException e) {
							e.getMessage();
							Toast.makeText(JflGoodsActivity.this, "访问出错",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(JflGoodsActivity.this, "访问出错",
								Toast.LENGTH_SHORT).show();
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
	 
	
	
	//记录浏览历史
		private void getdata(final Daojishi jflGoods) {
			JSONObject object = new JSONObject();
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String sdate = sdf.format(new Date());
				object.put("comUrl ", jflGoods.getHtml5());
				object.put("proId ", jflGoods.getProId());
				object.put("timeDate ", sdate);
				object.put("userId ", MyApplication.doLogin.getData().getUsername());
				object.put("typeId ", "1");
				object.put("userName ", MyApplication.doLogin.getData().getUsername());
				getJson(object, jflGoods);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * POSTs the history record to insertHis. Only a "data" value of exactly "1" opens
		 * WebShowActivity with the item URL and a fixed title; any other value does nothing, and a
		 * network error shows a toast.
		 */
		private void getJson(JSONObject object, final Daojishi jflGoods) {
			MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/"
					+ "insertHis.do", object, new Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject arg0) {
					Gson gson = new Gson();
					try {
						if (TextUtils.equals(arg0.getString("data"), "1")) {
							Intent intent = new Intent(JflGoodsActivity.this, WebShowActivity.class);
							intent.putExtra("url", jflGoods.getHtml5());
							intent.putExtra("name", "商品页面");
							startActivity(intent);
							Constance.lori(JflGoodsActivity.this);
						} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					Toast.makeText(JflGoodsActivity.this, "访问出错",
							Toast.LENGTH_SHORT).show();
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
	 * 初始化RadioGroup
	 */
	private void initGroup() {
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		mImageView = (ImageView) findViewById(R.id.img1);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mRadioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton tempButton = (RadioButton) findViewById(checkedId);
						AnimationSet _AnimationSet = new AnimationSet(true);

						for (int i = 0; i < type.size(); i++) {
							if (type.get(i).getName().equals(tempButton.getText())) {
								typeid = type.get(i).getId();
								getGoods();
								TranslateAnimation _TranslateAnimation = new TranslateAnimation(
										mCurrentCheckedRadioLeft, dip2px(JflGoodsActivity.this, length[i]), 0f, 0f);
								_AnimationSet.addAnimation(_TranslateAnimation);
								_AnimationSet.setFillBefore(false);
								_AnimationSet.setFillAfter(true);
								_AnimationSet.setDuration(100);
								mImageView.startAnimation(_AnimationSet);
								mCurrentCheckedRadioLeft = dip2px(JflGoodsActivity.this,
										length[i]);

							}
						}
						// length[0] is 0, so the strip scrolls to the selected button's left edge.
						// For example, the third button at 200 dp with density 2 gives 400 px, so
						// the indicator slides to 400 and the strip scrolls to 400.
						mHorizontalScrollView.smoothScrollTo(
										(int) mCurrentCheckedRadioLeft
												- dip2px(JflGoodsActivity.this,
														length[0]), 0);
					}
				});
	}

	/**
	 * Loads page 1 of the chosen category and sets isTypeClick, so addMore keeps paging this
	 * category.
	 */
	protected void getGoods() {
		isTypeClick = true;
		dialog.show();
		String JsonUrl = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/getBrandProByTypeId.do?" + "typeId=" + typeid
				+ "&brandId=" + id + "&pageNo=1&pageSize=10";
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST,
				JsonUrl, new JSONObject(),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Log.i("jfldata", "jfldata==" + arg0.toString());
						try {
							jfllist = gson.fromJson(arg0.getString("data"),
									new TypeToken<List<Daojishi>>() {
									}.getType());
							// A fresh adapter is built around the new list object. addMore later
							// appends to that same object and calls notifyDataSetChanged.
							adapter = new JflAdapter_shouye_jfl(
									JflGoodsActivity.this, jfllist, lin);
							gr.setAdapter(adapter);
							dialog.dismiss();
						} catch (JSONException e) {
							e.getMessage();
							dialog.dismiss();
							Toast.makeText(JflGoodsActivity.this, "暂无数据!",
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
						Toast.makeText(JflGoodsActivity.this, "链接服务器失败",
								Toast.LENGTH_SHORT).show();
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
	 * DP转PX
	 * 
	 * @param context
	 * @param dpValue
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adds 0.5 before truncating, to round to the nearest pixel. For example, 100 dp at
		// density 1.5 gives 150.5, which becomes 150.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Loads page 1 of the brand's goods when the screen opens, replacing jfllist and the adapter
	 * in the same way getGoods does.
	 */
	private void getJflByVolley() {
		dialog.show();
		String JsonUrl = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/getProByBrandTypeId.do?" + "brandTypeId=" + id
				+ "&pageNo=1&pageSize=10";
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST,
				JsonUrl, new JSONObject(),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							Log.i("jfldataapp", arg0.toString() + "");
							jfllist = gson.fromJson(arg0.getString("data"),
									new TypeToken<List<Daojishi>>() {
									}.getType());
							adapter = new JflAdapter_shouye_jfl(
									JflGoodsActivity.this, jfllist, lin);
							gr.setAdapter(adapter);
							dialog.dismiss();
						} catch (JSONException e) {
							e.getMessage();
							dialog.dismiss();
							Toast.makeText(JflGoodsActivity.this, "暂无数据!",
									Toast.LENGTH_LONG).show();					
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
						Toast.makeText(JflGoodsActivity.this, "链接服务器失败",
								Toast.LENGTH_SHORT).show();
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
	 * Has no effect; clicks are handled by the per-view listeners set in initView and initPop.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with first visible item 4 and 6 items visible, lastItem is 9.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs on every scroll-state change, not only at idle, so the view in slot 0 is slid away
		// as soon as scrolling starts.
		if (lin[0] != null) {
			lin[0].startAnimation(mHiddenAction);
			lin[0].setVisibility(View.GONE);
			lin[0] = null;
		}
		if (scrollState == SCROLL_STATE_IDLE) {
			// At rest, with the last cell visible, addMore is tried. For example, 20 items with
			// lastItem 19 gives 19 + 1 == 20.
			if (lastItem + 1 == gr.getCount()) {
				addMore();
			}
		}
	}

	/**
	 * Builds one radio button per category returned for the brand, using requestQueue1. Success is
	 * recognised by comparing the ret field with a fixed success text, and anything else shows a
	 * no-data toast.
	 */
	private void getType() {
		dialog.show();
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue1.add(new JsonObjectRequest(
				Request.Method.POST, Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/getBrandProTypeList.do?" + "brandId=" + id,
				jsonobject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "获取成功")) {
							try {
								type = gson.fromJson(arg0.getString("data"),
										new TypeToken<List<GoodsRebateType>>() {
										}.getType());
								// Offsets grow by 100 dp per button, matching each button's 100 dp
								// width. Three types give {0, 100, 200}.
								length = new int[type.size()];
								int data = 0;
								for (int i = 0; i < type.size(); i++) {
									length[i] = data;
									data = data + 100;
									View view = LayoutInflater.from(
											JflGoodsActivity.this).inflate(
											R.layout.item_radiobutton, null);
									RadioButton tempButton = (RadioButton) view
											.findViewById(R.id.radio);
									tempButton.setText(type.get(i).getName());
									// The index is used as the view id, which the checked-change
									// listener passes to findViewById.
									tempButton.setId(i);
									tempButton.setGravity(Gravity.CENTER);
									tempButton.setTextColor(Color
											.parseColor("#222222"));
									mRadioGroup
											.addView(
													tempButton,
													dip2px(
															JflGoodsActivity.this,
															100),
													LayoutParams.FILL_PARENT);
								}
								dialog.dismiss();
							} catch (JSONException e) {
								e.getMessage();
								dialog.dismiss();
							}
						} else {
							dialog.dismiss();
							Toast.makeText(JflGoodsActivity.this, "暂无数据",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
						Toast.makeText(JflGoodsActivity.this, "链接服务器失败",
								Toast.LENGTH_SHORT).show();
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
	 * A count that is not a multiple of 10 means the last page came back short, so there is
	 * nothing more to fetch. Otherwise the next page is count / 10 + 1, so 20 items request page
	 * 3. An empty extra page leaves the count unchanged, so the same page is requested again on
	 * the next stop at the bottom.
	 */
	private void addMore() {
		if (gr.getCount() % 10 != 0) {
			return;
		}
		int page = (gr.getCount() / 10) + 1;
		// Only the category branch shows the wait dialog, but both branches dismiss it on every
		// outcome.
		if (!isTypeClick) {
			String JsonUrl = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/getProByBrandTypeId.do?" + "brandTypeId="
					+ id + "&pageNo=" + page + "&pageSize=10";
			MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST,
					JsonUrl, new JSONObject(),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject arg0) {
							Gson gson = new Gson();
							try {
								List<Daojishi> jfllist = gson.fromJson(
										arg0.getString("data"),
										new TypeToken<List<Daojishi>>() {
										}.getType());
								// The local list from the response shadows the field, so the
								// append is qualified to reach the list shared with the adapter.
								JflGoodsActivity.this.jfllist.addAll(jfllist);
								adapter.notifyDataSetChanged();
								dialog.dismiss();
							} catch (JSONException e) {
								e.getMessage();
								dialog.dismiss();
								Toast.makeText(JflGoodsActivity.this, "暂无数据!",
										Toast.LENGTH_LONG).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							dialog.dismiss();
							Toast.makeText(JflGoodsActivity.this, "链接服务器失败",
									Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("X-Requested-With", "XMLHttpRequest");
					return headers;
				}
			});
		} else if (isTypeClick) {
			dialog.show();
			String JsonUrl = Constance.Url.MAIN_URL + "com/example/shoppinginter/controller/shopinter/getBrandProByTypeId.do?" + "typeId="
					+ typeid + "&brandId=" + id + "&pageNo=" + page
					+ "&pageSize=10";
			Log.i("JsonUrl", JsonUrl + "");
			MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST,
					JsonUrl, new JSONObject(),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject arg0) {
							Gson gson = new Gson();
							try {
								Log.i("jfldata", arg0.toString());
								List<Daojishi> jfllist = gson.fromJson(
										arg0.getString("data"),
										new TypeToken<List<Daojishi>>() {
										}.getType());
								// Appends the category page to the shared list, exactly as the
								// brand branch does.
								JflGoodsActivity.this.jfllist.addAll(jfllist);
								adapter.notifyDataSetChanged();
								dialog.dismiss();
							} catch (JSONException e) {
								e.getMessage();
								dialog.dismiss();
								Toast.makeText(JflGoodsActivity.this, "暂无数据!",
										Toast.LENGTH_LONG).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							dialog.dismiss();
							Toast.makeText(JflGoodsActivity.this, "链接服务器失败",
									Toast.LENGTH_SHORT).show();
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

	}
}
