/*
 * Shows an order's hotel, room, amount and stay details, and lets the user pick a bank from the
 * order's supported credit cards and enter the card's last four digits before going on. onCreate
 * reads the "data" (ShowPay) and "hotel" (HotelDetailInfo) extras and hands them to initView,
 * which fills the views and builds the bank spinner. The spinner listener stores the chosen
 * position in selectid and shows or hides the payfor section. When next is pressed, onClick checks
 * selectid and the digit field, then forwards hotel, data and the position to
 * HotelOrderNewCardActivity.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.bean.Supportedcard;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.List;

/**
 * 功能描述：订单担保信用卡页面
 */
public class GuaranteeActivity extends Activity implements View.OnClickListener{
	Spinner spinner;
	Button btn_back;
	Button btn_home;
	Button btn_next;
	MyApplication ap;
	ShowPay data;
	HotelDetailInfo hotel;
	LinearLayout ly_credit_card_safe_note;
	LinearLayout ly_credit_card_use_note;
	EditText haoma;
	LinearLayout ly_payfor;
	/**
	 * Spinner position of the chosen bank; 0 is the prompt entry, and position n is supportedcards
	 * index n-1. It stays 0 until the listener first fires.
	 */
	int selectid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guarantee);
		ap=(MyApplication)getApplication();
		ap.addActivity(this);
		ap.addDanBaoList(this);
		ap.addAct(this);
		// Both extras must be present: getExtras() is dereferenced directly here, and initView
		// reads both objects without null checks.
		data=(ShowPay)getIntent().getExtras().getSerializable("data");
		hotel=(HotelDetailInfo)getIntent().getExtras().getSerializable("hotel");
		btn_back=(Button)findViewById(R.id.back);
		btn_home=(Button)findViewById(R.id.home);
		btn_next=(Button)findViewById(R.id.next);
		ly_payfor=(LinearLayout)findViewById(R.id.payfor);
		ly_credit_card_safe_note=(LinearLayout)findViewById(R.id.card_info);
		ly_credit_card_use_note=(LinearLayout)findViewById(R.id.card_note);
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		ly_credit_card_safe_note.setOnClickListener(this);
		ly_credit_card_use_note.setOnClickListener(this);
		initView(data,hotel);
	}
	
	private void initView(ShowPay data,HotelDetailInfo hotel){
		
		TextView jiudian=(TextView)findViewById(R.id.jiudian);
		TextView dingdanhao=(TextView)findViewById(R.id.dingdanhao);
		TextView fangxing=(TextView)findViewById(R.id.fangxing);
		TextView fangjianshu=(TextView)findViewById(R.id.fangjianshu);
		TextView qian=(TextView)findViewById(R.id.qian);
		TextView money=(TextView)findViewById(R.id.money);
		TextView point=(TextView)findViewById(R.id.point);
		TextView ruzhushijian=(TextView)findViewById(R.id.ruzhushijian);
		TextView tianshu=(TextView)findViewById(R.id.tianshu);
		haoma=(EditText)findViewById(R.id.haoma);
		
		List<Supportedcard> supportedcards = data.getPayinfo().getSupportedcardList();
		// first entry is the "please choose" prompt, followed by one entry per bank
		String[] cards=new String[supportedcards.size()+1];
		cards[0]="请选择信用卡";
		for(int i=0;i<supportedcards.size();i++){
			cards[i+1]=supportedcards.get(i).getBankname();
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cards);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner=(Spinner)findViewById(R.id.spinner);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(position==0){
					// INVISIBLE hides the payfor section but keeps its layout space, so the rest
					// of the screen does not shift.
					ly_payfor.setVisibility(View.INVISIBLE);
				}else{
					ly_payfor.setVisibility(View.VISIBLE);
				}
				// Position 0 is stored too, so going back to the prompt blocks the next button
				// again.
				selectid=position;
			}
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		jiudian.setText(hotel.getHotelname());
		fangxing.setText(hotel.getRoominfo().getRoomname());
		dingdanhao.setText(data.getOrderinfo().getOrderid());
		fangjianshu.setText(hotel.getRoominfo().getRoomcount());
		qian.setText(data.getOrderinfo().getOrderamount());
		// Price and prize come only from the first entry of roomdatelist; an empty list would
		// throw here.
		money.setText(hotel.getRoominfo().getRoomdatelist().get(0).getPrice());
		point.setText(hotel.getRoominfo().getRoomdatelist().get(0).getPrize());
		// Stay dates come from the application-wide hotelList rather than the intent, and the
		// night count is whatever Constance.between returns for the same two strings.
		ruzhushijian.setText(ap.hotelList.getStartDate()+"-"+ap.hotelList.getEndDate());
		tianshu.setText(String.valueOf(Constance.between(ap.hotelList.getStartDate(),ap.hotelList.getEndDate())));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.home:
			// Home opens the hotel query screen and finishes this one, so back does not return
			// here.
			startActivity(new Intent().setClass(GuaranteeActivity.this, HotelQueryActivity.class));
			finish();
			break;
		case R.id.next:
			int id=selectid;
			// The bank check runs before the digit check, so with neither filled in only the bank
			// prompt is shown.
			if(id==0){
				Toast.makeText(GuaranteeActivity.this, "请选择信用卡", Toast.LENGTH_SHORT).show();
			}else if(haoma.getText().toString().length()<4){
				Toast.makeText(GuaranteeActivity.this, "请输入信用卡后四位", Toast.LENGTH_SHORT).show();
			}else{
				
				// id is the spinner position, one above the bank's index in supportedcards; the
				// typed digits are not put in this intent.
				startActivity(new Intent().putExtra("hotel", hotel)
						.putExtra("data", data)
						.putExtra("id", id)
						.setClass(GuaranteeActivity.this, HotelOrderNewCardActivity.class));
			}
			break;
		case R.id.card_info://信用卡安全说明
			startActivity(new Intent().setClass(GuaranteeActivity.this, CreditCardSafeNoteActivity.class));
			break;
		case R.id.card_note://信用卡使用说明
			startActivity(new Intent().setClass(GuaranteeActivity.this, CreditCardUseNoteActivity.class));
			break;
		}
	}
}
