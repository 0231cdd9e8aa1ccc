/*
 * Binds Daojishi items into product rows with at most one explain panel open, tracked in the first
 * slot of the caller's lin array. Only recycled rows are checked. If the slot holds the reused
 * row's panel, the panel is hidden and the slot is cleared before the row is bound to its new
 * position. Freshly inflated rows keep whatever panel visibility their layout gives. The icon
 * click closes the panel in the slot and opens this row's panel. getOne logs the return discount
 * and its one-decimal rounding.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Daojishi;

import java.math.BigDecimal;
import java.util.List;

public class JflAdapter_shouye_jfl extends BaseAdapter {
	LayoutInflater mInflater;
	TranslateAnimation mShowAction ;
	TranslateAnimation mHiddenAction;
	/**
	 * Shared one-slot holder for the open panel; the array passed in must have at least one
	 * element.
	 */
	LinearLayout []lin;
	List<Daojishi>JflData;
	public JflAdapter_shouye_jfl(Context context,List<Daojishi>jfllist,LinearLayout [] lin){
		JflData=jfllist;
		mInflater = LayoutInflater.from(context);
		// Slides from one own height above to rest over 500 ms; the hide slide below runs the
		// reverse path.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		this.lin=lin;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return JflData==null?0:JflData.size();
	}

	@Override
	public Object getItem(int position) {
		// Null only for a null list; an out-of-range position still throws.
		return JflData!=null?JflData.get(position):null;
	}
	@Override
	public long getItemId(final int position) {
		return position;
	}
	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		final JpyViewHolder holder;
		// A fresh row is inflated and its views are cached; the else branch reuses a recycled
		// row's holder.
		if (convertView == null) {
			holder = new JpyViewHolder();

			convertView = mInflater.inflate(R.layout.activity_jfl_s4, null);

			holder.jpy_image = (ImageView)convertView.findViewById(R.id.jpy_image);
			holder.now_price=(TextView) convertView.findViewById(R.id.now_price);
		    holder.old_price=(TextView) convertView.findViewById(R.id.old_price);
			holder.dis=(TextView) convertView.findViewById(R.id.discount);
			holder.jfl_logo_im=(ImageView)convertView.findViewById(R.id.jfl_logoim_xinban);
			holder.laba_iv=(ImageView)convertView.findViewById(R.id.laba);
			holder.cancel=(ImageView)convertView.findViewById(R.id.cancel);
			holder.zong_rl=(RelativeLayout) convertView.findViewById(R.id.zong);
			holder.bili=(TextView) convertView.findViewById(R.id.bili);
			holder.explain_lin =(LinearLayout) convertView.findViewById(R.id.explain);
			holder.jpy_goods_title=(TextView) convertView.findViewById(R.id.jpy_title);
			
			convertView.setTag(holder);
		} else {
			
			holder = (JpyViewHolder) convertView.getTag();
			// This runs for every recycled row, even one returning to the same item, so an open
			// panel closes whenever its row is reused.
			if (lin[0]==holder.explain_lin) {
				holder.explain_lin.setVisibility(View.GONE);
				lin[0]=null;
			}
		}
		
		
		Log.i("adazhixing","zhixing"+position);
		mInflater.inflate(R.layout.pop_laba, null);
		final Daojishi item=JflData.get(position);
		holder.jpy_goods_title.setText(JflData.get(position).getTitle());
		
		
		// Logs the raw discount and its rounding, e.g. "12.35" gives 12.4.
		getOne(JflData.get(position).getReturnDiscount());
		// The label shows the raw return discount string, unrounded, between a fixed prefix and a
		// percent sign.
		holder.bili.setText("返"+JflData.get(position).getReturnDiscount()+"%");
		
		
		holder.now_price.setText("￥"+JflData.get(position).getNowPrice());
		// OR-ing in the strike-through bit keeps the other paint flags and is harmless on rebind.
		holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.old_price.setText("￥"+JflData.get(position).getOldPrice());
		
		
		MyApplication.loadImage(JflData.get(position).getImageUrl(), holder.jpy_image);
		double dis=Double.valueOf(JflData.get(position).getTempReturnPrice());
		// Rounds half up to one decimal: 19.95 becomes 20.0.
		BigDecimal bd = BigDecimal.valueOf(dis).setScale(1,BigDecimal.ROUND_HALF_UP);  

		holder.dis.setText(bd.doubleValue()+"");
		
		MyApplication.loadImage(JflData.get(position).getShopUrl(), holder.jfl_logo_im);
		
		
		// Replaced on every bind so that the captured holder belongs to this row.
		holder.laba_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the previously opened panel, in any row, before this one opens; clicking
				// an already open row's icon replays its show slide.
				if (lin[0]!=null) {
					lin[0].startAnimation(mHiddenAction);
					lin[0].setVisibility(View.GONE);
					lin[0]=null;
				}
				// The slot keeps this panel until the next click, or until the row is recycled.
				lin[0]=holder.explain_lin;
				holder.explain_lin.startAnimation(mShowAction);
			holder.explain_lin.setVisibility(View.VISIBLE);

			}
		});
		
		return convertView;
	}
	//将比例四舍五入保留一位小数，并输出日志
		private double getOne(String discountRate) {
			Log.i("jflzhi","discountRate=="+discountRate);
			// Double.valueOf throws NumberFormatException on a non-numeric string and
			// NullPointerException on null, so a bad discount makes the whole bind fail.
			double a=Double.valueOf(discountRate);
			// BigDecimal.valueOf goes through Double.toString, so 3.45 stays 3.45 rather than the
			// long binary expansion that new BigDecimal(3.45) would give.
			BigDecimal b = BigDecimal.valueOf(a);
		
			// HALF_UP rounds ties away from zero: 3.45 gives 3.5, and -3.45 gives -3.5.
			BigDecimal c = b.setScale(1,BigDecimal.ROUND_HALF_UP);
			Log.i("jflzhi","a=="+a+",b=="+b+",c=="+c);
			return c.doubleValue();
		}
	/**
	 * Caches one row's child views; created once per inflated row and stored in its tag.
	 */
	public class JpyViewHolder {
		public ImageView jpy_image;
		public TextView jpy_goods_title;
		public TextView bili;
		public TextView old_price;
		public ImageView jfl_logo_im;
		public TextView dis;
		private ImageView laba_iv;
		public TextView now_price;
		private LinearLayout  explain_lin;
		private RelativeLayout zong_rl;
		private ImageView cancel;
	}
	

}
