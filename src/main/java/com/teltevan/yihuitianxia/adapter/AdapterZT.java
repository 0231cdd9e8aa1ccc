/*
 * Binds a list of Daojishi items to item_zthd rows, one row per entry. getView reuses recycled
 * rows through a JpyViewHolder kept in the view tag. It fills the title, both prices, the image
 * and a rebate figure that getdiscount rounds, then wires the row's buy button. Tapping the button
 * builds a WebShowActivity intent carrying the item's html5 value. A logged-out user gets a
 * BookLoginDialog holding that intent; for a logged-in user, the value decides between a toast and
 * starting the activity.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Daojishi;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.page.WebShowActivity;
import com.teltevan.yihuitianxia.page.ZhuanTiActivity;
import com.teltevan.yihuitianxia.util.Constance;

import java.math.BigDecimal;
import java.util.List;

public class AdapterZT extends BaseAdapter {
	Context context;
	private MyApplication ap;
	LayoutInflater mInflater;
	List<Daojishi> JpyData;

	public AdapterZT(Context context, List<Daojishi> JpyData,MyApplication ap) {
		this.context = context;
		this.JpyData = JpyData;
		mInflater = LayoutInflater.from(context);
		this.ap= ap;
	}

	public int getCount() {
		return JpyData == null ? 0 : JpyData.size(); // 判断一下data里面有没有数据,有就返回data的大小,没有就返回0
	}

	public Object getItem(int position) {
		// Returns null instead of throwing for a null list or an out-of-range position, e.g.
		// position -1 or a position equal to the list size.
		return JpyData == null || position < 0 || position >= JpyData.size() ? null : JpyData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final JpyViewHolder holder;

		if (convertView == null) {
			holder = new JpyViewHolder();
			convertView = mInflater.inflate(R.layout.item_zthd, null);

			holder.jpy_image = (ImageView) convertView.findViewById(R.id.im);
			holder.jpy_goods_title = (TextView) convertView.findViewById(R.id.title);
			holder.now_price = (TextView) convertView.findViewById(R.id.now_p);
			holder.qiang = (TextView) convertView.findViewById(R.id.qiang);
			holder.old_price = (TextView) convertView.findViewById(R.id.old_p);
			holder.dis = (TextView) convertView.findViewById(R.id.fan);
			// Keeping the holder as the tag lets a recycled row skip the findViewById lookups on
			// later calls.
			convertView.setTag(holder);

		} else {
			holder = (JpyViewHolder) convertView.getTag();
		}

		holder.jpy_goods_title.setText(JpyData.get(position).getTitle());
		holder.now_price.setText(""+ JpyData.get(position).getNowPrice());
		// The strike-through flag is OR-ed into the current paint flags, so other flags stay set
		// and a recycled row that already has it is unchanged.
		holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.old_price.setText("原价：￥"+ JpyData.get(position).getOldPrice());
		MyApplication.loadImage(JpyData.get(position).getImageUrl(), holder.jpy_image);
    // getdiscount parses the rate string as a double, so the rate must hold a number.
    double discount=getdiscount(JpyData.get(position).getDiscountRate());
    holder.dis.setText("购买后再返:"+discount);
		// Each bind sets a new listener that replaces the old one, so a recycled button acts on
		// the position it now shows.
		holder.qiang.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
          Intent intent = new Intent(context, WebShowActivity.class);
				intent.putExtra("url", JpyData.get(position).getHtml5());
				if(!MyApplication.isLogin){
					BookLoginDialog dialog = new BookLoginDialog(context, intent);
					dialog.show();
				}else{
					// The test compares with the four-letter text null, not with a null reference.
					if(JpyData.get(position).getHtml5().equals("null")) {
						Toast toast = Toast.makeText(context, "本商品请到网站(www.shop.example)购买，暂不支持手机访问，谢谢", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					else {
						context.startActivity(intent);
						// The cast needs the adapter's context to be a ZhuanTiActivity; any other
						// context throws ClassCastException here.
						Constance.lori((ZhuanTiActivity)context);
					}

				}

			}
		});
		return convertView;
	}

	public class JpyViewHolder {
		public ImageView jpy_image;
		public TextView jpy_goods_title, old_price, now_price,qiang,dis;

	}
	
	/**
	 * Rounds the parsed rate to one decimal place, half up, e.g. "2.35" gives 2.4 and "2.34" gives
	 * 2.3.
	 */
	private double getdiscount(String str){
		double num=Double.valueOf(str);
		BigDecimal myNum3 = BigDecimal.valueOf(num);
  	
		myNum3 = myNum3.setScale(1, BigDecimal.ROUND_HALF_UP);
		return myNum3.doubleValue();
	}
}
