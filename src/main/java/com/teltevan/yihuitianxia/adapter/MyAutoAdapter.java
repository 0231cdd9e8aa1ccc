/*
 * Feeds a list of City objects to an auto-complete style list, showing each city's name in an
 * item_auto row and narrowing the list through its own Filter. On the first filtering the current
 * list is copied into a snapshot, and every later query searches that snapshot, so one query's
 * results are never narrowed again by the next. Each filter result replaces the list that getCount
 * and getView read, and the adapter then notifies its observers.
 */
package com.teltevan.yihuitianxia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.City;

import java.util.ArrayList;
import java.util.List;

public class MyAutoAdapter extends BaseAdapter implements Filterable {

	Context context;
	/**
	 * List currently shown; it starts as the constructor argument and is replaced by every
	 * published filter result.
	 */
	List<City> citys;
	/**
	 * Full copy taken on the first performFiltering call and never refreshed, so cities added to
	 * the original list afterwards are not searched.
	 */
	ArrayList<City> mCitys;
	ArrayFilter mFilter;
	LayoutInflater inflater;

	public MyAutoAdapter(Context context, List<City> citys) {
		super();
		this.context = context;
		this.citys = citys;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return citys == null ? 0 : citys.size();
	}

	public Object getItem(int position) {
		return citys.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_auto, null);

		TextView tv = (TextView) convertView.findViewById(R.id.city);

		City city = citys.get(position);

		tv.setText(city.getName());
		
		
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// One filter instance is created on first request and returned every time after.
		if (mFilter == null) {
		    mFilter = new ArrayFilter();
		  }
		  return mFilter;
	}
	 private class ArrayFilter extends Filter {  
		    @SuppressLint("DefaultLocale")
			@Override  
		    protected FilterResults performFiltering(CharSequence prefix) {  
		        FilterResults results = new FilterResults();  
		  
		        // The copy must be taken before the first result replaces citys; later calls
		        // search this copy, not the already narrowed list.
		        if (mCitys == null) {  
		        	mCitys = new ArrayList<City>(citys);  
		        }  
		  
		        // An empty or null query restores the whole snapshot, including the leading
		        // entries that the prefix loop below skips.
		        if (prefix == null || prefix.length() == 0) {  
		            ArrayList<City> list = mCitys;  
		            results.values = list;  
		            results.count = list.size();  
		        } else {  
		            // Upper-casing means a typed "bj" is compared as "BJ", so a city whose spel or
		            // logogram starts with "BJ" matches; names are tested with the same
		            // upper-cased text.
		            String prefixString = prefix.toString().toUpperCase();  
		            Log.e("....", prefixString);
		            final ArrayList<City> unfilteredValues = mCitys;  
		            int count = unfilteredValues.size();  
		  
		            final ArrayList<City> newValues = new ArrayList<City>(count);  
		  
		            // the first 21 entries are skipped
		            for (int i = 21; i < count; i++) {  
		            	City pc = unfilteredValues.get(i);  
		                if (pc == null)  
		                    continue;  
		  
		                // First match against the whole name, then the spelling, then the abbreviation
		                if (pc.getName() != null && pc.getName().startsWith(prefixString)) {  
		                    newValues.add(pc);  
		                    Log.e("汉字", prefixString);
		                } else {  
		                	
		                    // Reached only when the name fails, so a city that matches several
		                    // fields is still added once.
		                    if(pc.getSpel() != null && pc.getSpel().startsWith(prefixString)){  
		                        newValues.add(pc);  
		                        Log.e("首字母", prefixString);
		                    } else if (pc.getLogogram() != null && pc.getLogogram().startsWith(prefixString)) {  
			                    newValues.add(pc);  
			                    Log.e("拼写", prefixString);
		                    }
		                }    
		            }  
		            results.values = newValues;  
		            results.count = newValues.size();  
		        }  
		        return results;  
		    }  
		  
		    @SuppressWarnings("unchecked")  
		    @Override  
		    protected void publishResults(CharSequence prefix, FilterResults results) {  
		    	// Filter delivers results on the UI thread, so the list swap and the notify below
		    	// happen on the same thread that reads citys.
		    	citys = (List<City>) results.values;  
		        // With zero matches observers receive notifyDataSetInvalidated instead of
		        // notifyDataSetChanged.
		        if (results.count > 0) {  
		            notifyDataSetChanged();  
		        } else {  
		            notifyDataSetInvalidated();  
		        }  
		    }  
		}  

}
