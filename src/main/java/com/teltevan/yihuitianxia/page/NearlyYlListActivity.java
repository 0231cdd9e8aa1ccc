/*
 * Shows a paged list of nearby leisure deals around the coordinates passed in the intent, fetched
 * from a POST endpoint ten at a time. onCreate reads "lat" and "lng" and calls findView, which
 * wires the listeners and requests page 1 through createNearlyHotel and getNearlyHotel. A
 * successful first response builds the adapter over tuangouLists. Later pages come from
 * onScrollStateChanged through addData and addGetDate; they are appended to that same list before
 * the adapter is notified. One waiting dialog is shared by all requests, and only the first load
 * offers a retry-or-close prompt on failure.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.TuanGouYLAdapter;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.TuangouList;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearlyYlListActivity extends IActivity implements AbsListView.OnScrollListener {



    /**
     * Refers to the activity itself, so code inside the anonymous Volley and dialog callbacks can
     * reach it where `this` would mean the listener.
     */
    private Context context = this;

    private ListView list;

    private MyApplication ap;

    /**
     * Set by the first successful load; each later page is added to this same list object.
     */
    private List<TuangouList> tuangouLists;

    LinearLayout moreView;

    private ScrollView scrollView;

    private DengdaiDialog dengdaiDialog;

    private int allCount = 0;

    /**
     * Raw strings from the intent extras, sent unchanged as latitude and longitude in every page
     * request.
     */
    private String lat;

    private String lng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearly);

        ap = (MyApplication) getApplication();
        ap.addAct(this);
        // Shared by both request methods; every response and error path dismisses it, so each
        // request shows it once and hides it once.
        dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
        lat = this.getIntent().getStringExtra("lat");
        lng = this.getIntent().getStringExtra("lng");
        findView();
    }


    /**
     * 加载更多
     */
    private void addLoadMore() {
        moreView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.item_more, null);

        // Added with no data object and isSelectable false, so the footer row is not treated as a
        // selectable list item.
        list.addFooterView(moreView, null, false);
    }

    private void findView() {
        Button back = (Button) findViewById(R.id.back);
        scrollView= (ScrollView) findViewById(R.id.scroll);

        // The activity is the listener; onClick below dispatches on the view id.
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        // onScroll records the last visible row, and onScrollStateChanged reads it to decide when
        // to load the next page.
        list.setOnScrollListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("休闲娱乐");
        // Runs after list is assigned, because the response callback sets its adapter.
        createNearlyHotel();
    }

    /**
     * 加载周边数据
     */
    private void createNearlyHotel() {
        // First page: pageno 1, pagesize 10, radius 2000, all sent as strings; addData sends the
        // same filter fields with a computed pageno.
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", lat);
            object.put("cityName", ap.cityName);
            object.put("pageno", "1");
            object.put("pagesize", "10");
            object.put("longitude", lng);
            object.put("radius", "2000");
            object.put("hotSearch", "娱乐");
            // Called inside the try, so a JSONException from any put skips the request entirely.
            getNearlyHotel(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object is final so the retry buttons below can resend exactly the same page-1 request.
     */
    private void getNearlyHotel(final JSONObject object) {
        dengdaiDialog.show();
        // Queued on the app-wide request queue; Volley delivers both listeners on the main thread,
        // so they may touch views directly.
        MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/getDeals.json", object,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg0) {

                        Result result = gson.fromJson(arg0.toString(),
                                Result.class);
                        // Only a ret of "00000000" counts as success; any other code takes the
                        // retry-dialog branch below.
                        if (TextUtils.equals(result.ret, "00000000")) {
                            try {
                                String datalist = arg0.getString("data");
                                // The "data" field is read as a string and parsed by Gson into a
                                // list of deals.
                                tuangouLists = gson.fromJson(datalist,
                                        new TypeToken<List<TuangouList>>() {
                                        }.getType());
                                // A fresh adapter replaces any earlier one, so a repeated first
                                // load starts the list over from page 1.
                                adapter = new TuanGouYLAdapter(tuangouLists,
                                        context);
                                list.setAdapter(adapter);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on success and on either parse exception, so the dialog
                                // closes even when parsing fails, without a retry prompt.
                                dengdaiDialog.dismiss();
                            }
                        } else {
                            dengdaiDialog.dismiss();
                            final TishiDialog dialog = new TishiDialog(
                                    context, "获取数据失败", "重试");

                            dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

                                @Override
                                public void onClick() {
                                    // Retry resends the same page-1 object, which shows the
                                    // waiting dialog again.
                                    getNearlyHotel(object);
                                }
                            });
                            dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

                                @Override
                                public void onClick() {
                                    // Cancel closes the whole screen.
                                    finish();
                                }
                            });
                            dialog.show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network or HTTP failure takes the same retry-or-close path as a non-success ret
                // code.
                dengdaiDialog.dismiss();
                final TishiDialog dialog = new TishiDialog(context,
                        "获取周边餐馆数据失败", "重试");

                dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

                    @Override
                    public void onClick() {
                        getNearlyHotel(object);
                    }
                });
                dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {

                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                dialog.show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Added to every request on this screen; addGetDate sends the same header.
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        });


    }


    /**
     * Index of the last visible row. It is updated on every scroll callback and read once
     * scrolling stops.
     */
    private int lastVisibileItem = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Called repeatedly while the list moves; for example, firstVisibleItem 4 with 6 visible rows
     * gives lastVisibileItem 9, the tenth row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // 最后一个可见item的位置
        lastVisibileItem = firstVisibleItem + visibleItemCount - 1;

        if (totalItemCount - 1 == allCount) {

        }

    }

    private TuanGouYLAdapter adapter;

    /**
     * Builds the request for the next page; pageno uses integer division, so 20 loaded rows give
     * 20 / 10 + 1 = 3.
     */
    private void addData() {
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", lat);
            object.put("cityName", ap.cyList.getCityName());
            object.put("pageno", String.valueOf(list.getCount() / 10 + 1));
            object.put("pagesize", "10");
            object.put("longitude", lng);
            object.put("radius", "2000");
            object.put("hotSearch", "娱乐");
            addGetDate(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the first load, failures here only dismiss the dialog; scrolling to the end again
     * triggers another attempt.
     */
    private void addGetDate(final JSONObject object) {

        dengdaiDialog.show();
        MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/getDeals.json", object,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Result result = gson.fromJson(response.toString(),
                                    Result.class);
                            if (TextUtils.equals(result.ret,
                                    "00000000")) {
                                String dataJson = response.getString("data");

                                // Parsed the same way as the first page.
                                List<TuangouList> datalist = gson.fromJson(dataJson, new TypeToken<List<TuangouList>>() {
                                }.getType());
                                // Adds the new page to the list from the first load, then notifies
                                // the adapter.
                                tuangouLists.addAll(datalist);
                                adapter.notifyDataSetChanged();
                                dengdaiDialog.dismiss();
                            } else {
                                dengdaiDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Catches every exception in the block above, including Gson and JSON
                            // errors, and only hides the dialog.
                            dengdaiDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dengdaiDialog.dismiss();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        });
    }

    /**
     * Loads more only when scrolling stops with the last row visible and the row count is a
     * multiple of 10, which means the last page was full. With 20 rows and lastVisibileItem 19,
     * the test 19 + 1 == 20 and 20 % 10 == 0 passes and page 3 is requested. With 27 rows, 27 % 10
     * is 7, so no further requests are made.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Loading only starts once scrolling has stopped.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (lastVisibileItem + 1 == list.getCount() && list.getCount() % 10 == 0) {
                // Stores the same page number that addData computes into the app-wide hotelList
                // before the request is sent.
                ap.hotelList.setPage(String.valueOf((list.getCount()/10+1)));
                addData();
            }
        }
    }


}
