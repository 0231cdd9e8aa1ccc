/*
 * Renders each room as a container that holds one inflated row per price policy, and sends booking
 * taps to the order confirmation screen. The book button and a tap on the row itself, through
 * HotelDetailInfoDialog's book listener, both build the same intent with the room, company id,
 * hotel info, hotel, cash-back and policy index. When MyApplication.isLogin is false, the intent
 * goes to BookLoginDialog instead of being started. Otherwise it is started and Constance.lori is
 * called with the activity.
 */
package com.teltevan.yihuitianxia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.PricePolicy;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.page.HotelDetailInfoDialog;
import com.teltevan.yihuitianxia.page.HotelOrderConfirmActivity;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.List;

public class HotelInfoAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<HotelRoom> data;
	/**
	 * hotelInfo and hotel are only passed on as extras of the booking intent.
	 */
	HotelInfo hotelInfo;
	Activity activity;
	Hotel hotel;

	public HotelInfoAdapter(Context context, List<HotelRoom> data,
			HotelInfo hotelInfo, Activity activity, Hotel hotel) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.hotelInfo = hotelInfo;
		this.activity = activity;
		this.hotel = hotel;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {



		// convertView is ignored and a new container is inflated on every call, so a recycled view
		// never keeps policy rows from another room.
		View container = View.inflate(context, R.layout.item_empty, null);
		LinearLayout ll_container = (LinearLayout) container.findViewById(R.id.ll_container);

		final HotelRoom room = data.get(position);
		// one row per price policy of the room
		for (int i = 0; i < room.getPricePolicyList().size(); i++) {
			final View houseView = inflater.inflate(R.layout.item_house_type2, null);
			final TextView name = (TextView) houseView.findViewById(R.id.name);
			final TextView jf = (TextView) houseView.findViewById(R.id.jf);
			final TextView rmb = (TextView) houseView.findViewById(R.id.rmb);
			final TextView han = (TextView) houseView.findViewById(R.id.han);
			final TextView info = (TextView) houseView.findViewById(R.id.info);
			final Button yd = (Button) houseView.findViewById(R.id.yd);
			final ImageView img = (ImageView) houseView.findViewById(R.id.img);
			final Button db = (Button) houseView.findViewById(R.id.db);

			// Every policy row of the room loads the same room photo.
			// Characters in the allow list, such as ":" and "/", stay as they are and the rest are
			// percent-encoded. For example, a space becomes %20.
			String urlimg = Uri.encode(room.getPhotoUrl(), ":/\\\"'[]()!@#$%^&*{}_-+=|");
			MyApplication.loadImage(urlimg, img);

			name.setText(room.getRoomName());

			final PricePolicy policy = room.getPricePolicyList().get(i);

			han.setText(policy.getRoomBreakfast().replace(";", ""));

			Log.i("room",
					"name=="
							+ room.getRoomName() + ",fast=="
							+ policy.getRoomBreakfast());

			// Only the first semicolon-separated amount is shown, e.g. "288;300" shows 288. Text
			// without a semicolon is shown whole.
			String[] money = policy.getRoomAdviceAmount().split(";");

			rmb.setText(context.getString(R.string.rmb, money[0]));
			jf.setText(policy.getCashback());

			// The cash-back is copied into a final local so both click listeners can capture it.
			final String jifen = policy.getCashback();
			// The prepay button appears only when the guarantee flag is "3". INVISIBLE rather than
			// GONE keeps its space, so the rows line up.
			if (policy.getIfNeedDanbao().equals("3")) {
				db.setVisibility(View.VISIBLE);
				db.setText("预付");
			} else {
				db.setVisibility(View.INVISIBLE);
			}

			info.setText(room.getBed());

			// The loop index is not final, so it is stored in the tag and read back as which, the
			// policy index sent to the order screen.
			yd.setTag(i);
			yd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int which = (Integer) arg0.getTag();
					Intent intent = new Intent(context, HotelOrderConfirmActivity.class);
					intent.putExtra("data", room);
					intent.putExtra("cid", hotelInfo.getCompanyId());
					intent.putExtra("hotelinfo", hotelInfo);
					intent.putExtra("hotel", hotel);
					intent.putExtra("jifen", jifen);
					intent.putExtra("which", which);
					// When the user is not logged in, the prepared intent is handed to
					// BookLoginDialog instead of being started here.
					if (!MyApplication.isLogin) {
						BookLoginDialog dialog = new BookLoginDialog(context,
								intent);
						dialog.show();
					} else {
						context.startActivity(intent);
						Constance.lori(activity);
					}
				}
			});

			houseView.setTag(i);
			houseView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This is final so the dialog's book listener can send the same index.
					final int which = (Integer) v.getTag();
					HotelDetailInfoDialog dialog = new HotelDetailInfoDialog(context, room, which);
					dialog.setBookListener(new HotelDetailInfoDialog.BookListener() {

						@Override
						public void onClick() {
							Intent intent = new Intent(context, HotelOrderConfirmActivity.class);
							intent.putExtra("data", room);
							intent.putExtra("cid", hotelInfo.getCompanyId());
							intent.putExtra("hotelinfo", hotelInfo);
							intent.putExtra("hotel", hotel);
							intent.putExtra("jifen", jifen);
							intent.putExtra("which", which);
							if (!MyApplication.isLogin) {
								BookLoginDialog dialog = new BookLoginDialog(context,
										intent);
								dialog.show();
							} else {
								context.startActivity(intent);
								Constance.lori(activity);
							}
						}
					});
					dialog.show();
				}
			});
			// Rows are added in policy order, so row i matches policy i and the which index.
			ll_container.addView(houseView);
		}
		return container;
	}

	private class ViewHolder {
		ImageView img;
		TextView name, jf, rmb, han, sy, info;
		Button yd, db;
	}
}
