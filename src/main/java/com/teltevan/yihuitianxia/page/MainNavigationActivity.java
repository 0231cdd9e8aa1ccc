/*
 * Main screen holding five pages in one layout, switched by the bottom tabs through showPage. The
 * home page fills its ad pager, recommendation list and countdown sale list from three independent
 * POSTs made once in onCreate; the footprint page reads local records from DBManager. The member
 * and more pages open other screens, web pages, the version check or the dialer. onClick routes
 * every registered view: some ids act in place, while others build an intent that is swapped for
 * LoginActivity when the member page is showing and no one is logged in. onResume refreshes the
 * user name and the footprint list.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.DaoJiShiAdapter3;
import com.teltevan.yihuitianxia.adapter.RMTJAdapter;
import com.teltevan.yihuitianxia.adapter.ZhuantiAdapter;
import com.teltevan.yihuitianxia.adapter.ZujiAdapter;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.bean.HotPush;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.ZhuanTi;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.view.LinearLayoutAddPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：底部导航切换首页、足迹、专题、我的、更多
 */
public class MainNavigationActivity extends Activity implements View.OnClickListener {
	/**
	 * Package-visible so other pages in this package, such as DingDanAct, dial the same number.
	 */
	static final String SERVICE_PHONE = "4000000000";// 客服电话

	private Gson gson = new Gson();
	/**
	 * pages and tabs are parallel arrays in the same order (home, footprint, topics, member,
	 * more); showPage and onClick rely on index 1 being the footprint page and index 3 the member
	 * page.
	 */
	private View[] pages;
	private TextView[] tabs;

	// 首页
	private ViewPager ad;
	private LinearLayout adPoint;
	/**
	 * Filled in the same order as the ad images, so a pager position indexes its link here;
	 * nothing clears it, and initHome runs once per activity.
	 */
	private List<String> adUrls = new ArrayList<String>();
	private ListView rmtj;
	private ListView xianshi;
	/**
	 * Kept so the purchase click can look up the tapped item by position.
	 */
	private List<Daojishi> daojishis;

	// 足迹
	private ListView tracks;
	private TextView liulan, yuding;

	// 我的
	private TextView username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_navigation_activity);

		pages = new View[] { findViewById(R.id.homepage), findViewById(R.id.zujipage),
				findViewById(R.id.zhuantipage), findViewById(R.id.fanlibaopage), findViewById(R.id.morepage) };
		tabs = new TextView[] { (TextView) findViewById(R.id.home_txt), (TextView) findViewById(R.id.zuji_txt),
				(TextView) findViewById(R.id.zhuanti_txt), (TextView) findViewById(R.id.fanlibao_txt),
				(TextView) findViewById(R.id.more_txt) };
		// Every id here must exist in the layout, since a null from findViewById would throw on
		// setOnClickListener.
		int[] clickable = { R.id.home_ll, R.id.zuji_ll, R.id.zhuanti_ll, R.id.fanlibao_ll, R.id.more_ll,
				// 首页入口
				R.id.hotel, R.id.flight, R.id.eat, R.id.tuan, R.id.store, R.id.goods, R.id.xinban_hotel,
				R.id.xinban_flight, R.id.xinban_tuangou, R.id.xinban_jpy, R.id.xinban_jfl, R.id.xinban_shangcheng,
				R.id.ps, R.id.ps_close,
				// 足迹
				R.id.liulan, R.id.yuding,
				// 我的
				R.id.head_l, R.id.ll_head, R.id.wddd, R.id.wdfl, R.id.wdjf, R.id.ll_my_integral, R.id.ll_my_review,
				R.id.ll_my_stay_in, R.id.jifenbao_l, R.id.xianjin_l, R.id.chongzhi_l, R.id.qqbi_l, R.id.zhaq,
				// 更多
				R.id.sz, R.id.cjwt, R.id.bz, R.id.hyzd, R.id.gy, R.id.update, R.id.kefu1 };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}

		// initHome only starts requests; Volley delivers their replies later on the main thread.
		initHome();
		initZhuanti();
		tracks = (ListView) findViewById(R.id.tracks);
		liulan = (TextView) findViewById(R.id.liulan);
		yuding = (TextView) findViewById(R.id.yuding);
		username = (TextView) findViewById(R.id.username);
		showPage(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录状态可能在其他界面改变
		username.setText(MyApplication.isLogin ? MyApplication.doLogin.getData().getUsername() : "登录/注册");
		// The footprint list is rebuilt only when that page is visible, keeping the tab the user
		// had: browse if liulan is selected, booking otherwise.
		if (pages[1].getVisibility() == View.VISIBLE) {
			showZuji(liulan.isSelected() ? 2 : 1);
		}
	}

	/**
	 * Shows page index and hides the rest, colouring its tab hong and the others xiaohei. For
	 * example, index 1 shows the footprint page and always opens its browse tab.
	 */
	private void showPage(int index) {
		for (int i = 0; i < pages.length; i++) {
			pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.hong : R.color.xiaohei));
		}
		if (index == 1) {
			showZuji(2);
		}
	}

	// 首页：广告、热门推荐、限时抢购
	private void initHome() {
		ad = (ViewPager) findViewById(R.id.ad);
		adPoint = (LinearLayout) findViewById(R.id.lin_q);
		rmtj = (ListView) findViewById(R.id.rmtj_q);
		xianshi = (ListView) findViewById(R.id.xianshi);

		post(Constance.Url.MAIN_URL + Constance.Url.HOME_AD, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (!isOk(response)) {
					return;
				}
				List<String> images = new ArrayList<String>();
				JSONArray data = response.optJSONArray("data");
				// A missing data array yields zero images; each entry adds its imgurl to the pager
				// and its url to adUrls.
				for (int i = 0; data != null && i < data.length(); i++) {
					images.add(data.optJSONObject(i).optString("imgurl"));
					adUrls.add(data.optJSONObject(i).optString("url"));
				}
				// size is captured for the indicator, which is reset to the first point right
				// after the adapter is set and moved on each page change.
				final int size = images.size();
				ShouYeAdapter adapter = new ShouYeAdapter(images);
				adapter.setInterface(new ShouYeAdapter.OnDaoHangClick() {
					@Override
					public void OnItemClick(View view, int position) {
						openWeb(adUrls.get(position), null);
					}

					@Override
					public void OnItemLongClick(View view, int position) {
					}
				});
				ad.setAdapter(adapter);
				ad.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						LinearLayoutAddPoint.getInstance(MainNavigationActivity.this).changePoint(position, size,
								adPoint);
					}
				});
				LinearLayoutAddPoint.getInstance(MainNavigationActivity.this).changePoint(0, size, adPoint);
			}
		});

		post(Constance.Url.MAIN_URL + Constance.Url.HOT_PUSH, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (isOk(response)) {
					// The list is parsed from the data string; a failed ret leaves the list
					// without an adapter.
					List<HotPush> hotPushs = gson.fromJson(response.optString("data"),
							new TypeToken<List<HotPush>>() {
							}.getType());
					rmtj.setAdapter(new RMTJAdapter(MainNavigationActivity.this, hotPushs));
				}
			}
		});

		// This request goes to Constance.Url.Daojishi without the MAIN_URL prefix and treats a ret
		// of "获取成功" as success, unlike the other home requests, which use isOk.
		post(Constance.Url.Daojishi, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (!"获取成功".equals(response.optString("ret"))) {
					return;
				}
				daojishis = gson.fromJson(response.optString("data"), new TypeToken<List<Daojishi>>() {
				}.getType());
				DaoJiShiAdapter3 adapter = new DaoJiShiAdapter3(MainNavigationActivity.this, daojishis,
						response.optString("time"));
				adapter.setGouMaiClick(new DaoJiShiAdapter3.GouMaiClick() {
					@Override
					public void goumaiclick(int position) {
						Intent intent = new Intent(MainNavigationActivity.this, WebShowActivity.class);
						intent.putExtra("url", daojishis.get(position).getHtml5());
						if (MyApplication.isLogin) {
							startActivity(intent);
						} else {
							new BookLoginDialog(MainNavigationActivity.this, intent).show();
						}
					}
				});
				xianshi.setAdapter(adapter);
			}
		});
	}

	// 专题
	private void initZhuanti() {
		List<ZhuanTi> list = new ArrayList<ZhuanTi>();
		list.add(new ZhuanTi("超值专享", R.drawable.zhuanti_tupian, "0", "1"));
		list.add(new ZhuanTi("品牌特惠", R.drawable.zhuantihuodong2, "0", "2"));
		((ListView) findViewById(R.id.lv_zhuanti)).setAdapter(new ZhuantiAdapter(this, list));
	}

	// 足迹：1 预订，2 浏览
	private void showZuji(int type) {
		// Both tabs' selected state and colour follow type, and the selected state is what
		// onResume reads back.
		liulan.setSelected(type == 2);
		yuding.setSelected(type == 1);
		liulan.setTextColor(getResources().getColor(type == 2 ? R.color.hong : R.color.xiaohei));
		yuding.setTextColor(getResources().getColor(type == 1 ? R.color.hong : R.color.xiaohei));
		// Each call queries a new cursor and replaces the adapter.
		Cursor cursor = DBManager.queryTheCursor(type);
		tracks.setAdapter(new ZujiAdapter(this, cursor, this));
	}

	@Override
	public void onClick(View v) {
		// intent stays null for ids handled in place (page switches, web pages, footprint tabs,
		// version check, dialing), which return below without starting anything further.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.home_ll:
			showPage(0);
			break;
		case R.id.zuji_ll:
			showPage(1);
			break;
		case R.id.zhuanti_ll:
			showPage(2);
			break;
		case R.id.fanlibao_ll:
			showPage(3);
			break;
		case R.id.more_ll:
			showPage(4);
			break;
		case R.id.hotel:
		case R.id.xinban_hotel:
			intent = new Intent(this, HotelQueryActivity.class);
			break;
		case R.id.flight:
			intent = new Intent(this, FlightTicketActivity.class);
			break;
		case R.id.xinban_flight:
			intent = new Intent(this, FlyZhflActivity.class);
			break;
		case R.id.eat:
			intent = new Intent(this, RestaurantListActivity.class);
			break;
		case R.id.tuan:
			intent = new Intent(this, TuanGouListActivity.class);
			intent.putExtra("key", "");
			break;
		case R.id.xinban_tuangou:
			intent = new Intent(this, XinTuanGouAct.class);
			break;
		case R.id.store:
			intent = new Intent(this, MallRebateActivity.class);
			break;
		case R.id.goods:
		case R.id.xinban_jpy:
			intent = new Intent(this, GoodsRebateActivity.class);
			// GoodsRebateActivity gets isjpy "0" from both the goods and xinban_jpy entries, and
			// "1" from xinban_jfl.
			intent.putExtra("isjpy", "0");
			break;
		case R.id.xinban_jfl:
			intent = new Intent(this, GoodsRebateActivity.class);
			intent.putExtra("isjpy", "1");
			break;
		case R.id.xinban_shangcheng:
			intent = new Intent(this, ZhuanTiActivity.class);
			intent.putExtra("title", "超值专享");
			intent.putExtra("yeshu", "1");
			break;
		case R.id.ps:
			openWeb(Constance.Url.MY_ORDER_ACTIVITY, "优惠活动");
			break;
		case R.id.ps_close:
			findViewById(R.id.ps).setVisibility(View.GONE);
			break;
		case R.id.liulan:
			showZuji(2);
			break;
		case R.id.yuding:
			showZuji(1);
			break;
		case R.id.head_l:
			intent = new Intent(this, VipSettingActivity.class);
			break;
		case R.id.ll_head:
			intent = new Intent(this, UserInformation.class);
			break;
		case R.id.wddd:
			intent = new Intent(this, FlbMyOrderActivity.class);
			break;
		case R.id.wdfl:
			intent = new Intent(this, MyFanliActivity.class);
			break;
		case R.id.wdjf:
			intent = new Intent(this, MyJifenActivity.class);
			break;
		case R.id.ll_my_integral:
			intent = new Intent(this, MyIntegraActivity.class);
			break;
		case R.id.ll_my_review:
			intent = new Intent(this, MyReviewActivity.class);
			break;
		case R.id.ll_my_stay_in:
			intent = new Intent(this, MyHotelInfoActivity.class);
			break;
		case R.id.jifenbao_l:
			intent = new Intent(this, JiFenBaoAct.class);
			break;
		case R.id.xianjin_l:
			intent = new Intent(this, TiXianAct.class);
			break;
		case R.id.chongzhi_l:
			intent = new Intent(this, ChongZhiAct.class);
			break;
		case R.id.qqbi_l:
			intent = new Intent(this, QbAct.class);
			break;
		case R.id.zhaq:
			intent = new Intent(this, SafaAct.class);
			break;
		case R.id.sz:
			intent = new Intent(this, SettingActivity.class);
			break;
		case R.id.cjwt:
			openWeb(Constance.Url.MY_ORDER_PROBLEM, "常见问题");
			break;
		case R.id.bz:
			openWeb(Constance.Url.MY_ORDER_HELP, "帮助中心");
			break;
		case R.id.hyzd:
			openWeb(Constance.Url.MY_ORDER_VIP, "会员制度");
			break;
		case R.id.gy:
			openWeb(Constance.Url.ABOUT, "关于我们");
			break;
		case R.id.update:
			checkVersion();
			break;
		case R.id.kefu1:
			// Opens the dialer with SERVICE_PHONE; the call is not placed automatically.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
			break;
		default:
			break;
		}
		if (intent == null) {
			return;
		}
		// 会员功能需先登录
		if (pages[3].getVisibility() == View.VISIBLE && !MyApplication.isLogin) {
			// The check looks at which page is visible, not which view was clicked: for a
			// logged-out user, any intent built while the member page shows is replaced by
			// LoginActivity.
			intent = new Intent(this, LoginActivity.class);
		}
		startActivity(intent);
		Constance.lori(this);
	}

	/**
	 * Opens WebShowActivity with the url and a title; name may be null, as for ad links.
	 */
	private void openWeb(String url, String name) {
		Intent intent = new Intent(this, WebShowActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		startActivity(intent);
	}

	// 版本检查
	private void checkVersion() {
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info cannot be read, an empty version string is sent.
			version = "";
		}
		JSONObject data = new JSONObject();
		try {
			data.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		post(Constance.Url.MAIN_URL + Constance.Url.COMPVER, data, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The reply is parsed once for retdesc, ifUpdate and downloadMsg, while isOk
				// decides success from the raw ret.
				Result result = gson.fromJson(response.toString(), Result.class);
				if (!isOk(response)) {
					Toast.makeText(MainNavigationActivity.this, result.retdesc, Toast.LENGTH_SHORT).show();
				} else if ("1".equals(result.ifUpdate)) {
					new AlertDialog.Builder(MainNavigationActivity.this).setTitle("发现新版本")
							.setMessage(result.downloadMsg).setPositiveButton("确定", null).show();
				} else {
					Toast.makeText(MainNavigationActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * optString gives an empty string for a missing ret, so a reply without ret is not ok.
	 */
	private boolean isOk(JSONObject response) {
		return TextUtils.equals(response.optString("ret"), "00000000");
	}

	/**
	 * Sends an empty data object inside the usual envelope.
	 */
	private void post(String url, Response.Listener<JSONObject> listener) {
		post(url, new JSONObject(), listener);
	}

	/**
	 * Wraps data as {imsi, timestamp, data} and posts it with the X-Requested-With header. No wait
	 * dialog is shown, any network error only toasts, and listener runs only for replies Volley
	 * parses as JSON objects.
	 */
	private void post(String url, JSONObject data, Response.Listener<JSONObject> listener) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("imsi", MyApplication.imei);
			// The timestamp is the device's local time, to the second.
			obj.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			obj.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, obj, listener,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(MainNavigationActivity.this, "链接服务器失败,请检查网络链接", Toast.LENGTH_SHORT).show();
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
