/*
 * Binds a list of Hotel beans to recycled row views: getView inflates a row once, caches its child
 * views in a ViewHolder stored as the view tag, then fills name, rating, prices, address, distance
 * and service icons from the Hotel at that position. The x and y strings given to the constructor
 * are the reference longitude and latitude, and each row's distance comes from the static
 * getDistance applied to them and the hotel's own coordinates, shown in kilometres above 1 km and
 * in metres otherwise.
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
import com.teltevan.yihuitianxia.bean.Hotel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HotelListAdapter extends BaseAdapter {
    Context context;
    List<Hotel> data;
    LayoutInflater inflater;
    MyApplication application;
    /**
     * Reference longitude (x) and latitude (y) kept as text and parsed on every bind, so an
     * unparsable value blanks only the distance field.
     */
    String x, y;

    public HotelListAdapter(Context context, List<Hotel> data, String x, String y) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.x = x;
        this.y = y;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means a fresh row: its child lookups are done once and cached in the
        // tag, and recycled rows reuse that holder.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_list_neo, null);


            vh.img = (ImageView) convertView
                    .findViewById(R.id.img);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.fen = (TextView) convertView.findViewById(R.id.fen);
            vh.rmb = (TextView) convertView.findViewById(R.id.rmb);
            vh.park = (ImageView) convertView.findViewById(R.id.park);
            vh.wifi = (ImageView) convertView.findViewById(R.id.wifi);
            vh.swim = (ImageView) convertView.findViewById(R.id.swim);
            vh.meet = (ImageView) convertView.findViewById(R.id.meeting);
            vh.rest = (ImageView) convertView.findViewById(R.id.restaurant);
            vh.body = (ImageView) convertView.findViewById(R.id.body);

            vh.hotel_type = (TextView) convertView.findViewById(R.id.hotel_type);
            vh.old_rmb = (TextView) convertView.findViewById(R.id.old_rmb);
            // The strike-through flag is set only when the row is inflated, because a recycled
            // view keeps its paint flags.
            vh.old_rmb.setPaintFlags(vh.old_rmb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vh.re = (TextView) convertView.findViewById(R.id.re);
            vh.address = (TextView) convertView.findViewById(R.id.address);
            vh.range = (TextView) convertView.findViewById(R.id.range);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Hotel hotel = data.get(position);
        MyApplication.loadImage(hotel.getHotelImag(), vh.img);
        vh.name.setText(hotel.getHotelName());
        // The rating text is cleared when there is no comment, so a recycled row does not keep the
        // previous hotel's value.
        if (hotel.getComment() == null) {
            vh.fen.setText("");
        } else {
            vh.fen.setText(hotel.getComment() + "分");
        }
        vh.rmb.setText(context.getString(R.string.rmb, hotel.getLeastPrice())+"起");

        vh.hotel_type.setText(hotel.getHotelLevelName());
        vh.old_rmb.setText(context.getString(R.string.rmb, hotel.getOprice()));
        // A missing score, or the literal text "null", is replaced with "0.0" and written back
        // into the Hotel bean, so later binds of the same item see the normalized value.
        if (hotel.getScore()==null ||hotel.getScore().equals("null")){
            hotel.setScore("0.0");
        }
        double score;
        try {
            score = Double.valueOf(hotel.getScore());
        } catch (NumberFormatException e) {
            score = 0;
        }
        vh.re.setText(hotel.getScore());

        int scoreInt = (int) score;
        vh.address.setText(hotel.getHotelAddress());
        try {
            // getDistance takes longitude before latitude, so x and getLongitude come first; the
            // metre result is divided by 1000 to get kilometres.
            double rang = getDistance(Double.parseDouble(x),Double.parseDouble(y),
                    Double.parseDouble(hotel.getLongitude()),Double.parseDouble(hotel.getLatitude())) / 1000;
            // US symbols make the decimal separator a period, so Double.valueOf can parse the
            // formatted text back in any device locale.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数，不足的补0
            rang = Double.valueOf(df.format(rang));
            // For example, 1.234 km rounds to 1.23 and is shown in kilometres, while 0.5678 km
            // rounds to 0.57 and takes the else branch as 570 metres. Exactly 1.00 also goes to
            // the metre branch, giving 1000.
            if (rang > 1) {
                double myNum3 = new BigDecimal(rang).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                vh.range.setText(context.getString(R.string.jlgl,String.valueOf(myNum3)));
            } else {
                int rangInt = (int) (rang * 1000);
                vh.range.setText(context.getString(R.string.jlm,String.valueOf(rangInt)));
            }
        }catch (Exception e){
            vh.range.setText("");
        }
        // Each icon is set to VISIBLE or GONE on every bind, so recycled rows never show another
        // hotel's icons. An icon is shown when the service text contains its keyword.
        if (hotel.getService() != null) {
            if (hotel.getService().contains("WiFi")||hotel.getService().contains("无线上网")) {
                vh.wifi.setVisibility(View.VISIBLE);
            } else {
                vh.wifi.setVisibility(View.GONE);
            }
            if (hotel.getService().contains("停车")) {
                vh.park.setVisibility(View.VISIBLE);
            } else {
                vh.park.setVisibility(View.GONE);
            }
            if (hotel.getService().contains("会议")) {
                vh.meet.setVisibility(View.VISIBLE);
            } else {
                vh.meet.setVisibility(View.GONE);
            }
            if (hotel.getService().contains("健身房")) {
                vh.body.setVisibility(View.VISIBLE);
            } else {
                vh.body.setVisibility(View.GONE);
            }
            if (hotel.getService().contains("游泳池")) {
                vh.swim.setVisibility(View.VISIBLE);
            } else {
                vh.swim.setVisibility(View.GONE);
            }
            if (hotel.getService().contains("餐厅")) {
                vh.rest.setVisibility(View.VISIBLE);
            } else {
                vh.rest.setVisibility(View.GONE);
            }
        } else {
            vh.wifi.setVisibility(View.GONE);
            vh.park.setVisibility(View.GONE);
            vh.meet.setVisibility(View.GONE);
            vh.body.setVisibility(View.GONE);
            vh.swim.setVisibility(View.GONE);
            vh.rest.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated row and kept in the row's tag.
     */
    class ViewHolder {
        ImageView img;
        TextView name;
        TextView fen;
        TextView rmb;
        ImageView park;
        ImageView wifi;
        ImageView swim;
        ImageView meet;
        ImageView rest;
        ImageView body;

        TextView range;
        TextView address;
        TextView re;
        TextView old_rmb;
        TextView hotel_type;
    }

    /**
     * 获取距离，longt1 是经度，lat1 是纬度
     *
     * @return 具体距离（米）
     */
    public static double getDistance(double longt1, double lat1, double longt2, double lat2) {
        // Uses a flat-earth approximation with an earth radius of 6371229 m: the longitude gap is
        // scaled by the cosine of the mean latitude, and the straight-line length comes from
        // hypot. For example, a pure 0.01° latitude gap gives 0.01 × π × 6371229 / 180 ≈ 1112 m.
        double x, y, out;
        double PI = Math.PI;
        double R = 6371229;
        x = (longt2 - longt1) * PI * R
                * Math.cos(((lat1 + lat2) / 2) * PI / 180) / 180;
        y = (lat2 - lat1) * PI * R / 180;
        out = Math.hypot(x, y);
        return out;
    }
}
