/*
 * Lists the signed-in user's group-buy orders ten at a time from one POST endpoint, and lets a
 * slide-out menu filter them by order state. onCreate loads the first page through GetDataByJson
 * and getdata, which replace the whole list and its adapter. Scrolling to the bottom calls
 * addMoreData and getMoreData, which append to the same orders list. The fields state and isFilter
 * carry the filter chosen in the menu into later page requests. One waiting dialog is shown before
 * every request and dismissed on each of its outcomes.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.TuanOrderAdapter;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanGouOrderActivity extends IActivity {

    int allCount;
    private ListView list;
    private TuanOrderAdapter adapter;
    private ImageView back;
    /**
     * Rows shown by the adapter. getdata replaces the list and getMoreData extends it in place, so
     * a page must already be parsed before a further page can arrive.
     */
    private List<HotelOrder> orders;
    private DengdaiDialog dialog;
    MyApplication ap;
    SlidingMenu slidingMenu;
    LinearLayout moreView;
    private TextView sx;
    private LinearLayout ly_item1, ly_item2, ly_item3, ly_item4;
    private TextView tv_state1, tv_state2, tv_state3, tv_state4;
    private ImageView i1, i2, i3, i4;
    /**
     * Order-state code sent as orderState, but only while isFilter is true. The menu writes 10, 20
     * or 30 here, and the initial 1 is never sent.
     */
    String state = "1";//订单状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_order);
        // Built before InitView and the first request, because getdata shows it at once.
        dialog = new DengdaiDialog(this, "请稍后");
        InitView();
        // First page of ten with no orderState, so all orders are requested.
        GetDataByJson(1, 10);
    }

    /**
     * Builds the unfiltered request body from the application's user id and token plus the page
     * number and size. A JSONException from put leaves the request unsent.
     */
    private void GetDataByJson(int pageno, int size) {
        JSONObject o = new JSONObject();
        try {
            o.put("userid", MyApplication.userid);
            o.put("token", MyApplication.token);
            o.put("pageno", pageno);
            o.put("pagesize", size);
            getdata(o);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the body to the group-buy order endpoint. On success it builds a new adapter over the
     * parsed data, so earlier pages and the scroll position are dropped. This path serves both the
     * first page and a newly chosen filter.
     */
    private void getdata(JSONObject param) {
        dialog.show();
        String url = Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/tuangouOrder.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        Result result = gson.fromJson(response.toString(), Result.class);
                        // Only the ret code 00000000 counts as success. Any other code, like a
                        // network error, shows the same no-data toast and leaves the current list
                        // in place.
                        if (TextUtils.equals(result.ret, "00000000")) {
                            try {
                                // The data field is parsed separately as a JSON array of
                                // HotelOrder. If it is missing or malformed, the dialog is closed
                                // and the list stays unchanged.
                                orders = gson.fromJson(response.getString("data"),
                                        new TypeToken<List<HotelOrder>>() {
                                        }.getType());
                                Log.i("tuangou", "tuangou==" + response.toString());
                                adapter = new TuanOrderAdapter(TuanGouOrderActivity.this, orders);
                                list.setAdapter(adapter);
                                dialog.dismiss();
                            } catch (JsonSyntaxException | JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(TuanGouOrderActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(TuanGouOrderActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Marks the POST as an XMLHttpRequest-style call; getMoreData sends the same
                // header.
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };
        MyApplication.requestQueue.add(request);
    }

    /**
     * Builds the filter menu from filter_goods and attaches it to this activity. The sx label
     * opens it, and choosing a row closes it.
     */
    private void createSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(1);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(R.layout.filter_goods);


        // The four state rows, their labels and their check marks are looked up only after setMenu
        // has been given the filter layout. One listener instance serves all four rows.
        ly_item1 = (LinearLayout) findViewById(R.id.item1);
        ly_item2 = (LinearLayout) findViewById(R.id.item2);
        ly_item3 = (LinearLayout) findViewById(R.id.item3);
        ly_item4 = (LinearLayout) findViewById(R.id.item4);

        tv_state1 = (TextView) findViewById(R.id.state1);
        tv_state2 = (TextView) findViewById(R.id.state2);
        tv_state3 = (TextView) findViewById(R.id.state3);
        tv_state4 = (TextView) findViewById(R.id.state4);
        i1 = (ImageView) findViewById(R.id.filter_sort_key_select1);
        i2 = (ImageView) findViewById(R.id.filter_sort_key_select2);
        i3 = (ImageView) findViewById(R.id.filter_sort_key_select3);
        i4 = (ImageView) findViewById(R.id.filter_sort_key_select4);

        SlidingMenuClickListener listener = new SlidingMenuClickListener();
        ly_item1.setOnClickListener(listener);
        ly_item2.setOnClickListener(listener);
        ly_item3.setOnClickListener(listener);
        ly_item4.setOnClickListener(listener);
    }

    private class SlidingMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Resets every row to the plain color and hides every mark, so after the switch only
            // the tapped row is highlighted.
            refresh();
            switch (v.getId()) {
                // The first row clears the filter and reloads page one without orderState. state
                // keeps its old value but is ignored while isFilter is false.
                case R.id.item1:
                    tv_state1.setTextColor(getResources().getColor(R.color.hong));
                    slidingMenu.showContent();
                    i1.setVisibility(View.VISIBLE);
                    isFilter = false;
                    GetDataByJson(1, 10);
                    break;
                case R.id.item2:
                    tv_state2.setTextColor(getResources().getColor(R.color.hong));
                    i2.setVisibility(View.VISIBLE);
                    // Rows two to four pass their order-state codes 10, 20 and 30 to changeOrders,
                    // which also closes the menu.
                    changeOrders("10");
                    break;
                case R.id.item3:
                    tv_state3.setTextColor(getResources().getColor(R.color.hong));
                    i3.setVisibility(View.VISIBLE);
                    changeOrders("20");
                    break;
                case R.id.item4:
                    tv_state4.setTextColor(getResources().getColor(R.color.hong));
                    i4.setVisibility(View.VISIBLE);
                    changeOrders("30");
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    public void refresh() {
        tv_state1.setTextColor(getResources().getColor(R.color.title));
        i1.setVisibility(View.INVISIBLE);
        tv_state2.setTextColor(getResources().getColor(R.color.title));
        i2.setVisibility(View.INVISIBLE);
        tv_state3.setTextColor(getResources().getColor(R.color.title));
        i3.setVisibility(View.INVISIBLE);
        tv_state4.setTextColor(getResources().getColor(R.color.title));
        i4.setVisibility(View.INVISIBLE);
    }

    private void changeOrders(String state) {
        // remember the filter so that further pages are loaded with it
        this.state = state;
        // Set before the request so that pages loaded by scrolling repeat the filter through
        // addMoreData.
        isFilter = true;
        slidingMenu.showContent();
        createFilterData(state);
    }

    /**
     * Same body as GetDataByJson for page one, plus orderState. It goes through getdata, so the
     * filtered page replaces the current list instead of being appended.
     */
    private void createFilterData(String status) {
        JSONObject o = new JSONObject();
        try {
            o.put("userid", MyApplication.userid);
            o.put("token", MyApplication.token);
            o.put("pageno", 1);
            o.put("pagesize", 10);
            o.put("orderState", status);
            getdata(o);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void InitView() {
        ap = (MyApplication) getApplication();
        ap.addAct(this);
        // Runs after setContentView in onCreate, because it looks up views with findViewById.
        createSlidingMenu();
        back = (ImageView) findViewById(R.id.hotel_search_back);
        sx = (TextView) findViewById(R.id.sx);
        sx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingMenu.showSecondaryMenu();
            }
        });
        moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_more, null);
        list = (ListView) findViewById(R.id.list);
        // Total order count passed by the caller under num. With no extra it is 0, so the scroll
        // test below never loads another page.
        final int num = getIntent().getIntExtra("num", 0);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the last item is reached and more orders exist
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibileItem + 1 == list.getCount() && list.getCount() < num && list.getCount() % 10 == 0) {
                    // A next page is requested only when the row count is a full multiple of ten,
                    // so a short last page ends paging. Example: 20 rows with num 35 requests page
                    // 20 / 10 + 1 = 3, while 25 rows never request more because 25 % 10 is 5.
                    addMoreData(list.getCount() / 10 + 1);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Index of the last row on screen, read by onScrollStateChanged. For example,
                // first visible 12 with 8 visible gives 19.
                lastVisibileItem = firstVisibleItem + visibleItemCount - 1;
                if (allCount < 10) {
                    list.removeFooterView(moreView);
                }
            }

        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TuanGouOrderActivity.this.finish();
            }
        });
    }

    int lastVisibileItem = 0;
    /**
     * True while a state filter from rows two to four is active; it decides whether page requests
     * carry orderState.
     */
    private boolean isFilter = false;

    /**
     * Builds the body for a further page with the fixed size of ten. It adds the remembered state
     * only while isFilter is set, so paging keeps whichever filter, or lack of one, was chosen
     * last.
     */
    private void addMoreData(int pageno) {
        JSONObject o = new JSONObject();
        try {
            o.put("userid", MyApplication.userid);
            o.put("token", MyApplication.token);
            o.put("pageno", pageno);
            o.put("pagesize", 10);
            if (isFilter) {
                o.put("orderState", state);
            }
            getMoreData(o);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same endpoint and header as getdata, but on success appends the parsed page to
     * orders and notifies the existing adapter, so the scroll position stays. It relies on getdata
     * having already created both the list and the adapter.
     */
    private void getMoreData(JSONObject param) {
        dialog.show();
        String url = Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/tuangouOrder.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        Result result = gson.fromJson(response.toString(), Result.class);
                        if (TextUtils.equals(result.ret, "00000000")) {
                            try {
                                List<HotelOrder> order = gson.fromJson(response.getString("data"),
                                        new TypeToken<List<HotelOrder>>() {
                                        }.getType());
                                orders.addAll(order);
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            } catch (JsonSyntaxException | JSONException e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(TuanGouOrderActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(TuanGouOrderActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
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

    }

    /**
     * No view here uses the activity itself as its listener, so this handler has nothing to do.
     */
    @Override
    public void onClick(View v) {

    }

}
