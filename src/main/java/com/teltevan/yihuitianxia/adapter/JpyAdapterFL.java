/*
 * Binds Daojishi goods to activity_jpy_fl rows showing title, current price, struck-through old
 * price, product image, a return percentage and a return rate. Each inflated view keeps its
 * JpyViewHolder in the tag, and every bind rewrites all six cached views, so recycled rows carry
 * nothing over from their last item. Values are shown as the item's strings with fixed prefixes;
 * nothing is parsed or rounded.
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
import com.teltevan.yihuitianxia.bean.Daojishi;

import java.util.List;

public class JpyAdapterFL extends BaseAdapter {
    List<Daojishi> JpyData;
    LayoutInflater mInflater;


    public JpyAdapterFL(Context context, List<Daojishi> JpyData) {
        this.JpyData=JpyData;
        this.mInflater = LayoutInflater.from(context);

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

        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JpyViewHolder itemholder;
        if(convertView==null)
        {
            itemholder=new JpyViewHolder();
            convertView=mInflater.inflate(R.layout.activity_jpy_fl,null);
            itemholder.jpy_image=(ImageView)convertView.findViewById(R.id.jpy_image);
            itemholder.jpy_goods_title=(TextView)convertView.findViewById(R.id.jpy_title);
            itemholder.now_price=(TextView) convertView.findViewById(R.id.now_price);
            itemholder.baifenbi=(TextView)convertView.findViewById(R.id.cgfl_baifenbi);
            itemholder.old_price=(TextView)convertView.findViewById(R.id.old_price);
            itemholder.dis=(TextView)convertView.findViewById(R.id.discount);
            convertView.setTag(itemholder);

        }else {
            itemholder=(JpyViewHolder)convertView.getTag();
        }
        itemholder.jpy_goods_title.setText(JpyData.get(position).getTitle());
        itemholder.now_price.setText("￥"+ JpyData.get(position).getNowPrice());
        //添加删除线
        itemholder.old_price.getPaint().setFlags(itemholder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemholder.old_price.setText("￥"+ JpyData.get(position).getOldPrice());
        MyApplication.loadImage(JpyData.get(position).getImageUrl(), itemholder.jpy_image);
        // Wrapped as "返" + value + "%", e.g. "5" shows as 返5%.
        itemholder.baifenbi.setText("返"+JpyData.get(position).getReturnDiscount()+"%");
        // Prefixed with "返:" and no percent sign, e.g. "12.5" shows as 返:12.5.
        itemholder.dis.setText("返:"+JpyData.get(position).getDiscountRate());

        return convertView;
    }

    public class JpyViewHolder
    {
        public ImageView jpy_image;
        public TextView now_price;
        public TextView old_price;
        public TextView jpy_goods_title;
        public TextView dis;
        public TextView baifenbi;

    }

}
