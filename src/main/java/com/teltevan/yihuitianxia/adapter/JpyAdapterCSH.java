/*
 * Binds Daojishi goods to simple rows with title, current price, struck-through old price and
 * product image, reusing each inflated activity_jpy_csh view through a JpyViewHolder kept in its
 * tag. Prices are shown as the strings the item returns, prefixed with ￥, with no parsing or
 * rounding.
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

public class JpyAdapterCSH extends BaseAdapter {
    List<Daojishi> JpyData;
    LayoutInflater mInflater;


    public JpyAdapterCSH(Context context, List<Daojishi> JpyData) {
        this.JpyData=JpyData;
        this.mInflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are shown.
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
        // Child views are looked up only for a newly inflated row; recycled rows get them from the
        // tag, so every shown field is rebound below.
        if(convertView==null)
        {
            itemholder=new JpyViewHolder();
            convertView=mInflater.inflate(R.layout.activity_jpy_csh,null);
            itemholder.jpy_image=(ImageView)convertView.findViewById(R.id.jpy_image);
            itemholder.jpy_goods_title=(TextView)convertView.findViewById(R.id.jpy_title);
            itemholder.now_price=(TextView) convertView.findViewById(R.id.now_price);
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
        // Called on every bind, so a recycled row is pointed at the new item's image URL.
        MyApplication.loadImage(JpyData.get(position).getImageUrl(), itemholder.jpy_image);
        return convertView;
    }

    public class JpyViewHolder
    {
        public ImageView jpy_image;
        public TextView now_price;
        public TextView old_price;
        public TextView jpy_goods_title;
        public TextView dis;

    }

}
