/*
 * Lets the user set hotel search conditions: a business area, a brand or a district, each picked
 * on its own page, or a keyword typed into a full-screen popup. Tapping the text row clears every
 * filter and opens the popup. Each edit sends a POI request; its reply replaces the suggestion
 * list and then chains a hotel-name request whose results are appended. searchSeq ties each pair
 * of requests to the latest edit. Picking a row or pressing search writes the choice into
 * ap.hotelList and "Searchkey" in the "hotel_filter" preferences, then finishes.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.HotelSearchAdapter;
import com.teltevan.yihuitianxia.bean.HotelSearch;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店搜索
 */

public class HotelSearchActivity extends IActivity {

    private Context context = this;
    private RelativeLayout hssq, hspp, hsxzq, hsrela;
    private ImageView hsback;
    private TextView sq, pp, xzq, hstext;
    private LinearLayout hslinear_text;
    private View view;
    private TextView ssk_cancle;
    private EditText ssk_edit;
    private PopupWindow pop;
    private ListView ssklist;
    /**
     * Built anew for each POI reply over the new list; the hotel-name reply only appends to that
     * list and notifies this adapter.
     */
    private HotelSearchAdapter adapter;
    /**
     * Suggestion rows: entries below ap.size come from the POI reply, later ones from the
     * hotel-name reply; null until the first POI reply arrives.
     */
    private List<HotelSearch> hotelsearch;
    private String data;
    private MyApplication ap;
    // 记录是否通过软键盘搜索键提交
    private boolean SearchTouch = false;
    // Sequence number of the latest POI request; replies to older ones are ignored.
    private int searchSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        InitView();
    }

    private void InitView() {
        ap = (MyApplication) getApplication();
        ap.addActivity(this);
        ap.addAct(this);

        hssq = (RelativeLayout) findViewById(R.id.hs_sq);
        hspp = (RelativeLayout) findViewById(R.id.hs_pp);
        hsxzq = (RelativeLayout) findViewById(R.id.hs_xzq);
        hsrela = (RelativeLayout) findViewById(R.id.hs_rela);
        hstext = (TextView) findViewById(R.id.hs_text);
        // 若已有搜索关键字，则显示在搜索框中
        if (ap.hotelList.getKeyname() != null || ap.hotelList.getHotelName() != null) {
            if (ap.hotelList.getKeyname() == null) {
                hstext.setText(ap.hotelList.getHotelName());
            } else if (ap.hotelList.getHotelName() == null) {
                hstext.setText(ap.hotelList.getKeyname());
            }
        }
        sq = (TextView) findViewById(R.id.hotel_search_sq);
        xzq = (TextView) findViewById(R.id.hotel_search_xzq);
        pp = (TextView) findViewById(R.id.hotel_search_pp);
        hslinear_text = (LinearLayout) findViewById(R.id.hs_linear_text);

        hsback = (ImageView) findViewById(R.id.hotel_search_back);

        MyOnClickListener listener = new MyOnClickListener();

        hssq.setOnClickListener(listener);
        hspp.setOnClickListener(listener);
        hsxzq.setOnClickListener(listener);
        hsback.setOnClickListener(listener);

        view = LayoutInflater.from(this).inflate(R.layout.activity_ssk, null);
        // Full-screen popup holding the keyword box, cancel button and suggestion list; it is
        // shown only from the hs_linear_text click, after Clear().
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        ssk_edit = (EditText) view.findViewById(R.id.ssk_edittext);
        ssk_cancle = (TextView) view.findViewById(R.id.ssk_cancel);
        ssklist = (ListView) view.findViewById(R.id.ssk_list);

        ssk_cancle.setOnClickListener(listener);

        // With a background drawable and focus, the popup takes keyboard input for ssk_edit and
        // the back key can dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);

        hslinear_text.setOnClickListener(listener);

        TextChangeListener textlistener = new TextChangeListener();
        ssk_edit.addTextChangedListener(textlistener);

        // 搜索框按键监听
        ssk_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按下软键盘中的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchTouch = true;
                    hstext.setText(v.getText().toString());
                    SharedPreferences share = getSharedPreferences("hotel_filter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    String keyword = ssk_edit.getText().toString();
                    ap.hotelList.setHotelName(keyword);
                    ap.hotelList.setPointX(null);
                    ap.hotelList.setPointY(null);

                    editor.putString("Searchkey", keyword);
                    editor.commit();
                    finish();
                    pop.dismiss();
                }
                // Returning false leaves the editor action to its default handling after this code
                // runs.
                return false;
            }

        });

        ssklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击列表项，标记为非搜索键提交
                SearchTouch = false;
                // hotelsearch is only non-null after a POI reply, so rows exist only once the list
                // has been built.
                hstext.setText(hotelsearch.get(position).getName());

                // Rows below ap.size come from the POI reply and carry coordinates, so only those
                // set a point. For example, with ap.size 3, row 1 sets lon/lat, while row 4 is a
                // hotel-name result and clears them.
                if (position < ap.size) {
                    ap.hotelList.setPointX(hotelsearch.get(position).getLon());
                    ap.hotelList.setPointY(hotelsearch.get(position).getLat());
                } else {
                    ap.hotelList.setPointX(null);
                    ap.hotelList.setPointY(null);
                }
                // Stored on the application; the branch below compares it with ap.size to choose
                // between keyname and hotelname.
                ap.posi = position;
                SharedPreferences share = getSharedPreferences("hotel_filter", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                String keyword = hotelsearch.get(position).getName();
                // 百度结果（下标小于size）按keyname查询，其后的酒店名结果按hotelname查询
                if (!SearchTouch) {
                    if (ap.posi >= ap.size) {
                        ap.hotelList.setHotelName(keyword);
                        ap.hotelList.setKeyname(null);
                    } else {
                        ap.hotelList.setKeyname(keyword);
                        ap.hotelList.setHotelName(null);
                    }
                } else {
                    // 清空keyname，按hotelname查询
                    ap.hotelList.setKeyname(null);
                    ap.hotelList.setHotelName(keyword);
                }
                // The chosen name is saved as "Searchkey" in the same preferences file the other
                // exits write to, before the popup and activity close.
                editor.putString("Searchkey", keyword);
                editor.commit();
                pop.dismiss();
                finish();
            }
        });
    }

    private void getBaidu() {
        // POI request body: the application's city name plus the current contents of the keyword
        // box.
        JSONObject body = new JSONObject();
        try {
            body.put("cityName", ap.cityName);
            body.put("keyword", ssk_edit.getText());
            getbaidu(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getHotelNmae() {
        // Hotel-name request body: the city code from ap.hotelList plus the same keyword.
        JSONObject body = new JSONObject();
        try {
            body.put("cityCode", ap.hotelList.getCityCode());
            body.put("keyword", ssk_edit.getText());
            getName(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getName(JSONObject body) {
        // Takes the current sequence without incrementing it, so this request belongs to the POI
        // request that chained it, and a newer edit makes both replies stale.
        final int seq = searchSeq;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (seq != searchSeq) {
                    return;
                }
                Gson gson = new Gson();
                Result result = gson.fromJson(response.toString(), Result.class);
                // Only a ret of "00000000" counts as success; other replies, and error replies,
                // leave the POI rows as they are.
                if (TextUtils.equals(result.ret, "00000000")) {
                    try {
                        List<HotelSearch> hotelsearch = gson.fromJson(response.getString("data"), new TypeToken<List<HotelSearch>>() {
                        }.getType());
                        if (hotelsearch != null) {
                            // Appended after the POI entries so that indexes from ap.size upward
                            // are hotel-name results.
                            HotelSearchActivity.this.hotelsearch.addAll(hotelsearch);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure on either request shows the same toast and changes no list.
                Toast.makeText(HotelSearchActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
            }
        };

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getHtlNameConnect.json",
                body, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };
        // Both requests go on the shared MyApplication.requestQueue1.
        MyApplication.requestQueue1.add(request);
    }

    private void getbaidu(JSONObject body) {
        // Each POI request takes a new sequence number. For example, typing "a" then "ab" sends
        // requests 1 and 2; if reply 1 arrives after request 2 was sent, seq 1 != searchSeq 2 and
        // it is dropped.
        final int seq = ++searchSeq;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (seq != searchSeq) {
                    return;
                }
                Gson gson = new Gson();
                Result result = gson.fromJson(response.toString(), Result.class);
                if (TextUtils.equals(result.ret, "00000000")) {
                    try {
                        // Replaces the whole list rather than appending, so suggestions for
                        // earlier text are discarded.
                        hotelsearch = gson.fromJson(response.getString("data"), new TypeToken<List<HotelSearch>>() {
                        }.getType());
                        // A null "data" becomes an empty list, so ap.size is 0 and the adapter and
                        // later addAll have a list to work on.
                        if (hotelsearch == null) {
                            hotelsearch = new ArrayList<HotelSearch>();
                        }
                        // 记录百度结果数量，之后追加的为酒店名结果
                        ap.size = hotelsearch.size();
                        // A new adapter is set before the hotel-name request starts, so that
                        // reply's addAll lands in the list this adapter shows.
                        adapter = new HotelSearchAdapter(HotelSearchActivity.this, hotelsearch);
                        ssklist.setAdapter(adapter);
                        // The hotel-name lookup starts only after a successful POI reply; a failed
                        // or non-success POI reply means no hotel-name rows for that text.
                        getHotelNmae();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Non-success POI reply: the toast shows and the previous list, if any, stays
                    // on screen.
                    Toast.makeText(HotelSearchActivity.this, "暂无该信息", Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HotelSearchActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
            }
        };


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getbaidupoi.json",
                body, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };

        MyApplication.requestQueue1.add(request);
    }


    // 文本框字符改变监听
    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reset to 0 until the new POI reply sets it, so a row picked in the meantime is
            // handled as a hotel-name result.
            ap.size = 0;
            // One POI request is sent per text change, and only the reply to the latest one
            // rebuilds the list.
            getBaidu();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hs_xzq:
                    // 进入筛选前清空搜索关键字和坐标
                    ap.hotelList.setKeyname(null);
                    ap.hotelList.setHotelName(null);
                    ap.hotelList.setPointX(null);
                    ap.hotelList.setPointY(null);

                    Intent intent = new Intent(HotelSearchActivity.this, XinZQActivity.class);
                    // All three filter pages are started with type 1.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    Constance.lori(HotelSearchActivity.this);
                    break;
                case R.id.hs_sq:
                    ap.hotelList.setKeyname(null);
                    ap.hotelList.setHotelName(null);
                    ap.hotelList.setPointX(null);
                    ap.hotelList.setPointY(null);
                    intent = new Intent(HotelSearchActivity.this, ShangQuanActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    Constance.lori(HotelSearchActivity.this);
                    break;
                case R.id.hs_pp:
                    ap.hotelList.setKeyname(null);
                    ap.hotelList.setHotelName(null);
                    ap.hotelList.setPointX(null);
                    ap.hotelList.setPointY(null);

                    intent = new Intent(HotelSearchActivity.this, PinPaiActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    Constance.lori(HotelSearchActivity.this);
                    break;
                case R.id.ssk_cancel:
                    // Cancel only closes the popup; any keyword typed but not submitted is left
                    // out of ap.hotelList.
                    pop.dismiss();
                    break;


                case R.id.hotel_search_back:
                    // Back arrow: joins the shown business area, brand and district names, in that
                    // order and skipping blanks, into "Searchkey". For example, sq "A", pp "" and
                    // xzq "C" give "A,C", and all three blank give "".
                    SharedPreferences share = getSharedPreferences("hotel_filter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    String keyword = "";
                    if (!sq.getText().toString().equals("")) {
                        if (!keyword.equals("")) {
                            keyword = keyword + "," + sq.getText().toString();
                        } else {
                            keyword = sq.getText().toString();
                        }
                    }
                    if (!pp.getText().toString().equals("")) {
                        if (!keyword.equals("")) {
                            keyword = keyword + "," + pp.getText().toString();
                        } else {
                            keyword = pp.getText().toString();
                        }
                    }

                    if (!xzq.getText().toString().equals("")) {
                        if (!keyword.equals("")) {
                            keyword = keyword + "," + xzq.getText().toString();
                        } else {
                            keyword = xzq.getText().toString();
                        }
                    }
                    // Filter ids are read from the preferences the filter pages and Clear() write;
                    // a key removed by Clear() yields null here.
                    ap.hotelList.setChainId(share.getString("ppid", null));
                    ap.hotelList.setBusinessArea(share.getString("sqid", null));
                    ap.hotelList.setDistrictCode(share.getString("xzqid", null));
                    editor.putString("Searchkey", keyword);
                    editor.commit();
                    finish();
                    break;

                case R.id.hs_linear_text:
                    // Filters and keyword are wiped before the popup opens, so a keyword search
                    // starts with no business area, brand or district.
                    Clear();
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示已选的筛选条件
        SharedPreferences preferences = getSharedPreferences("hotel_filter", Context.MODE_APPEND);
        // Runs on every resume, including the return from a filter page, so the labels show the
        // names just saved under the "search_*" keys.
        sq.setText(preferences
                .getString("search_sq", ""));
        pp.setText(preferences
                .getString("search_pp", ""));
        xzq.setText(preferences
                .getString("search_xzq", ""));
    }

    /**
     * 清空商圈、品牌、行政区筛选条件及搜索关键字
     */
    public void Clear() {
        // Resets both stores: the display names become "", the labels "不限", and the ids null.
        // putString with null removes the key, so later getString calls get their default.
        SharedPreferences preferences = context.getSharedPreferences(
                "hotel_filter", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("search_pp", "");
        editor.putString("search_sq", "");
        editor.putString("search_xzq", "");

        editor.putString("pp", "不限");
        editor.putString("sq", "不限");
        editor.putString("xzq", "不限");

        editor.putString("sqid", null);
        editor.putString("ppid", null);
        editor.putString("xzqid", null);

        ap.hotelList.setBusinessArea(null);
        ap.hotelList.setChainId(null);
        ap.hotelList.setDistrictCode(null);

        // Preferences are committed before the on-screen texts are cleared.
        editor.commit();
        hstext.setText("");
        ap.hotelList.setKeyname(null);
        ap.hotelList.setHotelName(null);
        sq.setText("");
        pp.setText("");
        xzq.setText("");

    }


    /**
     * Activity-level click callback does nothing; clicks on this screen are routed to
     * MyOnClickListener.
     */
    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onBackPressed() {
        // The system back key returns result code 1 and, unlike the back arrow, writes no
        // "Searchkey".
        setResult(1);
        finish();
    }
}
