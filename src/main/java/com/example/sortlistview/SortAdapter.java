/*
 * Adapts a list of City that is sorted so each letter's rows sit together; a row's section is the
 * uppercased first character of its fenlei. getView shows the fenlei header only on the first row
 * of its section, found with getPositionForSection. FlightCityActivity also calls
 * getPositionForSection to jump there from the SideBar. updateListView swaps in a new list and
 * refreshes.
 */
package com.example.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.City;

import java.util.List;

/**
 * 城市列表：每组第一行上方显示分类（首字母）
 */
public class SortAdapter extends BaseAdapter {
	private List<City> list;
	private Context mContext;

	public SortAdapter(Context mContext, List<City> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/** 数据变化时刷新列表 */
	public void updateListView(List<City> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		City city = list.get(position);

		// 该组的第一行显示分类
		int section = getSectionForPosition(position);
		// True only for the first row that carries this section; rows with no fenlei (-1) never
		// get a header.
		if (section != -1 && position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(city.getFenlei());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		// 服务器返回的城市没有 name，用 cityName
		viewHolder.tvTitle.setText(city.getName() != null ? city.getName() : city.getCityName());
		return view;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	/** 该行分类的首字符（大写），没有分类的行为 -1 */
	public int getSectionForPosition(int position) {
		String fenlei = list.get(position).getFenlei();
		if (fenlei == null || fenlei.length() == 0) {
			return -1;
		}
		// Returned as a char code: fenlei "b" gives 'B' = 66, which equals the SideBar's
		// s.charAt(0) for "B".
		return Character.toUpperCase(fenlei.charAt(0));
	}

	/** 分类首字符为 section 的第一行，没有则为 -1 */
	public int getPositionForSection(int section) {
		// Linear scan from row 0, and getView calls it for every row, so the cost grows with the
		// row's position.
		for (int i = 0; i < getCount(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}
}
