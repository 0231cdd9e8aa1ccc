/*
 * Shows a hotel's reviews in two tabs: good ones (recommend "1") and bad ones (recommend "3").
 * onCreate reads the HotelInfo extra and fills the rating and the two bars, then createHPData
 * posts two page-1 requests to the same review endpoint. The good-review response parses the
 * nested list, splits it with fenKai into hpComments and cpComments, and builds both adapters,
 * while the other response only checks its result code. When a list stops scrolling with its last
 * row on screen, addHPData fetches the next page of all reviews and appends it to the same shared
 * lists.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelCommentAdapter;
import com.teltevan.yihuitianxia.bean.HotelComment;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店评论界面
 */
public class HotelCommentActivity extends IActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {
	ListView hplist, cplist;
	HotelCommentAdapter hpAdapter, cpAdapter;
	DengdaiDialog dengdaiDialog;
	List<HotelComment> hpComments, cpComments;
	HotelInfo hotelInfo;
	private int lastVisibileItem = 0;
	int allcount;
	List<HotelComment> comments = new ArrayList<HotelComment>(0);
	LinearLayout moreView;
	TextView hp, cp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_comment);
		hpComments = new ArrayList<HotelComment>();
		cpComments = new ArrayList<HotelComment>();
		dengdaiDialog = new DengdaiDialog(this, "加载中,请稍等...");
		findView();
		createHPData();
	}

	private void findView() {
		hotelInfo = (HotelInfo) getIntent().getSerializableExtra("data");
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		LinearLayout body = (LinearLayout) findViewById(R.id.body);
		body.setVisibility(View.VISIBLE);
		TextView hpl = (TextView) findViewById(R.id.hpl);
		hpl.setText(hotelInfo.getRate());
		hplist = (ListView) findViewById(R.id.hplist);
		cplist = (ListView) findViewById(R.id.cplist);
		hplist.setOnScrollListener(this);
		cplist.setOnScrollListener(this);

		hp = (TextView) findViewById(R.id.hp);
		cp = (TextView) findViewById(R.id.cp);
		ProgressBar hpbar = (ProgressBar) findViewById(R.id.hpbar);
		ProgressBar cpbar = (ProgressBar) findViewById(R.id.cpbar);
		// Both bars share the hotel's total as their maximum, so a total of 50 with 40 good
		// reviews fills the good bar to 80%.
		hpbar.setMax(Integer.parseInt(hotelInfo.getCommentTotal()));
		hpbar.setProgress(Integer.parseInt(hotelInfo.getCommentGood()));
		cpbar.setMax(Integer.parseInt(hotelInfo.getCommentTotal()));
		cpbar.setProgress(Integer.parseInt(hotelInfo.getCommentBad()));
		hp.setOnClickListener(this);
		cp.setOnClickListener(this);
	}

	private void addLoadMore() {
		moreView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.item_more, null);
		hplist.addFooterView(moreView, null, false);
		cplist.addFooterView(moreView, null, false);
	}

	/**
	 * 请求数据
	 */
	private void createHPData() {
		try {
			// A missing or non-numeric total falls back to 0. onScroll compares the loaded review
			// count against allcount.
			allcount = Integer.parseInt(hotelInfo.getCommentTotal());
		} catch (Exception e) {
			allcount = 0;
		}

		JSONObject params = new JSONObject();
		JSONObject cpParams = new JSONObject();
		// The two parameter objects hold the same values. Each request captures its own object, so
		// a retry from its dialog posts exactly what was first sent.
		try {
			params.put("companyid", hotelInfo.getCompanyId());
			params.put("page", "1");
			params.put("pagesize", "20");
			cpParams.put("companyid", hotelInfo.getCompanyId());
			cpParams.put("page", "1");
			cpParams.put("pagesize", "20");
			getHPData(params);
			getCPData(cpParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取好评
	 */
	private void getHPData(final JSONObject params) {
		// The waiting dialog opened here is closed by this request's callbacks or by getCPData's
		// success callback, whichever runs first.
		dengdaiDialog.show();
		MyApplication.requestQueue
				.add(new JsonObjectRequest(
						Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/hotelreview.json",
						params,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								Result result = gson.fromJson(
										response.toString(), Result.class);

								// Result is parsed from the whole response only to read ret. All
								// three requests treat this code as success.
								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										// The review array arrives as a JSON string nested under
										// data.data. The TypeToken keeps the List<HotelComment>
										// element type for Gson.
										String d = response.getJSONObject(
												"data").getString("data");
										// This replaces the field. addHPData derives the next page
										// number from its size, and onScroll checks its size
										// against allcount.
										comments = gson
												.fromJson(
														d,
														new TypeToken<List<HotelComment>>() {
														}.getType());
										// fenKai only appends, so the tab labels count loaded
										// reviews. Twenty loaded reviews with 15 marked "1" and 3
										// marked "3" show 15 and 3, and the other 2 land in
										// neither list.
										fenKai(comments);
										hpAdapter = new HotelCommentAdapter(
												HotelCommentActivity.this,
												hpComments);
										cpAdapter = new HotelCommentAdapter(
												HotelCommentActivity.this,
												cpComments);
										// The adapters wrap hpComments and cpComments themselves,
										// so later appends only need notifyDataSetChanged. Each list
										// gets its own adapter.
										hplist.setAdapter(hpAdapter);
										cplist.setAdapter(cpAdapter);
										hp.setText(getString(R.string.hpt,
												String.valueOf(hpComments
														.size())));
										cp.setText(getString(R.string.cpt,
												String.valueOf(cpComments
														.size())));
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									// On a failure code, cancelling closes the screen and the
									// retry button re-posts the same params.
									TishiDialog dialog = new TishiDialog(
											HotelCommentActivity.this,
											"加载评论失败", "重试");
									dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

										@Override
										public void onClick() {
											finish();
										}
									});
									dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

										@Override
										public void onClick() {
											getHPData(params);
										}
									});
									dialog.show();
								}
								dengdaiDialog.dismiss();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								TishiDialog dialog = new TishiDialog(
										HotelCommentActivity.this, "加载评论失败",
										"重试");
								dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

									@Override
									public void onClick() {
										finish();
									}
								});
								dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

									@Override
									public void onClick() {
										getHPData(params);
									}
								});
								dialog.show();
								dengdaiDialog.dismiss();
							}
						}) {

					@Override
					public Map<String, String> getHeaders()
							throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						// The same header is added to each of the three requests here.
						map.put("X-Requested-With", "XMLHttpRequest");
						return map;
					}
				});
	}

	/**
	 * Fetches page 1 again and handles only the status. On success nothing is read from the body,
	 * because both tabs are filled from getHPData's response.
	 */
	private void getCPData(final JSONObject cpParams) {
		MyApplication.requestQueue
				.add(new JsonObjectRequest(
						Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/hotelreview.json",
						cpParams,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								Result result = gson.fromJson(
										response.toString(), Result.class);

								if (!TextUtils.equals(result.ret, "00000000")) {
									TishiDialog dialog = new TishiDialog(
											HotelCommentActivity.this,
											"加载评论失败", "重试");
									dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

										@Override
										public void onClick() {
											finish();
										}
									});
									dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

										@Override
										public void onClick() {
											getCPData(cpParams);
										}
									});
									dialog.show();
								}
								// This listener closes the shared waiting dialog whether the code
								// signals success or failure. The error listener below leaves it
								// open.
								dengdaiDialog.dismiss();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								TishiDialog dialog = new TishiDialog(
										HotelCommentActivity.this, "加载评论失败",
										"重试");
								dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

									@Override
									public void onClick() {
										finish();
									}
								});
								dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

									@Override
									public void onClick() {
										getCPData(cpParams);
									}
								});
								dialog.show();
							}
						}) {

					@Override
					public Map<String, String> getHeaders()
							throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("X-Requested-With", "XMLHttpRequest");
						return map;
					}
				});

	}

	/**
	 * Loads the next page of all reviews, regardless of which tab triggered it.
	 */
	private void addHPData() {
		try {
			allcount = Integer.parseInt(hotelInfo.getCommentTotal());
		} catch (Exception e) {
			allcount = 0;
		}

		JSONObject params = new JSONObject();
		try {
			params.put("companyid", hotelInfo.getCompanyId());
			// The page comes from the loaded count by integer division: 20 loaded gives page 2,
			// and 35 loaded also gives 2. The value is an int here, while the first request sends
			// the string "1".
			params.put("page", comments.size() / 20 + 1);
			params.put("pagesize", "20");
			getAddHPData(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the first load, a failed code or a network error here only closes the waiting dialog,
	 * with no retry prompt.
	 */
	private void getAddHPData(JSONObject params) {
		dengdaiDialog.show();
		MyApplication.requestQueue
				.add(new JsonObjectRequest(
						Request.Method.POST,
						Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/hotelreview.json",
						params,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Gson gson = new Gson();
								Result result = gson.fromJson(
										response.toString(), Result.class);

								if (TextUtils.equals(result.ret, "00000000")) {
									try {
										String d = response.getJSONObject(
												"data").getString("data");
										// This local list shadows the field. Only this new page
										// goes to fenKai, so reviews already split are not added
										// again, while the field keeps the running total.
										List<HotelComment> comments = gson
												.fromJson(
														d,
														new TypeToken<List<HotelComment>>() {
														}.getType());
										HotelCommentActivity.this.comments
												.addAll(comments);
										fenKai(comments);

										hp.setText(getString(R.string.hpt,
												String.valueOf(hpComments
														.size())));
										cp.setText(getString(R.string.cpt,
												String.valueOf(cpComments
														.size())));
										// This relies on the adapters built by getHPData's success
										// path. They wrap hpComments and cpComments, so notifying
										// is enough to show the appended rows.
										hpAdapter.notifyDataSetChanged();
										cpAdapter.notifyDataSetChanged();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								dengdaiDialog.dismiss();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								dengdaiDialog.dismiss();
							}
						}) {

					@Override
					public Map<String, String> getHeaders()
							throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("X-Requested-With", "XMLHttpRequest");
						return map;
					}
				});
	}

	/**
	 * Switches tabs by swapping text colour and background between the two headers and showing
	 * only the matching list.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.hp:
			TextView hp = (TextView) v;
			TextView cp = (TextView) findViewById(R.id.cp);
			ListView hplist = (ListView) findViewById(R.id.hplist);
			ListView cplist = (ListView) findViewById(R.id.cplist);
			hp.setTextColor(Color.parseColor("#ffffff"));
			cp.setTextColor(Color.parseColor("#204bfe"));
			hp.setBackgroundResource(R.drawable.hp_hor);
			cp.setBackgroundResource(R.drawable.cp_nor);
			cplist.setVisibility(View.GONE);
			hplist.setVisibility(View.VISIBLE);
			break;
		case R.id.cp:
			TextView cp1 = (TextView) v;
			TextView hp1 = (TextView) findViewById(R.id.hp);
			ListView hplist1 = (ListView) findViewById(R.id.hplist);
			ListView cplist1 = (ListView) findViewById(R.id.cplist);
			hp1.setTextColor(Color.parseColor("#204bfe"));
			cp1.setTextColor(Color.parseColor("#ffffff"));
			hp1.setBackgroundResource(R.drawable.hp_nor);
			cp1.setBackgroundResource(R.drawable.cp_hor);
			cplist1.setVisibility(View.VISIBLE);
			hplist1.setVisibility(View.GONE);
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Both lists write the same lastVisibileItem, so it holds the position from whichever list
	 * reported scrolling last.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		switch (view.getId()) {
		case R.id.hplist:
			// Index of the last visible row: with firstVisibleItem 12 and 8 visible rows it is 19,
			// which is row 20 of the list.
			lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
			// comments counts reviews of every kind, so the footer goes only once every review the
			// hotel has has been loaded.
			if (comments.size() == allcount) {
				hplist.removeFooterView(moreView);
			}
			break;
		case R.id.cplist:
			lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
			if (comments.size() == allcount) {
				cplist.removeFooterView(moreView);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将评论分好评和差评
	 */
	private void fenKai(List<HotelComment> list) {
		// Recommend "1" goes to the good list and "3" to the bad list. Any other value is skipped,
		// and the lists are never cleared here.
		for (HotelComment hotelComment : list) {
			if (hotelComment.getRecommend().equals("1")) {
				hpComments.add(hotelComment);
			} else if (hotelComment.getRecommend().equals("3")) {
				cpComments.add(hotelComment);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (view.getId()) {
		case R.id.hplist:
			// Paging starts only when scrolling stops with the last row visible: a 20-row list
			// with lastVisibileItem 19 gives 19 + 1 == 20.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastVisibileItem + 1 == hplist.getCount()) {
				// A further page is requested only while the hotel's good count exceeds the rows
				// shown: 45 good and 20 rows leaves 25, so it loads.
				if (Integer.valueOf(hotelInfo.getCommentGood()) - hplist.getCount() > 0) {
					addHPData();
				}
			}
			break;
		case R.id.cplist:
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastVisibileItem + 1 == cplist.getCount()) {
				// The bad tab compares against the bad count, then calls the same addHPData, which
				// fetches the next mixed page and splits it across both lists.
				if (Integer.valueOf(hotelInfo.getCommentBad())
						- cplist.getCount() > 0) {
					addHPData();
				}
			}
			break;
		default:
			break;
		}
	}

}
