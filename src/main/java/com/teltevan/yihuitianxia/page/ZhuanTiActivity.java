/*
 * Shows a titled list of promotion items in three swipeable tabs. Each tab is a ListView filled
 * from the getProjectList.do service through the shared Volley queue. onCreate reads the title and
 * a starting page number (yeshu) from the intent, builds the tab labels and pages, and loads only
 * the first tab. The other two tabs load the first time they are tapped or swiped to, and later
 * visits just refresh their adapter. Each tab keeps its own list, adapter, row count and
 * last-visible-row marker, and its scroll listener fetches the next page of 10 rows when scrolling
 * stops at the bottom with fewer rows loaded than the server's rowCount. Selecting a page
 * recolours the labels and scrolls the label strip through moveTitleLabel.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.limeihuadong.yihuitianxia.view.CustomViewpager;
import com.limeihuadong.yihuitianxia.view.TitleMenuTextView;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.AdapterZT;
import com.teltevan.yihuitianxia.adapter.ChildPagerAdapter;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题
 */
public class ZhuanTiActivity extends IActivity {
	private Context context = this;
	private TextView title_tv, tv;
	private LayoutInflater inflater;
	/**
	 * Page views in tab order. initCJFL, initCDZK and initCYH find their ListView inside
	 * views.get(0), views.get(1) and views.get(2).
	 */
	private ArrayList<View> views;
	private CustomViewpager mViewpager;
	private ViewGroup mViewGroup;
	/**
	 * Index of the last selected tab, 0 at start. moveTitleLabel compares it with the new index to
	 * tell which way the selection moved, then overwrites it.
	 */
	private int mPreSelectItem;
	/**
	 * Labels in the order they were added to mViewGroup, so a label's index is also its pager
	 * page.
	 */
	private ArrayList<TitleMenuTextView> mList_tv = new ArrayList<TitleMenuTextView>();// 定义TextView链表

	private RelativeLayout daohang_rl;

	private DengdaiDialog dialog;

	private ListView fanli_gv, zhekou_gv, youhui_gv;

	/**
	 * Per tab, firstVisibleItem + visibleItemCount from the latest onScroll, i.e. one past the
	 * last visible row. When it equals the list size, the bottom row is on screen.
	 */
	private int jpylastItem_yh, jpylastItem_fl,jpylastItem_zk;// 加载更多哟哟用的 全局变量

	private int shihuilastItem, zhekoulastItem;// 加载更多哟哟用的 全局变量

	/**
	 * Rows per tab. Each stays null until that tab's first response is parsed, and the tab
	 * listeners test for null to choose between loading and refreshing.
	 */
	private List<Daojishi> jpylist_yh, jpylist_fl, jpylist_zk;

	/**
	 * Every tab's first load sets this to true. The scroll listeners use it to choose paged
	 * loading over getMoreJpyById.
	 */
	private boolean isJpyAll;

	private MyApplication ap;

	AdapterZT AdapterJpy_yh;

	/**
	 * The server's rowCount, kept as text and parsed with Integer.valueOf whenever it is compared
	 * with the loaded size.
	 */
	protected String count_yh;

	AdapterZT AdapterJpy_fl;

	protected String count_fl;

	AdapterZT AdapterJpy_zk;

	protected String count_zk;

	String JpyId_yh, JpyId_zk, JpyId_fl;

	private String JpyId_sh = "3";

	private String JpyId_zkk = "2";

	/**
	 * Starting page number from the intent extra. It must hold a decimal integer, because the 超低折扣
	 * and 超实惠 loaders parse it with Integer.valueOf, which throws NumberFormatException on null or
	 * other text.
	 */
	private String yeshu;

	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti);
		ap = (MyApplication) getApplication();
		ap.addAct(this);
		inflater = LayoutInflater.from(this);
		title_tv = (TextView) findViewById(R.id.title);
		String s = getIntent().getStringExtra("title");
		// String concatenation shows a missing extra as the text "null" instead of passing null to
		// setText.
		title_tv.setText("" + s);
		yeshu=getIntent().getStringExtra("yeshu");
		Log.i("yeshu", "yeshu=="+yeshu);
		try {
			// Must run before initListener, which reads the labels in mList_tv and the pages in
			// views that this call creates.
			initTabHost();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initListener();
	}

	// 各种监听
	private void initListener() {
		// initTabHost already gave each label a tvOnClick, and a view holds only one click
		// listener, so this call replaces it. A tap loads the list the first time, otherwise
		// refreshes the adapter, and then switches the pager to that page.
		mList_tv.get(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (jpylist_fl == null) {
					try {
						initCJFL(views.get(0));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if(AdapterJpy_fl!=null){
					AdapterJpy_fl.notifyDataSetChanged();
				}
				mViewpager.setCurrentItem(0);
			}
		});
		// Same pattern for page 1, whose first load goes through initCDZK.
		mList_tv.get(1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (jpylist_zk == null) {
					initCDZK(views.get(1));
				} else if(AdapterJpy_zk!=null){
				AdapterJpy_zk.notifyDataSetChanged();
				}
				mViewpager.setCurrentItem(1);
			}
		});
		// Same pattern for page 2, whose first load goes through initCYH.
		mList_tv.get(2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (jpylist_yh == null) {
					initCYH(views.get(2));
				} else if(AdapterJpy_yh!=null){
				AdapterJpy_yh.notifyDataSetChanged();
				}
				mViewpager.setCurrentItem(2);
			}
		});
		// 返回按钮
		back = (ImageView) findViewById(R.id.back_zhuanti);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
	}
	/**
	 * 添加浏览记录
	 * 
	 * @param gGoods
	 */
	public void addTheCursor(Daojishi gGoods) {
		Zuji z = new Zuji();
		SQLiteDatabase db = ZhuanTiActivity.this.openOrCreateDatabase("zuji.db",
				Activity.MODE_PRIVATE, null);
		// Deduplicates by exact JSON text: the item is serialised and looked up in the data column
		// of table liulan in zuji.db. A Zuji of type jpygoods is inserted through DBManager only
		// when no row matches, so two items that serialise identically count as one.
		Cursor c = db.rawQuery(
				"SELECT * FROM liulan WHERE data = ?",
				new String[] { gson.toJson(gGoods) });
		if (c.getCount() == 0) {
			z.setType("jpygoods");
			z.setData(gson.toJson(gGoods));
			DBManager.getInstance(context).add(z, "liulan");
		}
		// The cursor and this database handle are both closed here. The insert itself goes through
		// DBManager, not through this handle.
		c.close();
		db.close();
	}

	private void initTabHost() throws JSONException {
		dialog = new DengdaiDialog(this, "请稍后");
		mViewGroup = (ViewGroup) findViewById(R.id.zhuanti_viewgroup);
		mViewpager = (CustomViewpager) findViewById(R.id.zhuanti_pager);
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		// Tab order is fixed: index 0 is loaded by initCJFL, 1 by initCDZK and 2 by initCYH.
		String[] mTabItems = new String[]{"超高返利", "超低折扣",
				"超实惠"};// 头标内容
		views = new ArrayList<View>();// 适配器
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		int width = displaysMetrics.widthPixels;
		// 初始化头标
		for (int i = 0; i < mTabItems.length; i++) {
			String label = mTabItems[i];
			TitleMenuTextView tv = new TitleMenuTextView(this);
			int i1 = (int) tv.getPaint().measureText(label);// 控件宽度
			// Each label gets a third of the screen width and the full height (-1 is
			// MATCH_PARENT). On a 1080-pixel screen each label is 360 wide, so the three fill the
			// strip exactly.
			tv.setLayoutParams(new LinearLayout.LayoutParams((width / 3), -1));
			tv.setTextSize(16f);
			tv.setHorizontalineHeight(3);
			tv.setText(label);
			tv.setHorizontalineColor(getResources().getColor(R.color.hong));
			tv.setGravity(Gravity.CENTER);// 居中显示
			tv.setOnClickListener(new tvOnClick(mViewGroup, mViewpager));
			// Only the first label starts highlighted, matching the pager's initial page 0 and the
			// initial mPreSelectItem of 0.
			if (i == 0) {
				tv.setTextColor(getResources().getColor(R.color.hong));
				tv.setIsHorizontaline(true);
			} else {
				tv.setTextColor(getResources().getColor(R.color.heise)); // 默认颜色
				tv.setIsHorizontaline(false);
			}
			mViewGroup.addView(tv);
			mList_tv.add(tv);
			// Each tab gets a fresh page layout. Only the first is filled now; the other two stay
			// empty until their tab is selected.
			LinearLayout lin_client = (LinearLayout) inflater.inflate(
					R.layout.lin_clientlist2, null);
			if (i == 0) {
				initCJFL(lin_client);
			}
			views.add(lin_client);
			Log.i("views长度", views.size() + "");
			Log.i("titletv长度", mList_tv.size() + "");
		}
		Log.i("views长度", views.size() + "");
		Log.i("titletv长度", mList_tv.size() + "");
		// The adapter receives the pages in the same order as the labels, which keeps label index,
		// child index and page index aligned.
		mViewpager.setAdapter(new ChildPagerAdapter(views));
		mViewpager.setScanScroll(true);// 开启滑动
		mViewpager.setOnPageChangeListener(new OnPageChangeListener() {
					public void onPageScrollStateChanged(int arg0) {

					}

					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					// Recolours and scrolls the labels first, then loads the page's list if it has
					// never arrived or refreshes its adapter. The list stays null while a first
					// request is in flight, so reselecting the page before the response arrives
					// sends another request.
					public void onPageSelected(int arg0) {
						moveTitleLabel(arg0, mViewGroup);
						if (arg0 == 0) {
							if (jpylist_fl == null) {
								try {
									initCJFL(views.get(0));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else if(AdapterJpy_fl!=null){
							AdapterJpy_fl.notifyDataSetChanged();
							}
						}
						if (arg0 == 1) {
							if (jpylist_zk == null) {
								initCDZK(views.get(1));
							} else if(AdapterJpy_zk!=null){
								AdapterJpy_zk.notifyDataSetChanged();
								}
						}
						if (arg0 == 2) {
							if (jpylist_yh == null) {
								initCYH(views.get(2));
							} else if(AdapterJpy_yh!=null){
								AdapterJpy_yh.notifyDataSetChanged();
								}
						}
					}
				});
	}

	/**
	 * 超实惠
	 * 
	 * @param view2
	 */
	private void initCYH(View view2) {
		youhui_gv = (ListView) view2.findViewById(R.id.zthd_gv);
		// The wait dialog stays up until the response or error callback dismisses it.
		dialog.show();
		isJpyAll = true;
		JSONObject jsonobject = new JSONObject();
		// The 超实惠 tab starts at page yeshu + 15 (a yeshu of 1 gives page 16) and requests it by
		// GET, 10 rows per page.
		String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="+(Integer.valueOf(yeshu)+15)+"&pageSize=10";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET, JsonUrl, jsonobject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Log.i("arg0", arg0.toString());
						Gson gson = new Gson();
						Result r = gson.fromJson(arg0.toString(),
								Result.class);
						// getString throws JSONException when rowCount or data is absent. The
						// catch swallows it, finally still closes the dialog, and jpylist_yh stays
						// null, so the next visit to this tab requests again.
						try {
							count_yh = arg0.getString("rowCount");
							String data = arg0.getString("data");
							// The TypeToken subclass keeps the List<Daojishi> element type, which
							// erasure would lose with a plain class literal.
							jpylist_yh = gson.fromJson(data,
									new TypeToken<List<Daojishi>>() {
									}.getType());
							AdapterJpy_yh = new AdapterZT(
									ZhuanTiActivity.this, jpylist_yh,
									ap);
							// Later pages are appended to this same list object, so
							// notifyDataSetChanged on this adapter is enough to show them.
							youhui_gv.setAdapter(AdapterJpy_yh);
							dialog.dismiss();

						} catch (JSONException e) {
							e.getMessage();
							
						}finally {
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.i("arg0", "失败");
						dialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Every request in this class sends this header.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		// Volley queues the request on the application-wide queue and delivers the listener
		// callbacks later on the main thread.
		MyApplication.requestQueue.add(jsonRequest);
		// The scroll listener is installed at once, before the response arrives.
		youhui_gv.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only when scrolling stops with the last row visible. For example, with 10
				// rows, a first visible row of 4 and 6 visible rows give 10, which equals the
				// size. The test reads jpylist_yh, so it expects the first response to be in.
				if (jpylastItem_yh == jpylist_yh.size() &&
						scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 当滑到底部的时候
					if (isJpyAll) {
						// With a rowCount of 25, 20 loaded rows fetch another page, while 25
						// loaded rows show the 已加载完 toast.
						if (jpylist_yh.size() < Integer.valueOf(count_yh)) {
							getMoreJpyByVolleyYH();
						} else {
							Toast.makeText(ZhuanTiActivity.this, "已加载完",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Runs only when isJpyAll is false. getMoreJpyById pages by type and
						// appends to the 超高返利 list.
						if (jpylist_yh.size() < Integer.valueOf(count_yh)) {
							getMoreJpyById();
						} else {
							Toast.makeText(ZhuanTiActivity.this,
									"很抱歉，暂时无法找到符合您要求的商品",
									Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Stores one past the last visible row for the idle check above.
				jpylastItem_yh = firstVisibleItem + visibleItemCount;
			}
		});
	}

	/**
	 * 超低折扣
	 * 
	 * @param view2
	 */
	private void initCDZK(View view2) {
		zhekou_gv = (ListView) view2.findViewById(R.id.zthd_gv);
		dialog.show();
		isJpyAll = true;
		JSONObject jsonobject = new JSONObject();
		// The 超低折扣 tab starts at page yeshu + 50 (a yeshu of 1 gives page 51) and requests it by
		// POST.
		String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="+(Integer.valueOf(yeshu)+50)+"&pageSize=10";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.POST, JsonUrl, jsonobject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Log.i("arg0", arg0.toString());
						Gson gson = new Gson();
						Result r = gson.fromJson(arg0.toString(),
								Result.class);
						// Failure handling matches initCYH: a missing key leaves jpylist_zk null,
						// and the dialog still closes.
						try {
							count_zk = arg0.getString("rowCount");
							String data = arg0.getString("data");
							jpylist_zk = gson.fromJson(data,
									new TypeToken<List<Daojishi>>() {
									}.getType());
							AdapterJpy_zk = new AdapterZT(
									ZhuanTiActivity.this, jpylist_zk,
									ap);
							zhekou_gv.setAdapter(AdapterJpy_zk);
							dialog.dismiss();

						} catch (JSONException e) {
							e.getMessage();
							
						}finally {
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.i("arg0", "失败");
						dialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonRequest);
		zhekou_gv.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Same bottom check as the other tabs, against this tab's own marker, list and
				// count.
				if (jpylastItem_zk == jpylist_zk.size() &&
						scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 当滑到底部的时候
					if (isJpyAll) {
						if (jpylist_zk.size() < Integer.valueOf(count_zk)) {
							getMoreJpyByVolleyZK();
						} else {
							Toast.makeText(ZhuanTiActivity.this, "已加载完",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if (jpylist_zk.size() < Integer.valueOf(count_zk)) {
							getMoreJpyById();
						} else {
							Toast.makeText(ZhuanTiActivity.this,
									"很抱歉，暂时无法找到符合您要求的商品",
									Toast.LENGTH_SHORT).show();
						}
					}
					
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				jpylastItem_zk = firstVisibleItem + visibleItemCount;
			}
		});
	}

	/**
	 * 超高返利
	 * 
	 * @param view2
	 * @throws JSONException 
	 */
	private void initCJFL(View view2) throws JSONException {
		fanli_gv = (ListView) view2.findViewById(R.id.zthd_gv);
		dialog.show();
		isJpyAll = true;
		JSONObject object=new JSONObject();
		// This is the only loader that puts yeshu into the URL unparsed, so its first page is
		// exactly the extra's text.
		String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="+yeshu+"&pageSize=10";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.POST, JsonUrl, object,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Log.i("cgfl", arg0.toString());
						Gson gson = new Gson();
						Result r = gson.fromJson(arg0.toString(),
								Result.class);
						try {
							count_fl = arg0.getString("rowCount");
							String data = arg0.getString("data");
							jpylist_fl = gson.fromJson(data,
									new TypeToken<List<Daojishi>>() {
									}.getType());
							AdapterJpy_fl = new AdapterZT(
									ZhuanTiActivity.this, jpylist_fl,
									ap);
							fanli_gv.setAdapter(AdapterJpy_fl);
							dialog.dismiss();

						} catch (JSONException e) {
							e.getMessage();
							
						}finally {
							dialog.dismiss();
						}
						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.i("arg0", "失败"+arg0);
						dialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonRequest);
		fanli_gv.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires when scrolling stops with the last loaded row on screen and jpylist_fl has
				// been filled.
				if (jpylastItem_fl == jpylist_fl.size() &&
						scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 当滑到底部的时候
					if (isJpyAll) {
						if (jpylist_fl.size() < Integer.valueOf(count_fl)) {
							getMoreJpyByVolley();
						} else {
							Toast.makeText(ZhuanTiActivity.this, "已加载完",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if (jpylist_fl.size() < Integer.valueOf(count_fl)) {
							getMoreJpyById();
						} else {
							Toast.makeText(ZhuanTiActivity.this,
									"很抱歉，暂时无法找到符合您要求的商品",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				jpylastItem_fl = firstVisibleItem + visibleItemCount;
			}
		});
	}
	
	
	// 根据条件筛选商品 -after 超实惠
	private void getMoreJpyByVolleyYH() {
		dialog.show();
		// Continues after the first load's page yeshu + 15: with yeshu 1, 10 rows shown gives
		// page 1 + 15 + 10/10 = 17.
		int page =  Integer.valueOf(yeshu) + 15 + (youhui_gv.getCount()/10);
		JSONObject jsonobject = new JSONObject();
		String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="
				+ page + "&pageSize=10";
		// Uses GET, the same method as the first 超实惠 load.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET, JsonUrl, jsonobject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							String data = arg0.getString("data");
							List<Daojishi> list = gson.fromJson(data,
									new TypeToken<List<Daojishi>>() {
									}.getType());
							// Appends to the list the adapter already holds, so the new rows
							// appear below the old ones. The next call's getCount then moves the
							// page on by one.
							jpylist_yh.addAll(list);
							AdapterJpy_yh.notifyDataSetChanged();
							dialog.dismiss();
						} catch (JSONException e) {
							e.getMessage();
						}finally {
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonRequest);
	}
	
	// 根据条件筛选商品 -after 超低折扣
	private void getMoreJpyByVolleyZK() {
		dialog.show();
		// Continues after the first load's page yeshu + 50: with yeshu 1, 10 rows shown gives
		// page 1 + 50 + 10/10 = 52.
		int page =  Integer.valueOf(yeshu) + 50 + (zhekou_gv.getCount()/10);
		JSONObject jsonobject = new JSONObject();
		String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="
				+ page + "&pageSize=10";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.POST, JsonUrl, jsonobject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						try {
							String data = arg0.getString("data");
							List<Daojishi> list = gson.fromJson(data,
									new TypeToken<List<Daojishi>>() {
									}.getType());
							// Appends to the 超低折扣 list and refreshes its adapter in place.
							jpylist_zk.addAll(list);
							AdapterJpy_zk.notifyDataSetChanged();
							dialog.dismiss();
						} catch (JSONException e) {
							e.getMessage();
						}finally {
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(jsonRequest);
	}
	
	// 根据条件筛选商品 -after 超高返利
		private void getMoreJpyByVolley() {
			dialog.show();
			// Continues after the first load's page yeshu: with yeshu 1, 10 rows shown gives page 2.
			int page =  Integer.valueOf(yeshu) + (fanli_gv.getCount()/10);
			JSONObject jsonobject = new JSONObject();
			String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="
					+ page + "&pageSize=10";
			JsonObjectRequest jsonRequest = new JsonObjectRequest(
					Request.Method.POST, JsonUrl, jsonobject,
					new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject arg0) {
							Gson gson = new Gson();
							try {
								String data = arg0.getString("data");
								List<Daojishi> list = gson.fromJson(data,
										new TypeToken<List<Daojishi>>() {
										}.getType());
								// Appends to the 超高返利 list. Each added page of 10 raises
								// fanli_gv's count and therefore the next page number by one.
								jpylist_fl.addAll(list);
								AdapterJpy_fl.notifyDataSetChanged();
								dialog.dismiss();
							} catch (JSONException e) {
								e.getMessage();
							}finally {
								dialog.dismiss();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							dialog.dismiss();
						}
					}) {
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("X-Requested-With", "XMLHttpRequest");
					return headers;
				}
			};
			MyApplication.requestQueue.add(jsonRequest);
		}
	

	// 根据条件筛选商品 -after
		private void getMoreJpyById() {
			dialog.show();
			// Pages count from 1 and follow the rows in fanli_gv: 20 rows give 20/10 + 1 = 3.
			int page =  (fanli_gv.getCount()/10) + 1;
			JSONObject jsonobject = new JSONObject();
			// Queries the by-type endpoint with typeId JpyId_fl instead of the plain project list.
			String JsonUrl = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectListByTypeId.do?typeId="+JpyId_fl+"&pageNo="
					+ page + "&pageSize=10";
			JsonObjectRequest jsonRequest = new JsonObjectRequest(
					Request.Method.POST, JsonUrl, jsonobject,
					new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject arg0) {
							Gson gson = new Gson();
							try {
								String data = arg0.getString("data");
								List<Daojishi> list = gson.fromJson(data,
										new TypeToken<List<Daojishi>>() {
										}.getType());
								// Results always go into jpylist_fl and AdapterJpy_fl.
								jpylist_fl.addAll(list);
								AdapterJpy_fl.notifyDataSetChanged();
								dialog.dismiss();
							} catch (JSONException e) {
								e.getMessage();
								dialog.dismiss();
							}finally {
								dialog.dismiss();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							// Unlike the other loaders, this one tells the user when the request
							// fails.
							Toast.makeText(ZhuanTiActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}) {
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("X-Requested-With", "XMLHttpRequest");
					return headers;
				}
			};
			MyApplication.requestQueue.add(jsonRequest);
		}

	/**
	 * 头标点击监听
	 */
	private class tvOnClick implements OnClickListener {
		private ViewPager pager = null;
		private ViewGroup mViewGroup = null; // 存放头标的ViewGroup

		public tvOnClick(ViewGroup mViewGroup, ViewPager pager) {
			this.mViewGroup = mViewGroup;
			this.pager = pager;
		}

		@Override
		public void onClick(View v) {
			// Finds the tapped label's position among mViewGroup's children, which is also its
			// page index. A view that is not found leaves the pager unchanged.
			for (int i = 0; i < mViewGroup.getChildCount(); i++) {
				TitleMenuTextView child = (TitleMenuTextView) mViewGroup
						.getChildAt(i);

				if (child == v) {
					pager.setCurrentItem(i);
					break;
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
	}

	@SuppressLint("NewApi")
	private void moveTitleLabel(int selectItem, ViewGroup mTitleGroup) {
				
		// leftScrollWidth sums the widths of the labels before the selected one; rightScrollWidth
		// sums the widths of all labels.
		int leftScrollWidth = 0;
		int rightScrollWidth = 0;
		
		// The strip is measured again so that getMeasuredWidth of the strip and its labels has
		// values for the sums below.
		mTitleGroup.measure(mTitleGroup.getMeasuredWidth(), LayoutParams.FILL_PARENT);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				mTitleGroup.getMeasuredWidth(), LayoutParams.FILL_PARENT);		
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		// HorizontalScrollView extends FrameLayout, so FrameLayout params suit the parent the
		// strip is cast to below.
		mTitleGroup.setLayoutParams(layoutParams);

		for (int i = 0; i < mTitleGroup.getChildCount(); i++) {
			TitleMenuTextView labelView = (TitleMenuTextView)mTitleGroup.getChildAt(i);

			int itemWidth = labelView.getMeasuredWidth();			
			if (i < selectItem) {
				leftScrollWidth += itemWidth;
			}
			rightScrollWidth += itemWidth;
			// Exactly one label, the selected one, gets the highlight colour and underline; all
			// others are reset.
			if (selectItem != i) {
				labelView.setTextColor(getResources().getColor(R.color.heise));
				labelView.setIsHorizontaline(false);
			} else {
				labelView.setTextColor(getResources().getColor(R.color.hong));
				labelView.setIsHorizontaline(true);				
			}
		}
		
		int selectedWidth = mTitleGroup.getChildAt(selectItem).getMeasuredWidth();
		int preItemWidth = 0;

		if (selectItem > 0) {
			// The last label uses no previous-label width, so the forward check below counts only
			// the selected label and those before it.
			if (selectItem == mTitleGroup.getChildCount() - 1) {
				preItemWidth = 0;
			} else {
				preItemWidth = mTitleGroup.getChildAt(selectItem - 1)
						.getMeasuredWidth();
			}
		}
		
		
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Centres the selected label. With a 1080 screen and 360-wide labels, selecting 2 gives
		// 720 - (1080 - 360)/2 = 360, and selecting 0 gives 0 - 360 = -360.
		int scroll = leftScrollWidth - (screenWidth - selectedWidth)/2;

		// Moving right scrolls once the labels up to the selection pass half the screen. Selecting
		// 1 from 0 gives 360 + 360 + 360 = 1080 ≥ 540, so the strip scrolls to 0.
		if (mPreSelectItem < selectItem) {
			if (leftScrollWidth + selectedWidth + preItemWidth >= screenWidth / 2) {

				HorizontalScrollView scrollView = (HorizontalScrollView) mTitleGroup.getParent();
				scrollView.setScrollX(scroll);
			}
		} else {
			// Moving left or reselecting scrolls when the labels from the selection to the end
			// span at least half the screen. Selecting 0 gives 1080 - 0 ≥ 540.
			if ((rightScrollWidth - leftScrollWidth) >= screenWidth / 2) {

				HorizontalScrollView scrollView = (HorizontalScrollView) mTitleGroup.getParent();
				scrollView.setScrollX(scroll);
			}
		}
		
		// Recorded so the next call can tell direction.
		mPreSelectItem = selectItem;
	}

}
