/*
 * Loads the flight cities from the FLY city file, sorts them with PinyinComparator and shows them
 * in a ListView through SortAdapter, with a SideBar letter index. Touching a letter scrolls to the
 * first row of that group. Tapping a row returns that City in the "data" extra with RESULT_OK and
 * finishes. The back button finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.example.sortlistview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.City;
import com.teltevan.yihuitianxia.page.IActivity;
import com.teltevan.yihuitianxia.xml.Parser;

import java.util.Collections;
import java.util.List;

/**
 * 机票城市选择：列出 flycity.xml 的城市（右侧字母索引），点击后以 RESULT_OK 返回，
 * 选中的 City 放在 extra "data" 中
 */
public class FlightCityActivity extends IActivity {

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private List<City> SourceDateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		SourceDateList = Parser.parserCity(this, Parser.File.FLY);
		// Sorting comes before the adapter is built because SortAdapter draws a header only on the
		// first row of each letter, so rows with the same letter must be next to each other.
		Collections.sort(SourceDateList, new PinyinComparator());

		sideBar = (SideBar) findViewById(R.id.cityLetterListView);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// The listener reads adapter and sortListView, which are set further down; it only runs on
		// a touch, which comes after initViews has finished.
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row's category starts with that letter, so the list does not move.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.city_list);
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				City city = (City) adapter.getItem(position);
				Intent intent = new Intent();
				// City is Serializable, which lets it travel as an Intent extra.
				intent.putExtra("data", city);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
