/*
 * Lets the user pick a city from the application's shared list ap.citys, with a letter side bar
 * for jumping and a text box for filtering, then closes. A row click first clears saved hotel
 * filters through Clear. It then writes the chosen name and code into ap.hotelList, ap.cyList and
 * ap.cityName, and moves the select flag in ap.citys to that row. Typing filters local names by
 * substring or pinyin prefix, then posts the keyword to the server and appends any cities it
 * returns. onCreate must set ap before initViews, since the list setup reads ap.cityIndex and
 * ap.citys.
 */
package com.example.sortlistview;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import com.teltevan.yihuitianxia.bean.City;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.page.IActivity;
import com.teltevan.yihuitianxia.util.Constance;
import com.teltevan.yihuitianxia.xml.Parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCityActivity extends IActivity {

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;

	private CharacterParser characterParser;
	/**
	 * Refers to ap.citys itself, not a copy, and is the list every filter pass reads from.
	 */
	private List<City> SourceDateList;
	MyApplication ap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		ap = ((MyApplication) getApplication());
		initViews();
		
	}

	/**
	 * Blanks the saved hotel search strings and nulls the business area, chain and district on
	 * ap.hotelList. It runs first on every row click, so a district that the click sets afterwards
	 * is not wiped.
	 */
	public void Clear() {
		SharedPreferences setting = getSharedPreferences("hotel_filter",
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = setting.edit();
		edit.putString("search_pp", "");
		edit.putString("search_sq", "");
		edit.putString("search_xzq", "");
		edit.putString("Searchkey", "");
		ap.hotelList.setBusinessArea(null);
		ap.hotelList.setChainId(null);
		ap.hotelList.setDistrictCode(null);
		edit.commit();
	}

	private void initViews() 
	{
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		// Index 0 flags the first city even before any click has stored a selection, so the click
		// handler has a flag to clear later.
		if (ap.cityIndex == 0) {
				ap.citys.get(0).setSelect(true);
		}
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Clear();
				City cityModel = (City) adapter.getItem(position);
				// Rows whose section is -1 take their code from getCityId and their district from
				// getAreaCityId; other rows use getId and keep the district that Clear nulled.
				if (adapter.getSectionForPosition(position) == -1) 
				{
					ap.isMyLocation = false;
					ap.hotelList.setCityCode(cityModel.getCityId());
					ap.hotelList.setCityName(cityModel.getCityName());
					ap.cityName = cityModel.getCityName();
					ap.hotelList.setDistrictCode(cityModel
							.getAreaCityId());
					ap.cyList.setCityName(cityModel.getCityName());
					ap.hotelList.setPointX(null);
					ap.hotelList.setPointY(null);
					// Finds cyList's code by matching its name against the parsed REST city file,
					// using cityname when present and name otherwise; the first match wins, and
					// with no match cyList keeps its old code.
					List<City> citys = Parser.parserCity(getBaseContext(),
							Parser.File.REST);
					for (City c : citys) {
						String tt;
						if (c.getCityname() != null) {
							tt = c.getCityname();
						} else {
							tt = c.getName();
						}
						if (ap.cyList.getCityName().equals(tt)) {
							ap.cyList.setCityCode(c.getId());
							break;
						}
					}

				} else {
					// The "当前位置" row copies the stored dqcityName and dqcitycode instead of row
					// data, and leaves ap.isMyLocation, cyList and the point coordinates as they
					// were.
					if (!cityModel.getName().equals("当前位置")) 
					{
						ap.isMyLocation = false;
						if (cityModel.getCityname() != null) 
						{
							ap.hotelList.setCityName(cityModel
									.getCityname());
							ap.cityName = cityModel.getCityname();
							ap.cyList.setCityName(cityModel.getCityname());
						}
						else
						{
							ap.hotelList.setCityName(cityModel
									.getName());
							ap.cyList.setCityName(cityModel
									.getName());
							ap.cityName = cityModel.getName();
						}
						ap.hotelList.setCityCode(cityModel.getId());

						ap.hotelList.setPointX(null);
						ap.hotelList.setPointY(null);
						List<City> citys = Parser.parserCity(getBaseContext(),
								Parser.File.REST);
						for (City c : citys) {
							String tt;
							if (c.getCityname() != null) {
								tt = c.getCityname();
							} else {
								tt = c.getName();
							}
							if (ap.cyList.getCityName().equals(tt)) {
								ap.cyList.setCityCode(c.getId());
								break;
							}
						}
					} else 
					{
						ap.hotelList.setCityName("当前位置");
						ap.cityName = ap.dqcityName;
						ap.hotelList.setCityCode(ap.dqcitycode);
					}
				}
				// Only one entry of ap.citys carries the select flag: the old index is cleared
				// before the chosen city's index in ap.citys is stored and marked.
				if (ap.cityIndex >= 0) {
					ap.citys.get(ap.cityIndex).setSelect(false);
				}
				// indexOf gives -1 when the clicked item is not in ap.citys; then no entry is
				// flagged, and the next click skips the clear.
				ap.cityIndex = ap.citys.indexOf(cityModel);

				if (ap.cityIndex >= 0) {
					ap.citys.get(ap.cityIndex).setSelect(true);
				}
				
				finish();
				
			}
		});

		SourceDateList = ap.citys;

		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!mClearEditText.getText().equals("")) {
					filterData(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!mClearEditText.getText().toString().equals("")) {
					sideBar.setVisibility(View.GONE);
				} else if (mClearEditText.getText().toString().equals("")) {
					sideBar.setVisibility(View.VISIBLE);
				}
			}
		});

	}


	
	/**
	 * Replaced by a new list on every filterData call; pending server callbacks compare their
	 * captured list with this field to drop responses from older calls.
	 */
	List<City> filterDateList = new ArrayList<City>();
	/**
	 * Number of local matches from the last non-empty filter, taken before any server results are
	 * appended.
	 */
	int locCity = 0;

	private void getCity() {

	}

	private void getData(JSONObject jsonObj)
	{
		
	}
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {

		// Empty text shows all cities again and sends no request.
		if (TextUtils.isEmpty(filterStr)) {
			// 复制一份，避免之后修改原始城市列表
			filterDateList = new ArrayList<City>(SourceDateList);
			adapter.updateListView(filterDateList);
		} else {
			filterDateList = new ArrayList<City>();
			// current pins this call's list so the callbacks below can tell whether a later call
			// has replaced filterDateList.
			final List<City> current = filterDateList;
			for (City sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A city matches if its name contains the text or getSelling(name) starts with it;
				// both tests are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}


			locCity = filterDateList.size();
			
			JSONObject obj = new JSONObject();
			try {
				// The body sends the box's current Editable under keyword, not the filterStr
				// argument.
				obj.put("keyword", mClearEditText.getText());
				getData(obj);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyApplication.requestQueue.add(new JsonObjectRequest(
					Request.Method.POST,
					Constance.Url.MAIN_URL + "com/example/hotel/controller/ufshotelreserve/getareacity.json",
					obj, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							// A later call has replaced filterDateList, so this response is
							// dropped rather than mixed into the newer matches.
							if (current != filterDateList) {
								return;
							}
							Gson gson = new Gson();
							Result r = gson.fromJson(response.toString(),
									Result.class);
							// Only a ret of "00000000" appends server cities; any other ret, a
							// missing data field or bad JSON still refreshes the adapter with the
							// local matches alone.
							if (TextUtils.equals(r.ret, "00000000")) {
								try {
									List<City> temp = gson.fromJson(
											response.getString("data"),
											new TypeToken<List<City>>() {
											}.getType());
									
									filterDateList.addAll(temp);
									adapter.updateListView(filterDateList);
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
									adapter.updateListView(filterDateList);
								} catch (JSONException e) {
									e.printStackTrace();
									adapter.updateListView(filterDateList);
								}
							}
							else
							{
								adapter.updateListView(filterDateList);
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network error the local matches are shown alone, after the same
							// staleness check.
							if (current != filterDateList) {
								return;
							}
							adapter.updateListView(filterDateList);
						}
					}) {
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					Map<String, String> header = new HashMap<String, String>();
					header.put("X-Requested-With", "XMLHttpRequest");
					return header;
				}

			});
		}

	}
	@Override
	public void onClick(View v) {

	}
	@Override
	public void finish() {
		super.finish();
		// Row clicks and the back button both end here, so Constance.rolj runs after every close
		// through finish.
		Constance.rolj(this);
	}
}
