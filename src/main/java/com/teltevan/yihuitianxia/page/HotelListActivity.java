/*
 * Shows a paged list of hotels, fetched by POSTing the shared search object ap.hotelList
 * (serialized with Gson) to the searchbody.json endpoint, and lets the user narrow or reorder it.
 * The start point comes from the launching intent (a stored keyword position or a city centre) or
 * from a one-shot location fix, after which the dialogs, views and first request are set up. The
 * star and price dialog, the sort popup, the keyword and map screens and the bottom tabs each
 * change ap.hotelList or the "hotel_filter" preferences and then call getDate, which replaces the
 * list. Scrolling to the end calls addGetDate, which appends the next page. Filter state is split
 * between ap.hotelList (what is sent), the "hotel_filter" preferences (what the keyword screen
 * leaves behind) and fields of this class (the star buttons).
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelListAdapter;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelBox;
import com.teltevan.yihuitianxia.bean.SearchBody;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.view.DoubleEndSeekBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own scroll, click and item-click listener; inner listener classes handle the sort
 * popup, the filter dialog and the bottom tabs.
 */
public class HotelListActivity extends Activity implements AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Toggle state of the five star-level buttons in the filter dialog; true means the button is
     * highlighted and its name and code strings are set.
     */
    private boolean kjlsSure = false;
    private boolean exSure = false;
    private boolean sanxSure = false;
    private boolean shixSure = false;
    private boolean wxSure = false;
    /**
     * Created only when the position must be found, so onDestroy checks it for null.
     */
    private LocationClient mLocationClient;
    private Dialog dialog;
    private MyApplication ap;
    private ListView hotListView;
    private List<Hotel> hotels;
    /**
     * Read from the "isloc" extra; the refresh button starts a new location fix only when it is
     * true.
     */
    private Boolean isLoc;
    private DengdaiDialog dengdaiDialog;
    private TishiDialog tishiDialog;
    private DoubleEndSeekBar dbarPrice;
    private TextView txvMinPrice;
    private TextView txvMaxPrice;
    private TextView fl;
    private TextView lv;
    private TextView zh;
    /**
     * Display names of the chosen star levels, each ending in a comma so they can be joined and
     * then trimmed by one character; bux holds "不限" while that button is chosen.
     */
    String bux = "";
    String kj = "";
    String erx = "";
    String sax = "";
    String shx = "";
    String wux = "";
    /**
     * Request codes matching the names above, each also ending in a comma; an empty string means
     * that level is not chosen.
     */
    String kjm = "";
    String erxm = "";
    String sxm = "";
    String shxm = "";
    String wuxm = "";
    /**
     * Joined results built on confirm: xij from the names, xjm from the codes; only xjm is sent,
     * as the hotel level.
     */
    String xij = "";
    String xjm = "";
    private TextView wc;
    private TextView bx;
    private TextView kjls;
    private TextView ex;
    private TextView sanx;
    private TextView shix;
    private TextView wx;
    private TextView sx;
    private TextView tv_1_1;
    private TextView tv_1_2;
    private TextView tv_1_3;
    private TextView tv_1_4;
    private TextView tv_2_1;
    private TextView tv_2_2;
    private TextView tv_2_3;
    private Context context = this;
    private TextView title;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private TextView tx1;
    private TextView tx2;
    private TextView tx3;
    private TextView tx4;
    private TextView tx5;
    private PopupWindow zhpxWindow;
    private PopupWindow pop;
    private ImageView  se1;
    private ImageView  se2;
    private ImageView  se3;
    private ImageView  se4;
    private ImageView  se5;
    /**
     * One past the index of the last visible row, refreshed by onScroll and compared with the row
     * count to detect that the end of the list is shown.
     */
    private int        lastVisibileItem = 0;
    /**
     * Longitude (pointx) and latitude (pointy) as strings, handed to every adapter and to the
     * detail screen as the distance origin.
     */
    String pointx = "";
    String pointy = "";
    private Gson      gson       = new Gson();
    private TextView  clickTV;
    /**
     * Total reported by the last full load; starting at "0" keeps the scroll handler from asking
     * for another page before the first response arrives.
     */
    private String   hotelCount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载条
        dialog = new Dialog(this, R.style.ProgressDialog);
        dialog.setContentView(R.layout.dialog1);

        setContentView(R.layout.activity_hotel_list_neo);

        // application
        ap = (MyApplication) this.getApplication();
        ap.addDanBaoList(this);
        ap.addAct(this);

        // intent传来的数据
        Intent intent = getIntent();
        isLoc = intent.getBooleanExtra("isloc", false);
        // isDB selects a keyword position already stored in ap.hotelList. The branch that follows
        // needs a non-null "city" extra; its "我的位置" value starts a location fix instead of loading
        // at once.
        boolean isDB = intent.getBooleanExtra("isDB", false);
        // 判断-----城市或我的位置
        if (intent.getStringExtra("city").equals("我的位置")) {
            // 定位完成后在onReceiveLocation()中加载数据
            initLocation();
        } else {

            TextView address = (TextView) this.findViewById(R.id.address);
            // With isDB the coordinates already in ap.hotelList are the origin; otherwise the city
            // centre from the city table is used, element 1 as pointx and element 0 as pointy, the
            // same longitude/latitude order the location listener writes.
            if (isDB) {
                address.setText(ap.hotelList.getKeyname());
                pointx = ap.hotelList.getPointX();
                pointy = ap.hotelList.getPointY();
            } else {
                address.setText(intent.getStringExtra("city") + "市中心");
                String[] latlng = MyApplication.citypy.getCityLatLng(intent.getStringExtra("city"));
                pointx = String.valueOf(latlng[1]);
                pointy = String.valueOf(latlng[0]);
            }

            // Order matters: the waiting dialog must exist before getDate shows it, and findView
            // must bind title and hotListView before the response handler writes to them.
            createDengDaiDialog();
            findView();
            getDate(createData());
            createXJJG();
            // The sort popup is built here; the location path skips this, so onBackPressed and the
            // sort tab build it on demand.
            createZHPXPopUpWindow();
        }

    }

    private void createDengDaiDialog() {
        dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
    }

    @Override
    protected void onDestroy() {
        // Null when the list was opened for a named city, because only initLocation creates the
        // client.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 后退操作
     */
    @Override
    public void onBackPressed() {
        // On the location path the popup may not exist yet, so it is built before isShowing is
        // checked. Back first closes an open sort popup; otherwise the saved pay-way and service
        // choices are reset before leaving.
        if (zhpxWindow == null) {
            createZHPXPopUpWindow();
        }
        if (zhpxWindow.isShowing()) {
            zhpxWindow.dismiss();
        } else {
            clear();
            finish();
        }
    }

    /**
     * Binds the top bar, list and bottom tabs and attaches their listeners; on the location path
     * each new fix runs this again.
     */
    private void findView() {
        TextView map = (TextView) findViewById(R.id.map);
        zh = (TextView) findViewById(R.id.zh);
        fl = (TextView) findViewById(R.id.fl);
        lv = (TextView) findViewById(R.id.lv);
        sx = (TextView) findViewById(R.id.filter);
        // judgecolor needs all four tab labels, so it must run after the four lookups above.
        judgecolor();
        ProgressBar refresh = (ProgressBar) findViewById(R.id.refresh);
        title = (TextView) findViewById(R.id.title);
        Button back = (Button) findViewById(R.id.back);
        hotListView = (ListView) findViewById(R.id.list);
        LinearLayout fll = (LinearLayout) findViewById(R.id.fll);
        LinearLayout lll = (LinearLayout) findViewById(R.id.lll);
        LinearLayout zll = (LinearLayout) findViewById(R.id.zll);
        LinearLayout flll = (LinearLayout) findViewById(R.id.flll);


        back.setOnClickListener(this);
        refresh.setOnClickListener(this);
        map.setOnClickListener(this);

        BottomOnClickListener listener = new BottomOnClickListener();
        fll.setOnClickListener(listener);
        lll.setOnClickListener(listener);
        zll.setOnClickListener(listener);
        flll.setOnClickListener(listener);
        hotListView.setOnScrollListener(this);
        hotListView.setOnItemClickListener(this);
    }

    /**
     * 数据--id
     */
    private JSONObject createData() {
        // Builds the request for a fresh first page: radius "2000" when a start point exists, page
        // "1", rows cleared and sort kind "4", which replaces any sort or tab choice made earlier.
        // If Gson's output fails to parse, the trace is printed and null is returned.
        Gson gson = new Gson();
        if (ap.hotelList.getPointX() != null) {
            ap.hotelList.setRadius("2000");
        } else {
            ap.hotelList.setRadius(null);
        }
        ap.hotelList.setPage("1");
        ap.hotelList.setRows(null);
        ap.hotelList.setCompositorKind("4");
        String data = gson.toJson(ap.hotelList);
        JSONObject object = null;
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Resets only the page, so the sort kind chosen in the popup and every filter stay in the
     * request; returns null if the JSON fails to parse.
     */
    private JSONObject createPXData() {
        Gson gson = new Gson();
        ap.hotelList.setPage("1");
        String data = gson.toJson(ap.hotelList);
        JSONObject object = null;
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Same steps as createPXData: page "1" with every other field kept, including the sort kind
     * "8" set by the fourth tab.
     */
    private JSONObject createFLData() {
        Gson gson = new Gson();
        ap.hotelList.setPage("1");
        String data = gson.toJson(ap.hotelList);
        JSONObject object = null;
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Serializes ap.hotelList as it stands, including the page set by onScrollStateChanged, and
     * appends the result; on a JSON failure the trace is printed and no request is sent.
     */
    private void addData() {
        Gson  gson   = new Gson();
        String     data   = gson.toJson(ap.hotelList);
        JSONObject object = null;
        try {
            object = new JSONObject(data);
            addGetDate(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the next page to hotels and notifies the current adapter, so a successful getDate
     * must have created both. A non-success ret shows only a toast; a parse exception or network
     * error just closes the waiting dialog and leaves the shown rows.
     */
    private void addGetDate(JSONObject object) {
        dengdaiDialog.show();
        MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/searchbody.json", object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson   gson   = new Gson();
                            Result result = gson.fromJson(response.toString(), Result
                                    .class);
                            // Only the ret value "00000000" counts as success; the rows are then
                            // parsed from the separate "data" field.
                            if (TextUtils.equals(result.ret, "00000000")) {
                                final SearchBody hotelListData = gson.fromJson(response
                                        .getString("data"), SearchBody.class);
                                for (Hotel hotel :
                                        hotelListData.getHotelList()) {
                                    hotels.add(hotel);
                                }
                                adapter.notifyDataSetChanged();
                                dengdaiDialog.dismiss();
                            } else {
                                dengdaiDialog.dismiss();
                                Toast.makeText(HotelListActivity.this, "很抱歉，暂时无法找到符合您要求的酒店", Toast
                                        .LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            dengdaiDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dengdaiDialog.dismiss();
                    }
                }
        ) {
            // Both load paths send the same X-Requested-With header with the POST.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Requested-With", "XMLHttpRequest");

                return headers;
            }
        });
    }

    /**
     * Builds the retry dialog without showing it; callers show it. Retry resends the same JSON
     * snapshot, so changes made to ap.hotelList since then are not included, and cancel closes the
     * whole list screen.
     */
    private void createTishiDialog(String con, final JSONObject object) {
        dengdaiDialog.dismiss();
        tishiDialog = new TishiDialog(context, con, "重试");
        tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                getDate(object);
            }
        });

        tishiDialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Loads a full result set and replaces the list: on success it swaps in the new hotels, stores
     * the total as the hotelCount string and the allCount int, sets the title and installs a new
     * adapter. A bad ret, a parse exception or a network error each end in the retry dialog.
     */
    private void getDate(final JSONObject object) {

        dengdaiDialog.show();
        MyApplication.requestQueue1.add(new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/searchbody.json", object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("酒店列表===="+response.toString());
                        try {
                            Gson   gson   = new Gson();
                            Result result = gson.fromJson(response.toString(), Result.class);
                            if (TextUtils.equals(result.ret, "00000000")) {
                                SearchBody hotelListData = gson.fromJson(response
                                        .getString("data"), SearchBody.class);
                                // Replacing the list and the adapter drops pages appended by
                                // addGetDate, so paging starts over from this set.
                                hotels = hotelListData.getHotelList();
                                hotelCount = hotelListData.getTotalNumber();
                                title.setText(getString(R.string.hotel_list, hotelListData
                                        .getTotalNumber()));
                                // trim lets a total such as " 35" parse to 35; a non-numeric total
                                // throws into the catch below, which shows the retry dialog.
                                allCount = Integer.parseInt(hotelListData.getTotalNumber().trim());
                                adapter = new HotelListAdapter(context, hotels, pointx,
                                        pointy);
                                hotListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                dengdaiDialog.dismiss();
                            } else {
                                Toast.makeText(HotelListActivity.this, "很抱歉，暂时无法找到符合您要求的酒店", Toast
                                        .LENGTH_SHORT).show();
                                createTishiDialog("获取酒店列表失败", object);
                                tishiDialog.show();
                            }
                        } catch (Exception e) {
                            createTishiDialog("获取酒店列表失败", object);
                            tishiDialog.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dengdaiDialog.dismiss();
                        createTishiDialog("暂时无法连接服务器,请重试", object);
                        tishiDialog.show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        });
    }

    //顶部字体变色------------------------------------------------------------------------------------
    private void judgecolor() {
        // Colors each tab label from flags, index 0 sx, 1 lv, 2 zh, 3 fl: zihong when true, black
        // when false. Each tab handler sets one flag true and the rest false before calling this,
        // so one label is highlighted.
        for (int i = 0; i < flags.length; i++) {
            if (i == 0) {
                if (flags[0]) {
                    sx.setTextColor(getResources().getColor(R.color.zihong));
                } else {
                    sx.setTextColor(getResources().getColor(R.color.black));
                }
            } else if (i == 1) {
                if (flags[1]) {
                    lv.setTextColor(getResources().getColor(R.color.zihong));
                } else {
                    lv.setTextColor(getResources().getColor(R.color.black));
                }
            } else if (i == 2) {
                if (flags[2]) {
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                } else {
                    zh.setTextColor(getResources().getColor(R.color.black));
                }
            } else if (i == 3) {
                if (flags[3]) {
                    fl.setTextColor(getResources().getColor(R.color.zihong));
                } else {
                    fl.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Used for hotels returned by the map screen; the adapter gets the current pointx and pointy
     * as its origin.
     */
    void setNewAdapter(List<Hotel> daList) {
        adapter = new HotelListAdapter(this, daList,pointx,pointy);
        hotListView.setAdapter(adapter);
    }
    /*******************************************************************************************
     * 滚动加载
     *******************************************************************************************/

    private int allCount;// 酒店总数
    /**
     * Shared by both load paths: getDate replaces it, addGetDate only notifies it.
     */
    HotelListAdapter adapter;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: rows 15 to 19 visible gives 15 + 5 = 20, which equals the count of a 20-row
        // list and marks the end as shown.
        lastVisibileItem = firstVisibleItem + visibleItemCount;

    }

    /**
     * 滚动停止且已到最后一项时加载下一页
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only once scrolling stops, the last row is visible and fewer rows are shown
        // than hotelCount. The page counts 20 rows a page: 40 rows gives 40 / 20 + 1 = 3.
        // Integer.valueOf throws if hotelCount isn't numeric.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibileItem == hotListView.getCount() && hotListView
                .getCount() <
                Integer.valueOf(hotelCount)) {
            ap.hotelList.setPage(String.valueOf(hotListView.getCount() / 20 + 1));
            addData();
        }
    }

    LinearLayout moreView;

    private void addLoadMore() {
        moreView = (LinearLayout) LayoutInflater.from(HotelListActivity.this).inflate(R.layout.item_more, null);
        hotListView.addFooterView(moreView, null, false);
    }

    /**
     * 酒店列表条件（id除外）
     */
    private void reHotelList() {
        // Clears sort kind, chain, business area, service, hotel level, district and pay way,
        // leaving position, radius, page and prices as they are.
        ap.hotelList.setCompositorKind(null);
        ap.hotelList.setChainId(null);
        ap.hotelList.setBusinessArea(null);
        ap.hotelList.setService(null);
        ap.hotelList.setHotelLevel(null);
        ap.hotelList.setDistrictCode(null);
        ap.hotelList.setPayWay(null);
    }



    /**
     * 弹窗处理------综合排序
     */
    private boolean[] flags = new boolean[]{true, false, false, false};

    /**
     * Inflates the five sort rows, colors the first row's label as selected and builds a focusable
     * popup as wide as its parent and 220dp tall. Each call inflates a new view, so the highlight
     * starts again on the first row.
     */
    private void createZHPXPopUpWindow() {
        View   view = LayoutInflater.from(context).inflate(R.layout.popupwindow_zhonghe, null);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
        rl4 = (RelativeLayout) view.findViewById(R.id.rl4);
        rl5 = (RelativeLayout) view.findViewById(R.id.rl5);
        tx1 = (TextView) view.findViewById(R.id.tx1);
        tx1.setTextColor(getResources().getColor(R.color.zihong));
        tx2 = (TextView) view.findViewById(R.id.tx2);
        tx3 = (TextView) view.findViewById(R.id.tx3);
        tx4 = (TextView) view.findViewById(R.id.tx4);
        tx5 = (TextView) view.findViewById(R.id.tx5);
        se1 = (ImageView) view.findViewById(R.id.sel1);
        se2 = (ImageView) view.findViewById(R.id.sel2);
        se3 = (ImageView) view.findViewById(R.id.sel3);
        se4 = (ImageView) view.findViewById(R.id.sel4);
        se5 = (ImageView) view.findViewById(R.id.sel5);

        ZHCXOnClickListener clickListener = new ZHCXOnClickListener();
        rl1.setOnClickListener(clickListener);
        rl2.setOnClickListener(clickListener);
        rl3.setOnClickListener(clickListener);
        rl4.setOnClickListener(clickListener);
        rl5.setOnClickListener(clickListener);

        zhpxWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, dip2px(context, 220), true);
        zhpxWindow.setAnimationStyle(R.style.PopupAnimation);
        // The empty background drawable together with outside-touch lets a tap outside the popup
        // dismiss it.
        zhpxWindow.setBackgroundDrawable(new BitmapDrawable());
        zhpxWindow.setOutsideTouchable(true);
        zhpxWindow.setFocusable(true);
    }

    /**
     * Converts dp to pixels with the display density; adding 0.5 before the int cast rounds
     * positive values to the nearest pixel: 220dp at density 1.5 is 330.0, plus 0.5 gives 330.5,
     * cut to 330.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Places the popup right above the bottom bar: its y is the bar's screen y minus the popup's
     * own height, and NO_GRAVITY makes x and y absolute. Example: bar at y 1800, height 440, popup
     * at y 1360.
     */
    private void showzhpxWindow() {
        int[] location = new int[2];
        View    v        = findViewById(R.id.bottom);

        v.getLocationOnScreen(location);
        zhpxWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] -
                zhpxWindow.getHeight());
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Asks for a high-accuracy fix in gcj02 coordinates with an address, repeating every 1000
        // ms; MyLocationListener stops the client on the first fix and does the rest of the setup.
        // Each call creates a new client.
        TextView address = (TextView) this.findViewById(R.id.address);
        final ProgressBar bar = (ProgressBar) this.findViewById(R.id.refresh);

        address.setText("正在定位");
        mLocationClient = new LocationClient(getApplicationContext());
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();


        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onClick(View view) {
        // Back resets the saved pay-way and service choices and leaves; refresh re-locates only
        // when the screen was opened with isloc true.
        switch (view.getId()) {
            case R.id.back:
                clear();
                finish();
                break;
            case R.id.map:
                // The map screen gets the current hotels in a HotelBox under request code 1;
                // onActivityResult handles its return.
                Intent intent = new Intent(this, HotelMapActivity.class);
                HotelBox hotelBox = new HotelBox();
                hotelBox.setHotels(hotels);
                intent.putExtra("data", hotelBox);
                startActivityForResult(intent, 1);
                Constance.lori(this);
                break;
            case R.id.refresh:
                if (isLoc) {
                    initLocation();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Resets "zffs" and "jdss" in "hotel_filter" to "不限", sets "jdss0" true and "jdss1" to "jdss6"
     * false (the loop stops when i reaches 7, so six keys). Brand, district and business-area keys
     * are kept; commit writes synchronously before finish runs.
     */
    private void clear(){
        SharedPreferences preferences = getSharedPreferences("hotel_filter", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("zffs", "不限");
        editor.putString("jdss", "不限");
        editor.putBoolean("jdss0", true);
        for(int i =1;i!=7;i++){
            editor.putBoolean("jdss"+i, false);
        }
        editor.commit();
    }

    @Override
    public void finish() {
        // Constance.rolj runs after the normal finish, so every exit, including back and the retry
        // dialog's cancel, goes through it.
        super.finish();
        Constance.rolj(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tested first, so any result code 0 takes this branch, even from screens started with
        // request code 1. It rebuilds the filters from "hotel_filter" and reloads page 1.
        if (requestCode == 0 || resultCode == 0) {
            SharedPreferences preferences = getSharedPreferences("hotel_filter", MODE_PRIVATE);
            String pp = preferences.getString("pp", "不限");
            String xzq = preferences.getString("xzq", "不限");
            String sq = preferences.getString("sq", "不限");
            String zfs = preferences.getString("zffs", "不限");
            String jdss = preferences.getString("jdss", "不限");


            // Ids are read next to the names; a name of "不限" sends null for that field, otherwise
            // its id is sent. The pay-way id falls back to the "不限" text itself.
            String ppid = preferences.getString("ppid", null);
            String xzqid = preferences.getString("xzqid", null);
            String sqid = preferences.getString("sqid", null);
            String zfsid = preferences.getString("zffsid", "不限");

            // Joins business area, brand and district names in that order with commas, skipping
            // "不限": sq "A", pp "不限", xzq "B" gives "A,B"; all three "不限" gives an empty key.
            String key="";
            if (!sq.equals("不限")){
                if (!key.equals("")){
                    key=key+","+sq;
                }else {
                    key=sq;
                }
            }

            if (!pp.equals("不限")){
                if (!key.equals("")){
                    key=key+","+pp;
                }else {
                    key=pp;
                }
            }

            if (!xzq.equals("不限")){
                if (!key.equals("")){
                    key=key+","+xzq;
                }else {
                    key=xzq;
                }
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Searchkey",key);
            editor.commit();


            ap.hotelList.setBusinessArea(sq.equals("不限") ? null : sqid);
            ap.hotelList.setChainId(pp.equals("不限") ? null : ppid);
            ap.hotelList.setDistrictCode(xzq.equals("不限") ? null : xzqid);
            ap.hotelList.setPayWay(zfs.equals("不限") ? null : zfsid);
            // Service is sent as the stored jdss text, not as an id.
            ap.hotelList.setService(jdss.equals("不限") ? null : jdss);
            // createData also resets the page, radius and sort kind "4".
            getDate(createData());
        } else if (requestCode == 1 || resultCode == 1) {
            // Only a return carrying data refreshes the rows: the map's hotels (result 1) are
            // shown as they are; a keyword (result 10 or 11) is searched again.
            if (data == null) return;
            Log.i("sdadasdasdasd", "jinqu");
            if (resultCode == 1) {
                // hotels is replaced along with the adapter so onItemClick and the map button work
                // on the list the map returned.
                hotels = ((HotelBox) data.getSerializableExtra("data")).getHotels();
                setNewAdapter(hotels);
            } else {
                getDate(createData());
            }
            // getDate only queues its request, so on that path this refreshes the old adapter and
            // the reload arrives later.
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        intent = new Intent(context, HotelInfoActivity.class);
        // position indexes hotels directly: no header view is added and the adapter was built on
        // this same list.
        intent.putExtra("hotel", hotels.get(position));
        intent.putExtra("pointx", pointx);
        intent.putExtra("pointy", pointy);
        startActivity(intent);
        Constance.lori(this);
    }
    /**
     * Records a viewed hotel in the "liulan" table of zuji.db, keyed by its Gson JSON. DBManager
     * adds a row only when no row holds exactly that JSON, so a hotel whose serialized fields
     * change gets a second entry. The cursor and database are closed afterwards.
     */
    public void addTheCursor(Hotel hotel) {
        Zuji zuji = new Zuji();
        SQLiteDatabase db = HotelListActivity.this.openOrCreateDatabase("zuji" + ".db", MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM liulan WHERE data = ?", new String[]{gson.toJson(hotel)});
        if (c.getCount() == 0) {
            zuji.setType("hotel");
            zuji.setData(gson.toJson(hotel));
            DBManager.getInstance(context).add(zuji, "liulan");
        }
        c.close();
        db.close();
    }

    /**
     * 筛选界面
     *
     * @param view
     */
    private void InitFxkView(View view) {

        // Binds the star buttons, the price labels and the two-thumb bar, whose maximum is 700,
        // and shows the saved prices from ap.filterSetting rounded to the bar's 100 steps.
        wc = (TextView) view.findViewById(R.id.fxk_wc);
        bx = (TextView) view.findViewById(R.id.fxk_bx);
        kjls = (TextView) view.findViewById(R.id.fxk_kjls);
        ex = (TextView) view.findViewById(R.id.fxk_ex);
        sanx = (TextView) view.findViewById(R.id.fxk_sanx);
        shix = (TextView) view.findViewById(R.id.fxk_shix);
        txvMinPrice = (TextView) view.findViewById(R.id.fxk_min_price);
        txvMaxPrice = (TextView) view.findViewById(R.id.fxk_max_price);
        wx = (TextView) view.findViewById(R.id.fxk_wx);
        dbarPrice = (DoubleEndSeekBar) view.findViewById(R.id.dbar_range_money);
        dbarPrice.setMaxValue(700);


        MyOnClickListener listener = new MyOnClickListener();
        wc.setOnClickListener(listener);
        bx.setOnClickListener(listener);
        kjls.setOnClickListener(listener);
        ex.setOnClickListener(listener);
        sanx.setOnClickListener(listener);
        shix.setOnClickListener(listener);
        wx.setOnClickListener(listener);

        // Minimum rounds down to a hundred: 250 shows "200", 600 shows "600", anything above 600
        // shows "不限".
        int price = ap.filterSetting.getMinPrice();
        if (price < 100) {
            txvMinPrice.setText("0");
        } else if (price < 200 && price >= 100) {
            txvMinPrice.setText("100");
        } else if (price < 300 && price >= 200) {
            txvMinPrice.setText("200");
        } else if (price < 400 && price >= 300) {
            txvMinPrice.setText("300");
        } else if (price < 500 && price >= 400) {
            txvMinPrice.setText("400");
        } else if (price < 600 && price >= 500) {
            txvMinPrice.setText("500");
        } else if (price == 600) {
            txvMinPrice.setText("600");
        } else if (price > 600) {
            txvMinPrice.setText("不限");
        }

        // Maximum rounds up to a hundred: 80 shows "100", 450 shows "500", anything above 600
        // shows "不限".
        price = ap.filterSetting.getMaxPrice();
        if (price <= 100) {
            txvMaxPrice.setText("100");
        } else if (price <= 200 && price > 100) {
            txvMaxPrice.setText("200");
        } else if (price <= 300 && price > 200) {
            txvMaxPrice.setText("300");
        } else if (price <= 400 && price > 300) {
            txvMaxPrice.setText("400");
        } else if (price <= 500 && price > 400) {
            txvMaxPrice.setText("500");
        } else if (price <= 600 && price > 500) {
            txvMaxPrice.setText("600");
        } else if (price > 600) {
            txvMaxPrice.setText("不限");
        }
        dbarPrice.setOnProgressChangedListener(new DoubleEndSeekBar.OnProgressChangedListener
                () {
            @Override
            public void onProgressStart(int lowValue, int highValue) {

            }

            @Override
            public void onProgressEnd(int lowValue, int highValue, DoubleEndSeekBar.PressType
                    pressType) {
                // Turns the thumbs into hundreds and keeps them one step apart when the dragged
                // thumb lands on the other. Example: both at 300 with the low thumb pressed gives
                // 3 - 1 = 2, so the labels read 200 and 300. Math.round rounds halves up: 250
                // gives 2.5, then 3, then 300.
                float startPro = (float) (lowValue / 100.0);
                float endPro = (float) (highValue / 100.0);
                if (pressType == DoubleEndSeekBar.PressType.LOWTHUMB) {
                    if (startPro == endPro) {
                        startPro = startPro - 1;
                    }
                } else if (pressType == DoubleEndSeekBar.PressType.HIGHTHUMB) {
                    if (endPro == startPro) {
                        endPro = endPro - 1;
                    }
                }
                // The min label caps at 600; the max label floors at 100 and shows "不限" above 600.
                // Only the labels change here; ap.filterSetting is written by the two progress
                // callbacks below.
                int b = Math.round(startPro) * 100;

                if (b > 600) {
                    b = 600;
                }
                txvMinPrice.setText(b + "");
                int c = Math.round(endPro) * 100;
                if (c < 100) {
                    c = 100;
                }
                if (c > 600) {
                    txvMaxPrice.setText("不限");
                } else {
                    txvMaxPrice.setText(c + "");
                }
            }

            @Override
            public void onMinProgressChanged(int progress, int area) {
                // The raw value is saved even when the label shows "不限", so reopening maps it back
                // to "不限" through the range checks above.
                if (progress > 600) {
                    txvMinPrice.setText("不限");
                } else {
                    txvMinPrice.setText(progress + "");
                }
                ap.filterSetting.setMinPrice(progress);
            }

            @Override
            public void onMaxProgressChanged(int progress, int area) {
                if (progress > 600) {
                    txvMaxPrice.setText("不限");
                } else {
                    txvMaxPrice.setText((progress) + "");
                }
                ap.filterSetting.setMaxPrice(progress);
            }
        });

    }

    /**
     * Shows whichever dialog the field holds, the filter dialog once createXJJG has run.
     */
    private void showXJJG() {
        dialog.show();
    }

    /**
     * 初始化价格筛选按钮
     */
    private void createXJJG() {
        // Builds the filter dialog: InitFxkView wires the star buttons and slider,
        // JiageOnClickListener handles the seven preset price buttons, and the dialog sits at the
        // bottom as wide as the screen. It replaces the dialog made in onCreate.
        View view = View.inflate(HotelListActivity.this, R.layout.activity_fxk2, null);
        InitFxkView(view);

        tv_1_1 = (TextView) view.findViewById(R.id.jiage_1_1);
        tv_1_2 = (TextView) view.findViewById(R.id.jiage_1_2);
        tv_1_3 = (TextView) view.findViewById(R.id.jiage_1_3);
        tv_1_4 = (TextView) view.findViewById(R.id.jiage_1_4);
        tv_2_1 = (TextView) view.findViewById(R.id.jiage_2_1);
        tv_2_2 = (TextView) view.findViewById(R.id.jiage_2_2);
        tv_2_3 = (TextView) view.findViewById(R.id.jiage_2_3);
        JiageOnClickListener j = new JiageOnClickListener();
        tv_1_1.setOnClickListener(j);
        tv_1_2.setOnClickListener(j);
        tv_1_3.setOnClickListener(j);
        tv_1_4.setOnClickListener(j);
        tv_2_1.setOnClickListener(j);
        tv_2_2.setOnClickListener(j);
        tv_2_3.setOnClickListener(j);

        dialog = new Dialog(this, R.style.Theme_Normall);
        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度改为屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationTranslate);
        // The width change only takes effect once the edited params are set back on the window.
        window.setAttributes(p);

    }

    /**
     * Single select: all seven price buttons get the unselected look, then the tapped one is
     * highlighted and its text copied into MyApplication.jiage2. The view must be a TextView for
     * the cast.
     */
    public void jugecolor(View tv) {
        TextView tV_bj = (TextView) tv;
        tv_1_1.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_1_2.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_1_3.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_1_4.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_2_1.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_2_2.setBackgroundResource(R.drawable.shape_dxk_false);
        tv_2_3.setBackgroundResource(R.drawable.shape_dxk_false);

        tv_1_1.setTextColor(getResources().getColor(R.color.dxhui));
        tv_1_2.setTextColor(getResources().getColor(R.color.dxhui));
        tv_1_3.setTextColor(getResources().getColor(R.color.dxhui));
        tv_1_4.setTextColor(getResources().getColor(R.color.dxhui));
        tv_2_1.setTextColor(getResources().getColor(R.color.dxhui));
        tv_2_2.setTextColor(getResources().getColor(R.color.dxhui));
        tv_2_3.setTextColor(getResources().getColor(R.color.dxhui));
        tV_bj.setBackgroundResource(R.drawable.shape_dxk_true);
        tV_bj.setTextColor(getResources().getColor(R.color.white));
        MyApplication.jiage2 = (String) tV_bj.getText();
    }

    /**
     * Handles the star buttons and the confirm button of the filter dialog.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every tap, not only confirm, clears both joined strings and the hotel level in
            // ap.hotelList; confirm sets the level again when any star is chosen, so a star tap
            // that is never confirmed leaves no level filter.
            xjm = "";
            xij = "";
            ap.hotelList.setHotelLevel(null);

            switch (v.getId()) {
                case R.id.fxk_wc:
                    // Each code fragment ends with a comma, so the joined text drops its last
                    // character: 二星 plus 五星 gives "152,63,1,76," and then "152,63,1,76". With no
                    // star chosen the level stays null.
                    if (!(kjm.equals("")) || !(erxm.equals("")) || !(sxm.equals("")) || !(shxm
                            .equals("")) || !(wuxm.equals(""))) {
                        xjm = kjm + erxm + sxm + shxm + wuxm;
                        xjm = xjm.substring(0, xjm.length() - 1);
                        xij = bux + kj + erx + sax + shx + wux;
                        xij = xij.substring(0, xij.length() - 1);
                        ap.hotelList.setHotelLevel(xjm);
                    }
                    // createData keeps the new level but resets the sort kind to "4" and the page
                    // to "1"; prices picked with the preset buttons are already in ap.hotelList.
                    getDate(createData());
                    dialog.dismiss();
                    break;
                // The "不限" button unselects every star button, clears each flag and both string
                // sets, and puts "不限" into bux.
                case R.id.fxk_bx:
                    bx.setBackgroundResource(R.drawable.shape_back_xinban2);
                    bx.setTextColor(Color.parseColor("#ffffff"));
                    kjls.setTextColor(Color.parseColor("#787878"));
                    ex.setTextColor(Color.parseColor("#787878"));
                    sanx.setTextColor(Color.parseColor("#787878"));
                    shix.setTextColor(Color.parseColor("#787878"));
                    wx.setTextColor(Color.parseColor("#787878"));
                    kjls.setBackgroundResource(R.drawable.btn_rm_dis);
                    ex.setBackgroundResource(R.drawable.btn_rm_dis);
                    sanx.setBackgroundResource(R.drawable.btn_rm_dis);
                    shix.setBackgroundResource(R.drawable.btn_rm_dis);
                    wx.setBackgroundResource(R.drawable.btn_rm_dis);
                    kjlsSure = false;
                    exSure = false;
                    sanxSure = false;
                    shixSure = false;
                    wxSure = false;
                    bux = "不限";
                    kj = "";
                    erx = "";
                    sax = "";
                    shx = "";
                    wux = "";
                    kjm = "";
                    erxm = "";
                    sxm = "";
                    shxm = "";
                    wuxm = "";
                    break;

                case R.id.fxk_kjls:
                    // Toggle: the first tap selects this level and unselects the "不限" button, the
                    // second tap clears it. The other star cases follow the same pattern with
                    // their own strings.
                    if (!kjlsSure) {
                        kjls.setBackgroundResource(R.drawable.shape_back_xinban2);
                        kjls.setTextColor(Color.parseColor("#ffffff"));
                        kjlsSure = true;
                        bx.setBackgroundResource(R.drawable.btn_rm_dis);
                        bx.setTextColor(Color.parseColor("#787878"));
                        bux = "";
                        kjm = "267,80,";
                        kj = "快捷连锁,";
                    } else {
                        kjls.setBackgroundResource(R.drawable.btn_rm_dis);
                        kjls.setTextColor(Color.parseColor("#787878"));
                        kjlsSure = false;
                        kj = "";
                        kjm = "";
                    }
                    break;
                case R.id.fxk_ex:
                    if (!exSure) {
                        ex.setBackgroundResource(R.drawable.shape_back_xinban2);
                        ex.setTextColor(Color.parseColor("#ffffff"));
                        exSure = true;
                        bx.setBackgroundResource(R.drawable.btn_rm_dis);
                        bx.setTextColor(Color.parseColor("#787878"));
                        bux = "";
                        erxm = "152,63,";
                        erx = "二星,";
                    } else {
                        ex.setBackgroundResource(R.drawable.btn_rm_dis);
                        ex.setTextColor(Color.parseColor("#787878"));
                        exSure = false;
                        erx = "";
                        erxm = "";
                    }
                    break;
                case R.id.fxk_sanx:
                    if (!sanxSure) {
                        sanx.setBackgroundResource(R.drawable.shape_back_xinban2);
                        sanx.setTextColor(Color.parseColor("#ffffff"));
                        sanxSure = true;
                        bx.setBackgroundResource(R.drawable.btn_rm_dis);
                        bx.setTextColor(Color.parseColor("#787878"));
                        bux = "";
                        sax = "三星,";
                        sxm = "3,78,";
                    } else {
                        sanx.setBackgroundResource(R.drawable.btn_rm_dis);
                        sanx.setTextColor(Color.parseColor("#787878"));
                        sanxSure = false;
                        sax = "";
                        sxm = "";
                    }
                    break;
                case R.id.fxk_shix:
                    if (!shixSure) {
                        shix.setBackgroundResource(R.drawable.shape_back_xinban2);
                        shix.setTextColor(Color.parseColor("#ffffff"));
                        shixSure = true;
                        bx.setBackgroundResource(R.drawable.btn_rm_dis);
                        bx.setTextColor(Color.parseColor("#787878"));
                        bux = "";
                        shx = "四星,";
                        shxm = "2,77,";
                    } else {
                        shix.setBackgroundResource(R.drawable.btn_rm_dis);
                        shix.setTextColor(Color.parseColor("#787878"));
                        shixSure = false;
                        shx = "";
                        shxm = "";
                    }
                    break;
                case R.id.fxk_wx:
                    if (!wxSure) {
                        wx.setBackgroundResource(R.drawable.shape_back_xinban2);
                        wx.setTextColor(Color.parseColor("#ffffff"));
                        wxSure = true;
                        bx.setBackgroundResource(R.drawable.btn_rm_dis);
                        bx.setTextColor(Color.parseColor("#787878"));
                        bux = "";
                        wux = "五星,";
                        wuxm = "1,76,";
                    } else {
                        wx.setBackgroundResource(R.drawable.btn_rm_dis);
                        wx.setTextColor(Color.parseColor("#787878"));
                        wxSure = false;
                        wux = "";
                        wuxm = "";
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each preset writes a least and most price as strings into ap.hotelList; nothing reloads
     * until confirm or another load sends ap.hotelList.
     */
    class JiageOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jiage_1_1:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("0");
                    ap.hotelList.setMostPrice("10000");
                    break;
                case R.id.jiage_1_2:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("0");
                    ap.hotelList.setMostPrice("150");
                    break;
                case R.id.jiage_1_3:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("150");
                    ap.hotelList.setMostPrice("300");
                    break;
                case R.id.jiage_1_4:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("301");
                    ap.hotelList.setMostPrice("450");
                    break;
                case R.id.jiage_2_1:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("451");
                    ap.hotelList.setMostPrice("600");
                    break;
                case R.id.jiage_2_2:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("601");
                    ap.hotelList.setMostPrice("1000");
                    break;
                case R.id.jiage_2_3:
                    jugecolor(v);
                    ap.hotelList.setLeastPrice("1000");
                    ap.hotelList.setMostPrice("10000");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the first fix: stops the client so later fixes don't repeat setup, shows the
     * address, and stores longitude as pointx and latitude as pointy here and in ap.hotelList with
     * a 2000 radius. It then runs the same setup as the city branch of onCreate, except the sort
     * popup, which is built later on demand.
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            mLocationClient.stop();
            TextView address = (TextView) HotelListActivity.this.findViewById(R.id.address);
            address.setText(location.getAddrStr());
            final ProgressBar bar = (ProgressBar) HotelListActivity.this.findViewById(R.id.refresh);

            pointx = location.getLongitude() + "";
            pointy = location.getLatitude() + "";
            ap.hotelList.setPointX(pointx);
            ap.hotelList.setPointY(pointy);
            ap.hotelList.setRadius("2000");
            // A refresh tap leads here again, so the dialogs, listeners and filter dialog are
            // rebuilt and page 1 is reloaded around the new point.
            createDengDaiDialog();
            findView();
            getDate(createData());
            createXJJG();
        }
    }


    /**
     * Handles a tap on one of the five sort rows.
     */
    private class ZHCXOnClickListener implements View.OnClickListener {
        String defaultColor = "#3e3e3e";

        @Override
        public void onClick(View view) {
            // reFresh runs first so only the tapped row keeps its color and check mark; row 1
            // clears the sort kind, rows 2 to 5 set "5", "1", "2" and "3".
            reFresh();
            switch (view.getId()) {
                case R.id.rl1:
                    tx1.setTextColor(getResources().getColor(R.color.zihong));
                    se1.setVisibility(View.VISIBLE);
                    zh.setText(tx1.getText());
                    ap.hotelList.setCompositorKind(null);
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                    break;
                case R.id.rl2:
                    tx2.setTextColor(getResources().getColor(R.color.zihong));
                    se2.setVisibility(View.VISIBLE);
                    zh.setText(tx2.getText());
                    ap.hotelList.setCompositorKind("5");
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                    break;
                case R.id.rl3:
                    tx3.setTextColor(getResources().getColor(R.color.zihong));
                    se3.setVisibility(View.VISIBLE);
                    zh.setText(tx3.getText());
                    ap.hotelList.setCompositorKind("1");
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                    break;
                case R.id.rl4:
                    tx4.setTextColor(getResources().getColor(R.color.zihong));
                    se4.setVisibility(View.VISIBLE);
                    zh.setText(tx4.getText());
                    ap.hotelList.setCompositorKind("2");
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                    break;
                case R.id.rl5:
                    tx5.setTextColor(getResources().getColor(R.color.zihong));
                    se5.setVisibility(View.VISIBLE);
                    zh.setText(tx5.getText());
                    ap.hotelList.setCompositorKind("3");
                    zh.setTextColor(getResources().getColor(R.color.zihong));
                    break;
                default:
                    break;
            }
            // The fourth tab's label returns to the default color, and createPXData keeps the
            // chosen sort kind for the reload.
            fl.setTextColor(Color.parseColor(defaultColor));
            zhpxWindow.dismiss();
            getDate(createPXData());
        }

        private void reFresh() {
            tx1.setTextColor(Color.parseColor(defaultColor));
            tx2.setTextColor(Color.parseColor(defaultColor));
            tx3.setTextColor(Color.parseColor(defaultColor));
            tx4.setTextColor(Color.parseColor(defaultColor));
            tx5.setTextColor(Color.parseColor(defaultColor));
            se1.setVisibility(View.INVISIBLE);
            se2.setVisibility(View.INVISIBLE);
            se3.setVisibility(View.INVISIBLE);
            se4.setVisibility(View.INVISIBLE);
            se5.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bottom tabs: each sets one flag true and the other three false, then recolors the labels
     * through judgecolor.
     */
    private class BottomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.fll:
                    // The keyword screen uses request code 1, so its result takes the second
                    // branch of onActivityResult unless it returns code 0.
                    Intent intent = new Intent(context, GuanJianZiAct.class);
                    startActivityForResult(intent, 1);
                    Constance.lori(HotelListActivity.this);
                    flags[0] = true;
                    flags[1] = false;
                    flags[2] = false;
                    flags[3] = false;
                    judgecolor();
                    break;
                case R.id.lll:
                    // The filter dialog toggles: a second tap on this tab closes it.
                    if (dialog == null) {
                        createXJJG();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        showXJJG();
                    }
                    flags[0] = false;
                    flags[1] = true;
                    flags[2] = false;
                    flags[3] = false;
                    judgecolor();

                    break;
                case R.id.zll:
                    flags[0] = false;
                    flags[1] = false;
                    flags[2] = true;
                    flags[3] = false;
                    if (zhpxWindow == null) {
                        createZHPXPopUpWindow();
                    }
                    if (zhpxWindow.isShowing()) {
                        zhpxWindow.dismiss();
                    } else {
                        showzhpxWindow();
                    }
                    judgecolor();
                    break;
                case R.id.flll:
                    flags[0] = false;
                    flags[1] = false;
                    flags[2] = false;
                    flags[3] = true;
                    judgecolor();
                    // Sort kind "8" stays in the request because createFLData, unlike createData,
                    // doesn't overwrite it.
                    ap.hotelList.setCompositorKind("8");
                    getDate(createFLData());

                    break;
                default:
                    break;
            }
        }
    }
}
