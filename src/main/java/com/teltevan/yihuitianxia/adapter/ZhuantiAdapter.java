/*
 * Lists ZhuanTi items, each row showing a title, an image and a status label, and opens
 * ZhuanTiActivity when the image of an ongoing item is tapped. getView inflates item_zhuanti only
 * when no recycled row is given, keeps the child views in a ViewHolder stored as the row's tag,
 * and then fills them from the list entry at that position. The item's type string drives both the
 * label and the click: "0" means in progress (red "进行中.."), and anything else, including null,
 * means ended (dark "已结束").
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.ZhuanTi;
import com.teltevan.yihuitianxia.page.MainNavigationActivity;
import com.teltevan.yihuitianxia.page.ZhuanTiActivity;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.List;

public class ZhuantiAdapter extends BaseAdapter {
	List<ZhuanTi> mList;
	Context context;
	private LayoutInflater inflater;
	public ZhuantiAdapter(Context context, List<ZhuanTi> mList) {
		 this.context=context;
		this.mList=mList;
		 inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but when convertView is reused it is replaced by
		// the tagged one, so only newly inflated rows keep it.
		ViewHolder vh= new ViewHolder();
			if (convertView==null) {
				convertView=inflater.inflate(R.layout.item_zhuanti,null);
				
				vh.title_tv=(TextView) convertView.findViewById(R.id.title);
				
				vh.type_tv=(TextView) convertView.findViewById(R.id.type);
				vh.touxiang_iv=(ImageView) convertView.findViewById(R.id.touxiang);
				convertView.setTag(vh);
			}else {
				vh=(ViewHolder) convertView.getTag();
			}
		
		final ZhuanTi item= mList.get(position);
		vh.title_tv.setText(item.getTitle());
		vh.touxiang_iv.setImageResource(item.getTouxiang());
		if ("0".equals(item.getType())) {
			vh.type_tv.setText("进行中..");
			vh.type_tv.setTextColor(context.getResources().getColor(R.color.hong));
		}else {
			vh.type_tv.setText("已结束");
			vh.type_tv.setTextColor(context.getResources().getColor(R.color.xiaohei));
		}
		// The listener sits on the image alone, so a tap elsewhere in the row does nothing here.
		vh.touxiang_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ended items still get a listener, but a tap on them does nothing; only "0" items
				// start the activity with the title and yeshu extras.
				if ("0".equals(item.getType())) {
					Intent	intent=new Intent(context, ZhuanTiActivity.class);
					intent.putExtra("title", item.getTitle());
					intent.putExtra("yeshu", item.getYeshu());
					context.startActivity(intent);
					Log.i("getyeshu", ""+item.getYeshu());
					// The adapter's context must be a MainNavigationActivity, because it is cast
					// to that type before being handed to Constance.lori once the activity has
					// been started.
					Constance.lori((MainNavigationActivity)context);
				}
			}
		});
		return convertView;
	}
	// 内部类
		class ViewHolder {
			TextView title_tv, type_tv;
			ImageView touxiang_iv;
		}
}
