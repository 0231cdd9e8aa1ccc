/*
 * Binds Daojishi goods to rows showing title, a current price rounded to one decimal, a
 * struck-through old price, a return amount rounded to one decimal, the product image and a
 * new-item badge. Views are reused through a JpyViewHolder stored in the tag. Tapping a row's laba
 * icon slides its explain panel open and first closes the panel recorded in slot 0 of the caller's
 * shared array. The open panel is therefore tracked in one place, and recycling a view clears that
 * record when it pointed at the view's panel.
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
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Daojishi;

import java.math.BigDecimal;
import java.util.List;

public class JpyAdapter extends BaseAdapter {
    List<Daojishi> JpyData;
    LayoutInflater mInflater;
    private TranslateAnimation mShowAction;

    private TranslateAnimation mHiddenAction;
    /**
     * Shared with the caller; only slot 0 is used, holding the open explain panel or null.
     */
    LinearLayout []lin;

    public JpyAdapter(Context context, List<Daojishi> JpyData,LinearLayout []lin) {
        this.JpyData=JpyData;
        this.mInflater = LayoutInflater.from(context);
        // Slides in from one own height above over 500 ms; the hide animation runs the same path
        // in reverse.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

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

        // A null list counts as empty.
        return JpyData==null? 0:JpyData.size();
    }

    @Override
    public Object getItem(int position) {

        return JpyData==null? null:JpyData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final because the click listener below captures it.
        final JpyViewHolder itemholder;
        if(convertView==null)
        {
            itemholder=new JpyViewHolder();
            convertView=mInflater.inflate(R.layout.activity_jpy_xinban,null);
            itemholder.jpy_image=(ImageView)convertView.findViewById(R.id.jpy_image);
            itemholder.jpy_goods_title=(TextView)convertView.findViewById(R.id.jpy_title);
            itemholder.now_price=(TextView) convertView.findViewById(R.id.now_price);
            itemholder.old_price=(TextView)convertView.findViewById(R.id.old_price);
            itemholder.dis=(TextView)convertView.findViewById(R.id.discount);
            itemholder.cancel=(ImageView)convertView.findViewById(R.id.cancel);
            itemholder.laba_iv=(ImageView)convertView.findViewById(R.id.laba);
            itemholder.explain_lin=(LinearLayout)convertView.findViewById(R.id.explain);
            itemholder.xinpin = (LinearLayout)convertView.findViewById(R.id.xinpin);
            convertView.setTag(itemholder);

        }else {
            // Every recycled row starts with its panel hidden, and the shared slot is cleared if
            // it pointed at that panel, so a panel opened for an earlier item never shows on the
            // new one.
            itemholder=(JpyViewHolder)convertView.getTag();
            if (lin[0]==itemholder.explain_lin){
                lin[0]=null;
            }
            itemholder.explain_lin.setVisibility(View.GONE);
        }
        itemholder.jpy_goods_title.setText(JpyData.get(position).getTitle());

        // Rounded through getOne, e.g. "19.95" shows as ￥20.0.
        double nprice = getOne(JpyData.get(position).getNowPrice());
        itemholder.now_price.setText("￥"+ nprice);
        //添加删除线
        itemholder.old_price.getPaint().setFlags(itemholder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price is shown as given, without rounding.
        itemholder.old_price.setText("￥"+ JpyData.get(position).getOldPrice());
        MyApplication.loadImage(JpyData.get(position).getImageUrl(), itemholder.jpy_image);
        double fanli = getOne(JpyData.get(position).getTempReturnPrice());
        itemholder.dis.setText(fanli+"");

        // Only the exact string "1" shows the badge; null or any other value hides it, and both
        // branches set visibility so a recycled row never keeps the last item's badge.
        if ("1".equals(JpyData.get(position).getIsnew())){
            itemholder.xinpin.setVisibility(View.VISIBLE);
        }else {
            itemholder.xinpin.setVisibility(View.GONE);
        }

        // A fresh listener per bind replaces the one tied to the view's previous item.
        itemholder.laba_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open panel is closed first, so at most one is visible. The hide animation
                // runs on the panel being closed.
                if (lin[0]!=null){
                    lin[0].startAnimation(mHiddenAction);
                    lin[0].setVisibility(View.GONE);
                    lin[0]=null;
                }
                // Records this panel as the open one so the next tap, or recycling this view, can
                // close it.
                lin[0]=itemholder.explain_lin;
                itemholder.explain_lin.startAnimation(mShowAction);
                itemholder.explain_lin.setVisibility(View.VISIBLE);
            }
        });



        return convertView;
    }

    /**
     * Turns a decimal string into a double rounded half-up to one place: "3.14" gives 3.1, "2.05"
     * gives 2.1, "4" gives 4.0. Double.valueOf throws on null or non-numeric text.
     */
    private double getOne(String value) {
        double a = Double.valueOf(value);
        BigDecimal b = BigDecimal.valueOf(a);
        BigDecimal c=b.setScale(1, BigDecimal.ROUND_HALF_UP);
        Log.i("abczhi","a=="+a+",b=="+b+",c=="+c);
        return c.doubleValue();
    }

    public class JpyViewHolder
    {
        public ImageView jpy_image;
        public TextView now_price;
        public TextView old_price;
        public TextView jpy_goods_title;
        public TextView dis;
        public ImageView cancle_iv;
        public LinearLayout xinpin;
        public LinearLayout explain_lin;
        public ImageView laba_iv;
        private ImageView cancel;
    }

}
