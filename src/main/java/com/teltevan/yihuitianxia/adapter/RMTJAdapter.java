/*
 * Binds a list of HotPush recommendation items into item_hot_push rows and turns a tap on a row
 * into navigation. getView fills in the image, the name, the current price, the struck-through old
 * price and a rebate badge whose style depends on the item type. The same type string, captured in
 * the row's click listener, decides which detail screen to open and which extras to put in the
 * intent. When MyApplication.isLogin is true the intent is started at once; otherwise it is handed
 * to a BookLoginDialog, which is shown instead.
 */
package com.teltevan.yihuitianxia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotPush;
import com.teltevan.yihuitianxia.bean.Hotel;
import com.teltevan.yihuitianxia.bean.Restaurant;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.page.HotelInfoActivity;
import com.teltevan.yihuitianxia.page.RestaurantInfoActivity;
import com.teltevan.yihuitianxia.page.WebShowActivity;

import java.util.List;

/**
 * 热门推荐适配器
 */
public class RMTJAdapter extends BaseAdapter {

	private Context context;
	private List<HotPush> datalist;
	ListView rmtj;
	private LayoutInflater inflater;

	public RMTJAdapter(Context context, List<HotPush> datalist) {
		this.context = context;
		this.datalist = datalist;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView still index the list directly, so they
		// are only reached when the count is above zero.
		return datalist == null ? 0 : datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		// Each row is inflated once and its child views are cached in the tag. A recycled
		// convertView reuses that holder, so every field below must be set again on each bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hot_push, null);
			vh.img = (ImageView) convertView.findViewById(R.id.img);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.oldprice = (TextView) convertView.findViewById(R.id.old_price);
			vh.rebate = (TextView) convertView.findViewById(R.id.rebate);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final HotPush hotPush = datalist.get(position);

		String urlimg = hotPush.getImgurl();
		// These characters are passed to Uri.encode as allowed, so URL structure such as ':' and
		// '/' stays as it is. Characters outside this set and outside Uri.encode's own unreserved
		// set, such as spaces and non-ASCII text, are percent-escaped; for example "a b.jpg"
		// becomes "a%20b.jpg".
		String characters = ":/\\\"'[]()!@#$%^&*_-+=|";

		// 编码图片地址，保留这些字符不转义
		urlimg = Uri.encode(urlimg, characters);
		MyApplication.loadImage(urlimg, vh.img);

		// The literal string "null" is treated as a missing name and shown blank, not as the word.
		if (TextUtils.equals(hotPush.getHotRrecommendName(), "null")) {
			vh.name.setText("");
		} else {
			vh.name.setText(hotPush.getHotRrecommendName());
		}
		vh.price.setText(context.getString(R.string.rmb, hotPush.getPrice()));// 现价
		// OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps the other paint flags, and
		// doing it again on a recycled row changes nothing.
		vh.oldprice.getPaint().setFlags(vh.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		vh.oldprice.setText(context.getString(R.string.rmb, hotPush.getOldeprice()));// 原价
		// getType() is dereferenced directly, so every item needs a non-null type. Type "6" shows
		// the cashback value as a discount with no background, e.g. "8.5" becomes "8.5折". Every
		// other type shows the raw value on the ic_reward background. Both branches set the
		// background, so a recycled row never keeps the other style.
		if (hotPush.getType().equals("6")) {//商品类型，显示折扣
			vh.rebate.setBackgroundResource(0);
			vh.rebate.setText(hotPush.getCashbackValue() + "折");
		}else{
			vh.rebate.setBackgroundResource(R.drawable.ic_reward);
			vh.rebate.setText(hotPush.getCashbackValue());
		}
		// This is captured as final so the anonymous listener reads this row's type. The listener
		// is attached again on every bind, replacing the one left from the row's previous item.
		final String type = hotPush.getType();
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = null;
				int index = -1;
				if (MyApplication.isLogin) {
					// The type string is mapped to a branch: "1" opens hotel detail, "2" a web
					// page, "4" restaurant detail, and "5" and "6" a web page titled 商品详情. Any
					// other type leaves index at -1 and i null.
					switch (type) {
					case "1":
						index = 0;
						break;
					case "2":
						index = 1;
						break;
					case "4":
						index = 2;
						break;
					case "5":
						index = 3;
						break;
					case "6":
						index = 4;
						break;
					default:
						break;
					}
					switch (index) {
					case 0:
						// The ids, type, name, image and prices from the list item are set here.
						i = new Intent(context, HotelInfoActivity.class);// 酒店详情
						Hotel hotel = new Hotel();
						hotel.setSourcehotelid(hotPush.getId());
						hotel.setSourcetype(type);
						hotel.setHotelName(hotPush.getHotRrecommendName());
						hotel.setHotelImag(hotPush.getImgurl());
						hotel.setLeastPrice(hotPush.getPrice());
						hotel.setOprice(hotPush.getOldeprice());
						i.putExtra("hotel", hotel);
						break;
					case 1:
						// Type "2" opens WebShowActivity with only the URL and no "name" extra.
						i = new Intent(context, WebShowActivity.class);
						i.putExtra("url", hotPush.getUrl());
						break;
					case 2:
						i = new Intent(context, RestaurantInfoActivity.class);
						// The restaurant extra reuses the list prices as a spend range: the
						// current price becomes the minimum and the old price the maximum.
						Restaurant res = new Restaurant();
						res.setRestaurantid(hotPush.getId());
						res.setRestaurantName(hotPush.getHotRrecommendName());
						res.setAvgSpendMin(hotPush.getPrice());
						res.setAvgSpendMax(hotPush.getOldeprice());
						res.setCashBackValue(hotPush.getCashbackValue());
						res.setResLogoUrl(hotPush.getImgurl());
						i.putExtra("restaurant", res);
						break;
					case 3:
						i = new Intent(context, WebShowActivity.class);
						i.putExtra("url", hotPush.getUrl());
						i.putExtra("name", "商品详情");
						break;
					case 4:
						i = new Intent(context, WebShowActivity.class);
						i.putExtra("url", hotPush.getUrl());
						i.putExtra("name", "商品详情");
						break;
					default:
						break;
					}
					// 未知类型不跳转
					if (i != null) {
						context.startActivity(i);
					}
				} else {
					// When the user is not logged in, the same intent is built but passed to
					// BookLoginDialog with the context instead of being started. For an unknown
					// type the dialog receives a null intent.
					if (!(MyApplication.isLogin)) {
						switch (type) {
						case "1":
							index = 0;
							break;
						case "2":
							index = 1;
							break;
						case "4":
							index = 2;
							break;
						case "5":
							index = 3;
							break;
						case "6":
							index = 4;
						default:
							break;
						}
						switch (index) {
						case 0:
							i = new Intent(context, HotelInfoActivity.class);// 酒店详情
							Hotel hotel = new Hotel();
							hotel.setSourcehotelid(hotPush.getId());
							hotel.setSourcetype(type);
							hotel.setHotelName(hotPush.getHotRrecommendName());
							hotel.setHotelImag(hotPush.getImgurl());
							hotel.setLeastPrice(hotPush.getPrice());
							hotel.setOprice(hotPush.getOldeprice());
							i.putExtra("hotel", hotel);
							break;
						case 1:
							i = new Intent(context, WebShowActivity.class);
							i.putExtra("url", hotPush.getUrl());
							break;
						case 2:
							i = new Intent(context, RestaurantInfoActivity.class);
							Restaurant res = new Restaurant();
							res.setRestaurantid(hotPush.getId());
							res.setRestaurantName(hotPush.getHotRrecommendName());
							res.setAvgSpendMin(hotPush.getPrice());
							res.setAvgSpendMax(hotPush.getOldeprice());
							res.setCashBackValue(hotPush.getCashbackValue());
							res.setResLogoUrl(hotPush.getImgurl());
							i.putExtra("restaurant", res);
							break;
						case 3:
							i = new Intent(context, WebShowActivity.class);
							i.putExtra("url", hotPush.getUrl());
							i.putExtra("name", "商品详情");
							break;
						case 4:
							i = new Intent(context, WebShowActivity.class);
							i.putExtra("url", hotPush.getUrl());
							i.putExtra("name", "商品详情");
							break;
						default:
							break;
						}
						BookLoginDialog dialog = new BookLoginDialog(context, i);
						dialog.show();
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views, which are looked up once at inflation and stored as the row
	 * tag.
	 */
	class ViewHolder {
		ImageView img;
		TextView name;
		TextView price, oldprice;// 现价;原价
		TextView rebate;
	}
}
