/*
 * Binds a list of Daojishi goods to product rows showing title, current price, struck-through old
 * price, a discount rate rounded to one decimal, the product image and the shop logo. Inflated
 * rows are reused through a JpyViewHolder kept in the view tag. Each row also has a hidden explain
 * panel that a tap on its laba icon slides open. Slot 0 of the array given to the constructor
 * holds the panel now open and is shared by the caller and every row's listener, so opening one
 * panel closes the last. Both slide animations are built once and reused by all rows.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class JflAdapter_shouye_xinpin extends BaseAdapter {
    List<Daojishi > JflData;
    LayoutInflater mInflater;
    TranslateAnimation mShowAction;

    TranslateAnimation mHiddenAction;
    /**
     * Owned by the caller; only slot 0 is used, holding the open explain panel or null.
     */
    LinearLayout []lin;

    public JflAdapter_shouye_xinpin(Context context, List<Daojishi> jfllist,LinearLayout []lin) {
        JflData=jfllist;
        this.mInflater = LayoutInflater.from(context);
        // Slides from one own height above into place over 500 ms; RELATIVE_TO_SELF scales the
        // offset to the panel's height.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        // Reverse of the show animation: from place up by one own height, also over 500 ms.
        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        this.lin=lin;
    }


    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are shown.
        return JflData==null? 0:JflData.size();
    }

    @Override
    public Object getItem(int position) {

        return JflData==null? null:JflData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are the positions, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final because the click listener below captures it.
        final JflAdapter_shouye_xinpin.JpyViewHolder itemholder;
        if(convertView==null)
        {
            itemholder=new JflAdapter_shouye_xinpin.JpyViewHolder();
            convertView=mInflater.inflate(R.layout.activity_jfl_s3,null);
            itemholder.jpy_image=(ImageView)convertView.findViewById(R.id.jpy_image);
            itemholder.now_price=(TextView) convertView.findViewById(R.id.now_price);
            itemholder.old_price=(TextView)convertView.findViewById(R.id.old_price);
            itemholder.dis=(TextView)convertView.findViewById(R.id.discount);
            itemholder.jfl_logo_im=(ImageView)convertView.findViewById(R.id.jfl_logoim_xinban);
            itemholder.laba_iv=(ImageView)convertView.findViewById(R.id.laba);
            itemholder.cancel=(ImageView)convertView.findViewById(R.id.cancel);
            itemholder.zong_rl=(RelativeLayout)convertView.findViewById(R.id.zong);
            itemholder.bili=(TextView)convertView.findViewById(R.id.bili);
            itemholder.explain_lin=(LinearLayout)convertView.findViewById(R.id.explain);
            itemholder.jpy_goods_title = (TextView) convertView.findViewById(R.id.jpy_title);

            convertView.setTag(itemholder);

        }else {
            itemholder=(JflAdapter_shouye_xinpin.JpyViewHolder)convertView.getTag();
            // If this recycled view's panel was the open one, it now belongs to another item, so
            // it is hidden and the shared slot cleared; a later tap then has no stale panel to
            // animate closed.
            if (lin[0]==itemholder.explain_lin){
                itemholder.explain_lin.setVisibility(View.GONE);
                lin[0]=null;
            }
        }
        Log.i("adazhixing","zhixing"+position);
        final View jiazai=mInflater.inflate(R.layout.pop_laba,null);

        final Daojishi jflGoods = JflData.get(position);
        itemholder.jpy_goods_title.setText(JflData.get(position).getTitle());
        itemholder.bili.setText(JflData.get(position).getDiscountRate()+"%");
        // Filled but then hidden; the rounded rate in dis is what shows.
        itemholder.bili.setVisibility(View.GONE);
        itemholder.now_price.setText("￥"+ JflData.get(position).getNowPrice());
        //添加删除线
        itemholder.old_price.getPaint().setFlags(itemholder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemholder.old_price.setText("￥"+ JflData.get(position).getOldPrice());
        MyApplication.loadImage(JflData.get(position).getImageUrl(), itemholder.jpy_image);
        // Rounds the rate string half-up to one decimal, e.g. "7.25" becomes 7.3 and "5" shows as
        // 5.0; BigDecimal.valueOf goes through the double's shortest decimal string, so 7.25
        // rounds as written. Non-numeric text makes Double.valueOf throw.
        double a=Double.valueOf(JflData.get(position).getDiscountRate());
        BigDecimal b = BigDecimal.valueOf(a);
        BigDecimal c=b.setScale(1, BigDecimal.ROUND_HALF_UP);
        itemholder.dis.setText(c.doubleValue()+"");
        MyApplication.loadImage(JflData.get(position).getShopUrl(), itemholder.jfl_logo_im);
        // A new listener is set on every bind, replacing the one for the view's previous item.
        itemholder.laba_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other open panel is closed before this one opens. The hide animation runs on
                // the panel being closed.
                if (lin[0]!=null){
                    lin[0].startAnimation(mHiddenAction);
                    lin[0].setVisibility(View.GONE);
                    lin[0]=null;
                }
                // Records this row's panel as the open one so the next tap on any row, or
                // recycling this view, can close it.
                lin[0]=itemholder.explain_lin;
                itemholder.explain_lin.startAnimation(mShowAction);
                itemholder.explain_lin.setVisibility(View.VISIBLE);
            }
        });






        return convertView;
    }

    public class JpyViewHolder
    {
        public ImageView jpy_image,jfl_logo_im;
        public TextView now_price;
        public TextView old_price;
        public TextView jpy_goods_title;
        public TextView dis;
        public TextView bili;
        private ImageView laba_iv,cancel;
        private LinearLayout explain_lin;
        private RelativeLayout zong_rl;


    }

}
