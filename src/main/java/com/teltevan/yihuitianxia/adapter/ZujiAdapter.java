/*
 * Turns cursor rows into list rows for five kinds of saved entries: restaurants, hotels, two kinds
 * of goods and group-buy deals. Each row's "type" column picks a layout, and its "data" column
 * holds JSON that Gson decodes into the matching bean, whose fields fill the views. Every row is
 * built from scratch in newView, because getView hands the superclass a null convertView and
 * bindView does nothing. Taps open a detail screen or a web page using the context and activity
 * given to the constructor, not the context passed to newView.
 */
package com.teltevan.yihuitianxia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.bean.TuangouList;
import com.teltevan.yihuitianxia.page.HotelInfoActivity;
import com.teltevan.yihuitianxia.page.RestaurantInfoActivity;
import com.teltevan.yihuitianxia.page.WebShowActivity;
import com.teltevan.yihuitianxia.util.Constance;

import java.math.BigDecimal;

public class ZujiAdapter extends CursorAdapter {
	LayoutInflater inflater;
	/**
	 * Context from the constructor; all click handlers start their activities with this one.
	 */
	Context context;
	MyApplication ap;
	/**
	 * Handed to Constance.lori after the restaurant and web-page screens are started; the hotel
	 * click does not use it.
	 */
	Activity activity;

	public ZujiAdapter(Context context, Cursor c, Activity activity) {
		super(context, c);
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Left empty because newView already fills every field. CursorAdapter calls this right after
	 * newView, so any binding added here would run again on each row.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

	}

	/**
	 * Row views are not reused, so every row is built by newView from its own cursor row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row layouts differ by type, so a recycled view of another type would show the wrong
		// layout; passing null makes the superclass call newView on every call.
		return super.getView(position, null, parent);
	}

	@Override
	public View newView(final Context ctx, Cursor cursor, ViewGroup parent) {
		// A new Gson is made for each row. Malformed JSON in data makes fromJson throw out of
		// newView.
		Gson gson = new Gson();
		// CursorAdapter moves the cursor to the row's position before calling newView, so these
		// reads come from that row.
		String type = cursor.getString(cursor.getColumnIndex("type"));
		cursor.getString(cursor.getColumnIndex("id"));
		String data = cursor.getString(cursor.getColumnIndex("data"));
		View view = null;
		// The type comparisons are exact and case-sensitive.
		if (type.equals("restaurant")) {
			view = inflater.inflate(R.layout.item_cy, null);
			ImageView res_img = (ImageView) view.findViewById(R.id.img);
			TextView res_name = (TextView) view.findViewById(R.id.name);
			TextView res_fen = (TextView) view.findViewById(R.id.fen);
			TextView cx = (TextView) view.findViewById(R.id.cx);
			TextView rj = (TextView) view.findViewById(R.id.rj);
			TextView res_re = (TextView) view.findViewById(R.id.re);
			TextView res_address = (TextView) view.findViewById(R.id.address);
			TextView jl = (TextView) view.findViewById(R.id.jl);

			final Restaurant rest = gson.fromJson(data, Restaurant.class);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							RestaurantInfoActivity.class);
					// Passing the bean as an extra compiles only because Restaurant is
					// Serializable or Parcelable; the detail screen receives it under the key
					// "restaurant".
					intent.putExtra("restaurant", rest);
					context.startActivity(intent);
					Constance.lori(activity);

				}
			});

			MyApplication.loadImage(rest.getResLogoUrl(), res_img);
			res_name.setText(rest.getRestaurantName());
			res_fen
					.setText(ctx.getString(R.string.fen,
							rest.getCashBackValue()));
			cx.setText(rest.getCategoryname());
			// An average spend of exactly "0" clears the per-person text instead of formatting it.
			if (!rest.getAvgSpendMin().equals("0")) {
				rj.setText(ctx.getString(R.string.rj,
						rest.getAvgSpendMin()));
			} else {
				rj.setText("");
			}
			// The cash-back value appears twice: formatted through the fen string and raw in the
			// re view.
			res_re.setText(rest.getCashBackValue());
			res_address.setText(rest.getXiaomsregionname());
			try {
				// Values above 1.0 are rounded half-up to four decimals for jlcggl, so 2.345678
				// becomes 2.3457. Values up to 1.0 are multiplied by 1000 and truncated to an int
				// for jlcgm, so 0.4567 gives 456.
				double rang = Double.parseDouble(rest.getTpdistance().trim());
				if (rang > 1.0) {
					BigDecimal b = new BigDecimal(rang);
					double myNum3 = b.setScale(4, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					jl.setText(ctx.getString(R.string.jlcggl,
							String.valueOf(myNum3)));
				} else {
					int rangInt = (int) (1000 * rang);
					jl.setText(ctx.getString(R.string.jlcgm,
							String.valueOf(rangInt)));
				}
			} catch (Exception e) {
				jl.setText("");
			}

		} else if (type.equals("hotel")) {
			view = inflater.inflate(R.layout.item_hotel_list_neo, null);
			ImageView hotel_img = (ImageView) view.findViewById(R.id.img);
			TextView hotel_name = (TextView) view.findViewById(R.id.name);
			TextView hotel_fen = (TextView) view.findViewById(R.id.fen);

			TextView rmb = (TextView) view.findViewById(R.id.rmb);

			ImageView park = (ImageView) view.findViewById(R.id.park);
			ImageView wifi = (ImageView) view.findViewById(R.id.wifi);
			ImageView body = (ImageView) view.findViewById(R.id.body);
			ImageView meet = (ImageView) view.findViewById(R.id.meeting);
			ImageView restau = (ImageView) view.findViewById(R.id.restaurant);
			ImageView swim = (ImageView) view.findViewById(R.id.swim);

			TextView hotel_type = (TextView) view.findViewById(R.id.hotel_type);
			TextView old_rmb = (TextView) view.findViewById(R.id.old_rmb);
			// The flag is OR-ed into the existing paint flags so that the flags already set are
			// kept while the old price is struck through.
			old_rmb.setPaintFlags(old_rmb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			TextView hotel_re = (TextView) view.findViewById(R.id.re);
			TextView hotel_address = (TextView) view.findViewById(R.id.address);
			TextView range = (TextView) view.findViewById(R.id.range);

			final Hotel hotel = gson.fromJson(data, Hotel.class);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HotelInfoActivity.class);
					intent.putExtra("hotel", hotel);
					context.startActivity(intent);
				}
			});

			MyApplication.loadImage(hotel.getHotelImag(), hotel_img);
			hotel_name.setText(hotel.getHotelName());
			// The score fills both fen and re.
			hotel_fen.setText(hotel.getScore());

			rmb.setText(ctx.getString(R.string.rmb, hotel.getLeastPrice()));

			hotel_type.setText(hotel.getHotelLevelName());
			old_rmb.setText(ctx.getString(R.string.rmb, hotel.getOprice()));
			hotel_re.setText(hotel.getScore());
			hotel_address.setText(hotel.getHotelAddress());
			try {
				// Same distance rule as the restaurant branch, but it reads from radius and uses
				// the jlgl and jlm formats.
				double rang = Double.parseDouble(hotel.getRadius().trim());
				if (rang > 1.0) {

					BigDecimal b = new BigDecimal(rang);
					double myNum3 = b.setScale(4, BigDecimal.ROUND_HALF_UP)
							.doubleValue();

					range.setText(ctx.getString(R.string.jlgl,
							String.valueOf(myNum3)));
				} else {
					int rangInt = (int) (1000 * rang);
					range.setText(ctx.getString(R.string.jlm,
							String.valueOf(rangInt)));
				}
			} catch (Exception e) {
				range.setText("");
			}
			// Each facility icon is shown only if the service string contains its keyword as a
			// substring (WIFI, parking lot, meeting room, gym, swimming pool, restaurant). With a
			// null service string, the icons keep the visibility set in the layout.
			if (hotel.getService() != null) {
				if (hotel.getService().contains("WIFI")) {
					wifi.setVisibility(View.VISIBLE);
				} else {
					wifi.setVisibility(View.GONE);
				}
				if (hotel.getService().contains("停车场")) {
					park.setVisibility(View.VISIBLE);
				} else {
					park.setVisibility(View.GONE);
				}
				if (hotel.getService().contains("会议室")) {
					meet.setVisibility(View.VISIBLE);
				} else {

					meet.setVisibility(View.GONE);
				}
				if (hotel.getService().contains("健身房")) {
					body.setVisibility(View.VISIBLE);
				} else {
					body.setVisibility(View.GONE);
				}
				if (hotel.getService().contains("游泳池")) {
					swim.setVisibility(View.VISIBLE);
				} else {

					swim.setVisibility(View.GONE);
				}
				if (hotel.getService().contains("餐厅")) {
					restau.setVisibility(View.VISIBLE);
				} else {
					restau.setVisibility(View.GONE);
				}
			}

		} else if (type.equals("jpygoods")) {
			// The jpygoods and jflgoods branches both decode to Daojishi, and a tap opens its
			// html5 link in WebShowActivity titled "商品页面" (product page).
			view = inflater.inflate(R.layout.jpygoods_display, null);
			ImageView jpygoods_img = (ImageView) view
					.findViewById(R.id.jpygoods_img);
			TextView jpygoods_name = (TextView) view
					.findViewById(R.id.jpygoods_name);
			TextView jpygoods_price = (TextView) view
					.findViewById(R.id.jpygoods_price);
			TextView jpygoods_old_price = (TextView) view
					.findViewById(R.id.jpygoods_old_price);

			TextView jpygoods_rebate = (TextView) view
					.findViewById(R.id.jpygoods_rebate);

			final Daojishi jpygoods = gson.fromJson(data, Daojishi.class);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebShowActivity.class);
					intent.putExtra("name", "商品页面");
					intent.putExtra("url", jpygoods.getHtml5());
					context.startActivity(intent);
					Constance.lori(activity);
				}
			});

			MyApplication.loadImage(jpygoods.getImageUrl(), jpygoods_img);
			jpygoods_name.setText(jpygoods.getTitle());
			jpygoods_old_price.setText(context.getString(R.string.rmb,
					jpygoods.getOldPrice()));
			// Here the strike-through goes onto the TextView's Paint directly, after the text is
			// set, rather than through setPaintFlags as in the hotel branch.
			jpygoods_old_price.getPaint().setFlags(jpygoods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			jpygoods_price.setText(context.getString(R.string.rmb,
					jpygoods.getNowPrice()));
			jpygoods_rebate.setText(jpygoods.getReturnDiscount());

		} else if (type.equals("jflgoods")) {
			// Same handling as jpygoods apart from the view ids; the strike-through is set before
			// the text, which makes no difference for a paint flag.
			view = inflater.inflate(R.layout.jflgoods_display, null);
			ImageView jflgoods_img = (ImageView) view
					.findViewById(R.id.jflgoods_img);
			TextView jflgoods_name = (TextView) view
					.findViewById(R.id.jflgoods_name);
			TextView jflgoods_price = (TextView) view
					.findViewById(R.id.jflgoods_price);
			TextView jflgoods_old_price = (TextView) view
					.findViewById(R.id.jflgoods_old_price);
			jflgoods_old_price.getPaint().setFlags(jflgoods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			TextView jflgoods_rebate = (TextView) view
					.findViewById(R.id.jflgoods_rebate);
			final Daojishi jflgoods = gson.fromJson(data, Daojishi.class);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebShowActivity.class);
					intent.putExtra("url", jflgoods.getHtml5());
					intent.putExtra("name", "商品页面");
					context.startActivity(intent);
					Constance.lori(activity);
				}
			});

			MyApplication.loadImage(jflgoods.getImageUrl(), jflgoods_img);
			jflgoods_name.setText(jflgoods.getTitle());
			jflgoods_old_price.setText(context.getString(R.string.rmb,
					jflgoods.getOldPrice()));
			jflgoods_price.setText(context.getString(R.string.rmb,
					jflgoods.getNowPrice()));
			jflgoods_rebate.setText(jflgoods.getReturnDiscount());
		} else if (type.equals("tuangouLists")) {
			view = inflater.inflate(R.layout.item_tuangou_yl, null);
			ImageView tuangouLists_img = (ImageView) view.findViewById(R.id.img);
			TextView tuangouLists_name = (TextView) view.findViewById(R.id.name);
			TextView tuangouLists_price = (TextView) view
					.findViewById(R.id.price);
			TextView tuangouLists_range = (TextView) view.findViewById(R.id.juli);
			// The distance view in this layout is hidden and never filled for group-buy rows.
			tuangouLists_range.setVisibility(View.GONE);

			TextView tuangouLists_sold = (TextView) view.findViewById(R.id.yishou);
			TextView tuangouLists_info = (TextView) view.findViewById(R.id.info);
			TextView tuangouLists_old_price = (TextView) view
					.findViewById(R.id.oldprice);
			tuangouLists_old_price.getPaint().setFlags(
					tuangouLists_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			TextView tuangouLists_rebate = (TextView) view.findViewById(R.id.score);
			System.out.println(data);
			final TuangouList tuangouLists = gson.fromJson(data,
					TuangouList.class);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the goods branches, no "name" extra is passed, only the deal's h5
					// url.
					Intent intent = new Intent(context,
							WebShowActivity.class);
					intent.putExtra("url", tuangouLists.getDeal_h5_url());
					context.startActivity(intent);
					Constance.lori(activity);
				}
			});

			MyApplication.loadImage(tuangouLists.getImage_url(), tuangouLists_img);
			tuangouLists_name.setText(tuangouLists.getTitle());
			tuangouLists_old_price.setText(context.getString(R.string.rmb,
					tuangouLists.getList_price()));
			tuangouLists_price.setText(context.getString(R.string.rmb,
					tuangouLists.getCurrent_price()));
			tuangouLists_info.setText(tuangouLists.getDescription());
			// The purchase count goes through the yishou format, and the cash-back price fills the
			// view with id score.
			tuangouLists_sold.setText(context.getString(R.string.yishou,
					tuangouLists.getPurchase_count()));
			tuangouLists_rebate.setText(tuangouLists.getCashBackPrice());
		}
		return view;
	}
}
