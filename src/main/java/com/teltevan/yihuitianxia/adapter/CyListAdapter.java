/*
 * Lists Restaurant beans in item_cy rows with logo, name, score, category, average spend,
 * cashback, region and distance. The distance is measured from the lat and lon strings given to
 * the constructor. DistanceOfTwoPoints applies the haversine formula on a sphere of EARTH_RADIUS
 * meters. getView turns those meters into either a kilometre label or a meter label. A failure to
 * parse any of the four coordinate strings leaves the meter label without a number.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Restaurant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CyListAdapter extends BaseAdapter {
	
	private Context context;
	private List<Restaurant> data;
	private LayoutInflater inflater;
	private String lat, lon;

	public CyListAdapter(Context context, List<Restaurant> data, String lat, String lon) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.lat = lat;
		this.lon = lon;
	}
	
	
	@Override
	public int getCount() {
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_cy, null);
			vh = new ViewHolder();
			
			vh.img = (ImageView) convertView.findViewById(R.id.img);
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.fen = (TextView) convertView.findViewById(R.id.fen);
			vh.cx = (TextView) convertView.findViewById(R.id.cx);
			vh.rj = (TextView) convertView.findViewById(R.id.rj);
			vh.re = (TextView) convertView.findViewById(R.id.re);
			vh.address = (TextView) convertView.findViewById(R.id.address);
			vh.jl = (TextView) convertView.findViewById(R.id.jl);
			
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		Restaurant rest = data.get(position);
		
		MyApplication.loadImage(rest.getResLogoUrl(), vh.img);
		vh.name.setText(rest.getRestaurantName());
		vh.fen.setText(context.getString(R.string.fen, rest.getAvgscore()));
		vh.cx.setText(rest.getCategoryname());
		// A stored minimum spend of the string 0 is shown as the unknown text instead of a price.
		if(!rest.getAvgSpendMin().equals("0")){
			vh.rj.setText(context.getString(R.string.rj, rest.getAvgSpendMin()));
		}else{
			vh.rj.setText("不详");
		}
		
		vh.re.setText(rest.getCashBackValue());
		vh.address.setText(rest.getXiaomsregionname());
		
		try {
			double distance = DistanceOfTwoPoints(Double.parseDouble(lat), Double.parseDouble(lon), Double.parseDouble(rest.getLatitude()), Double.parseDouble(rest.getLongitude()));
			// Meters become kilometres and are cut to two decimals through a US-locale format, so
			// the decimal point parses back in any device locale; e.g. 1534.2 m gives 1.53.
			double rang = distance / 1000d;
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			rang = Double.valueOf(df.format(rang));
			// Up to 1 km the two-decimal kilometres turn back into whole meters by truncation,
			// e.g. 0.5 gives 500; above 1 km the kilometre figure is shown.
			if(rang > 1){
				 BigDecimal myNum3 = new BigDecimal(rang);
				 // new BigDecimal(double) holds the exact binary value, and rounding to four
				 // places brings it back to the short figure, e.g. 1.53 prints as 1.53.
				 myNum3 = myNum3.setScale(4,BigDecimal.ROUND_HALF_UP);
				vh.jl.setText(context.getString(R.string.jlcggl, String.valueOf(myNum3.doubleValue())));
			}else{
				int rangInt = (int) (rang * 1000d);
				vh.jl.setText(context.getString(R.string.jlcgm, String.valueOf(rangInt)));
			}
		} catch (Exception e) {			
			vh.jl.setText(context.getString(R.string.jlcgm, ""));
		}
		
		return convertView;
	}
	
	/**
	 * Equatorial radius in meters, so DistanceOfTwoPoints returns meters.
	 */
	private static final double EARTH_RADIUS = 6378137.0;  
    private static double rad(double d) {
        return d * Math.PI / 180.0;  
    }  
  
    /** 两对经纬度距离 */  
    public static double DistanceOfTwoPoints(double lat1, double lng1,  
            double lat2, double lng2) {  
        double radLat1 = rad(lat1);  
        double radLat2 = rad(lat2);  
        double a = radLat1 - radLat2;  
        double b = rad(lng1) - rad(lng2);  
        // s is the central angle in radians between the two points, from the half-angle sines of
        // the latitude and longitude differences.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)  
                + Math.cos(radLat1) * Math.cos(radLat2)  
                * Math.pow(Math.sin(b / 2), 2)));  
        s = s * EARTH_RADIUS;  
        // Rounds the meters to four decimal places, e.g. 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000d;  
        return s;  
    }
	
	class ViewHolder{
		ImageView img;
		TextView name;
		TextView fen;
		TextView cx;
		TextView rj;
		TextView re;
		TextView jl;
		TextView address;
	}
	
}
