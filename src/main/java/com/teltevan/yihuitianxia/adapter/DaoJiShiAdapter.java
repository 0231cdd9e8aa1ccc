/*
 * Feeds a RecyclerView with DaoJiShiBean items in item_xianshiqianggou rows. Each row has a
 * TimerTextView countdown, both prices, rebate, discount and a buy area. Binding sets the timer's
 * time and starts the timer only when it is not already running. Tapping the buy area toasts
 * whether that timer is running. Row clicks and long clicks go to the OnItemClickListener given to
 * setInterface, attached while the row is bound.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.DaoJiShiBean;
import com.teltevan.yihuitianxia.view.TimerTextView;

import java.util.ArrayList;

public class DaoJiShiAdapter extends RecyclerView.Adapter<DaoJiShiAdapter.MyViewHolder> {
	private LayoutInflater mInflater;
private Context context;
	private ArrayList<DaoJiShiBean> mList;
	/**
	 * The only view type; getItemViewType is not overridden, so the default of 0 always matches
	 * it.
	 */
	private static final int TYPE_ITEM = 0;
	// 声明接口变量
	private OnItemClickListener mOnItemClickListener;

	public DaoJiShiAdapter(Context context, ArrayList<DaoJiShiBean> mList) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
		this.mList = mList;
	}

	// 自定义ViewHolder
	class MyViewHolder extends RecyclerView.ViewHolder {
		public TimerTextView tmtv;
		public TextView tv_fanli;
		public TextView tv_title;
		public TextView tv_nprice;
		public TextView tv_oprice;
		public ImageView im_potrait;
		public TextView tv_zhekou;
		public RelativeLayout tv_goumai;
		
		public MyViewHolder(View view) {
			super(view);
			tmtv = (TimerTextView) view.findViewById(R.id.two_two_tmtv);
			tv_fanli = (TextView) view.findViewById(R.id.two_two_fanli);
			tv_title = (TextView) view.findViewById(R.id.two_two_title);
			tv_nprice = (TextView) view.findViewById(R.id.two_two_nprice);
			tv_oprice = (TextView) view.findViewById(R.id.two_two_oprice);
			im_potrait = (ImageView) view.findViewById(R.id.two_two_tupian);
			tv_zhekou = (TextView) view.findViewById(R.id.two_two_zhekou);
			tv_goumai = (RelativeLayout) view.findViewById(R.id.two_two_goumai);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any viewType other than TYPE_ITEM.
		MyViewHolder holder = null;
		if (viewType == TYPE_ITEM) {
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the view, which RecyclerView expects.
			View view = mInflater.inflate(R.layout.item_xianshiqianggou, parent, false);
			MyViewHolder my = new MyViewHolder(view);
			holder = new MyViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int posi) {
		/**
		 * View对象作为ViewHolder的构造参数，可以在onBindViewHolder方法中, 得到View对象通过holder.tv去调用
		 */
		final int layoutPosition = holder.getLayoutPosition();
		// getTupian supplies a drawable resource id, so the image comes from app resources.
		holder.im_potrait.setImageResource(mList.get(posi).getTupian());
		holder.tv_title.setText(mList.get(posi).getTietle()+"");
		holder.tv_nprice.setText(mList.get(posi).getNprice() + "");
		holder.tv_oprice.setText("￥" + mList.get(posi).getOprice() + "");
		// OR-ing keeps the paint's other flags; a recycled holder that already has the
		// strike-through is unchanged.
		holder.tv_oprice.getPaint().setFlags(holder.tv_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.tv_fanli.setText(mList.get(posi).getFanli() + "");
		holder.tv_zhekou.setText(mList.get(posi).getZhekou() + "");
		holder.tmtv.setTimes(mList.get(posi).getTime());
		if (!holder.tmtv.isRun()) {// 判断倒计时有无在进行，不进行就开始计时。
			holder.tmtv.beginRun();
		}
		holder.tv_goumai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.tmtv.isRun()) {
					// layoutPosition was read when the row was bound, so the toast shows that
					// value even if items have moved since.
					Toast.makeText(context, "可以购买" + layoutPosition + "位置", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "不可以购买" + layoutPosition + "位置", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Click listeners are attached only if a listener was set before this bind; rows bound
		// earlier get them on their next bind.
		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// getLayoutPosition() 获取的是该item在布局中的位置
					int pos = holder.getLayoutPosition();
					// The position is read at click time instead of using posi, so it reflects the
					// item's current place in the layout.
					mOnItemClickListener.OnItemClick(holder.itemView, pos);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.OnItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed, so it is not marked as
					// handled.
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Needs a non-null list, since size is called directly.
		return mList.size();
	}

	public void setInterface(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/*
	 * 定于一个接口去实现点击事件，当然也可以在onBindViewHolder里面直接写方法实现就不用弄这个接口了
	 */
	public interface OnItemClickListener {
		/**
		 * Receives the tapped row view and its layout position at the time of the tap.
		 */
		void OnItemClick(View v, int position);

		void OnItemLongClick(View v, int position);
	}
}
