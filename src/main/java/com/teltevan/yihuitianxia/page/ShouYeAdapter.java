/*
 * Pager adapter that turns a list of image URLs into full-size ImageView pages, loading each one
 * through MyApplication.loadImage. The pager builds and removes pages on demand. Each page view is
 * its own key object, so isViewFromObject is a plain identity check. A listener set through
 * setInterface gets click and long-click calls with the page position.
 */
package com.teltevan.yihuitianxia.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltevan.yihuitianxia.MyApplication;

import java.util.List;

public class ShouYeAdapter extends PagerAdapter {
	private List<String> myViewList;
	private OnDaoHangClick mOnItemClickListener;

	public interface OnDaoHangClick{
		public void OnItemClick(View view,int  position);
		public void OnItemLongClick(View view,int position);
	}
	
	//设置监听器
	public void setInterface(OnDaoHangClick onDaoHangClick){
		this.mOnItemClickListener = onDaoHangClick;
	}

	public ShouYeAdapter(List<String> mListViews){
		this.myViewList = mListViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the ImageView returned by instantiateItem, so it can be removed from the
		// container as is.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView photoView = new ImageView(container.getContext());
		photoView.setScaleType(ImageView.ScaleType.FIT_XY);
		// 图片缓存显示
		MyApplication.loadImage(myViewList.get(position), photoView);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Checked when a page is built: pages built while no listener is set get no handlers.
		// Pages that do have handlers call whatever listener the field holds at click time.
		if(mOnItemClickListener!=null){
			photoView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mOnItemClickListener.OnItemClick(v, position);
				}
			});
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					mOnItemClickListener.OnItemLongClick(v, position);
					// Returning true consumes the long press, so OnItemClick does not also
					// fire on release.
					return true;
				}
			});
		}
		return photoView;
	}

	@Override
	public int getCount() {
		// One page per URL in the list; no pages for a null list.
		return myViewList == null ? 0 : myViewList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
