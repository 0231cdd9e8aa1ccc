/*
 * Binds Daojishi goods into activity_jfl_s2 rows and, like the shouye adapter, uses each item's
 * select flag to pick the one row whose explanation panel the laba icon opens. It also fills a
 * bili view with the discount rate. In getView the panel's visibility changes only inside the two
 * click handlers. The translate animations are created once in the constructor and are shared by
 * every row.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Daojishi;

import java.util.ArrayList;
import java.util.List;

public class JflAdapter_shouye2 extends BaseAdapter {
    List<Daojishi> JflData;
    LayoutInflater mInflater;
    /**
     * mShowAction slides a view down from one of its own heights above into place; mHiddenAction
     * slides it up by one height. Each lasts 500 ms.
     */
    TranslateAnimation mShowAction, mHiddenAction;
    boolean choose=false;
    private  List<Boolean> flags = new ArrayList<Boolean>();






    public JflAdapter_shouye2(Context context, List<Daojishi> jfllist) {
        JflData = jfllist;
        mInflater = LayoutInflater.from(context);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        // Adds one false per item; the size is read here, so the constructor needs a non-null list
        // even though getCount allows null.
        for (int i=0;i<JflData.size();i++){
            flags.add(false);
        }
    }

    @Override
    public int getCount() {
        return JflData == null ? 0 : JflData.size();

    }

    @Override
    public Object getItem(int position) {
        return JflData!=null ?JflData.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        JpyViewHolder holder;
        if (convertView == null) {
            holder = new JpyViewHolder();
            convertView = mInflater.inflate(R.layout.activity_jfl_s2, null);
            holder.jpy_image = (ImageView) convertView.findViewById(R.id.jpy_image);
            holder.now_price = (TextView) convertView.findViewById(R.id.now_price);
            holder.old_price = (TextView) convertView.findViewById(R.id.old_price);
            holder.dis = (TextView) convertView.findViewById(R.id.discount);
            holder.jfl_logo_im = (ImageView)convertView.findViewById(R.id.jfl_logoim_xinban);
            holder.laba_iv=(ImageView) convertView.findViewById(R.id.laba);
            holder.cancel=(ImageView)convertView.findViewById(R.id.cancel);
            holder.zong_rl=(RelativeLayout)convertView.findViewById(R.id.zong);
            holder.bili=(TextView)convertView.findViewById(R.id.bili);
            convertView.setTag(holder);
        } else {
            holder = (JpyViewHolder) convertView.getTag();
        }
        // Looked up on each bind into final locals, so the listeners set below refer to this row's
        // panel and current item even when the view is recycled.
        final LinearLayout explain_lin=(LinearLayout)convertView.findViewById(R.id.explain);
        final TextView jpy_goods_title=(TextView)convertView.findViewById(R.id.jpy_title);
        Log.i("adazhixing","zhixing"+position);
        // Builds a full-width, content-height, focusable popup from pop_laba on every bind; it
        // stays local and neither listener uses it.
        View popView=mInflater.inflate(R.layout.pop_laba, null);
        final PopupWindow pop=new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        final Daojishi item = JflData.get(position);

        jpy_goods_title.setText(JflData.get(position).getTitle());
        // bili and dis show the same rate, bili with a percent sign and dis without, so a rate of
        // 15 shows "15%" and "15".
        holder.bili.setText(JflData.get(position).getDiscountRate()+"%");
        holder.now_price.setText("￥"+JflData.get(position).getNowPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, and repeating it on a
        // recycled row changes nothing.
        holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.old_price.setText("￥"+JflData.get(position).getOldPrice());
        MyApplication.loadImage(JflData.get(position).getImageUrl(), holder.jpy_image);
        holder.dis.setText(""+JflData.get(position).getDiscountRate());
        MyApplication.loadImage(JflData.get(position).getShopUrl(),holder.jfl_logo_im);

        holder.laba_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting the tapped item's flag leaves at most one
                // item marked as selected.
                for (int i=0;i<JflData.size();i++) {
                    JflData.get(i).setSelect(false);
                }
                item.setSelect(true);
                if (item.isSelect()){
                    explain_lin.startAnimation(mShowAction);
                    // Replaces the panel's background with a new BitmapDrawable that holds no
                    // bitmap each time it opens.
                    explain_lin.setBackgroundDrawable(new BitmapDrawable());
                    explain_lin.setVisibility(View.VISIBLE);
                }else{
                    explain_lin.startAnimation(mHiddenAction);
                    explain_lin.setVisibility(View.GONE);
                }
                // Makes the list call getView again for the visible rows after the flags change.
                notifyDataSetChanged();
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide animation runs on the cancel icon itself, the panel is set to GONE at
                // once, and the item's select flag keeps its value.
                holder.cancel.startAnimation(mHiddenAction);
                explain_lin.setVisibility(View.GONE);
            }
        });
        return convertView;
    }

    public class JpyViewHolder {
        public ImageView jpy_image,jfl_logo_im;
        private ImageView laba_iv;
        public TextView jpy_goods_title;
        public TextView now_price;
        public TextView old_price;
        public TextView dis;
        private ImageView cancel;
        private LinearLayout explain_lin;
        private RelativeLayout zong_rl;
        public TextView bili;
    }
}
