/*
 * Binds group-buy TuangouList entries into item_tuangou_yl rows showing the image, title,
 * description, sold count, cashback, struck-through list price, current price and distance. The
 * ViewHolder is created only when a row is inflated and is reused from the tag afterwards. The
 * distance text is derived from a numeric string: it is left blank when negative or unreadable,
 * divided into a four-decimal value above 1000, and shown as is otherwise.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.TuangouList;

import java.math.BigDecimal;
import java.util.List;

/**
 * 团购列表适配器
 */
public class TuanGouYLAdapter extends BaseAdapter {

	List<TuangouList> tuangouLists;
	LayoutInflater inflater;
	Context context;

	public TuanGouYLAdapter(List<TuangouList> tuangouLists, Context context) {
		this.tuangouLists = tuangouLists;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return tuangouLists == null ? 0 : tuangouLists.size();
	}

	@Override
	public Object getItem(int position) {
		return tuangouLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tuangou_yl, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.img);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.juli = (TextView) convertView.findViewById(R.id.juli);
			vh.info = (TextView) convertView.findViewById(R.id.info);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.oldprice = (TextView) convertView.findViewById(R.id.oldprice);
			// The strike-through flag is set once at inflation, since it stays on the TextView's
			// paint when the row is recycled.
			vh.oldprice.getPaint().setFlags(vh.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			vh.score = (TextView) convertView.findViewById(R.id.score);
			vh.yishou = (TextView) convertView.findViewById(R.id.yishou);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TuangouList tuangouList = tuangouLists.get(position);
		MyApplication.loadImage(tuangouList.getImage_url(), vh.iv);
		vh.name.setText(tuangouList.getTitle());
		vh.info.setText(tuangouList.getDescription());
		vh.yishou.setText(context.getString(R.string.yishou, tuangouList.getPurchase_count())); // 已售
		vh.score.setText(tuangouList.getCashBackPrice());
		vh.oldprice.setText(context.getString(R.string.rmb, tuangouList.getList_price()));// 原价
		vh.price.setText(context.getString(R.string.rmb, tuangouList.getCurrent_price()));// 现价

		try {
			// A null distance or one that fails to parse throws, and the catch below blanks the
			// field. A negative value is also shown blank.
			double rang = Double.parseDouble(tuangouList.getDistance().trim()); // 距离
			if (rang < 0) {
				vh.juli.setText("");
			} else if (rang > 1000) {
				// Above 1000, the value is divided by 1000 and rounded half-up to four decimals
				// for julikm: 1234.56 becomes 1.23456, then 1.2346. Exactly 1000 stays in the juli
				// branch.
				double myNum3 = new BigDecimal(rang / 1000).setScale(4,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				vh.juli
						.setText(context.getString(R.string.julikm, String.valueOf(myNum3)));
			} else {
				// String.valueOf on a double always prints a decimal part, so "850" is shown as
				// 850.0.
				vh.juli.setText(context.getString(R.string.juli, String.valueOf(rang)));
			}
		} catch (Exception e) {
			vh.juli.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv; // 图片
		TextView name, juli, info, price, oldprice, score,
				yishou;// 店名,距离,详情,现价,原价,返还积分,已售
	}

}
