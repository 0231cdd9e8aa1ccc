/*
 * Shows Daojishi goods as activity_jfl_2 rows with a title, the current price, the old price
 * struck through, the discount rate, a product picture and a shop logo. The adapter keeps no state
 * besides the list and the inflater. Each row caches its child views in a JpyViewHolder tag, and
 * every getView call rebinds all of them from the item at that position.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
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

public class JflAdapter_XinBan extends BaseAdapter{
    List<Daojishi> JflData;
    LayoutInflater mInflater;
    public JflAdapter_XinBan(Context context,List<Daojishi> jfllist){
        JflData = jfllist;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty; getView assumes a non-null list because it is only asked
        // for positions below this count.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        JpyViewHolder holder;
        if (convertView == null) {
            holder = new JpyViewHolder();
            convertView = mInflater.inflate(R.layout.activity_jfl_2, null);
            holder.jpy_image = (ImageView) convertView.findViewById(R.id.jpy_image);
            holder.jpy_goods_title = (TextView) convertView.findViewById(R.id.jpy_title);
            holder.now_price = (TextView) convertView.findViewById(R.id.now_price);
            holder.old_price = (TextView) convertView.findViewById(R.id.old_price);
            holder.dis = (TextView) convertView.findViewById(R.id.discount);
            holder.jfl_logo_im = (ImageView)convertView.findViewById(R.id.jfl_logoim_xinban);
            convertView.setTag(holder);
        } else {
            holder = (JpyViewHolder) convertView.getTag();
        }
        // Logs once per bind, so scrolling writes one entry for each row that is shown or
        // recycled.
        Log.i("xinbanadazhixing","zhixing"+position);
        holder.jpy_goods_title.setText(JflData.get(position).getTitle());
        // Both prices are prefixed with the fullwidth yen sign; the concatenation turns a null
        // price into the text "null".
        holder.now_price.setText("￥"+JflData.get(position).getNowPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing.
        holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.old_price.setText("￥"+JflData.get(position).getOldPrice());
        MyApplication.loadImage(JflData.get(position).getImageUrl(), holder.jpy_image);
        // The discount rate is shown bare, with no percent sign, as a String.
        holder.dis.setText(""+JflData.get(position).getDiscountRate());
        MyApplication.loadImage(JflData.get(position).getShopUrl(),holder.jfl_logo_im);
        return convertView;

    }
    public class JpyViewHolder {
        public ImageView jpy_image,jfl_logo_im;
        public TextView jpy_goods_title;
        public TextView now_price;
        public TextView old_price;
        public TextView dis;
    }
}
