/*
 * Feeds a list of ContactInfo names to two widget types at once. As a BaseAdapter it inflates
 * item_roomcount rows showing each name. As a kankan WheelAdapter it gives the wheel the item
 * count, the name at an index and the longest name's length.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.ContactInfo;

import java.util.List;

import kankan.wheel.widget.WheelAdapter;

public class LianXiRenWheelAdapter extends BaseAdapter implements WheelAdapter {
    private List<ContactInfo>contactlist;
    private Context context;
    private LayoutInflater inflater;
    public LianXiRenWheelAdapter(List<ContactInfo> contactlist, Context context) {
        this.contactlist = contactlist;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Matches getItemsCount, so list and wheel see the same count; a null list counts as
        // empty.
        return contactlist==null?0:contactlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView==null){
          convertView=inflater.inflate(R.layout.item_roomcount,null);
            vh= new ViewHolder();
            vh.count= (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(vh);
        }else{

            vh= (ViewHolder) convertView.getTag();
        }
        vh.count.setText(contactlist.get(position).getName());
        return convertView;
    }

    class ViewHolder{

        TextView count;

    }


    @Override
    public int getItemsCount() {
        return contactlist==null?0:contactlist.size();
    }

    @Override
    public int getMaximumLength() {
        // Returns the length of the longest contact name.
        int max=0;
        // Null names are skipped, and a null or empty list leaves the result at 0.
        if (contactlist!=null){
            for (ContactInfo info:contactlist){
                String name=info.getName();
                if (name!=null&&name.length()>max){
                    max=name.length();
                }
            }
        }
        return max;
    }


    /**
     * Returning String fits both interfaces: it meets WheelAdapter's signature and, as a narrower
     * return type, overrides BaseAdapter's Object getItem.
     */
    @Override
    public String getItem(int index) {
        return contactlist.get(index).getName();
    }
}
