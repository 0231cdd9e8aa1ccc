/*
 * Binds group-buy deals to the same row layout as the rounded variant, but puts the cash-back text
 * into the score field exactly as received. Rows are reused through a tagged ViewHolder. Distance
 * parsing is wrapped, so a missing or non-numeric distance blanks only that field.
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

public class GressAdapter2 extends BaseAdapter {

	List<TuangouList> tuangouLists;
	LayoutInflater inflater;
	Context context;

	public GressAdapter2(List<TuangouList> tuangouLists, Context context) {
		this.tuangouLists = tuangouLists;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		// With a null list the count is zero and no rows are requested.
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
			convertView = inflater.inflate(R.layout.item_gress, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.img);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.juli = (TextView) convertView.findViewById(R.id.juli);
			vh.info = (TextView) convertView.findViewById(R.id.info);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.oldprice = (TextView) convertView.findViewById(R.id.oldprice);
			// Setting the strike-through flag on the Paint at inflation is enough, because reused
			// views keep it.
			vh.oldprice.getPaint().setFlags(vh.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			vh.score = (TextView) convertView.findViewById(R.id.score);
			vh.yishou = (TextView) convertView.findViewById(R.id.yishou);
			vh.webview = (TextView) convertView.findViewById(R.id.webview);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		TuangouList tuangouList = tuangouLists.get(position);
		MyApplication.loadImage(tuangouList.getImage_url(), vh.iv);

		vh.name.setText(tuangouList.getTitle());
		vh.info.setText(tuangouList.getDescription());
		vh.yishou.setText(context.getString(R.string.yishou, tuangouList.getPurchase_count()));
		// The score shows whatever string the deal holds, with no parsing or rounding.
		vh.score.setText(tuangouList.getCashBackPrice());
		vh.oldprice.setText(context.getString(R.string.rmb, tuangouList.getList_price()));
		vh.price.setText(context.getString(R.string.rmb, tuangouList.getCurrent_price()));
		vh.webview.setText(tuangouList.getWebsite() + "");
		try {

			// The trimmed distance text leads to one of three outputs. A negative value blanks the
			// field. A value above 1000 is divided by 1000 and rounded half-up to four places for
			// the km string, e.g. "2500" shows 2.5. Anything else goes to the plain juli string
			// unchanged.
			double rang = Double.parseDouble(tuangouList.getDistance().trim());
			if (rang < 0.0) {
				vh.juli.setText("");
			} else if (rang > 1000) {
				double d = rang / 1000;
				BigDecimal b1 = new BigDecimal(d);
				double myNum3 = b1.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
				vh.juli.setText(context.getString(R.string.julikm, String.valueOf(myNum3)));
			} else {
				vh.juli.setText(context.getString(R.string.juli, String.valueOf(rang)));
			}
		} catch (Exception e) {
			vh.juli.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView name, juli, info, price, oldprice, score, yishou, webview;
	}
}
