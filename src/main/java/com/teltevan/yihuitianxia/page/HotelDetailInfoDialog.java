/*
 * Shows one hotel room's details in a dialog that takes 85% of the screen. The data comes from a
 * HotelRoom and from one of its price policies, chosen by the which index. The constructor only
 * stores the room, context and index. onCreate sets the layout and window size and then calls
 * initView, which fills every field and wires both buttons. Tapping book forwards to the
 * BookListener given to setBookListener, so that setter has to be called before the user can tap
 * book.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.PricePolicy;

public class HotelDetailInfoDialog extends Dialog {
	Context context;
	HotelRoom hotelRoom;
	TextView fangxing;// 房型
	TextView mianji;// 面积
	TextView kezhu;// 可住人数
	TextView chuangxing;// 床型
	TextView yan;// 吸烟
	TextView louceng;// 楼层
	TextView qian;// 钱
	TextView zaocan;// 早餐
	TextView jifen;// 积分
	TextView kuandai;// 宽带
	TextView jiachuang;// 加床
	BookListener listener;
	Button book;
	int which;
	/**
	 * which is used by initView as an index into hotelRoom's price policy list, so it must lie
	 * within that list's bounds.
	 */
	public HotelDetailInfoDialog(Context context, HotelRoom hotelRoom,
			int which) {
		super(context, R.style.HotelInfoDialogStyle);
		this.hotelRoom = hotelRoom;
		this.context = context;
		this.which = which;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail_info);
		Window dialogWindow = this.getWindow();  
        WindowManager m = dialogWindow.getWindowManager();  
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值

        // Width and height are 85% of the default display, cut to int; for example, a 1080x1920
        // display gives a 918x1632 pixel dialog.
        p.height = (int) (d.getHeight() * 0.85);   // 高度 
        p.width = (int) (d.getWidth() * 0.85);     // 宽度 
        dialogWindow.setAttributes(p);
		// initView looks up views in the layout set by setContentView above, so it has to run
		// after that call.
		initView();
	}

	void initView() {
		Log.i("which====", which + "");
		ImageView tupian = (ImageView) findViewById(R.id.tupian);
		MyApplication.loadImage(hotelRoom.getPhotoUrl(), tupian);
		Button back = (Button) findViewById(R.id.back);
		fangxing = (TextView) findViewById(R.id.fangxing);
		mianji = (TextView) findViewById(R.id.mianji);
		kezhu = (TextView) findViewById(R.id.shuliang);
		yan = (TextView) findViewById(R.id.yan);
		louceng = (TextView) findViewById(R.id.louceng);
		qian = (TextView) findViewById(R.id.qian);
		zaocan = (TextView) findViewById(R.id.zc);
		jifen = (TextView) findViewById(R.id.jifen);
		kuandai = (TextView) findViewById(R.id.kuandai);
		chuangxing = (TextView) findViewById(R.id.chuangxing);
		jiachuang = (TextView) findViewById(R.id.jiachuang);
		book = (Button) findViewById(R.id.btn_book);
		
		Log.e("lwl", hotelRoom.getRoomName());
		fangxing.setText(hotelRoom.getRoomName());
		
		mianji.setText(hotelRoom.getArea() + "平方米");

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelDetailInfoDialog.this.dismiss();;
			}
		});
		/*
		 * 0=有 1=可无烟处理 2=无烟房 3=无烟楼层
		 */
		if (hotelRoom.getNoSmoking() != null) {
			// A null code shows the same text as code 0, and a code outside 0 to 3 leaves whatever
			// text the layout gives the view.
			if (hotelRoom.getNoSmoking().equals("0")) {
				yan.setText("有");
			} else if (hotelRoom.getNoSmoking().equals("1")) {
				yan.setText("可无烟处理");
			} else if (hotelRoom.getNoSmoking().equals("2")) {
				yan.setText("无烟房");
			} else if (hotelRoom.getNoSmoking().equals("3")) {
				yan.setText("无烟楼层");
			}
		} else {
			yan.setText("有");
		}
		louceng.setText(hotelRoom.getFloor());
		// Price, breakfast and cashback all come from the policy at index which. Advice amount and
		// breakfast are semicolon-separated lists, and only the first entry is shown; for example,
		// "300;280" shows 300.
		PricePolicy p = hotelRoom.getPricePolicyList().get(which);
		String[] money = p.getRoomAdviceAmount().split(";");
		qian.setText(money[0]);
		String[] breakfast = p.getRoomBreakfast().split(";");
		zaocan.setText(breakfast[0]);
		jifen.setText(p.getCashback());
		// 加床
		if (hotelRoom.getAllowAddBed() != null) {
			// A null value counts as no extra bed, and codes other than 0 and 1 leave the layout's
			// text.
			if (hotelRoom.getAllowAddBed().equals("0")) {
				jiachuang.setText("该房型不可加床");
			} else if (hotelRoom.getAllowAddBed().equals("1")) {
				jiachuang.setText("该房型可加床");
			}
		} else {
			jiachuang.setText("该房型不可加床");
		}
		// 宽带
		if (hotelRoom.getAdsl() != null) {
			// A null value shows no broadband, like code 0. Codes 1 to 4 pick a free or charged
			// variant, and any other code leaves the layout text.
			if (hotelRoom.getAdsl().equals("0")) {
				kuandai.setText("无");
			} else if (hotelRoom.getAdsl().equals("1")) {
				kuandai.setText("有(全免)");
			} else if (hotelRoom.getAdsl().equals("2")) {
				kuandai.setText("有(部免)");
			} else if (hotelRoom.getAdsl().equals("3")) {
				kuandai.setText("有(全收)");
			} else if (hotelRoom.getAdsl().equals("4")) {
				kuandai.setText("有(部收)");
			}
		} else {
			kuandai.setText("无");
		}
		// 床型
		chuangxing.setText(hotelRoom.getBed());
		book.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls the listener given to setBookListener. The dialog itself stays open, so
				// closing it is up to that listener.
				listener.onClick();
			}
		});

	}
	
	public void setBookListener(BookListener listener){
		this.listener = listener;
	}
	public static interface BookListener{
		public void onClick();
	}

}
