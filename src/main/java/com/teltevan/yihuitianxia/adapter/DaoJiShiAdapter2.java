/*
 * Binds a list of DaoJiShiBean items to flash-sale rows, each showing an image, title, prices,
 * rebate, discount and a TimerTextView countdown. Each bind starts the row's timer if it is not
 * already running. It also starts a Handler that checks the timer once a second and switches the
 * buy area to a gray background when the timer reports it has stopped. The buy area's original
 * background is saved in the holder at inflation and put back on every bind. Tapping the buy area
 * shows a toast that says whether the row's timer is still running.
 */
package com.teltevan.yihuitianxia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.DaoJiShiBean;
import com.teltevan.yihuitianxia.view.TimerTextView;

import java.util.ArrayList;

/***
 * @title 倒计时的adapter
 *
 */
public class DaoJiShiAdapter2 extends BaseAdapter {
	private ArrayList<DaoJiShiBean> mList;
	private Context context;
	private LayoutInflater mInflater;
	private static final int TYPE_ITEM = 0;
	
	private TimerTextView tmtv ;


	public DaoJiShiAdapter2(Context context, ArrayList<DaoJiShiBean> mList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mList = mList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = null;

		if (convertView == null) {

			holder = new MyViewHolder();

			convertView = mInflater.inflate(R.layout.item_xianshiqianggou, null);
			holder.tv_fanli = (TextView) convertView.findViewById(R.id.two_two_fanli);
			holder.tv_title = (TextView) convertView.findViewById(R.id.two_two_title);
			holder.tv_nprice = (TextView) convertView.findViewById(R.id.two_two_nprice);
			holder.tv_oprice = (TextView) convertView.findViewById(R.id.two_two_oprice);
			holder.im_potrait = (ImageView) convertView.findViewById(R.id.two_two_tupian);
			holder.tv_zhekou = (TextView) convertView.findViewById(R.id.two_two_zhekou);
			holder.goumaiBg = convertView.findViewById(R.id.two_two_goumai).getBackground();

			convertView.setTag(holder);

		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		// The timer and buy area are looked up again on every bind, and these final locals are
		// what the handler and the click listener below capture.
		final TimerTextView tmtv = (TimerTextView) convertView.findViewById(R.id.two_two_tmtv);
		final RelativeLayout rl_goumai = (RelativeLayout) convertView.findViewById(R.id.two_two_goumai);
		// Puts back the background saved at inflation, because a recycled row may still have the
		// gray background from an expired item.
		rl_goumai.setBackgroundDrawable(holder.goumaiBg);
		
		holder.im_potrait.setImageResource(mList.get(position).getTupian());
		holder.tv_title.setText(""+mList.get(position).getTietle());
		holder.tv_nprice.setText(""+mList.get(position).getNprice());
		holder.tv_oprice.setText("￥"+mList.get(position).getOprice());
		// Strike-through is added to the existing paint flags of the old price.
		holder.tv_oprice.getPaint().setFlags(holder.tv_oprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.tv_fanli.setText(""+mList.get(position).getFanli());
		holder.tv_zhekou.setText(""+mList.get(position).getZhekou());
		
		
       
		tmtv.setTimes(mList.get(position).getTime());
        
		// The timer is started only when it is not already running, so rebinding a row whose
		// countdown is still going does not restart it.
		if(!tmtv.isRun()){
			tmtv.beginRun();
		}

		 // A recycled row keeps the handler from its previous bind. Dropping that handler's
		 // pending messages ends its polling loop, so only one loop polls each row view.
		 if (holder.timerHandler != null) {
		 	holder.timerHandler.removeCallbacksAndMessages(null);
		 }
		 // The handler is created on the thread calling getView. It re-posts itself every 1000 ms
		 // while the timer runs, and the first message is sent below, one second after binding.
		 holder.timerHandler = new Handler(){
	            @Override
	            public void handleMessage(Message msg) {
	                if(tmtv.isRun()){
	                  //如果成立，发送消息给自己，延时1秒
	                  sendEmptyMessageDelayed(0, 1000);
	                }else{
	                	//如果不成立，说明时间到了，那就退出高频率的内循环，结束所有的计时工作
	                	rl_goumai.setBackgroundResource(R.drawable.goumai_gray);
	                }
	                
	            }
	        };
	        holder.timerHandler.sendEmptyMessageDelayed(0, 1000);
	        
	        rl_goumai.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                  // The timer state is read at click time, so a row's toast switches from the
                  // first message to the second once its countdown ends.
                  if(tmtv.isRun()){
                	  
                	  Toast.makeText(context, "可以购买"+position+"位置", Toast.LENGTH_LONG).show();
                  }else{
                	  Toast.makeText(context, "不可以购买"+position+"位置", Toast.LENGTH_LONG).show();
                  }
				}
			});
       
       

		return convertView;
	
	}


	class MyViewHolder {
		public ImageView im_potrait;
		public TextView tv_fanli,tv_title,tv_nprice,tv_oprice,tv_zhekou;
		public RelativeLayout rl_goumai;
		public TimerTextView tmtv;
		public Handler timerHandler;
		public Drawable goumaiBg;
		
	}
}
