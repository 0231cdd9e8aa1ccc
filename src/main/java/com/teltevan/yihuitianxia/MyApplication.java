/*
 * Holds process-wide state and sets it up once in onCreate. onCreate relaxes the main-thread
 * network policy and registers a callback that drops destroyed activities from the tracking lists.
 * It then builds a cookie-keeping HTTP client behind requestQueue, plus a default queue and image
 * cache for loadImage, and loads the settings. Last, it starts the push service if enabled, opens
 * the database and fills default city and date search values. Screens register in lists so exit,
 * VipToHome, finishToHome and finishActivity can finish them as groups. Many fields are static and
 * shared by all code in the process.
 */
package com.teltevan.yihuitianxia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.bean.City;
import com.teltevan.yihuitianxia.bean.CityPY;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.HotelList;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.Index;
import com.teltevan.yihuitianxia.bean.MyFlb;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.Setting;
import com.teltevan.yihuitianxia.notify.ServiceManager;
import com.teltevan.yihuitianxia.page.HotelQueryActivity;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.FilterSetting;
import com.teltevan.yihuitianxia.util.IImageCache;
import com.teltevan.yihuitianxia.xml.Parser;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 单例模式的全局应用类
 */
public class MyApplication extends Application {

	/**
	 * Static so the static loadImage can reach it; it is null until onCreate creates it.
	 */
	public static IImageCache imageCache;

	public HotelQueryActivity main;
	/*
	 * 列表第一个索引
	 */
	public int cityIndex = 0;
	/*
	 * 判断是否已定位
	 */
	public boolean isMyLocation = false;

	/*
	 * 判断是否需要定位
	 */
	public boolean needLocation = false;
	
	public Handler handler;
	public Index index;
	/**
	 * requestQueue sends through the client that holds cookieStore, so server cookies go out again
	 * on later requests. requestQueue1 uses Volley's default stack without that store and serves
	 * loadImage. Both are null until onCreate runs.
	 */
	public static RequestQueue requestQueue = null;
	public static RequestQueue requestQueue1 = null;
	public List<City> citys;
	public HotelList hotelList;
	public HashMap<String, String> cityCodes;
	public String dqcityName;// 定位城市名称
	public String dqcitycode;// 定位城市编码
	public static ServiceManager serviceManager;
	public HotelList cyList;
	public Restaurant restaurants;
	public static String phone = "";
	public String cityName;
	public static String jiage = "";
	public static String jiage2 = "";
	public static String userName = "";
	public static String shangquan = "";
	public static String pinpai = "";
	public static String xingzhengqu = "";
	public Cookie cookie;
	public HotelOrder hotelorder;
	public String searchback; // 用于内心Activity显示上一级活动
	public CookieStore cookieStore; // 保存cookie
	public FilterSetting filterSetting;// 筛选设置
	public static boolean isLogout = false; // 是否注销
	public Setting setting;
	public static boolean isLogin = false;
	public boolean m_bKeyRight = true;

	public static String token = null;
	public static String birth_date = "";
	public static String start_date = "";
	public static String end_date = "";

	public Date startdate;
	public Date enddate;

	public String RestaurantID;
	public String CookStyletDate;
	public String RestaurantName;

	/**
	 * list is finished by exit, viplist by VipToHome, and danbaolist by finishToHome and
	 * exitDanBao. A destroyed activity leaves every list (see onCreate).
	 */
	private List<Activity> list = new ArrayList<Activity>(); // 创建Activity列表

	private List<Activity> viplist = new ArrayList<Activity>();// 创建bangding
																// Activity列表

	private List<Activity> danbaolist = new ArrayList<Activity>();// 创建dingdandetail
																	// Activity列表

	public int posi = 0;
	public int size = 1;// 购买数量

	/**
	 * Only finishActivity iterates over this list.
	 */
	ArrayList<Activity> listAct = new ArrayList<Activity>();
	public static String encodePsd;

	public MyFlb flblist;

	/**
	 * 城市汉字首字母匹配列表
	 */
	public static CityPY citypy;

	/**
	 * 登录信息
	 */
	public static DoLogin doLogin;

	public static String userid;// 登录用户唯一标识

	public static String bangdinguserid;// 用户会员关联唯一标识

	/**
	 * 返利
	 */
	public static double fanli;

	/**
	 * 积分
	 */
	public static double jifen;

	/**
	 * // 登录or注册 true为登录 false为注册
	 */
	public static boolean loginOrRegesit = false;

	public static final String strKey = "YOUR_API_KEY";

	public static String imei;// 手机识别符

	/**
	 * No duplicate check; entries leave the list only through the destroy callback set up in
	 * onCreate.
	 */
	public void addActivity(Activity activity) {
		list.add(activity);
	}

	public void addVip(Activity activity) {
		viplist.add(activity);
	}

	/**
	 * Finishes every activity registered through addVip.
	 */
	public void VipToHome() {
		for (Activity activity2 : viplist) {
			activity2.finish();
		}
	}

	public void addDanBaoList(Activity activity3) {
		danbaolist.add(activity3);
	}

	/**
	 * Parses the hotel city list into citys and returns that same list.
	 */
	public List<City> filledData() {

		citys = Parser.parserCity(this, Parser.File.HOTEL);

		return citys;
	}

	/*
	 * 订单返回首页
	 */
	public void finishToHome() {

		for (Activity activity4 : danbaolist) {
			activity4.finish();
		}
	}

	/**
	 * Finishes the same activities as finishToHome.
	 */
	public void exitDanBao(Context context) {

		for (Activity activity7 : danbaolist) {
			activity7.finish();
		}

	}

	/**
	 * Unlike finishActivity, this only finishes the registered activities and leaves the process
	 * running.
	 */
	public void exit(Context context) {

		for (Activity activity5 : list) {
			activity5.finish();
		}
	}

	/**
	 * onCreate does not call this, so it must be called explicitly; the handler then covers every
	 * thread that has no handler of its own.
	 */
	public void init() {
		/**
		 * Thread.setDefaultUncaughtExceptionHandler 能够捕获到那些未被处理但是抛出了异常的异常.
		 */
		UnCeHandler catchExcep = new UnCeHandler(this);
		// 设置默认的未捕获异常处理器
		Thread.setDefaultUncaughtExceptionHandler(catchExcep);
	}

	/*
	 * 销毁Activity
	 */
	public void removeActivity(Activity activity) {
		listAct.remove(activity);
	}

	public void addAct(Activity activity) {
		listAct.add(activity);
	}

	/**
	 * Finishes each activity added through addAct, then kills the current process, so nothing
	 * after this call runs.
	 */
	public void finishActivity() {

		for (Activity activity : listAct) {
			if (null != activity) {
				activity.finish();
			}
		}
		// 杀死该应用进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 初始化全局对象
	@Override
	public void onCreate() {
		super.onCreate();
		// Several screens (Connect, the card guarantee) call the server on the main thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
				.permitNetwork().build());
		// 销毁的Activity从各列表中移除
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity activity) {
				list.remove(activity);
				viplist.remove(activity);
				danbaolist.remove(activity);
				removeActivity(activity);
			}
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		});

		// 获得cookie，在下次请求时带过去
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// This first client only supplies default params and the scheme registry; the client built
		// next replaces it.
		HttpParams httpParams = httpclient.getParams();
		// Volley的多个网络线程共用此客户端，需线程安全的连接管理
		httpclient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams,
				httpclient.getConnectionManager().getSchemeRegistry()), httpParams);
		// 15秒的连接超时
		httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
		// 15秒的响应超时
		httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);

		// Public so other code can read or clear the session cookies the client collects.
		cookieStore = new BasicCookieStore();
		// 设置Cookie
		httpclient.setCookieStore(cookieStore);
		HttpStack mHttpStack = new HttpClientStack(httpclient);
		// 设置自己的cookie方案
		requestQueue = Volley.newRequestQueue(this, mHttpStack);
		requestQueue1 = Volley.newRequestQueue(this);
		imageCache = new IImageCache(10 * 1024 * 1024);

		/*
		 * 初始化筛选设置对象
		 */
		filterSetting = new FilterSetting();

		// setting must exist before getSettingInfo fills it, and be filled before the isNewNotify
		// check below.
		setting = new Setting();

		getSettingInfo();

		// 推送服务：按设置开启
		serviceManager = new ServiceManager(this);
		if (setting.isNewNotify()) {
			serviceManager.startService();
		}

		// 打开足迹数据库（建表）
		new DBManager(this);

		// 加载城市信息
		filledData();
		
		// 初始化酒店列表对象
	    hotelList=new HotelList();
	    
	  // 初始化餐厅对象
 		cyList=new HotelList();
 		// 尚未定位时的城市：与 HotelQueryActivity 定位失败时相同（北京）
 		cityName = "北京";
 		// hotelList and cyList carry different code strings for the same city name.
 		hotelList.setCityCode("53");
 		hotelList.setCityName(cityName);
 		// 入住、离店默认今天、明天(与 HotelQueryActivity 相同),热门推荐和足迹直接进入酒店详情时也有日期
 		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
 		hotelList.setStartDate(day.format(new Date()));
 		// 24 * 3600 * 1000L is 86,400,000 ms, one day after now. Both dates use yyyy-MM-dd in the
 		// default time zone.
 		hotelList.setEndDate(day.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)));
 		cyList.setCityCode("100000");
 		cyList.setCityName(cityName);
 		
 		getCityZb();

	}

	// 判断网络是否正常
	public boolean isNetworkConnected() {
		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

	public String getRestaurantID() {
		return RestaurantID;
	}

	public void setRestaurantID(String id) {
		RestaurantID = id;
	}

	public String getCookStyletDate() {
		return CookStyletDate;
	}

	public void setCookStyletDate(String Date) {
		CookStyletDate = Date;
	}

	public String getRestaurantName() {
		return RestaurantName;
	}

	public void setRestaurantName(String Name) {
		RestaurantName = Name;
	}

	/**
	 * Returns the live list, so a caller's changes affect what finishToHome finishes. After
	 * setDanbaolist, the destroy callback removes from the new list.
	 */
	public List<Activity> getDanbaolist() {
		return danbaolist;
	}

	public void setDanbaolist(List<Activity> danbaolist) {
		this.danbaolist = danbaolist;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片地址
	 * @param iv
	 *            显示图片的ImageView
	 */
	public static void loadImage(String url, ImageView iv) {
		// Does nothing for a null view or a null or empty URL. Each call builds a new ImageLoader
		// over requestQueue1 and the shared imageCache. Images are capped at 400 wide and 800
		// high, and avatar_loading shows while loading and on error.
		if (iv == null || url == null || "".equals(url))
			return;
		ImageLoader mImageLoader = new ImageLoader(requestQueue1, imageCache);
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv,
				R.drawable.avatar_loading, R.drawable.avatar_loading);
		mImageLoader.get(url, listener, 400, 800);
	}	

	/**
	 * 获取设置信息
	 */
	public void getSettingInfo() {
		// Every missing key reads as true, so with no saved preferences all options are on.
		// Multi-process mode lets values written by another process be seen.
		SharedPreferences sp = getSharedPreferences("yhtx_setting",
				Activity.MODE_MULTI_PROCESS);// 多进程模式
		setting.setCheckIn(sp.getBoolean("checkIn", true));
		setting.setIntegra(sp.getBoolean("integra", true));
		setting.setNewNotify(sp.getBoolean("newNotify", true));
		setting.setVip(sp.getBoolean("vip", true));

		setting.setShowpic(sp.getBoolean("showpic", true));
		setting.setWeather(sp.getBoolean("weather", true));

	}
	
	public void getCityZb(){
		// Replaces the static citypy with the parse of string resource cityzb.
		Gson gson=new Gson();
		//json转换成城市拼音集合对象
		citypy=gson.fromJson(getResources().getString(R.string.cityzb),CityPY.class);
	}
}
