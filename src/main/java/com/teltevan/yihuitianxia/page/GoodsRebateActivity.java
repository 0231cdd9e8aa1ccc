/*
 * Shows two switchable product lists loaded from a remote server: a Jpy grid of Daojishi items and
 * a Jfl list of JflRebate entries, each headed by a row of category tabs built from a fetched type
 * list. One mode is active at a time, tracked by the JpyClick/JflClick pair. Switching mode
 * refetches the tabs and the first page. Picking a tab loads either the whole list or one type's
 * list, and the choice is kept in isJpyAll/isJflAll together with the type id for paging.
 * Scrolling to the end of a list requests the next page of 10 while the list is shorter than the
 * server's rowCount held in count. Tapping a Jpy item while logged in asks the server about a
 * linked order: a non-"0" reply plays an animated popup and then opens the item's page in
 * WebShowActivity, and "0" opens a popup for binding an order by four digits.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.JflAdapter;
import com.teltevan.yihuitianxia.adapter.JpyAdapter;
import com.teltevan.yihuitianxia.bean.GoodsRebateType;
import com.teltevan.yihuitianxia.bean.JflRebate;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsRebateActivity extends IActivity {
	
	/**
	 * Popup with three pulsing images. taobaohandler keeps ticking only while this popup is
	 * showing, so dismissing it ends the animation loop.
	 */
	private PopupWindow parentpop2;
	private TranslateAnimation mShowAction;
	private TranslateAnimation mHiddenAction;
	private RadioGroup mRadioGroup;
	/**
	 * One-slot array handed to JpyAdapter, so the adapter and this activity share the same slot.
	 * Whenever the slot holds a layout, scrolling the grid or opening an item slides it out with
	 * mHiddenAction, hides it and clears the slot.
	 */
	private LinearLayout[] lin;
	private ImageView mImageView;
	/**
	 * Kept in pixels, since it is assigned dip2px results. It is the start x of the next indicator
	 * animation.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离
	ImageView goods_back;
	
	private HorizontalScrollView mHorizontalScrollView;
	TextView  jpy_tv,jfl_tv;
	ListView  goods_jfl;
	GridView  goods_jpy;
	JpyAdapter  AdapterJpy;
	JflAdapter  AdapterJfl;
	private Context context=this;
	/**
	 * After every mode switch one of JpyClick and JflClick is 1 and the other 0. The pair starts
	 * in Jfl mode and tells the tab listener which list a tab belongs to.
	 */
	private int JpyClick=0;
	private int JflClick=1;
	int  jpypage=1;
	int  jflpage=1;
	int  jflcount;
	int  jpycount=0;
	/**
	 * One past the index of the last visible row, set in onScroll. When it equals jfllist.size(),
	 * the final row is on screen.
	 */
	private int	jfllastItem;
	private int	jpylastItem;
	private List<JflRebate>  jfllist;
	DengdaiDialog dialog;
	private List<Daojishi>  jpylist;
	/**
	 * Category list shared by both modes; getJpyType and getJflType each overwrite it. The tab
	 * listener matches a tab's label against these names and uses the matching index into
	 * tabLefts.
	 */
	private List<GoodsRebateType>  type;
	/**
	 * Left edge in dp of each category tab, 100 dp apart starting at 100, because the fixed first
	 * tab fills 0 to 100 dp.
	 */
	private  int[] tabLefts;
	/**
	 * Intent extra read in onCreate. "0" starts the page in Jpy mode; any other value starts it in
	 * Jfl mode.
	 */
	private  String isjpy;
	String  JpyId;
	String  JflId;
	private  String TAG = "GoodsRebateActivity";
	/**
	 * True while the Jfl list shows the unfiltered brand list, false after a tab filtered it by
	 * JflId. Selects which endpoint serves the next page.
	 */
	private  boolean isJflAll=true;
	private  boolean isJpyAll=true;
	/**
	 * rowCount string from the most recent first-page response of either mode. Both scroll
	 * listeners compare their own list size against it.
	 */
	protected String count;
	private WindowManager.LayoutParams lp;
	/**
	 * 0 while the bind popup shows rl_01 with the arrow at 0 degrees; 1 while linxx is shown and
	 * the arrow is turned 180 degrees.
	 */
	int arrowState=0;
	int degree;
	/**
	 * Milliseconds between handler ticks, and also the length of each image pulse in animaone.
	 */
	int duration=600;
	int tiaozhuanindex=0;
	int dposition=0;
	private Animation animal;
	private WindowManager.LayoutParams lp2;
	private ImageView dianpuiv;
	private ImageView mall_im1;
	private ImageView mall_im2;
	private ImageView mall_im3;
	/**
	 * Tick counter for the link animation. indexmall % 3 picks the image to pulse, and reaching 5
	 * ends the sequence.
	 */
	int indexmall=0;
	/**
	 * Grid position of the tapped item. It is stored before gettaobao so the handler can open that
	 * item once the animation ends.
	 */
	int dianjiposition=0;
	MyApplication  ap;
	/**
	 * Runs the link animation on the main thread. Each message pulses one image and reposts itself
	 * after duration ms for as long as parentpop2 is showing.
	 */
	private  Handler  taobaohandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
		
			switch (msg.what) {
			// gettaobao posts a new Message whose what is left at its default of 0, so it lands
			// here. The self-posted empty messages also use 0.
			case 0:
				if(parentpop2.isShowing()&&parentpop2!=null)
				{
					// While the popup shows, each tick pulses one image. Once the popup is closed
					// the message is dropped and no new one is posted, so the loop stops.
					startanim();
					Log.i("indexmall23", ""+indexmall);
					indexmall++;
					// Trace from indexmall 0: the ticks pulse im1, im2, im3, im1, im2, and the
					// fifth tick raises indexmall to 5. With the first tick at 600 ms, the popup
					// closes and the page opens at about 3000 ms.
					if(indexmall%6==5)
					{
						
						// Dismissing first runs the popup's dismiss listener, which restores full
						// window opacity before the next page opens.
						parentpop2.dismiss();
						
						Intent intent=new Intent(GoodsRebateActivity.this,WebShowActivity.class);
						intent.putExtra("url", jpylist.get(dianjiposition).getHtml5());
						GoodsRebateActivity.this.tiaozhuan(dianjiposition, intent);
						indexmall=0;
					}
					// This is reposted even after the dismiss above; the next tick then finds
					// parentpop2 hidden and the loop ends.
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_rebate);
		ap=(MyApplication)getApplication();
		ap.addAct(this);
		// Read before initview, because initview checks it to decide whether to start the Jfl
		// loads.
		isjpy=this.getIntent().getExtras().getString("isjpy");
		initview();
		mCurrentCheckedRadioLeft=0;
		// jiazai must run after initview, since it uses the list and tab views that initview looks
		// up.
		if("0".equals(isjpy)){
			jiazai();
		}
	}
	/**
	 * Puts the page into Jpy mode. Unlike the jpy_tv click, it has no JpyClick==0 check, so it
	 * runs from the initial Jfl state.
	 */
	private void jiazai() {

		JpyClick=1;
		JflClick=0;
		getJpyType();
		getJpyByVolley();
		goods_jfl.setVisibility(View.GONE);
		goods_jpy.setVisibility(View.VISIBLE);
		jpy_tv.setBackgroundResource(R.drawable.shape_goods_fanli_right_on);
		jfl_tv.setBackgroundResource(R.drawable.shape_goods_fanli_left_off);
		jpy_tv.setTextColor(getResources().getColor(R.color.white));
		jfl_tv.setTextColor(getResources().getColor(R.color.zihong));
	}
	/**
	 * Both slides are measured in the view's own height. Show moves from one height above into
	 * place; hide moves from place to one height below. Each takes 500 ms.
	 */
	private void initAnima() {
		// 向下滑动显示
		mShowAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		// 向下滑动隐藏
		mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(500);
	}
	private RelativeLayout  rl_01,rl_02,rl_add;
	private EditText  et;
	private ImageView  guanbi_im,jiantou_im;
	private LinearLayout  linxx;
	private PopupWindow parentpop;
	private View parentview;
	private View xxview;
	private View parentview2;
	 
	 /**
	  * Converts dp to pixels by screen density, rounding half up through the +0.5 before the int
	  * cast. At density 1.5, 33 dp gives 49.5 + 0.5 = 50 px, and 100 dp gives 150 px.
	  */
	 public static int dip2px(Context context, float dpValue)
		{
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}
	 // 记录浏览足迹，同一商品只保存一次
	 public  void addTheCursor(Daojishi jpyrebate)
	 {
	      Zuji  zuji=new Zuji();
			// zuji.db is opened only for the lookup. The insert goes through DBManager, and both
			// the cursor and this handle are closed afterwards.
			SQLiteDatabase db = openOrCreateDatabase("zuji.db", Context.MODE_PRIVATE, null);
			 // Duplicates are detected by exact match on the whole serialised JSON string. The
			 // same item with any field changed therefore counts as new.
			 Cursor c=db.rawQuery("SELECT * FROM liulan WHERE data = ?", new String[]{gson.toJson(jpyrebate)});
			 if(c.getCount()==0)
			 {
				  // Stored with the type tag jpygoods and the item serialised as JSON.
				  zuji.setType("jpygoods");
			      zuji.setData(gson.toJson(jpyrebate));
			      DBManager.getInstance(context).add(zuji,"liulan");
			 }
			 c.close();
			 db.close();
	     }
	/**
	 * Wires all views, popups and listeners. The Jfl requests started near the top are answered
	 * later on the main thread by Volley. By then the rest of initview has already looked up
	 * goods_jfl and the other views those callbacks use.
	 */
	private void initview() {
		
		xxview=findViewById(R.id.xxview);
		initAnima();//初始化动画
		// One waiting dialog shared by every list and type request. Each such request shows it,
		// and its callbacks dismiss it.
		dialog=new DengdaiDialog(this, "请稍后");
		//----------------------------------------
		mRadioGroup=(RadioGroup)findViewById(R.id.radioGroup);
		lin=new LinearLayout[1];
		if(!"0".equals(isjpy)){
			getJflType();
			getJflByVolley() ;
		}
		// 获取底部移动指示的图片
		mImageView = (ImageView) findViewById(R.id.img1);
		
		//----------------------------POP----------------------------------
		initPop();
		// Both popups are built once here and reused by every showpop and showpop2 call.
		initPop2();
		//-----------------------------------------------------------------
		
		mHorizontalScrollView=(HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		// Tab ids are the indexes set by getJpyType/getJflType. The listener turns every tab black
		// and colours the chosen one. Depending on the mode, it then loads the unfiltered list for
		// the first tab or one type's list for the others, and slides the indicator on from
		// mCurrentCheckedRadioLeft.
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 找到当前被选中的RadioButton
				RadioButton tempButton = (RadioButton) findViewById(checkedId);
				// 遍历RadioGroup里面的所有子view，RadioButton也是一个view
				for (int i = 0; i < group.getChildCount(); i++) {
					// 先把所有按钮的文字恢复为黑色
					RadioButton rb = (RadioButton)group.getChildAt(i);
					rb.setTextColor(getResources().getColor(R.color.black));
					
				}
				tempButton.setTextColor(getResources().getColor(R.color.zihong));

				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation;
				// The mode decides which endpoint a tab hits. The tabs themselves come from
				// whichever type request answered last.
				if(JpyClick==1&&JflClick==0)
				{
					// The fixed first tab, labelled 全部, reloads the unfiltered list and slides the
					// indicator back to x 0.
					if(tempButton.getText().equals("全部"))
					{
						translateAnimation=new TranslateAnimation(mCurrentCheckedRadioLeft, 0, 0f, 0f);
						animationSet.addAnimation(translateAnimation);
						// View停留在执行完动画的状态
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						mImageView.startAnimation(animationSet);
						getJpyByVolley();
					}
					else{
					// Finds the tab by comparing its label with the type names. A match loads that
					// type's first page and moves the indicator to tabLefts[i]. Example at density
					// 2: i = 1 gives 200 dp, so the indicator ends at 400 px.
					for (int i = 0; i < type.size(); i++) {
			           if(type.get(i).getName().equals(tempButton.getText()))
			           {
			        	   getJpyById(type.get(i).getId());
			        	   translateAnimation=new TranslateAnimation(mCurrentCheckedRadioLeft, dip2px(GoodsRebateActivity.this, tabLefts[i]), 0f, 0f);
			        	   animationSet.addAnimation(translateAnimation);
							// View停留在执行完动画的状态
			        	   animationSet.setFillBefore(false);
							animationSet.setFillAfter(true);
							animationSet.setDuration(100);
							mImageView.startAnimation(animationSet);
							// Saved so the next tab's slide starts where this one ended.
							// setFillAfter leaves the indicator drawn at the end point.
							mCurrentCheckedRadioLeft=dip2px(GoodsRebateActivity.this, tabLefts[i]);
			        	   
			           }
					}
					}
				}
				else if(JpyClick==0&&JflClick==1)//商家部分
				{
					if(tempButton.getText().equals("全部"))
					{
						translateAnimation=new TranslateAnimation(mCurrentCheckedRadioLeft, 0, 0f, 0f);
						animationSet.addAnimation(translateAnimation);
						// View停留在执行完动画的状态
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						mImageView.startAnimation(animationSet);
						getJflByVolley();
					}
					else{
					for (int i = 0; i < type.size(); i++) {
				           if(type.get(i).getName().equals(tempButton.getText()))
				           {
				        	   getJflById(type.get(i).getId());
				        	   translateAnimation=new TranslateAnimation(mCurrentCheckedRadioLeft, dip2px(GoodsRebateActivity.this, tabLefts[i]), 0f, 0f);
				        	   animationSet.addAnimation(translateAnimation);
								// View停留在执行完动画的状态
				        	   animationSet.setFillBefore(false);
								animationSet.setFillAfter(true);
								animationSet.setDuration(100);
								mImageView.startAnimation(animationSet);
								mCurrentCheckedRadioLeft=dip2px(GoodsRebateActivity.this, tabLefts[i]);
				        	   
				           }
						}
					}
				}
				//---------------------
				mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - dip2px(GoodsRebateActivity.this, 200),0);
			}
		});		
		//-----------------------------------------------------------------------------------
		goods_back=(ImageView) findViewById(R.id.goods_back);
		jpy_tv=(TextView) findViewById(R.id.jpy);
		jfl_tv=(TextView) findViewById(R.id.jfl);
		goods_jfl=(ListView) findViewById(R.id.goods_jfl);
		goods_jpy=(GridView) findViewById(R.id.goods_jpy);
		// Jfl mode is the default, so the Jfl list starts visible.
		goods_jfl.setVisibility(View.VISIBLE);
		
		// Loads the next page only when the list comes to rest with its last row visible and holds
		// fewer rows than count. Otherwise it tells the user that no more matching items exist.
		goods_jfl.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (jfllastItem == jfllist.size()
						&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// isJflAll routes paging either to the unfiltered endpoint or to the one
					// filtered by JflId, matching how the first page was loaded.
					if(isJflAll)
					{
						if(jfllist.size()<Integer.valueOf(count))
						{
							getMoreJflByVolley();
						}else
						{
							Toast.makeText(GoodsRebateActivity.this, "很抱歉，暂时无法找到符合您要求的商品", Toast.LENGTH_SHORT).show();
						}
					}else{
						if(jfllist.size()<Integer.valueOf(count))
						{
							getMoreJflById();
						}else
						{
							Toast.makeText(GoodsRebateActivity.this, "很抱歉，暂时无法找到符合您要求的商品", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// first + visible is one past the last visible index. With 10 rows and rows 4 to 9
				// on screen, 4 + 6 = 10 = size, which marks the end of the list.
				jfllastItem=firstVisibleItem+visibleItemCount;
				
			}
		});

		goods_jpy.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any open panel in lin[0] is closed on every scroll state change, before the
				// paging check.
				if (lin[0] != null) {
					lin[0].startAnimation(mHiddenAction);
					lin[0].setVisibility(View.GONE);
					lin[0]=null;
				}
				// Same end-of-list rule as the Jfl listener, using jpylastItem, jpylist and
				// isJpyAll.
				if (jpylastItem == jpylist.size()
						&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if(isJpyAll)
					{
						if(jpylist.size()<Integer.valueOf(count))
						{
							getMoreJpyByVolley();
						}else{
							Toast.makeText(GoodsRebateActivity.this, "很抱歉，暂时无法找到符合您要求的商品", Toast.LENGTH_SHORT).show();			
						}
					}else
					{
						if(jpylist.size()<Integer.valueOf(count))
						{
							getMoreJpyById();
						}else
						{
							Toast.makeText(GoodsRebateActivity.this, "很抱歉，暂时无法找到符合您要求的商品", Toast.LENGTH_SHORT).show();
						}
					}
				
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				jpylastItem=firstVisibleItem+visibleItemCount;
				
			}
		});
		
		// Logged-out users get the login dialog, which carries the target intent. Logged-in users
		// go through the order check in gettaobao, which later reads dianjiposition to open the
		// item.
		goods_jpy.setOnItemClickListener(new OnItemClickListener() {
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				Intent intent=new Intent(GoodsRebateActivity.this,WebShowActivity.class);
				intent.putExtra("url", jpylist.get(position).getHtml5());
				if(!MyApplication.isLogin)
				{
	                BookLoginDialog dialog = new BookLoginDialog(GoodsRebateActivity.this, intent);
					dialog.show();
				}else{
					dianjiposition=position;
					gettaobao();
				}
		        }
		      });
		
		goods_jfl.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Opens the entry's detail page with its logo name as title, its id, and the entry
				// itself as extras.
				Intent intent=new Intent(GoodsRebateActivity.this,JflGoodsActivity.class);
				intent.putExtra("title", jfllist.get(position).getLogoName());
				intent.putExtra("id", jfllist.get(position).getId());
				intent.putExtra("goods", jfllist.get(position));
				startActivity(intent);
		        Constance.lori(GoodsRebateActivity.this);
			}
		});
		
		goods_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				GoodsRebateActivity.this.finish();
				
			}
		});
		// Ignored when Jpy mode is already active. Otherwise it refetches the tabs and the first
		// page and swaps the visible list and the tab styling.
		jpy_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(JpyClick==0)
				{
					JpyClick=1;
					JflClick=0;
					getJpyType();
					getJpyByVolley();
						
					goods_jfl.setVisibility(View.GONE);
					goods_jpy.setVisibility(View.VISIBLE);
					jpy_tv.setBackgroundResource(R.drawable.shape_goods_fanli_right_on);
					jfl_tv.setBackgroundResource(R.drawable.shape_goods_fanli_left_off);
					jpy_tv.setTextColor(getResources().getColor(R.color.white));
					jfl_tv.setTextColor(getResources().getColor(R.color.zihong));
					
					
				}
			}
		});
		
		jfl_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(JflClick==0)
				{
					JflClick=1;
					JpyClick=0;
					getJflType();
					getJflByVolley() ;
					goods_jpy.setVisibility(View.GONE);
					goods_jfl.setVisibility(View.VISIBLE);
					// Re-attaches the current Jfl adapter, so the earlier rows stay visible until
					// getJflByVolley replaces jfllist and the adapter.
					goods_jfl.setAdapter(AdapterJfl);
					jfl_tv.setBackgroundResource(R.drawable.shape_goods_fanli_left_on);
					jpy_tv.setBackgroundResource(R.drawable.shape_goods_fanli_right_off);
					jpy_tv.setTextColor(getResources().getColor(R.color.zihong));
					jfl_tv.setTextColor(getResources().getColor(R.color.white));
					
				}
			}
		});
		
		
	}
	/**
	 * Opens the item at position unless its html5 field is the four-letter text null; this
	 * compares string contents. Before opening, it closes any open panel and records the item in
	 * the browse history.
	 */
	private void  tiaozhuan(int  position,Intent  intent)
	{
		if(jpylist.get(position).getHtml5().equals("null"))
		{
			Toast toast = Toast.makeText(getApplicationContext(), "本商品请到网站(www.shop.example)购买，暂不支持手机访问，谢谢", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			if (lin[0] != null) {
				lin[0].startAnimation(mHiddenAction);
				lin[0].setVisibility(View.GONE);
				lin[0]=null;
			}
			addTheCursor(jpylist.get(position));
			startActivity(intent);
	        Constance.lori(GoodsRebateActivity.this);

		}
	}
	protected void gettaobao() {
		// Queries getTaoOrder for MyApplication.bangdinguserid. The reply body is read as plain
		// text.
		String url=Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTaoOrder.do?userId="+MyApplication.bangdinguserid;
		RequestQueue queue=MyApplication.requestQueue1;
		Log.i("malluserid",  ""+MyApplication.bangdinguserid);
		queue.add(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				Log.i("mallrespon", "mallrespon=="+arg0);
				// Any reply other than "0" starts the animated popup and its tick loop; "0" opens
				// the bind popup instead.
				if(!"0".equals(arg0))
				{
					showpop2();
					// The message's what stays 0, which is the case taobaohandler handles. The
					// handler never reads the bundle.
					Message  message=new Message();
					Bundle  bundle=new Bundle();
					bundle.putString("name", "111");
					message.setData(bundle);
					// The first tick comes duration ms after the popup appears.
					taobaohandler.sendMessageDelayed(message, duration);
				}
				else{
					showpop();
				}
			}
		}, null));
	}
	/**
	 * Cycles through the three images by indexmall % 3, so an indexmall of 4 pulses mall_im2.
	 */
	private void startanim() {
		switch (indexmall%3) {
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
	 * Pulses the image: it grows to 130% about its centre while fading in from 30% to full opacity
	 * over duration ms. Because fill-after is off, it snaps back afterwards.
	 */
	private void animaone(ImageView im) {
		Animation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建ScaleAnimation（缩放动画对象）
		scaleAnimation.setDuration(duration);
		Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);//创建一个AlphaAnimation对象
		alphaAnimation.setDuration(duration);
		
		  AnimationSet animationSet = new AnimationSet(true);
		scaleAnimation.setFillAfter(false); 
		alphaAnimation.setFillAfter(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(scaleAnimation);

		animationSet.addAnimation(alphaAnimation);

		im.startAnimation(animationSet);
	}
	/**
	 * Dims the activity window to 40% opacity and centres the bind popup over xxview. The dismiss
	 * listener set in initPop restores full opacity.
	 */
	private void showpop() {
		if(!parentpop.isShowing()&&parentpop!=null)
		{
			Log.i("zhixing_pop", "pop执行了");
			lp=getWindow().getAttributes();
			lp.alpha=0.4f;
			getWindow().setAttributes(lp);
			parentpop.showAtLocation(xxview,
					Gravity.CENTER, -1, -1);

		}
	}

	/**
	 * Builds the bind popup once. It is focusable so its EditText can take typed input. Closing it
	 * by any path runs the dismiss listener that undoes the dimming.
	 */
	private void initPop() {
		parentview = LayoutInflater.from(this)
				.inflate(R.layout.pop_mall, null);
		guanbi_im=(ImageView) parentview.findViewById(R.id.guanbi);
		jiantou_im=(ImageView) parentview.findViewById(R.id.jiantou);
		linxx=(LinearLayout) parentview.findViewById(R.id.lin);
		rl_01=(RelativeLayout) parentview.findViewById(R.id.rl_01);
		rl_02=(RelativeLayout) parentview.findViewById(R.id.rl_02);
		rl_add=(RelativeLayout) parentview.findViewById(R.id.rl_add);
		et=(EditText) parentview.findViewById(R.id.edit);
		parentpop = new PopupWindow(parentview, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		parentpop.setAnimationStyle(R.style.PopupAnimation);
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(false);
		parentpop.setFocusable(true);
		// 设置弹框关闭事件
				parentpop.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {
						lp=getWindow().getAttributes();
						lp.alpha=1f;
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
				// Toggles between the two layouts, turning the arrow to 180 or back to 0 degrees
				// over 350 ms. arrowState records which layout is showing.
				if(arrowState==0)
				{
					
					degree = 180;
					jiantou_im.animate().setDuration(350)
					.rotation(degree);
					arrowState=1;
					linxx.setVisibility(View.VISIBLE);
					rl_01.setVisibility(View.GONE);
				}else{
					arrowState=0;
					degree = 0;
					jiantou_im.animate().setDuration(350)
					.rotation(degree);
					linxx.setVisibility(View.GONE);
					rl_01.setVisibility(View.VISIBLE);
				}
			}
		});
		// Both buttons run the same check: empty input first, then exactly 4 characters, and only
		// then is the text sent to bangding. Checking for empty first keeps an empty field from
		// getting the four-digit message.
		rl_01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("".equals(et.getText().toString())){
					Toast.makeText(GoodsRebateActivity.this, "请输入正确订单号", Toast.LENGTH_SHORT).show();
				}
				else if(et.getText().toString().length()!=4)
				{
					Toast.makeText(GoodsRebateActivity.this, "请输入淘宝后四位订单号", Toast.LENGTH_SHORT).show();
				}else{
					bangding(""+et.getText());
				}
			}
		});
		rl_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("".equals(et.getText().toString())){
					Toast.makeText(GoodsRebateActivity.this, "请输入正确订单号", Toast.LENGTH_SHORT).show();
				}
				else if(et.getText().toString().length()!=4)
				{
					Toast.makeText(GoodsRebateActivity.this, "请输入淘宝后四位订单号", Toast.LENGTH_SHORT).show();
				}else{
					bangding(""+et.getText());
				}
			}
		});
	}

	/**
	 * Builds the animation popup once. It loads the shop icon into dianpuiv and keeps the three
	 * image views that startanim pulses in turn.
	 */
	private void initPop2() {
		parentview2 = LayoutInflater.from(this)
				.inflate(R.layout.pop_mall3, null);
		parentpop2 = new PopupWindow(parentview2, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		animal=AnimationUtils.loadAnimation(this, R.anim.mall_scale);
		dianpuiv=(ImageView) parentview2.findViewById(R.id.dianpu);
		mall_im1=(ImageView) parentview2.findViewById(R.id.im1);
		mall_im2=(ImageView) parentview2.findViewById(R.id.im2);
		mall_im3=(ImageView) parentview2.findViewById(R.id.im3);
		//商家图标
		MyApplication.loadImage("http://www.shop.example/images/sp/tbw.jpg", dianpuiv);

		parentpop2.setAnimationStyle(R.style.PopupAnimation);
		parentpop2.setBackgroundDrawable(new BitmapDrawable());
		parentpop2.setOutsideTouchable(false);
		parentpop2.setFocusable(true);
		// 设置弹框关闭事件
		parentpop2.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lp2=getWindow().getAttributes();
				lp2.alpha=1f;
				getWindow().setAttributes(lp2);
			}
		});
		
		
	}
	/**
	 * Same dimming as showpop, through lp2. The popup's own dismiss listener restores full
	 * opacity.
	 */
	private void showpop2() {
		if(!parentpop2.isShowing()&&parentpop2!=null)
		{
			lp2=getWindow().getAttributes();
			lp2.alpha=0.4f;
			getWindow().setAttributes(lp2);
			parentpop2.showAtLocation(xxview,
					Gravity.CENTER, -1, -1);
		}
	}
	// 根据类型id加载列表
	private void getJpyById(String id) {
		dialog.show();
		isJpyAll=false;
		JpyId=id;
		Log.i("JpyId", ""+JpyId);
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectListByTypeId.do?typeId="+id+"&pageNo=1&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
					Gson gson=new Gson();
					Log.i("datajpy", ""+arg0.toString());
					try {
						// rowCount becomes the shared count that the grid's end-of-list check
						// compares against.
						count = arg0.getString("rowCount");
						String data=arg0.getString("data");
						jpylist = gson.fromJson(data, new TypeToken<List<Daojishi>>() {}.getType());
				    	AdapterJpy=new JpyAdapter(GoodsRebateActivity.this, jpylist,lin);
				    	goods_jpy.setAdapter(AdapterJpy);
						dialog.dismiss();
					} catch (JSONException e) {
						e.getMessage();
						dialog.dismiss();
					}
					finally{
						dialog.dismiss();
					}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(GoodsRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();	dialog.dismiss();
			}
		})
		{
		     // Marks the POST with the X-Requested-With header. Every list and type request in
		     // this class sends the same header.
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	//绑定订单
	protected void bangding(String  number) {
		// Uri.encode escapes the user's input before it is placed in the query string.
		String url=Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/addTaoOrder.do?userId="+MyApplication.bangdinguserid+"&orderNumber="+Uri.encode(number);
		Log.i("userid", "userid"+MyApplication.bangdinguserid);
		RequestQueue queue=MyApplication.requestQueue1;
		queue.add(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				Log.i("mallrespon", "mallrespon=="+arg0);
				// A plain-text "0" reply means binding failed. The popup then stays open for
				// another try.
				if(!"0".equals(arg0))
				{
					parentpop.dismiss();
					Toast.makeText(GoodsRebateActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(GoodsRebateActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
				}
			}
		}, null));
		
	}

	//根据类型id加载更多
	private void getMoreJpyById(){
		dialog.show();
		// Next page number from the rows already shown: with 20 rows, 20 / 10 + 1 = 3.
		int  page=((goods_jpy.getCount())/10)+1;
		JSONObject jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectListByTypeId.do?typeId="+JpyId+"&pageNo="+page+"&pageSize=10", jsonobject, new Listener<JSONObject>() {
		
			@Override
			public void onResponse(JSONObject arg0) {
					Gson gson=new Gson();
					try {
						String data=arg0.getString("data");
						List<Daojishi> jpylist_type = gson.fromJson(data, new TypeToken<List<Daojishi>>() {}.getType());
						// Appends to the same list object the adapter was built on, so
						// notifyDataSetChanged is enough to show the new rows.
						jpylist.addAll(jpylist_type);
						AdapterJpy.notifyDataSetChanged();
						dialog.dismiss();
					} catch (JSONException e) {
						e.getMessage();
						dialog.dismiss();
					}
					finally{
						dialog.dismiss();
					}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(GoodsRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	/**
	 * Fetches the Jpy categories and rebuilds the tab row. The response is first parsed into
	 * Result, and only a ret equal to the expected success text goes on to the rebuild.
	 */
	private void getJpyType() {
		dialog.show();
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue1.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getJuPianYiTypeList.do", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				Result result=gson.fromJson(arg0.toString(), Result.class);
				if(TextUtils.equals(result.ret, "获取成功"))
				{
					try {
						type = gson.fromJson(arg0.getString("data"), new TypeToken<List<GoodsRebateType>>() {}.getType());
						// tabLefts is null only before the first type load. After that, its length
						// is the number of tabs added last time, which is exactly how many views
						// to remove.
						if(tabLefts!=null)
						{
							// 移除除第一个以外的子view
							mRadioGroup.removeViews(1, tabLefts.length);
						}

						
						tabLefts=new int[type.size()];
				    // Tab i gets tabLefts[i] = 100 + 100·i dp, so three types give 100, 200 and
				    // 300.
				    int left=100;
					// 根据集合的长度来创建RadioButton---------------------
					for (int i = 0; i < type.size(); i++) {
						tabLefts[i]=left;
						 left+=100;
						View convertView=LayoutInflater.from(GoodsRebateActivity.this).inflate(
								R.layout.item_radiobutton, null);
							
							RadioButton	tempButton = (RadioButton) convertView
									.findViewById(R.id.radio);
						tempButton.setText(type.get(i).getName());
						// The id is the index i, which the tab listener receives as checkedId.
						tempButton.setId(i);
						tempButton.setGravity(Gravity.CENTER);
						// 将RadioButton添加给RadioGroup，宽为100dp，高为MATCH_PARENT
						tempButton.setTextColor(Color.parseColor("#222222"));
						mRadioGroup.addView(tempButton, dip2px(GoodsRebateActivity.this, 100),
									ViewGroup.LayoutParams.MATCH_PARENT);
					}
					//--------------------------------------------------------
					dialog.dismiss();
					} catch (JSONException e) {
						e.getMessage();
						dialog.dismiss();
					}
				}
				else{
					Toast.makeText(GoodsRebateActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(GoodsRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);

	}
	
	/**
	 * Same tab rebuild as getJpyType, but from the brand type list. It overwrites the shared type
	 * and tabLefts fields.
	 */
	private void getJflType() {
		dialog.show();
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue1.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBrandTypeList.do", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				Result result=gson.fromJson(arg0.toString(), Result.class);
				if(TextUtils.equals(result.ret, "获取成功"))
				{
					try {
						type = gson.fromJson(arg0.getString("data"), new TypeToken<List<GoodsRebateType>>() {}.getType());
						
						if(tabLefts!=null)
						{
							// 移除除第一个以外的子view
							mRadioGroup.removeViews(1, tabLefts.length);
						}
						
						tabLefts=new int[type.size()];
				    int left=100;
					// 根据集合的长度来创建RadioButton---------------------
					for (int i = 0; i < type.size(); i++) {
						tabLefts[i]=left;
						 left+=100;
						View convertView=LayoutInflater.from(GoodsRebateActivity.this).inflate(
								R.layout.item_radiobutton, null);
							
							RadioButton	tempButton = (RadioButton) convertView
									.findViewById(R.id.radio);
						tempButton.setText(type.get(i).getName());
						tempButton.setId(i);
						tempButton.setGravity(Gravity.CENTER);
						// 将RadioButton添加给RadioGroup，宽为100dp，高为MATCH_PARENT
						tempButton.setTextColor(Color.parseColor("#222222"));
						mRadioGroup.addView(tempButton, dip2px(GoodsRebateActivity.this, 100),
									ViewGroup.LayoutParams.MATCH_PARENT);
					}
					//--------------------------------------------------------
					dialog.dismiss();
					} catch (JSONException e) {
						e.getMessage();
						
					}
				}
				else{
					Toast.makeText(GoodsRebateActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	
	/**
	 * Loads page 1 of the unfiltered Jpy list and sets isJpyAll so paging continues on the same
	 * endpoint. It replaces jpylist and the adapter.
	 */
	private void getJpyByVolley() {
		dialog.show();
		isJpyAll=true;
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo=1&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				Result result=gson.fromJson(arg0.toString(), Result.class);
				try {
					Log.i("jpydatanew", ""+arg0.toString());
					count = arg0.getString("rowCount");
					jpylist = gson.fromJson(arg0.getString("data"), new TypeToken<List<Daojishi>>() {}.getType());
			    	AdapterJpy=new JpyAdapter(GoodsRebateActivity.this, jpylist,lin);
			    	goods_jpy.setAdapter(AdapterJpy);
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
				}
				finally{
					// The finally block dismisses the dialog whatever the parse outcome. A second
					// dismiss after the one in try has no further effect.
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	/**
	 * Appends the next unfiltered page, numbered from the grid's current row count by the same
	 * rule as getMoreJpyById.
	 */
	private void getMoreJpyByVolley() {
		dialog.show();
		int  page=((goods_jpy.getCount())/10)+1;
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do?pageNo="+page+"&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				try {
					List<Daojishi> jpylist_type = gson.fromJson(arg0.getString("data"), new TypeToken<List<Daojishi>>() {}.getType());
					jpylist.addAll(jpylist_type);
					AdapterJpy.notifyDataSetChanged();
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
				}
				finally{
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}

	/**
	 * Jfl counterpart of getJpyById. It stores the type in JflId and clears isJflAll, so
	 * getMoreJflById pages the same type.
	 */
	private void getJflById(String id) {
		dialog.show();
		isJflAll=false;
		JflId=id;
		Log.i("id==", ""+id);
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBrandListByTypeId.do?typeId="+id+"&pageNo=1&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				try {
					// Overwrites the shared count with this type's rowCount.
					count = arg0.getString("rowCount");
					jfllist = gson.fromJson(arg0.getString("data"), new TypeToken<List<JflRebate>>() {}.getType());
					Log.i("data", ""+arg0.toString());
			    	AdapterJfl=new JflAdapter(GoodsRebateActivity.this, jfllist);
			    	goods_jfl.setAdapter(AdapterJfl);
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
				}
				finally{
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	/**
	 * Appends the next page of the type in JflId, with the page number taken from the list's
	 * current row count.
	 */
	private void getMoreJflById(){
		dialog.show();
		int  page=((goods_jfl.getCount())/10)+1;
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBrandListByTypeId.do?typeId="+JflId+"&pageNo="+page+"&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				try {
					List<JflRebate> jfllist_type = gson.fromJson(arg0.getString("data"), new TypeToken<List<JflRebate>>() {}.getType());
					jfllist.addAll(jfllist_type);
					AdapterJfl.notifyDataSetChanged();
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
					dialog.dismiss();
				}
				finally{
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	/**
	 * Loads page 1 of the unfiltered Jfl list and sets isJflAll. The response replaces jfllist and
	 * the adapter.
	 */
	private void getJflByVolley() {
		dialog.show();
		isJflAll=true;
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBrandList.do?pageNo=1&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				Log.i("jfldatanew", ""+arg0.toString());
				try {
					count = arg0.getString("rowCount");
					jfllist = gson.fromJson(arg0.getString("data"), new TypeToken<List<JflRebate>>() {}.getType());
			    	AdapterJfl=new JflAdapter(GoodsRebateActivity.this, jfllist);
			    	goods_jfl.setAdapter(AdapterJfl);
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
				}
				finally{
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	
	/**
	 * Computes the page before showing the dialog, using the same rows / 10 + 1 rule as the other
	 * load-more methods.
	 */
	private void getMoreJflByVolley()
	{
		int  page=((goods_jfl.getCount())/10)+1;
		dialog.show();
		JSONObject  jsonobject=new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(Method.POST, Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getBrandList.do?pageNo="+page+"&pageSize=10", jsonobject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Gson gson=new Gson();
				try {
					List<JflRebate> jfllist_type = gson.fromJson(arg0.getString("data"), new TypeToken<List<JflRebate>>() {}.getType());
					jfllist.addAll(jfllist_type);
					AdapterJfl.notifyDataSetChanged();
					dialog.dismiss();
				} catch (JSONException e) {
					e.getMessage();
				}
				finally{
					dialog.dismiss();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dialog.dismiss();
			}
		})
		{
		     @Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		         HashMap<String, String> headers = new HashMap<String, String>();
		         headers.put("X-Requested-With", "XMLHttpRequest");
		         return headers;
		    }
		}
		);
	}
	/**
	 * Left empty; this page's clicks go to the listeners set on each view in initview and initPop.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
