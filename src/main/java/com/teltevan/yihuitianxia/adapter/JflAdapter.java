/*
 * Binds JflRebate shop entries into activity_jfl_xinban rows, each showing the shop name, the
 * discount text, a cashback label, a "new" badge and two images loaded through
 * MyApplication.loadImage. The child views are found once per inflated row and cached in a
 * JflViewHolder tag. Every bind rewrites each bound view, so a recycled row shows nothing from the
 * entry it held before.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.JflRebate;

import java.util.List;

public class JflAdapter extends BaseAdapter {
    List<JflRebate> JflData;
    LayoutInflater mInflater;
    Context context;
    double widthDivisor = 1.8206278026905829;

    public JflAdapter(Context context, List<JflRebate> jflrebateList) {
        JflData = jflrebateList;
        mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getCount() {
        return JflData == null ? 0 : JflData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this returns null for a null list, but a position past the end still
        // throws.
        return JflData != null ? JflData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JflViewHolder holder;
        if (convertView == null) {
            holder = new JflViewHolder();
            convertView = mInflater.inflate(R.layout.activity_jfl_xinban, null);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.shop_image);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.name_image);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            holder.shopname_tv = (TextView) convertView.findViewById(R.id.shop_name);
            holder.zhekou_tv = (TextView) convertView.findViewById(R.id.zhekou);
            holder.xinpin = (ImageView) convertView.findViewById(R.id.xinpin);
            convertView.setTag(holder);
        } else {
            holder = (JflViewHolder) convertView.getTag();
        }
        // Reads the default display width in pixels on every bind and divides it by widthDivisor;
        // the result is held only in a local.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        int i = (int)(w / widthDivisor);
        // Prefixing "" turns the value into a String whatever its type, and a null shop name shows
        // as the text "null".
        holder.shopname_tv.setText("" + JflData.get(position).getShopName());
        holder.zhekou_tv.setText("" + JflData.get(position).getDiscount());
        // Equal bounds give one figure, so min 5 and max 5 show "超级返：5%", while min 3 and max 8
        // show "超级返：3%~8%".
        if (JflData.get(position).getMinDiscount().equals(JflData.get(position).getMaxDiscount())){
            holder.discount.setText("超级返："+JflData.get(position).getMaxDiscount()+"%");
        }else{
            holder.discount.setText("超级返："+JflData.get(position).getMinDiscount()+"%"+"~"+JflData.get(position).getMaxDiscount()+"%");
        }
        // Only the exact value 1 shows the badge, and GONE removes its space for every other
        // value.
        if (JflData.get(position).getIsNew() == 1){
            holder.xinpin.setVisibility(View.VISIBLE);
        }else{
            holder.xinpin.setVisibility(View.GONE);
        }
        // The product picture and the shop logo both load through the shared application loader
        // into the cached ImageViews.
        MyApplication.loadImage(JflData.get(position).getMidelImageUrl(), holder.shopImage);
        MyApplication.loadImage(JflData.get(position).getLogoUrl(), holder.logoImage);
        return convertView;
    }

    public class JflViewHolder {
        public ImageView shopImage, xinpin;
        public ImageView logoImage;
        public TextView discount;
        public TextView logoname;
        public TextView shopname_tv;
        public TextView zhekou_tv;
    }


}
