/*
 * Binds a list of Daojishi items into product rows for a list view, reusing each row's child views
 * through a holder kept in the row's tag. getView fills the title, prices, rate and images from
 * the item at the position. It then wires two clicks: the icon click marks only that item
 * selected, slides its explain panel down and asks the list to rebind, and the cancel click hides
 * the panel. The two slide animations are built once in the constructor and shared by every row.
 * Selection lives on the Daojishi objects themselves, so anyone holding the same list sees it.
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
import java.util.ArrayList;
import java.util.List;

public class JflAdapter_shouye3 extends BaseAdapter {
	LayoutInflater mInflater;
	TranslateAnimation mShowAction ;
	TranslateAnimation mHiddenAction;
	private List<Boolean> flags=new ArrayList<Boolean>();
	/**
	 * Held by reference, so later changes to the caller's list show up after notifyDataSetChanged;
	 * the icon click also writes selection flags into its elements.
	 */
	List<Daojishi>JflData;
	public JflAdapter_shouye3(Context context,List<Daojishi>jfllist){
		JflData=jfllist;
		mInflater = LayoutInflater.from(context);
		
		// Slides the view from one own height above its rest position (Y from -1.0 to 0.0 of its
		// height) over 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		// Reverse of the show slide: from rest up to one own height above, also 500 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return JflData==null?0:JflData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list itself is null; an out-of-range position still throws
		// from List.get.
		return JflData!=null?JflData.get(position):null;
	}
	@Override
	public long getItemId(final int position) {
		// Ids are plain positions, so they shift whenever items are inserted or removed.
		return position;
	}
	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		final JpyViewHolder holder;
		// Only a fresh row is inflated and searched with findViewById; a recycled row returns the
		// holder saved in its tag.
		if (convertView == null) {
			holder = new JpyViewHolder();

			convertView = mInflater.inflate(R.layout.activity_jfl_s2, null);

			holder.jpy_image = (ImageView)convertView.findViewById(R.id.jpy_image);
			holder.now_price=(TextView) convertView.findViewById(R.id.now_price);
		    holder.old_price=(TextView) convertView.findViewById(R.id.old_price);
			holder.dis=(TextView) convertView.findViewById(R.id.discount);
			holder.jfl_logo_im=(ImageView)convertView.findViewById(R.id.jfl_logoim_xinban);
			holder.laba_iv=(ImageView)convertView.findViewById(R.id.laba);
			holder.cancel=(ImageView)convertView.findViewById(R.id.cancel);
			holder.zong_rl=(RelativeLayout) convertView.findViewById(R.id.zong);
			holder.bili=(TextView) convertView.findViewById(R.id.bili);
			convertView.setTag(holder);
		} else {
			
			holder = (JpyViewHolder) convertView.getTag();
		}
		// The panel and title are looked up again on every bind rather than read from the holder.
		final LinearLayout explain_lin =(LinearLayout) convertView.findViewById(R.id.explain);
		final TextView jpy_goods_title=(TextView) convertView.findViewById(R.id.jpy_title);
		
		Log.i("adazhixing","zhixing"+position);
		mInflater.inflate(R.layout.pop_laba, null);
		final Daojishi item=JflData.get(position);
		jpy_goods_title.setText(JflData.get(position).getTitle());
		
		
		holder.bili.setText(JflData.get(position).getDiscountRate()+"%");
		
		
		holder.now_price.setText("￥"+JflData.get(position).getNowPrice());
		// OR-ing in the strike-through bit keeps the other paint flags, and repeating it on a
		// recycled row changes nothing.
		holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.old_price.setText("￥"+JflData.get(position).getOldPrice());
		
		
		MyApplication.loadImage(JflData.get(position).getImageUrl(), holder.jpy_image);
		double dis=Double.valueOf(JflData.get(position).getDiscountRate());
		// Rounds half up to one decimal: 7.25 becomes 7.3, and a whole 8 prints as 8.0 because
		// doubleValue() keeps the decimal when turned into a string.
		BigDecimal bd = BigDecimal.valueOf(dis).setScale(1,BigDecimal.ROUND_HALF_UP);  

		holder.dis.setText(bd.doubleValue()+"");
		
		MyApplication.loadImage(JflData.get(position).getShopUrl(), holder.jfl_logo_im);
		
		
		// A new listener is set on every bind, so the captured item and panel match the row's
		// current position, not the one the row was created for.
		holder.laba_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing every item first leaves exactly one selected item in the whole list.
				for (int i = 0; i < JflData.size(); i++) {
					JflData.get(i).setSelect(false);
				}
				item.setSelect(true);
				if (item.isSelect()) {
					explain_lin.startAnimation(mShowAction);
					explain_lin.setVisibility(View.VISIBLE);
				} else {
					explain_lin.startAnimation(mHiddenAction);
					explain_lin.setVisibility(View.GONE);
				}
				notifyDataSetChanged();
			}
		});
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The hide slide runs on the cancel icon, while the panel is removed at once with
				// GONE.
				holder.cancel.startAnimation(mHiddenAction);
				explain_lin.setVisibility(View.GONE);
			}
		});
		
		
		return convertView;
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
