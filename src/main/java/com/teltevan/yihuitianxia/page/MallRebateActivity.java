/*
 * Shows a grid of malls loaded from the server and lets the user filter them through a scrolling
 * strip of type tabs, search them by name in a top popup, and open one. Three loaders, getRqMall,
 * getMallList and getMall, each replace mallList and bind a new adapter to the grid. Item clicks
 * and jinrutaobao read that same list by position. getMallType builds the tabs from its reply and
 * fills type and length, which the tab listener from iniController then reads. A second flow sends
 * an order number from one popup; on a "1" reply it shows an animated popup whose Handler tick
 * pulses three images and then opens a mall in WebShowActivity.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.MallRebateAdapter;
import com.teltevan.yihuitianxia.bean.MallRebate;
import com.teltevan.yihuitianxia.bean.GoodsRebateType;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.MallBookLoginDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 人气商城界面
 */
public class MallRebateActivity extends IActivity implements OnClickListener {

	/**
	 * Current grid content, which every loader swaps for a new list. Position lookups in
	 * ItemClickListener and jinrutaobao assume it still matches the adapter bound to the grid.
	 */
	private List<MallRebate> mallList;
	GridView gridview;
	private MallRebateAdapter adapter;
	private EditText et;
	TextView search;
	/** 搜索商城输入框 */
	EditText ssk_edit;
	/**
	 * Search popup built in initView from activity_mall_search; the search icon shows it at the
	 * top of the main view.
	 */
	PopupWindow pop;
	/** 搜索商城弹窗 */
	View view;
	ImageView mall_back, mall_search;
	/**
	 * Tab width and step in dp. getMallType makes each button 100 dp wide and places tab i at
	 * data*i dp, and the tab listener scrolls the strip so that one tab width stays visible left
	 * of the chosen tab.
	 */
	int data = 100;

	private RadioGroup mRadioGroup;

	/**
	 * Held in pixels, not dp; the next cursor slide starts from this value.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离

	private HorizontalScrollView mHorizontalScrollView;// 上面的水平滚动控件

	private ImageView mImageView;// 移动的游标

	/**
	 * Set only by a successful getMallType reply; the tab listener reads it, so that reply must
	 * arrive before any tab changes.
	 */
	private List<GoodsRebateType> type;// 接收数据

	/**
	 * Window attributes that dim the activity to 0.4 alpha while parentpop shows and restore 1 on
	 * dismiss; lp2 does the same for parentpop2.
	 */
	private WindowManager.LayoutParams lp;

	private WindowManager.LayoutParams lp2;
	/**
	 * Order-number popup from initPop; its dismiss listener undims the window.
	 */
	private PopupWindow parentpop;

	/**
	 * Animated popup from initPop2; the tick handler checks whether it is showing and closes it
	 * before opening the mall.
	 */
	private PopupWindow parentpop2;

	/**
	 * Wait dialog shown by getMallType, getMallList and getMall and dismissed from their reply
	 * handlers.
	 */
	DengdaiDialog dialog;

	private View parentview;

	private LinearLayout lin;

	private RelativeLayout rl_01;

	private RelativeLayout rl_02;

	private RelativeLayout rl_add;

	/**
	 * Root view found by R.id.main, used as the anchor for both centred popups.
	 */
	private View xxview;
	private View parentview2;

	private Animation animal;

	private RelativeLayout ceshi_rl;

	private ImageView mall_im1;

	private ImageView mall_im2;

	private ImageView mall_im3;

	/**
	 * Grid position that the tick handler passes to jinrutaobao when it closes the animated popup.
	 */
	private int taobaoposition;

	/**
	 * The order of calls matters. The wait dialog exists before getMallType shows it, the grid is
	 * found before getRqMall's reply binds an adapter to it, and iniController binds mRadioGroup
	 * before getMallType's reply adds buttons. Volley delivers replies later on the main thread,
	 * so the popups and the tab listener are set up by the time they arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_rebate);
		xxview = findViewById(R.id.main);

		dialog = new DengdaiDialog(this, "请稍后");

		mall_back = (ImageView) findViewById(R.id.mall_back);
		mall_search = (ImageView) findViewById(R.id.mall_search);
		mall_back.setOnClickListener(this);
		mall_search.setOnClickListener(this);
		gridview = (GridView) findViewById(R.id.mall);
		getRqMall();

		gridview.setOnItemClickListener(new ItemClickListener());
		initView();// 搜索控件
		initPop();// 输入淘宝订单
		initPop2();// 显示广告
		iniController();// 切换控件
		getMallType();// 请求商城类型
		mCurrentCheckedRadioLeft = 0;// 初始位置为最左边
	}

	/**
	 * Picks a popup image by indexmall modulo 3, so successive ticks pulse the images in turn: 0
	 * goes to im1, 1 to im2, 2 to im3, and 3 back to im1.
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
	 * Asks the server whether an order is already bound for the user. A body of exactly "1" shows
	 * the animated popup and starts the tick loop. Any other body, empty included, opens the
	 * order-number popup. No error listener is given, so a failed request shows nothing.
	 */
	protected void gettaobao() {
		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTaoOrder.do?userId="
				+ MyApplication.bangdinguserid;
		RequestQueue queue = MyApplication.requestQueue1;
		Log.i("malluserid", "" + MyApplication.userid);
		queue.add(new StringRequest(url, new Listener<String>() {

			@Override
			public void onResponse(String arg0) {
				Log.i("mallrespon", "mallrespon==" + arg0);
				if ("1".equals(arg0)) {
					showpop2();// 弹窗显示广告
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				} else {
					showpop();// 显示购物提醒弹窗

				}
			}
		}, null));

	}

	/*
	 * 抖动动画
	 */
	private void animatwo(ImageView im) {
		// fillAfter leaves the image at the shake's last frame when the animation ends.
		Animation shake = AnimationUtils.loadAnimation(this,
				R.anim.shake_y);// 加载动画资源文件

		shake.reset();

		shake.setFillAfter(true);
		im.startAnimation(shake); // 给组件播放动画效果

	}

	/**
	 * Message 0 is a tick every duration ms. While parentpop2 shows, each tick pulses one image
	 * and advances indexmall, and when indexmall has remainder 4 modulo 5 the popup closes and the
	 * mall at taobaoposition opens. Starting from 0, ticks at 600, 1200, 1800 and 2400 ms leave
	 * indexmall at 1, 2, 3 and 4, so the fourth tick opens the mall. Message 1 reruns gettaobao.
	 */
	private Handler taobaohandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (parentpop2.isShowing() && parentpop2 != null) {
					startanim();
					indexmall++;
					if (indexmall % 5 == 4) {
						parentpop2.dismiss();

						jinrutaobao(taobaoposition);
					}
				}
				// The tick reposts itself whether or not the popup shows, so it keeps running
				// after the popup closes. indexmall is not reset, so a later showing counts on
				// from where it stopped.
				sendEmptyMessageDelayed(0, duration);
				break;
			case 1:
				gettaobao();
				break;

			default:
				break;
			}
		}

	};
	/**
	 * Tick counter read both by startanim (modulo 3) and by the close test (modulo 5).
	 */
	int indexmall = 0;
	/**
	 * Serves both as the tick period in ms and as the length of each pulse in animaone, so one
	 * pulse ends as the next tick starts.
	 */
	int duration = 600;

	/*
	 * 按钮缩放的方法 @param im
	 */
	private void animaone(ImageView im) {
		// 缩放动画
		Animation scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// The image scales from 1 to 1.3 about its centre while fading in from 0.3 to 1. The set
		// is built with true, so both parts share its interpolator. With fillAfter off, the image
		// returns to normal size and full opacity after each pulse.
		scaleAnimation.setDuration(duration);

		// 透明度的渐变
		Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
		alphaAnimation.setDuration(duration);

		AnimationSet animationSet = new AnimationSet(true);
		// 设置是否启动动画冻结功能以阻止动画播放结束以后动画视图的回复
		scaleAnimation.setFillAfter(false);
		alphaAnimation.setFillAfter(false);
		animationSet.setFillAfter(false);
		// 把渐变透明度和缩放动画加入到AnimationSet
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		im.startAnimation(animationSet);
	}

	/**
	 * Builds the animated popup once and keeps the three images that the tick animates. It is
	 * focusable and ignores outside touches, and its dismiss listener undims the window that
	 * showpop2 dimmed.
	 */
	private void initPop2() {
		// 获取自定义弹窗布局文件

		parentview2 = LayoutInflater.from(this)
				.inflate(R.layout.pop_mall2, null);
		parentpop2 = new PopupWindow(parentview2, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		animal = AnimationUtils.loadAnimation(this, R.anim.mall_scale);
		mall_im1 = (ImageView) parentview2.findViewById(R.id.im1);
		mall_im2 = (ImageView) parentview2.findViewById(R.id.im2);
		mall_im3 = (ImageView) parentview2.findViewById(R.id.im3);

		parentpop2.setAnimationStyle(R.style.PopupAnimation);
		/* 设置弹窗的背景 */
		parentpop2.setBackgroundDrawable(new BitmapDrawable());
		parentpop2.setOutsideTouchable(false);// 窗口范围外部是否能够点击
		parentpop2.setFocusable(true);
		parentpop2.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				lp2 = getWindow().getAttributes();
				// 设置背景颜色透明度
				lp2.alpha = 1f;
				getWindow().setAttributes(lp2);
			}
		});
	}

	public static void showShareWindow() {

	}

	/**
	 * Builds the order-number popup once. The arrow toggles two layouts. From arrowState 0 it
	 * rotates to 180 degrees, shows lin and hides rl_01; from 1 it rotates back and restores
	 * rl_01. rl_01 and rl_02 both send the typed order through bangding after rejecting an empty
	 * field.
	 */
	private void initPop() {
		// 获取自定义弹窗布局文件

		parentview = LayoutInflater.from(this).inflate(R.layout.pop_mall, null);
		guanbi_im = (ImageView) parentview.findViewById(R.id.guanbi);

		jiantou_im = (ImageView) parentview.findViewById(R.id.jiantou);

		lin = (LinearLayout) parentview.findViewById(R.id.lin);

		rl_01 = (RelativeLayout) parentview.findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) parentview.findViewById(R.id.rl_02);
		rl_add = (RelativeLayout) parentview.findViewById(R.id.rl_add);
		et = (EditText) parentview.findViewById(R.id.edit);// 初始化输入框

		// Runs after et is found, because it attaches the paste-on-long-press listener to that
		// field.
		initet2();// 加载输入框
		parentpop = new PopupWindow(parentview, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		parentpop.setAnimationStyle(R.style.PopupAnimation);
		/* 设置弹窗的背景 */
		parentpop.setBackgroundDrawable(new BitmapDrawable());
		parentpop.setOutsideTouchable(false);// 窗口范围外部是否能够点击
		parentpop.setFocusable(true);
		parentpop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				lp = getWindow().getAttributes();
				// 设置背景颜色透明度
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
				if (arrowState == 0) {

					degree = 180; // 箭头旋转角度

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
		rl_01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the exact empty string is rejected; whitespace alone still goes to
				// bangding, which URL-encodes it.
				if ("".equals(et.getText().toString())) {// 输入框为空时
					Toast.makeText(MallRebateActivity.this, "请输入正确订单号", Toast.LENGTH_SHORT)
							.show();
				} else {
					bangding(et.getText() + "");
				}

			}
		});
		rl_02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(et.getText().toString())) {// 输入框为空时
					Toast.makeText(MallRebateActivity.this, "请输入正确订单号", Toast.LENGTH_SHORT)
							.show();
				} else {
					bangding(et.getText() + "");

				}

			}
		});

	}

	/**
	 * A long press on the order field replaces its text with the clipboard contents. Returning
	 * false leaves the long click unconsumed, so the view's own long-press handling still runs.
	 */
	private void initet2() {
		et.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				pasteToResult();
				return false;
			}
		});

	}

	/**
	 * Adds copy, paste and select-all entries with ids Menu_1 to Menu_3. onContextItemSelected
	 * maps these back to actions on the order field et, whichever view opened the menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu m, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(m, v, menuInfo);

		m.add(Menu.NONE, Menu_1, Menu.NONE, "复制文字");
		m.add(Menu.NONE, Menu_2, Menu.NONE, "粘贴文字");

		m.add(Menu.NONE, Menu_3, Menu.NONE, "全选文字");
	}

	/**
	 * Gets the clipboard service on first use and replaces the primary clip with the field's whole
	 * text, not just the selection.
	 */
	private void copyFromEditText1() {
		if (mClipboard == null) {
			mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}

		ClipData clip = ClipData.newPlainText("simple text", et.getText());
		mClipboard.setPrimaryClip(clip);
	}

	/**
	 * Joins every clipboard item coerced to text, so items "12" and "34" give "1234". With no
	 * primary clip it shows a hint and still sets the field, to an empty string, which clears any
	 * order already typed.
	 */
	private void pasteToResult() {
		if (mClipboard == null) {
			mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}
		String resultString = "";
		if (!(mClipboard.hasPrimaryClip())) {
			Toast.makeText(MallRebateActivity.this, "请复制后粘贴", Toast.LENGTH_SHORT).show();
		} else {

			ClipData clipData = mClipboard.getPrimaryClip();
			int count = clipData.getItemCount();
			for (int i = 0; i < count; ++i) {
				ClipData.Item item = clipData.getItemAt(i);
				CharSequence str = item.coerceToText(this);
				Log.i("clipitem", "item : " + i + ": " + str);
				resultString += str;
			}

		}

		et.setText(resultString);
	}

	/**
	 * For its own three ids it shows a toast, acts on et and returns true. Any other id goes to
	 * the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case Menu_1:
			Toast.makeText(MallRebateActivity.this, "复制文字", Toast.LENGTH_SHORT).show();
			copyFromEditText1();

			break;
		case Menu_2:
			Toast.makeText(MallRebateActivity.this, "粘贴文字", Toast.LENGTH_SHORT).show();
			pasteToResult();
			break;

		case Menu_3:
			Toast.makeText(MallRebateActivity.this, "全选文字", Toast.LENGTH_SHORT).show();
			et.selectAll();
			break;
		default:
			return super.onContextItemSelected(item);
		}

		return true;
	}

	/**
	 * Sets up a spinner in the popup to stand in for the default selection menu, filling it from
	 * getSpinnerAdapter and opening it with performClick. A view keeps one long-click listener, so
	 * whichever of initet and initet2 runs last decides what a long press on et does.
	 */
	private void initet() {
		final Spinner spinner = (Spinner) parentview.findViewById(R.id.sp);

		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (!spinner.getAdapter().getItem(position).toString()
						.equals("")) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		et.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 用spinner替换默认选中对话框
				spinner.setAdapter(getSpinnerAdapter(et));
				spinner.performClick();

				return false;
			}
		});

	}

	// 调用系统剪切板的方法，创建一个数组进行适配器添加，返回一个适配器给列表
	private ArrayAdapter<String> getSpinnerAdapter(final EditText editText) {
		// 在建立一个适配器

		String[] options = getOptions(editText);
		// Index 0 is the blank entry that getOptionList always puts first. CustomAdapter hides
		// that row in the drop-down, so the spinner's default selection is never a real action.
		int hidingItemIndex = 0;
		CustomAdapter dataAdapter = new CustomAdapter(this,
				android.R.layout.simple_spinner_item, options, hidingItemIndex);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		return dataAdapter;
	}

	/**
	 * Copies the option list into the array the adapter needs and shows the list size in a toast.
	 */
	private String[] getOptions(final EditText editText) {
		List<String> optionList = getOptionList(editText);
		Toast.makeText(this, "长度" + optionList.size(), Toast.LENGTH_SHORT).show();
		String[] options = new String[optionList.size()];
		for (int i = 0; i < options.length; i++)
			options[i] = optionList.get(i);
		return options;

	}

	/**
	 * Builds the options from the field's state. Cut and copy need a non-empty selection,
	 * select-all needs some text, paste needs clipboard text, and the input-method entry is always
	 * added. Text "abc" with selection 1..2 and text on the clipboard gives six entries. An empty
	 * field with an empty clipboard gives two: the blank entry and the input-method entry.
	 */
	private List<String> getOptionList(final EditText editText) {
		List<String> optionList = new ArrayList<String>();
		boolean inputmethod = true;

		final ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		final int start = editText.getSelectionStart();
		final int end = editText.getSelectionEnd();

		boolean cut = false;

		if (start != end) {
			cut = true;
		}
		boolean copy = cut;
		boolean paste = clipBoard.hasText();
		boolean select = !editText.getText().toString().isEmpty();
		boolean selectAll = select;

		optionList.add("");
		if (selectAll)
			optionList.add("全选");
		if (cut)
			optionList.add("剪切");
		if (copy)
			optionList.add("复制");

		if (paste) {
			optionList.add("粘帖");
		}

		if (inputmethod)
			optionList.add("输入法");

		return optionList;

	}

	/**
	 * Sends the order number with the user id, URL-encoding the number so that spaces or & cannot
	 * break the query. A "1" body closes the order popup, shows the animated popup and starts the
	 * tick loop. Anything else shows a failure toast and leaves the popup open. As in gettaobao,
	 * no error listener is given.
	 */
	protected void bangding(String number) {

		String url = Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/addTaoOrder.do?userId="
				+ MyApplication.bangdinguserid + "&orderNumber=" + Uri.encode(number);
		Log.i("userid", "userid" + MyApplication.userid);
		RequestQueue queue = MyApplication.requestQueue1;
		queue.add(new StringRequest(url, new Listener<String>() {

			@Override
			public void onResponse(String arg0) {
				Log.i("mallrespon", "mallrespon==" + arg0);
				if ("1".equals(arg0)) {

					parentpop.dismiss();
					showpop2();
					taobaohandler.sendEmptyMessageDelayed(0, duration);
				} else {
					Toast.makeText(MallRebateActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();

				}
			}
		}, null));
	}

	/** 搜索商城 */
	private void initView() {
		// The search popup spans the screen width and wraps its height. It is made focusable so
		// its text field can take keyboard input, and its search button goes through this
		// activity's onClick.
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_mall_search, null);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		ssk_edit = (EditText) view.findViewById(R.id.ssk_edittext);
		ssk_edit.setHint("请输入商城名称");
		search = (TextView) view.findViewById(R.id.search);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		search.setOnClickListener(this);

	}

	/**
	 * Converts dp to pixels with the display density, adding 0.5 before the int cast to round to
	 * nearest. For example, 33 dp at density 1.5 is 49.5, plus 0.5 gives 50.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private ImageView guanbi_im;

	private ImageView jiantou_im;

	/**
	 * Item ids passed to ContextMenu.add and matched again in onContextItemSelected.
	 */
	final int Menu_1 = 1;
	final int Menu_2 = 2;
	final int Menu_3 = 3;
	int degree;
	/**
	 * 0 means rl_01 is shown and lin hidden, 1 means lin is expanded; degree holds the arrow's
	 * target rotation for the current state.
	 */
	int arrowState = 0;

	/** 选择商城控件初始化 */
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	private void iniController() {
		// Wires the tab strip. On each check, every tab's text turns black and the chosen tab
		// takes the zihong colour. The cursor image then slides from its stored left edge to that
		// tab, and the matching mall list loads. The listener assumes the group's first
		// type.size() children are the RadioButtons that getMallType added.
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		mImageView = (ImageView) findViewById(R.id.img1);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// getMallType sets each button's id to its index in type, so checkedId finds the
				// tab that was tapped.
				RadioButton tempButton = (RadioButton) findViewById(checkedId);

				// 重置
				for (int i = 0; i < type.size(); i++) {
					RadioButton rb = (RadioButton) group.getChildAt(i);
					rb.setTextColor(getResources().getColor(R.color.black));
				}
				// 选中效果
				tempButton.setTextColor(getResources()
						.getColor(R.color.zihong));

				// 从能否移动的距离，开始到左侧距离
				AnimationSet animationSet = new AnimationSet(true);
				// The tab with this fixed text loads the full list through getRqMall and slides
				// the cursor back to x 0. Any other tab is matched to a type by its name.
				if (tempButton.getText().equals("人气商城")) {
					TranslateAnimation translateAnimation = new TranslateAnimation(
							mCurrentCheckedRadioLeft, 0, 0, 0);
					animationSet.addAnimation(translateAnimation);
					animationSet.setFillAfter(true);
					animationSet.setDuration(100);// 时间
					mImageView.startAnimation(animationSet);// 开始上面蓝色横条图片动画
					getRqMall();// 显示全部商城

				} else {
					for (int i = 0; i < type.size(); i++) {
						if (type.get(i).getName().equals(tempButton.getText())) {
							getMallList(type.get(i).getId());// 显示指定类型的商城
							// Slides from the last stored edge to tab i's offset, length[i] dp
							// converted to pixels, then stores that offset. At density 2, tab 3
							// sits at 300 dp, so the cursor ends at 600 px.
							TranslateAnimation translateAnimation = new TranslateAnimation(
									mCurrentCheckedRadioLeft,
									dip2px(MallRebateActivity.this, length[i]),
									0, 0);
							animationSet.addAnimation(translateAnimation);
							animationSet.setFillBefore(false);
							animationSet.setFillAfter(true);
							animationSet.setDuration(100);// 时间
							mImageView.startAnimation(animationSet);// 开始上面蓝色横条图片动画
							mCurrentCheckedRadioLeft = dip2px(
									MallRebateActivity.this, length[i]);

						}

					}

				}

				// Keeps one tab width visible left of the chosen tab. With the cursor at 600 px at
				// density 2, it scrolls to 600 - 200 = 400 px. For the first tab the target is
				// negative, and the scroll view clamps it to 0.
				mHorizontalScrollView.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- dip2px(MallRebateActivity.this, data), 0);
			}
		});

	}

	/**
	 * Opens WebShowActivity for the mall at position in mallList, passing its name, description
	 * and HTML5 url with type "mall". position must lie within the current list.
	 */
	private void jinrutaobao(int position) {
		Intent intent = new Intent(MallRebateActivity.this,WebShowActivity.class );
		intent.putExtra("type", "mall");
		intent.putExtra("name", mallList.get(position).getBusName());
		intent.putExtra("describle", mallList.get(position).getBusDescribe());
		String url = mallList.get(position).getHtml5();
		intent.putExtra("url", url);
		Log.i("taobaorul", ""+url);
		startActivity(intent);
		Constance.lori(this);

	}

	/**
	 * Loads the full mall list by POSTing an empty JSON body with the X-Requested-With header. The
	 * whole reply is parsed as a Result, and its ret text is compared with a fixed success
	 * message. Only on a match is the data array parsed into MallRebate objects and a new adapter
	 * bound. Unlike the other loaders, it does not show the wait dialog.
	 */
	private void getRqMall() {
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue1.add(new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getShopList.do",
				jsonobject,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Log.i("shangchengshuju", "data:" + arg0);
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "获取人气商城成功")) {
							try {
								mallList = gson.fromJson(
										arg0.getString("data"),
										new TypeToken<List<MallRebate>>() {
										}.getType());
								adapter = new MallRebateAdapter(
										MallRebateActivity.this, mallList);
								gridview.setAdapter(adapter);
								

							} catch (JSONException e) {
								e.getMessage();
							}
						} else {
							Toast.makeText(MallRebateActivity.this,
									"很抱歉，暂无人气商城", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(MallRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT)
								.show();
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
	 * Holds the url read from the latest getJDurl reply.
	 */
	public String newurl = "";

	/**
	 * Posts to the given url. When the reply arrives, its data string is stored in newurl and
	 * opened in WebShowActivity from within the response handler.
	 */
	public String getJDurl(String url0) {
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST, url0, jsonobject,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						Intent intent = new Intent(MallRebateActivity.this,
								WebShowActivity.class);
						try {
							newurl = (String) arg0.get("data");
							Log.i("urlnew==", newurl + "");
							intent.putExtra("url", newurl);
							startActivity(intent);
							Constance.lori(MallRebateActivity.this);
						} catch (JSONException e) {
							e.getMessage();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(MallRebateActivity.this, "访问出错", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});

		return newurl;

	}

	/**
	 * Loads the malls of one type id, passed in the query string, behind the wait dialog. On
	 * success it rebinds the grid. On any other ret it clears the current list in place and
	 * notifies the adapter, so the grid empties instead of keeping the previous type's malls.
	 */
	private void getMallList(String id) {
		dialog.show();
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getShopListByTypeId.do?typeId="
						+ id, jsonobject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();

						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "获取商城成功")) {
							try {
								mallList = gson.fromJson(
										arg0.getString("data"),
										new TypeToken<List<MallRebate>>() {
										}.getType());
								adapter = new MallRebateAdapter(
										MallRebateActivity.this, mallList);
								gridview.setAdapter(adapter);
								dialog.dismiss();

							} catch (JSONException e) {
								Toast.makeText(MallRebateActivity.this,
										"商城异常", Toast.LENGTH_SHORT).show();
								e.getMessage();

							}
						} else {
							if (mallList != null && adapter != null) {
								mallList.clear();
								adapter.notifyDataSetChanged();
							}
							Toast.makeText(MallRebateActivity.this,
									"很抱歉，暂时无法找到符合您要求的商城", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(MallRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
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
	 * Left offset in dp of each tab, index-aligned with type: data*i, giving 0, 100, 200 and so on
	 * for the 100 dp step.
	 */
	int[] length;

	/**
	 * 获取商城类型
	 */
	private void getMallType() {
		// Fetches the mall types and adds one RadioButton per type, in server order. Each button
		// gets id i, the type's name as its text, a width of 100 dp and the full strip height.
		// length[i] records the button's left offset so the cursor can slide to it later.
		dialog.show();
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue1.add(new JsonObjectRequest(
				Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getShopTypeList.do",
				jsonobject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						if (TextUtils.equals(result.ret, "获取商家类型成功")) {
							try {
								type = gson.fromJson(arg0.getString("data"),
										new TypeToken<List<GoodsRebateType>>() {
										}.getType());

								length = new int[type.size()];

								for (int i = 0; i < type.size(); i++) {
									length[i] = data * i;
									RadioButton tempButton = (RadioButton) LayoutInflater
											.from(MallRebateActivity.this)
											.inflate(R.layout.item_radiobutton,
													null).findViewById(
													R.id.radio);
									tempButton.setText(type.get(i).getName());
									tempButton.setId(i);
									tempButton.setGravity(Gravity.CENTER);
									tempButton.setTextColor(Color
											.parseColor("#222222"));
									mRadioGroup.addView(
											tempButton,
											dip2px(MallRebateActivity.this, 100),
											LayoutParams.MATCH_PARENT);
								}
								dialog.dismiss();

							} catch (JSONException e) {
								e.getMessage();
								dialog.dismiss();
							}
						} else {
							Toast.makeText(MallRebateActivity.this, "暂无商城类型", Toast.LENGTH_SHORT)
									.show();
							dialog.dismiss();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(MallRebateActivity.this, "链接服务器失败", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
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
	 * Handles the back and search icons in the main layout and the search button inside the search
	 * popup. An empty query only shows a hint; otherwise the popup closes while the name search
	 * starts.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_back:
			finish();

			break;
		case R.id.mall_search:
			View view = findViewById(R.id.main);
			pop.showAtLocation(view, Gravity.TOP, 0, 0);
			break;
		case R.id.search:
			if (ssk_edit.getText().toString().equals("")) {
				Toast.makeText(MallRebateActivity.this, "请输入商城名称", Toast.LENGTH_LONG).show();
			} else {
				getMall(ssk_edit.getText().toString());
				pop.dismiss();

			}
			break;
		default:
			break;

		}
	}

	/*
	 * 淘宝弹窗
	 */
	private void showpop2() {
		// Acts only when the popup is not already showing, so repeated calls do not stack dims. It
		// dims the window to 0.4 alpha, and parentpop2's dismiss listener restores 1.
		if (!parentpop2.isShowing() && parentpop2 != null) {
			lp2 = getWindow().getAttributes();
			// 设置背景颜色透明度
			lp2.alpha = 0.4f;

			getWindow().setAttributes(lp2);

			parentpop2.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/*
	 * 购物提醒弹窗
	 */
	private void showpop() {
		// Same guard and dimming for the order popup; parentpop's dismiss listener restores full
		// alpha.
		if (!parentpop.isShowing() && parentpop != null) {
			Log.i("zhixing_pop", "pop执行了");

			lp = getWindow().getAttributes();
			// 设置背景颜色透明度
			lp.alpha = 0.4f;

			getWindow().setAttributes(lp);

			parentpop.showAtLocation(xxview, Gravity.CENTER, -1, -1);
		}
	}

	/**
	 * 搜索商城
	 * 
	 * @param text
	 */
	private void getMall(String text) {
		String urlimg = Uri.encode(text);// 转码避免url错误
		// Searches malls by the encoded name behind the wait dialog. On success the results
		// replace the grid. On no match the grid keeps what it showed, and only a toast appears.
		dialog.show();
		JSONObject jsonobject = new JSONObject();
		MyApplication.requestQueue
				.add(new JsonObjectRequest(
						Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getShopListByName.do?busName="
								+ urlimg, jsonobject,
						new Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject arg0) {
								Gson gson = new Gson();
								Result result = gson.fromJson(arg0.toString(),
										Result.class);
								if (TextUtils.equals(result.ret, "获取商城成功")) {
									try {
										mallList = gson
												.fromJson(
														arg0.getString("data"),
														new TypeToken<List<MallRebate>>() {
														}.getType());
										adapter = new MallRebateAdapter(
												MallRebateActivity.this,
												mallList);
										gridview.setAdapter(adapter);
										dialog.dismiss();
									} catch (JSONException e) {
										e.getMessage();
									}
								} else {
									Toast.makeText(MallRebateActivity.this,
											"很抱歉，暂时无法找到符合您要求的商城", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {
								Toast.makeText(MallRebateActivity.this,
										"链接服务器失败", Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}
						}) {
					@Override
					public Map<String, String> getHeaders()
							throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();
						headers.put("X-Requested-With", "XMLHttpRequest");
						return headers;
					}
				});
	}

	/**
	 * 点击跳转到商城详情
	 */
	class ItemClickListener implements OnItemClickListener {

		/**
		 * Without login it opens the login dialog and nothing more. With login it sends the tapped
		 * MallRebate as the "mall" extra to SCXQAct. The grid position indexes mallList, which the
		 * bound adapter was built from.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!MyApplication.isLogin) {
				MallBookLoginDialog dialog = new MallBookLoginDialog(
						MallRebateActivity.this);
				dialog.show();
			} else {

				Intent intent = new Intent(MallRebateActivity.this,
						SCXQAct.class);
				MallRebate item = mallList.get(position);
				intent.putExtra("mall", item);
				startActivity(intent);
				Constance.lori(MallRebateActivity.this);
			}
		}

	}

	/**
	 * Fetched on first use by copyFromEditText1 and pasteToResult.
	 */
	private ClipboardManager mClipboard = null;

	/**
	 * Array adapter that hides one row of its drop-down list while still counting it, so the
	 * hidden entry can stay selected without showing as a choice.
	 */
	public class CustomAdapter extends ArrayAdapter<String> {
		private int hidingItemIndex;

		public CustomAdapter(Context context, int textViewResourceId,
				String[] objects, int hidingItem) {
			super(context, textViewResourceId, objects);
			this.hidingItemIndex = hidingItem;
		}

		/**
		 * 使Item隐藏
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View v;

			if (position == hidingItemIndex) {
				TextView tv = new TextView(getContext());
				tv.setVisibility(View.GONE);
				v = tv;
			} else {
				// Passes null rather than convertView, so a recycled hidden row, which is a bare
				// GONE TextView, is never reused for a visible entry.
				v = super.getDropDownView(position, null, parent);
			}
			return v;

		}

	}

}
