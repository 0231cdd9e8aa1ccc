/*
 * Lets the user pick a hotel brand filter. A POST carrying the city code fetches brand chains, and
 * the reply is flattened into one list in which each chain name becomes a disabled header row
 * followed by that chain's brands, shown in single-choice mode. The brand stored under "pp" in the
 * "hotel_filter" preferences is read once at start and decides which rows are highlighted. Tapping
 * a row writes the choice back to those preferences and closes the screen. Control runs onCreate,
 * then findView, then createData, then getData, and the adapter only exists once the server has
 * answered.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.teltevan.yihuitianxia.bean.Brand;
import com.teltevan.yihuitianxia.bean.HotelBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌方面的数据处理
 */
public class PinPaiActivity extends IActivity {
    private ListView listview;
    private Context context = this;
    private MyApplication ap;
    HotelBrandAdapter adapter;
    private Brand brand;
    /**
     * Set to the tapped position before the list is refreshed; the highlight itself follows sq,
     * not this index.
     */
    private int prosion = 0;
    /**
     * Brand name saved on an earlier pick, or "不限" when none is stored; rows whose text equals it
     * are highlighted.
     */
    private String sq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzq);
        ap = (MyApplication) getApplication();
        ap.addAct(this);
        findView();
    }

    private String getShare(){
        SharedPreferences preferences = getSharedPreferences("hotel_filter", Context.MODE_PRIVATE);
        String share=preferences.getString("pp","不限");
        return share;
    }

    private void findView() {
        brand = new Brand();
        sq=getShare();
        ((TextView) findViewById(R.id.title)).setText("品牌");
        listview = (ListView) findViewById(R.id.list);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                prosion = position;
                adapter.notifyDataSetChanged();
                SharedPreferences preferences = context.getSharedPreferences("hotel_filter", MODE_APPEND);
                Brand ad = (Brand) listview.getItemAtPosition(position);
                SharedPreferences.Editor e = preferences.edit();
                // Choosing the "不限" row clears the filter: "search_pp" becomes empty and "ppid" is
                // stored as null, while "pp" keeps the label so that row is highlighted again on
                // the next visit.
                if (!ad.getBrandname().equals("不限")) {
                    e.putString("pp", ad.getBrandname());
                    e.putString("search_pp", ad.getBrandname());
                    e.putString("ppid", ad.getBrandid());
                }else {
                    e.putString("pp","不限");
                    e.putString("search_pp","");
                    e.putString("ppid",null);
                }
                // commit writes synchronously, so the new values are stored before the screen
                // closes.
                e.commit();

                finish();
            }
        });
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);
        createData();
    }


    private void createData() {
        String citycode = null;
        // The city code is taken from ap.hotelList on the application object; if it is null,
        // org.json drops the key and the request body is empty.
        citycode = ap.hotelList.getCityCode();
        JSONObject object = new JSONObject();
        try {
            object.put("cityCode", citycode);
            getData(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getData(JSONObject object) {

        // Expects a "data" field holding a JSON string of chain objects, each with a chain name
        // and a brand list.
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/hotelBrand.json", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                try {
                    List<HotelBrand> hotelBrands = gson.fromJson(response.getString("data"), new TypeToken<LinkedList<HotelBrand>>() {
                    }.getType());
                    List<String> listtag = new ArrayList<>(hotelBrands.size());
                    List<Brand> list = new ArrayList<>();
                    // A nonzero "type" extra puts a "不限" row first; it has no brand id, and
                    // because its name is not a chain name it stays selectable.
                    int type = getIntent().getIntExtra("type", 0);
                    if (type != 0) {
                        Brand q = new Brand();
                        q.setBrandname("不限");
                        list.add(q);
                    }
                    // Example: chain A with brands a1 and a2 and chain B with b1 give the rows
                    // ["不限",] A, a1, a2, B, b1, with tag holding A and B.
                    for (HotelBrand h : hotelBrands) {
                        listtag.add(h.getChainName());
                        Brand q = new Brand();
                        q.setBrandname(h.getChainName());
                        list.add(q);
                        for (Brand b : h.getBrandList()) {
                            list.add(b);
                        }

                    }
                    adapter = new HotelBrandAdapter(list, context, listtag);
                    listview.setAdapter(adapter);

                } catch (JsonSyntaxException e) {
                    // On malformed data the error is only printed, no adapter is set and the list
                    // stays empty.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only shows a toast; the list stays empty and the
                // screen stays open.
                Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };

        MyApplication.requestQueue.add(json);

    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    public class HotelBrandAdapter extends BaseAdapter {

        List<Brand> data;
        List<String> tag;
        Context context;
        LayoutInflater inflater;

        public HotelBrandAdapter(List<Brand> data, Context context, List<String> tag) {
            this.data = data;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Brand getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so header and
            // brand layouts cannot be mixed up by recycling.
            ViewHolder vh = new ViewHolder();
            View v = null;
            // A row counts as a header when its name is in the chain-name list, so a brand sharing
            // a chain's name would also render and behave as a header.
            if (tag.contains(data.get(position).getBrandname())) {
                v = inflater.inflate(R.layout.item_fenlei, null);
                vh.tv = (TextView) v.findViewById(R.id.fenlei);
                 vh.iv=(ImageView) v.findViewById(R.id.img);

            } else {
                v = inflater.inflate(R.layout.item_text_img, null);
                vh.tv = (TextView) v.findViewById(R.id.tv);
                vh.iv=(ImageView) v.findViewById(R.id.iv);
            }
            Brand ph = data.get(position);
            vh.tv.setText(ph.getBrandname());
            // Matching is by displayed name against sq, so several rows with the same name would
            // all be highlighted.
            if (TextUtils.equals(sq,vh.tv.getText())){
                vh.tv.setTextColor(context.getResources().getColor(R.color.option_button_pressed));
                vh.iv.setVisibility(View.VISIBLE);
            }else {
                vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
                vh.iv.setVisibility(View.INVISIBLE);
            }

            return v;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows return false here, which keeps them from being clicked or checked, so
            // the click handler only receives brand or "不限" rows.
            if (tag.contains(data.get(position).getBrandname()))
                return false;
            else
                return super.isEnabled(position);
        }

        class ViewHolder {
            TextView tv;
            ImageView iv;
        }
    }
}
