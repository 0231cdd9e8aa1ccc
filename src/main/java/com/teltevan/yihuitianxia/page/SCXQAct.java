/*
 * Shows the detail page for one mall entry passed in as the "mall" intent extra, then leads the
 * user out to that mall's web page. On creation it fills the header views from the entry and makes
 * an asynchronous POST whose "busDescribe" field becomes the address of an embedded WebView; that
 * view is built only when this reply arrives, and a header row toggles it. The order button either
 * goes straight to the jump popup or first asks the server whether an order is bound for the user,
 * showing a binding popup if not. The jump popup runs a Handler-driven loop that pulses three
 * icons and then opens an external web activity. Both popups dim the window to alpha 0.4 while
 * showing, and their dismiss listeners restore it to 1.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.MallRebate;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.SCXQBean;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商聚合活动详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class SCXQAct extends Activity {
	private WebView mWebView;
	private EditText et;
	private WindowManager.LayoutParams lp;
	private WindowManager.LayoutParams lp2;
	private Animation animal;
	private RelativeLayout rl1, rl2, rl3, rl4, rl_01, rl_02, rl_add;
	private View parentview, parentview2;
	private PopupWindow parentpop, parentpop2;
	private ImageView guanbi_im, im, im1, im2, im3, im4, jiantou_im,
			dianpuiv, mall_im1, mall_im2, mall_im3;
	private LinearLayout lin, lin1, lin2, lin3, lin4;
	private ArrayList<SCXQBean> mall;
	private MallRebate item;
	private TextView tv1, titletv, nametv, miaotv, fanlitv, xiadantv,
			dianpunametv1;
	private View xxview;
	private com.tencent.smtt.sdk.WebView tbsContent;
	/**
	 * Visibility toggle for the WebView: 0 means the last toggle hid it (or it was never toggled),
	 * 1 means the last toggle showed it.
	 */
	private int webState = 0;
	String testurl = Constance.Url.MAIN_URL + "com/bxtel/shopping/android_citydetail.jsp?tempId=E3E5F8C41FD44BB1B1674DBA9A3BE9AF";
	String weburl = "", xxurl = "http://www.mall.example/com/bxtel/shopping/android_citydetail.jsp?tempId=01E735A85DC748AC9D454EF5026724AD";
	/**
	 * Written by the getJDurl response listener with the resolved address that is handed to the
	 * next activity.
	 */
	public String newurl = "";
	/**
	 * Never reset, so a later run of the jump popup continues counting from where the previous run
	 * stopped.
	 */
	int indexmall = 0;// 弹框动画计数
	/**
	 * Milliseconds used both as the length of each icon pulse and as the delay between Handler
	 * ticks, so one pulse ends as the next begins.
	 */
	int duration = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangchengxiangqing2);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The entry must be present; every later step reads its fields, and a missing extra fails
		// right here on getBusId.
		item = (MallRebate) getIntent().getSerializableExtra("mall");
		Log.i("tv1", "tv1==" + item.getBusId());

		xxview = findViewById(R.id.main);
		// The views must be looked up before shezhi writes to them, and initPop2 already reads the
		// entry's name and image, so this order matters.
		initview();
		initPop();
		initPop2();
		// Asynchronous: the WebView stays uninitialised (mWebView null) until the reply arrives.
		getdata();
		shezhi();

	}

	/**
	 * 初始化webview
	 */
	private void initweb() {
		// Called only from the getdata response, once weburl has been filled in from the server
		// reply.
		mWebView = (WebView) findViewById(R.id.webview);
		// 2&3.设置字符编码和支持js
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setHorizontalScrollbarOverlay(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		// 获取触摸焦点
		mWebView.requestFocus();

		// 去掉缓存
		mWebView.clearCache(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		/** 不允许访问文件 */
		webSettings.setAllowFileAccess(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 其他细节操作
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true); // 关键点
		webSettings.setJavaScriptEnabled(true); // 支持js
		mWebView.getSettings().setSupportZoom(true); // 支持缩放
		mWebView.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该
																// WebView不可缩放
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets http and https pages load inside this view; every other
				// scheme returns true, so the WebView does not load it.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					// 如果是url 不做拦截,在当前webview继续加载
					return false;
				} else {
					return true;
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

		});

		// 加载网页
		mWebView.loadUrl(weburl);
	}

	private void huoqushuju() {
		String url=Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBusByBusId.do?tempId="+item.getBusId();
		RequestQueue queue=Volley.newRequestQueue(this);
		StringRequest sr=new StringRequest(url, new Response.Listener<String>() {
		

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj=new JSONObject(response);
					weburl=obj.getString("BusDescribe");
					Toast.makeText(SCXQAct.this, "weburl = "+weburl, Toast.LENGTH_SHORT).show();
					Log.i("weburl", ""+weburl);
				} catch (JSONException e) {
					Toast.makeText(SCXQAct.this, "异常", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(SCXQAct.this, "错误", Toast.LENGTH_SHORT).show();
				
			}
		});
			queue.add(sr);
	}

	/**
	 * Volley获取数据
	 */
	private void getdata() {
		// The POST body is an empty JSON object; the entry id travels only in the tempId query
		// parameter.
		JSONObject object = new JSONObject();
		Log.i("busid", "busid:" + item.getBusId());
		JsonObjectRequest re = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBusByBusId.do?tempId="
				+ item.getBusId(),
				object,
				// Response.Listener类抽象函数的参数是JSONObject
				new Response.Listener<JSONObject>() {

					// 返回数据(json格式)
					@Override
					public void onResponse(JSONObject response) {
						try {
							// 解析出网页地址
							weburl = response.getString("busDescribe");
							initweb();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// 请求网络失败
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SCXQAct.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			// 网络请求的请求头
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Volley sends these headers with the request; the same single header is also
				// added in getJDurl.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(re);

	}

	/**
	 * 设置数据
	 */
	private void shezhi() {
		// Fills the header purely from the intent entry; no network data is used here.
		Log.i("tupiandizhi", "" + item.getBusImage());

		titletv.setText("" + item.getBusName());
		nametv.setText("" + item.getBusName());
		miaotv.setText("是" + item.getBusName() + "品牌活动,超值优惠");

		MyApplication.loadImage(item.getBusImage(), im);
		fanlitv.setText("" + item.getBusDescribe());
	}

	@Override
	public void finish() {
		// Runs Constance.lori before the normal finish, and the back button routes through here
		// too.
		Constance.lori(this);
		super.finish();
	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titletv = (TextView) findViewById(R.id.title);
		im = (ImageView) findViewById(R.id.im);
		nametv = (TextView) findViewById(R.id.name);
		miaotv = (TextView) findViewById(R.id.miaoshu);
		fanlitv = (TextView) findViewById(R.id.zuigaofanli);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		xiadantv = (TextView) findViewById(R.id.xiadan);
		rl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the getdata reply has built the WebView, clicks are ignored.
				if (mWebView == null) {
					return;
				}
				if (webState == 0) {
					mWebView.setVisibility(View.VISIBLE);

					webState = 1;
				} else {
					mWebView.setVisibility(View.GONE);
					webState = 0;
				}
			}
		});
		xiadantv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 订单跳转
				dianji();
			}
		});

	}

	/**
	 * The three listed store names go through a server check first (gettaobao); any other name
	 * goes straight to the jump popup and its animation loop.
	 */
	protected void dianji() {
		String name = item.getBusName();
		if ("淘宝返利".equals(name) || "天猫超市".equals(name) || "天猫精选".equals(name)) {

			gettaobao();
		} else {
			showpop2();
			// Starts the Handler loop; the first tick arrives after one duration of 600 ms.
			taobaohandler.sendEmptyMessageDelayed(0, duration);
		}

	}

	/**
	 * Builds an intent for WebShowActivity2, but the intent is only started on the plain-URL
	 * branch; on the other branch getJDurl opens WebShowActivity itself.
	 */
	private void wangye(String name) {

		Intent intent = new Intent(this, WebShowActivity2.class);
		intent.putExtra("type", "mall");
		intent.putExtra("name", name);
		intent.putExtra("describle", item.getBusDescribe());
		final String url = item.getHtml5();
		Log.i("url==", "" + url);
		// Swaps the placeholder token in the entry's html5 URL for the logged-in user's id.
		String url1 = url.replace("API001EHUI", MyApplication.doLogin
				.getData().getUserid());
		Log.i("url1==", "" + url1);
		// indexOf > 0 means the host text appears somewhere after the first character; a match
		// sends the user through a server lookup for the final URL instead of using url1.
		if (url1.indexOf("m.jd.com") > 0) {
			String url0= Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/gethtml5url.do?url=http://m.jd.com";
			Log.i("url0==", "" + url0);
			kaishishijian = System.currentTimeMillis();
			getJDurl(url0);// 获取准确的url
		} else {
			// The plain branch passes the personalised url1, not the raw html5 value.
			intent.putExtra("url", url1);
			Log.i("url1==", "" + url1);
			startActivity(intent);
			Constance.lori(this);
		}

	}

	/**
	 * Set in wangye just before getJDurl so the response listener can log how long the lookup
	 * took.
	 */
	private long kaishishijian;

	/**
	 * Posts an empty JSON body to the given lookup address; the reply's "data" string becomes the
	 * URL opened in WebShowActivity with the entry's name and description.
	 */
	private String getJDurl(String url0) {
		JSONObject jsonobject = new JSONObject();
		JsonObjectRequest jsonobjectrquest = new JsonObjectRequest(
				Request.Method.POST, url0, jsonobject,
				new Response.Listener<JSONObject>() {
					private long jieshushijian;

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						Intent intent = new Intent(SCXQAct.this,
								WebShowActivity.class);
						try {
							newurl = (String) response.get("data");
							Log.i("urlnew==", "" + newurl);
							intent.putExtra("url", newurl);
							intent.putExtra("type", "mall");
							intent.putExtra("name", item.getBusName());
							intent.putExtra("describle", item.getBusDescribe());
							jieshushijian = System.currentTimeMillis();
							// Integer division gives whole seconds: for example 2500 ms elapsed
							// logs 2.
							Log.i("huoqushijian", "获取时间:" + jieshushijian + "-"
									+ kaishishijian + "="
									+ ((jieshushijian - kaishishijian) / 1000));
							startActivity(intent);
							Constance.lori(SCXQAct.this);
						} catch (JSONException e) {
							// A reply without a "data" field is swallowed here, so no activity is
							// started and nothing is shown.
							e.getMessage();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SCXQAct.this, "访问出错", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonobjectrquest);
		// The request is asynchronous, so this returns newurl as it stood when the call was made;
		// the fetched URL is used inside the listener instead.
		return newurl;
	}

	private void jinrutaobao() {
		Intent intent = new Intent(this, WebShowActivity.class);
		intent.putExtra("type", "mall");
		intent.putExtra("name", item.getBusName());
		intent.putExtra("describle", item.getBusDescribe());
		String url = item.getHtml5();
		intent.putExtra("url", url);

		Log.i("taobaorul", "" + url);
		startActivity(intent);
		Constance.lori(this);
	}

	/**
	 * Cycles through the three popup icons: counter values 0, 1, 2, 3 pick icon 1, 2, 3, 1.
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
	 * Scales the icon from 1.0 to 1.3 around its centre while fading alpha from 0.3 to 1.0, both
	 * over one duration; with fill-after off, the icon snaps back to normal size and opacity when
	 * the pulse ends.
	 */
	private void animaone(ImageView im) {
		Animation animaou = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animaou.setDuration(duration);
		Animation animatwo = new AlphaAnimation(0.3f, 1.0f);
		animatwo.setDuration(duration);
		// true makes both child animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		animaou.setFillAfter(false);
		animatwo.setFillAfter(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(animaou);
		animationSet.addAnimation(animatwo);
		im.startAnimation(animationSet);
	}

	/**
	 * Drives the jump popup: each message 0 pulses one icon, advances the counter and re-posts
	 * itself one duration later, so the loop runs only while the popup is showing.
	 */
	private Handler taobaohandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				// Once the popup has been dismissed, the next tick sees it not showing and the
				// loop stops without posting again.
				if (parentpop2.isShowing() && parentpop2 != null) {
					startanim();
					indexmall++;
					// From a fresh counter of 0, the fifth tick raises it to 5 (5 % 6 == 5), about
					// 3000 ms after the first post; a following run starts at 5 and takes six
					// ticks to reach 11.
					if (indexmall % 6 == 5) {
						parentpop2.dismiss();
						wangye(item.getBusName());
					}
					// This is still posted after the dismiss above; that extra tick finds the
					// popup closed and ends the loop.
					sendEmptyMessageDelayed(0, duration);
				}

				break;
			}
		};
	};

	/**
	 * GETs the order-check endpoint for the bound user id on the second request queue; the reply
	 * body decides which popup opens next.
	 */
	protected void gettaobao() {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTaoOrder.do?userId="
				+ MyApplication.bangdinguserid;
		RequestQueue queue = MyApplication.requestQueue1;

		Log.i("malluserid", "" + MyApplication.bangdinguserid);
		StringRequest stringrequest = new StringRequest(url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("mallrespon", "mallrespon==" + response + ",userid=" + MyApplication.bangdinguserid);

						// Any body other than exactly "0", including an empty one, goes straight
						// to the jump sequence; "0" opens the order-binding popup instead.
						if (!"0".equals(response)) {
							showpop2();
							taobaohandler.sendEmptyMessageDelayed(0, duration);

						} else {
							showpop();
						}
					}
				}, null);
		queue.add(stringrequest);
	}

	/**
	 * Dims the whole activity window to 40% while the binding popup shows; poponDismissListener
	 * restores it.
	 */
	private void showpop() {

		if (!parentpop.isShowing() & parentpop != null) {
			Log.i("zhixing_pop", "pop执行了");
			// 设置 popup窗口的显示位置
			lp = getWindow().getAttributes();
			lp.alpha = 0.4f;
			getWindow().setAttributes(lp);
			// Gravity.CENTER places the popup in the middle of the window, with the -1 offsets
			// applied from that centre.
			parentpop.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	private void showpop2() {
		if (!parentpop2.isShowing() & parentpop2 != null) {
			// 设置 popup窗口的显示位置
			lp2 = getWindow().getAttributes();
			lp2.alpha = 0.4f;
			getWindow().setAttributes(lp2);
			parentpop2.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/**
	 * arrowState tracks whether the binding popup's arrow is expanded (1) or collapsed (0); degree
	 * holds the matching rotation.
	 */
	int degree;
	int arrowState = 0;

	/**
	 * Builds the order-binding popup once; showpop only shows it, so the same view and EditText
	 * are reused on every display.
	 */
	private void initPop() {

		parentview = LayoutInflater.from(this).inflate(R.layout.pop_mall, null);
		guanbi_im = (ImageView) parentview.findViewById(R.id.guanbi);
		jiantou_im = (ImageView) parentview.findViewById(R.id.jiantou);
		lin = (LinearLayout) parentview.findViewById(R.id.lin);
		rl_01 = (RelativeLayout) parentview.findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) parentview.findViewById(R.id.rl_02);
		rl_add = (RelativeLayout) parentview.findViewById(R.id.rl_add);
		et = (EditText) parentview.findViewById(R.id.edit);
		initet2();
		parentpop = new PopupWindow(parentview,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		parentpop.setAnimationStyle(R.style.PopupAnimation);
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(false);
		parentpop.setFocusable(true);
		parentpop.setOnDismissListener(new poponDismissListener());
		guanbi_im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parentpop.dismiss();
			}
		});

		jiantou_im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rotates the arrow to 180 or 0 degrees over 350 ms and swaps which block is
				// visible: expanded shows lin and hides rl_01, collapsed does the reverse.
				if (arrowState == 0) {
					degree = 180;
					jiantou_im.animate().setDuration(350).rotation(degree);
					arrowState = 1;
					lin.setVisibility(View.VISIBLE);
					rl_01.setVisibility(View.GONE);
				} else {
					arrowState = 0;
					degree = 0;
					jiantou_im.animate().setDuration(350).rotation(degree);
					lin.setVisibility(View.GONE);
					rl_01.setVisibility(View.VISIBLE);
				}

			}
		});
		rl_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Input must be exactly four characters long; for example "12345" or "abc" are
				// rejected, while any four-character text, not only digits, is sent to bangding.
				if ("".equals(et.getText().toString())) {
					Toast.makeText(SCXQAct.this, "请输入正确订单号",
							Toast.LENGTH_SHORT).show();
				} else {
					if (et.getText().toString().length() != 4) {
						Toast.makeText(SCXQAct.this, "请输入淘宝后四位订单号",
								Toast.LENGTH_SHORT).show();
					} else {
						bangding(et.getText() + "");
					}
				}
			}
		});
		// Same validation and binding call as rl_01, bound to the second button.
		rl_02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(et.getText().toString())) {
					Toast.makeText(SCXQAct.this, "请输入正确订单号",
							Toast.LENGTH_SHORT).show();
				} else {
					if (et.getText().toString().length() != 4) {
						Toast.makeText(SCXQAct.this, "请输入淘宝后四位订单号",
								Toast.LENGTH_SHORT).show();
					} else {
						bangding(et.getText() + "");
					}
				}
			}
		});
	}

	/**
	 * 初始化第二个弹出框（跳转的框）
	 */
	private void initPop2() {
		// Builds the jump popup once, filling its name and image from the intent entry; the three
		// icons found below are the ones startanim pulses.
		parentview2 = LayoutInflater.from(this).inflate(R.layout.pop_mall2,
				null);
		parentpop2 = new PopupWindow(parentview2,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		animal = AnimationUtils.loadAnimation(this, R.anim.mall_scale);
		dianpuiv = (ImageView) parentview2.findViewById(R.id.dianpu);
		mall_im1 = (ImageView) parentview2.findViewById(R.id.im1);
		mall_im2 = (ImageView) parentview2.findViewById(R.id.im2);
		mall_im3 = (ImageView) parentview2.findViewById(R.id.im3);
		dianpunametv1 = (TextView) parentview2.findViewById(R.id.name1);
		// The leading space is part of the displayed name.
		dianpunametv1.setText(" " + item.getBusName());
		MyApplication.loadImage(item.getBusImage(), dianpuiv);
		parentpop2.setAnimationStyle(R.style.PopupAnimation);
		parentpop2.setBackgroundDrawable(new BitmapDrawable());
		parentpop2.setOutsideTouchable(false);
		parentpop2.setFocusable(true);
		parentpop2.setOnDismissListener(new poponDismissListener2());
	}

	/**
	 * GETs the add-order endpoint with the bound user id and the four-character number appended
	 * unencoded to the query string.
	 */
	protected void bangding(String number) {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/addTaoOrder.do?userId="
				+ MyApplication.bangdinguserid + "&orderNumber=" + number;
		Log.i("xxuserid", "bangdinguserid" + MyApplication.bangdinguserid
				+ ",number=" + number);

		RequestQueue queue = MyApplication.requestQueue1;
		StringRequest stringrequest = new StringRequest(url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("mallrespon", "mallrespon==" + response);
						// A successful bind closes the binding popup first and then moves straight
						// into the jump popup and animation loop, so the user does not have to tap
						// again.
						if (!"0".equals(response)) {
							parentpop.dismiss();
							showpop2();
							taobaohandler.sendEmptyMessageDelayed(0, duration);

						} else {
							Toast.makeText(SCXQAct.this, "绑定失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, null);
		queue.add(stringrequest);
	}

	/**
	 * Resets the window alpha to fully opaque whenever the binding popup closes, however it was
	 * dismissed.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);

		}
	}

	/**
	 * Same restore for the jump popup, which also fires when the Handler dismisses it at the end
	 * of the animation.
	 */
	class poponDismissListener2 implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			lp2 = getWindow().getAttributes();
			lp2.alpha = 1f;
			getWindow().setAttributes(lp2);

		}
	}

	private void initet2() {
		et.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				pasteToResult();
				// Returning false leaves the long press unconsumed, so the EditText's own
				// long-click handling still runs after the paste.
				return false;
			}
		});
	}

	/**
	 * Fetched lazily on the first paste and reused afterwards.
	 */
	private ClipboardManager mClipboard = null;

	/**
	 * 粘贴文本到et中
	 */
	private void pasteToResult() {
		// Replaces the EditText contents with the clipboard text rather than inserting at the
		// cursor.
		if (mClipboard == null) {
			mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}

		String resultString = "";
		// With no clip, a toast is shown and the field is still set to the empty string below,
		// clearing any typed text.
		if (!mClipboard.hasPrimaryClip()) {
			Toast.makeText(this, "请复制后粘贴", Toast.LENGTH_SHORT).show();
		} else {
			ClipData clipData = mClipboard.getPrimaryClip();
			int count = clipData.getItemCount();
			for (int i = 0; i < count; ++i) {
				ClipData.Item item = clipData.getItemAt(i);
				CharSequence str = item.coerceToText(this);
				Log.i("clipboard_item", "item : " + i + ": " + str);
				// Every item of the clip is coerced to text and joined with no separator; for
				// example items "12" and "34" give "1234".
				resultString += str;
			}
		}
		// The pasted text is not checked here; the four-character rule is applied only when a bind
		// button is tapped.
		et.setText(resultString);
	}

}
