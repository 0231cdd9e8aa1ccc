/*
 * Shows the detail screen for the MallRebate passed in the launching intent under "shouye": it
 * fills the header texts and image, then POSTs for the merchant's description URL and, once that
 * arrives, builds a WebView that a row click shows or hides. The order button either asks the
 * server whether the bound user already has an order record (for three specific merchant names) or
 * goes straight to a progress popup whose Handler loop animates three icons and then opens a web
 * page activity. A second popup takes a four-character order suffix and posts it; on success it
 * hands over to the progress popup. Both popups dim the window to alpha 0.4 while shown and
 * restore 1.0 when dismissed. onCreate must create the views and popups before getdata and shezhi,
 * because those read the fields that the init methods set.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.ViewGroup;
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
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.MallRebate;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers initweb, which turns JavaScript on for the embedded WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SCXQAct2 extends Activity {
	private View xxview;
	private WindowManager.LayoutParams lp, lp2;
	private TextView tv1, titletv, nametv, miaotv, fanlitv, dianpunametv1;
	private RelativeLayout rl1, rl2, rl3, rl4;
	private ImageView im, im1, im2, im3, im4, mall_im1, mall_im2, mall_im3, dianpuiv;
	private LinearLayout lin1, lin2, lin3, lin4;
	private MallRebate shouyeitem;
	private String miaoshu;
	private TextView xiadantv;
	private LinearLayout lin;
	private ImageView guanbi_im, jiantou_im;
	private RelativeLayout rl_01, rl_02, rl_add;
	private PopupWindow parentpop, parentpop2;
	private View parentview, parentview2;
	private Animation animal;
	private EditText et;
	private WebView mWebView;
	private com.tencent.smtt.sdk.WebView tbsContent;
	/**
	 * Set to 0 when the next rl1 click should make the web view visible and to 1 when it should
	 * hide it; only rl1's listener changes it.
	 */
	private int webShown = 0;
	/**
	 * Filled from the getdata response; initweb loads it only when it starts with http: or https:.
	 */
	String weburl = "";
	public String newurl = "";
	/**
	 * indexmall counts progress-loop ticks and is never reset, so it carries over between runs;
	 * duration is in milliseconds and serves as both the tick delay and the length of each icon
	 * animation.
	 */
	int indexmall = 0, duration = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangchengxiangqing2);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The extra must be present, because every later step dereferences shouyeitem; without it
		// the next line throws.
		shouyeitem = (MallRebate) getIntent().getSerializableExtra("shouye");
		Log.i("tv1", "tv1==" + shouyeitem.getBusId());
		xxview = findViewById(R.id.main);
		initview();
		initPop();
		initPop2();
		getdata();
		shezhi();
	}

	/**
	 * Only the getdata success callback calls this, so mWebView stays null until the response
	 * arrives; that is why rl1's click handler checks for null.
	 */
	private void initweb() {
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setHorizontalScrollbarOverlay(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.requestFocus();
		mWebView.clearCache(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 缩放至屏幕的大小， 然后就需要添加WebView的缩放属性,
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);

		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);

		mWebView.setWebViewClient(new WebViewClient() {

			/**
			 * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any scheme other than http or https returns true, so the WebView drops the link
				// and neither loads it nor hands it off. Returning false for web links keeps them
				// loading inside this view.
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					return true;
				}

				return false;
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
		// A null or non-web description (for example plain text) leaves the view configured but
		// empty.
		if (weburl != null && (weburl.startsWith("http:") || weburl.startsWith("https:"))) {
			mWebView.loadUrl(weburl);
		}

	}

	/**
	 * 获取网页地址
	 */
	private void huoqushuju() {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBusByBusId.do?"
				+ "tempId=" + shouyeitem.getBusId();
		RequestQueue queue = Volley.newRequestQueue(this);
		queue.add(new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					weburl = obj.getString("BusDescribe");
					Log.i("weburl", "" + weburl);
				} catch (JSONException e) {
					Toast.makeText(SCXQAct2.this, "异常", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(SCXQAct2.this, "错误", Toast.LENGTH_SHORT).show();

			}
		}));

	}

	/**
	 * Sends a POST with an empty JSON body, with the merchant id in the query string, and reads
	 * the lowercase "busDescribe" field. If that key is missing, the JSONException is only
	 * printed, initweb never runs, and mWebView stays null.
	 */
	private void getdata() {
		JSONObject object = new JSONObject();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBusByBusId.do?"
						+ "tempId=" + shouyeitem.getBusId(), object,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							weburl = response.getString("busDescribe");
							initweb();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SCXQAct2.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sent on every request through this override; the same header appears in
				// getJDurl.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}

	/**
	 * Each "" + value concatenation turns a null getter result into the text "null" rather than
	 * throwing.
	 */
	private void shezhi() {
		Log.i("tupiandizhi", "" + shouyeitem.getBusImage());
		titletv.setText("" + shouyeitem.getBusName());
		nametv.setText("" + shouyeitem.getBusName());
		// For a merchant name N, the line reads the fixed prefix, then N, then the fixed suffix.
		miaotv.setText("是" + shouyeitem.getBusName() + "品牌活动,超值优惠");
		MyApplication.loadImage(shouyeitem.getBusImage(),im);
		fanlitv.setText("" + shouyeitem.getBusDescribe());
	}

	@Override
	public void finish() {
		Constance.lori(this);
		super.finish();
	}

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

		// Each click flips between VISIBLE and GONE; clicks are ignored until the description
		// response has created the web view.
		rl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mWebView == null) {
					return;
				}
				if (webShown == 0) {
					mWebView.setVisibility(View.VISIBLE);
					webShown = 1;
				} else {
					mWebView.setVisibility(View.GONE);
					webShown = 0;
				}
			}
		});
		// ***********************下单点击进入*********************************************
		xiadantv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
			}
		});
	}

	/**
	 * An exact match on one of three merchant names goes through the server check in gettaobao.
	 * Any other name, including null (the equals call is made on the literal), goes straight to
	 * the progress popup.
	 */
	protected void dianji() {
		String name = shouyeitem.getBusName();
		if ("淘宝返利".equals(name) || "天猫超市".equals(name) || "天猫精选".equals(name)) {
			gettaobao();
		} else {
			showpop2();
			// The first tick fires after duration ms; after that the handler reschedules itself.
			taobaohandler.sendEmptyMessageDelayed(0, duration);
		}
	}

	private void wangye(String name) {
		Intent intent = new Intent(this, WebShowActivity2.class);
		intent.putExtra("type", "mall");
		intent.putExtra("name", name);
		intent.putExtra("describle", shouyeitem.getBusDescribe());
		String url = shouyeitem.getHtml5();
		Log.i("scxqurl==", "" + url);
		String url1 = url.replace("API001EHUI", MyApplication.doLogin.getData()
				.getUserid());
		/**
		 * 判断是否是京东返利
		 */
		if (url1.indexOf("m.jd.com") > 0) {
			// The fixed host goes to the server as the url parameter; the server's "data" field
			// becomes the page that opens.
			String url0=Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/gethtml5url.do?url=http://m.jd.com";
			Log.i("url0==", "" + url0);
			getJDurl(url0);
		} else {
			intent.putExtra("url", url1);
			Log.i("url1==", "" + url1);
			startActivity(intent);
			Constance.lori(SCXQAct2.this);
		}
	}

	/**
	 * 获取京东返利的新网址
	 * 
	 * @param url0
	 */
	private String getJDurl(String url0) {
		JSONObject jsonobject = new JSONObject();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url0,
				jsonobject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						Result result = gson.fromJson(response.toString(),
								Result.class);
						Intent intent = new Intent(SCXQAct2.this,
								WebShowActivity.class);
						try {
							// A missing "data" key throws JSONException, which is swallowed, so
							// nothing opens. A non-string value would fail the cast instead.
							newurl = (String) response.get("data");
							Log.i("urlnew==", "" + newurl);
							intent.putExtra("url", newurl);
							intent.putExtra("type", "mall");
							intent.putExtra("name", shouyeitem.getBusName());
							intent.putExtra("describle",
									shouyeitem.getBusDescribe());
							startActivity(intent);
							Constance.lori(SCXQAct2.this);
						} catch (JSONException e) {
							e.getMessage();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SCXQAct2.this, "访问出错",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
		return newurl;

	}

	private void jinrutaobao() {
		Intent intent = new Intent(this, WebShowActivity.class);
		intent.putExtra("type", "mall");
		intent.putExtra("name", shouyeitem.getBusName());
		intent.putExtra("describle", shouyeitem.getBusDescribe());
		String url = shouyeitem.getHtml5();
		intent.putExtra("url", url);
		Log.i("taobaorul", "" + url);
		startActivity(intent);
		Constance.lori(SCXQAct2.this);
	}

	/**
	 * Created on the main thread during activity construction, so ticks run on the UI thread. Each
	 * tick runs only while parentpop2 is showing: it animates an icon, increments the counter and
	 * reschedules itself. The first run opens the page on the tick that makes indexmall 5, about 5
	 * × 600 = 3000 ms after scheduling. A second run starts at 5 and opens at 11, which takes six
	 * ticks.
	 */
	private Handler taobaohandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (parentpop2.isShowing() && parentpop2 != null) {
					startanim();
					indexmall++;
					if (indexmall % 6 == 5) {
						parentpop2.dismiss();
						wangye(shouyeitem.getBusName());
					}
					sendEmptyMessageDelayed(0, duration);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The counter cycles through the icons before it is incremented; on the first run, counters 0
	 * to 4 animate im1, im2, im3, im1, im2.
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

		default:
			break;
		}
	}

	/**
	 * Grows the image from 1.0 to 1.3 around its centre while fading it from 0.3 to 1.0, both over
	 * duration ms. With fill-after off, the image returns to normal size and full opacity
	 * afterwards.
	 */
	private void animaone(ImageView im) {
		Animation scaleAnim = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(duration);
		Animation alphaAnim = new AlphaAnimation(0.3f, 1.0f);
		alphaAnim.setDuration(duration);
		AnimationSet animSet = new AnimationSet(true);
		scaleAnim.setFillAfter(false);
		alphaAnim.setFillAfter(false);
		animSet.setFillAfter(false);

		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(alphaAnim);
		im.startAnimation(animSet);
	}

	/**
	 * Sends a GET with the bound user id. A body of exactly "0" opens the order-entry popup, and
	 * any other body starts the progress popup. No error listener is given, so a failed request
	 * shows nothing.
	 */
	protected void gettaobao() {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTaoOrder.do?"
				+ "userId=" + MyApplication.bangdinguserid;
		RequestQueue queue = MyApplication.requestQueue1;
		Log.i("malluserid", "" + MyApplication.bangdinguserid);
		queue.add(new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("mallrespon", "mallrespon==" + response + ",userid=" + MyApplication.bangdinguserid);
				if ("0".equals(response)) {
					showpop();
				} else {
					showpop2();
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				}

			}
		}, null));
	}

	private void showpop() {
		// The popup is centred on the root view; the window behind it dims to 0.4 until the
		// dismiss listener restores it.
		if (!parentpop.isShowing() && parentpop != null) {
			Log.i("zhixing_pop", "pop执行了");
			lp = getWindow().getAttributes();
			lp.alpha = 0.4f;
			getWindow().setAttributes(lp);

			parentpop.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	private void showpop2() {
		if (!parentpop2.isShowing() && parentpop2 != null) {
			lp2 = getWindow().getAttributes();
			lp2.alpha = 0.4f;
			getWindow().setAttributes(lp2);

			parentpop2.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/**
	 * arrowState is toggled together with degree by the arrow click handler in initPop.
	 */
	int arrowState = 0;// 箭头状态：0 下,1 上
	int degree;// 向下 0度，向上180度

	private void initPop() {
		parentview = LayoutInflater.from(this).inflate(R.layout.pop_mall, null);
		guanbi_im = (ImageView) parentview.findViewById(R.id.guanbi);
		jiantou_im = (ImageView) parentview.findViewById(R.id.jiantou);
		lin = (LinearLayout) parentview.findViewById(R.id.lin);
		rl_01 = (RelativeLayout) parentview.findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) parentview.findViewById(R.id.rl_02);
		rl_add = (RelativeLayout) parentview.findViewById(R.id.rl_add);

		et = (EditText) parentview.findViewById(R.id.edit);
		// et is assigned first because initet2 attaches its long-click listener to it.
		initet2();
		parentpop = new PopupWindow(parentview, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		parentpop.setAnimationStyle(R.style.PopupAnimation);
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(false);
		parentpop.setFocusable(true);
		// Runs however the popup closes (close button or bangding success) and returns the window
		// to full opacity.
		parentpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);

			}
		});
		guanbi_im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parentpop.dismiss();
			}
		});
		jiantou_im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// State 0 rotates the arrow to 180 over 350 ms, shows lin and hides rl_01. State 1
				// reverses all three steps.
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
				// An empty field gets one message, and any length other than 4 gets another. Only
				// exactly four characters (for example "1234") reach bangding; the characters
				// themselves are not checked.
				if ("".equals(et.getText().toString())) {
					Toast.makeText(SCXQAct2.this, "请输入正确订单号", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (et.getText().toString().length() != 4) {
						Toast.makeText(SCXQAct2.this, "请输入淘宝后四位订单号",
								Toast.LENGTH_SHORT).show();
					} else {
						bangding("" + et.getText());
					}
				}
			}
		});
		// Applies the same validation as rl_01 and submits the same way.
		rl_02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(et.getText().toString())) {
					Toast.makeText(SCXQAct2.this, "请输入正确订单号", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (et.getText().toString().length() != 4) {
						Toast.makeText(SCXQAct2.this, "请输入淘宝后四位订单号",
								Toast.LENGTH_SHORT).show();
					} else {
						bangding("" + et.getText());
					}
				}
			}
		});
	}

	/**
	 * Builds the progress popup with the merchant's name and image. It reads shouyeitem, so it
	 * must run after the intent extra is read.
	 */
	private void initPop2() {
		parentview2 = LayoutInflater.from(this).inflate(R.layout.pop_mall2,
				null);
		parentpop2 = new PopupWindow(parentview2, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		animal = AnimationUtils.loadAnimation(this, R.anim.mall_scale);
		dianpuiv = (ImageView) parentview2.findViewById(R.id.dianpu);// 店铺图片
		mall_im1 = (ImageView) parentview2.findViewById(R.id.im1);
		mall_im2 = (ImageView) parentview2.findViewById(R.id.im2);
		mall_im3 = (ImageView) parentview2.findViewById(R.id.im3);
		dianpunametv1 = (TextView) parentview2.findViewById(R.id.name1);// 店铺名字
		// A leading space separates the name from the neighbouring content.
		dianpunametv1.setText(" "+shouyeitem.getBusName());
		MyApplication.loadImage(shouyeitem.getBusImage(),dianpuiv);
		parentpop2.setAnimationStyle(R.style.PopupAnimation);
		parentpop2.setBackgroundDrawable(new BitmapDrawable());
		parentpop2.setOutsideTouchable(false);
		parentpop2.setFocusable(true);
		parentpop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lp2 = getWindow().getAttributes();
				lp2.alpha = 1f;
				getWindow().setAttributes(lp2);

			}
		});
	}

	/**
	 * Adds the number to the query string unencoded. A response of exactly "0" shows a failure
	 * toast and leaves the entry popup open. Any other response closes the entry popup, then shows
	 * the progress popup and starts its loop.
	 */
	protected void bangding(String number) {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/addTaoOrder.do?"
				+ "userId=" + MyApplication.bangdinguserid + "&orderNumber="
				+ number;
		Log.i("xxuserid", "bangdinguserid" + MyApplication.bangdinguserid
				+ ",number=" + number);
		RequestQueue queue = MyApplication.requestQueue1;
		queue.add(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("mallrespon", "mallrespon==" + response);
				if ("0".equals(response)) {
					Toast.makeText(SCXQAct2.this, "绑定失败", Toast.LENGTH_SHORT)
							.show();
				} else {
					parentpop.dismiss();
					showpop2();
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				}
			}
		}, null));
	}

	/**
	 * Fetched lazily on the first paste and reused afterwards.
	 */
	private ClipboardManager mClipboard = null;

	private void initet2() {
		et.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				pasteToResult();
				// Returning false leaves the long press unconsumed, so the field's own long-click
				// behaviour still runs after the paste.
				return false;
			}
		});

	}

	/**
	 * get items of clipboard and paste to et
	 */
	private void pasteToResult() {
		if (mClipboard == null) {
			mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		}
		String resultString = "";
		if (!(mClipboard.hasPrimaryClip())) {
			Toast.makeText(SCXQAct2.this, "请复制后粘贴", Toast.LENGTH_SHORT).show();
		} else {
			ClipData clipData = mClipboard.getPrimaryClip();
			int count = clipData.getItemCount();
			for (int i = 0; i < count; ++i) {
				ClipData.Item item = clipData.getItemAt(i);
				CharSequence str = item.coerceToText(this);
				Log.i("mengdd", "item : " + i + ": " + str);
				resultString += str;
			}
		}
		et.setText(resultString);
	}
}
