/*
 * Shows a confirmation summary of a guaranteed hotel booking and, when pay is pressed, submits the
 * card details to the server. initView copies the card and identity strings from the intent extras
 * into fields, along with the ShowPay and HotelDetailInfo objects, and doPay later builds the
 * request from those same fields. doPay first takes the Date header of a remote web server as the
 * request timestamp, then posts a nested JSON body through Connect. The reply either opens
 * OrderResultActivity or shows a dialog whose retry button calls doPay again.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：担保确认信息
 */
public class GuaranteeAffirmActivity extends Activity implements View.OnClickListener{
	Button btn_back;
	Button btn_home;
	Button btn_pay;
	MyApplication ap;
	ShowPay data;
	HotelDetailInfo hotel;
	
	/**
	 * Set in initView from the extras xingming, kahao, yanzhengma, shijian, zhengjian, yinhang and
	 * zhengjianleixing, and read again by doPay when building cardinfo.
	 */
	String xm,kh,yzm,sj,zj,yh,lx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guarantee_affirm);
		ap=(MyApplication)getApplication();
		ap.addActivity(this);
		ap.addDanBaoList(this);
		ap.addAct(this);
		btn_back=(Button)findViewById(R.id.back);
		btn_home=(Button)findViewById(R.id.home);
		btn_pay=(Button)findViewById(R.id.pay);
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		initView();
	}
	
	private void initView(){
		xm=getIntent().getStringExtra("xingming");
		kh=getIntent().getStringExtra("kahao");
		yzm=getIntent().getStringExtra("yanzhengma");
		sj=getIntent().getStringExtra("shijian");
		zj=getIntent().getStringExtra("zhengjian");
		yh=getIntent().getStringExtra("yinhang");
		lx=getIntent().getStringExtra("zhengjianleixing");
		data=(ShowPay)getIntent().getSerializableExtra("data");
		hotel=(HotelDetailInfo)getIntent().getSerializableExtra("hotel");
		TextView jiudian=(TextView)findViewById(R.id.jiudian);
		TextView fangxing=(TextView)findViewById(R.id.fangxing);
		TextView qian=(TextView)findViewById(R.id.qian);
		TextView danbaoqian=(TextView)findViewById(R.id.danbaoqian);
		TextView fen=(TextView)findViewById(R.id.fen);
		TextView yinhang=(TextView)findViewById(R.id.yinhang);
		TextView kahao=(TextView)findViewById(R.id.kahao);
		TextView xingming=(TextView)findViewById(R.id.xingming);
		TextView ruzhushijian=(TextView)findViewById(R.id.ruzhushijian);
		TextView lidianshijian=(TextView)findViewById(R.id.lidianshijian);
		TextView yanzhengma=(TextView)findViewById(R.id.yanzhengma);
		jiudian.setText(hotel.getHotelname());
		fangxing.setText(hotel.getRoominfo().getRoomname());
		qian.setText(hotel.getRoominfo().getRoomdatelist().get(0).getPrice());
		danbaoqian.setText(data.getOrderinfo().getOrderamount());
		fen.setText(hotel.getRoominfo().getRoomdatelist().get(0).getPrize());
		yinhang.setText(yh);
		kahao.setText(kh);
		xingming.setText(xm);
		// Drops the first five characters, so a date string in yyyy-MM-dd form is shown as MM-dd.
		ruzhushijian.setText(ap.hotelList.getStartDate().substring(5));
		lidianshijian.setText(ap.hotelList.getEndDate().substring(5));
		yanzhengma.setText(yzm);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.home:
			startActivity(new Intent().setClass(GuaranteeAffirmActivity.this, HotelQueryActivity.class));
			finish();
			break;
		case R.id.pay://支付
			doPay();
			break;
		}
	}
	
	void doPay(){//提交支付方法
		JSONObject object=new JSONObject();
		try {
			// The timestamp comes from a remote server's Date response header rather than the
			// device clock.
			URL url=new URL("http://www.bjtime.cn");//取得资源对象
		    URLConnection uc=url.openConnection();//生成连接对象
		    long ld;
		    try{
		    	uc.connect();//发出连接
		    	// URLConnection.getDate returns 0 when the header is absent, which would format as
		    	// the epoch.
		    	ld=uc.getDate();//取得网站日期时间
		    }finally{
		    	// The finally block disconnects even when connect throws; that exception then
		    	// reaches the IOException handler below.
		    	if(uc instanceof HttpURLConnection){
		    		((HttpURLConnection)uc).disconnect();
		    	}
		    }
		    Date date=new Date(ld);//转换为标准时间对象
	        // The time is formatted to whole seconds in the device's default time zone.
	        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        String UserTime = sdformat.format(date);
			// The envelope is imsi (filled from MyApplication.imei), timestamp, and data, which
			// holds token, userid, orderinfo and cardinfo.
			object.put("imsi", MyApplication.imei);
			object.put("timestamp", UserTime);
			JSONObject dataj=new JSONObject();
			// dataj is attached before it is filled; the JSONObject keeps the reference, so the
			// later puts still appear in object.
			object.put("data", dataj);
			dataj.put("token", MyApplication.token);
			// userid is held encoded and is decoded with Des3 before sending, while the card
			// number is Des3-encoded before sending.
			dataj.put("userid", Des3.decode(MyApplication.userid));
			JSONObject orderjs=new JSONObject();
			orderjs.put("orderid", data.getOrderinfo().getOrderid());
			dataj.put("orderinfo", orderjs);
			JSONObject cardinfo=new JSONObject();
			cardinfo.put("accountname", xm);
			cardinfo.put("cardnumber", Des3.encode(kh));
			cardinfo.put("cvv2", yzm);
			cardinfo.put("identitytype", lx);
			cardinfo.put("identitynumber", zj);
			// sj is read as yyyy-MM…: characters 0 to 3 become the year and 5 to 6 the month. A
			// string shorter than 7 characters throws here, which falls to the generic catch and
			// its toast.
			String year=sj.substring(0,4);
			String month=sj.substring(5,7);
			cardinfo.put("validyear", year);
			cardinfo.put("validmonth", month);
			dataj.put("cardinfo", cardinfo);
			Connect connect=new Connect(this);
			// Connect is used in a fixed order: connect to the URL, send the body, then read the
			// reply.
			connect.connect(Constance.Url.MAIN_URL + "com/example/orderhotelinter/controller/order/dopay.json");
			connect.sendJsonObject(object);
			StringBuilder builder=connect.acceptJsonObject();
			// An empty reply shows the refusal dialog instead of being parsed.
			if(builder.toString().equals("")){
				final Dialog dialog=new Dialog(this, R.style.TishiDialog);
				dialog.setContentView(R.layout.dialog_tishi);
				TextView txv=(TextView)dialog.findViewById(R.id.tishi);
				txv.setText("服务器拒绝访问");
				Button ok=(Button)dialog.findViewById(R.id.ok);
				ok.setText("重试");
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Retry reruns the whole of doPay, including a fresh timestamp fetch.
						doPay();
					}
				});
				Button cancel=(Button)dialog.findViewById(R.id.cancel);
				cancel.setText("取消");
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}else{
				JSONObject jsonObject=new JSONObject(builder.toString());
				// Only a ret that equals this fixed string opens the result screen; any other
				// value shows its retdesc in a dialog.
				if(jsonObject.getString("ret").equals("00000000")){
					JSONObject jsonObject2=jsonObject.getJSONObject("data");
					String orderid = jsonObject2.getString("orderid");
					String paydesc = jsonObject2.getString("paydesc");
					// The hotel object goes under the key "data" here, not "hotel" as on the
					// earlier screens.
					startActivity(new Intent().putExtra("orderid", orderid)
							.putExtra("orderdesc", paydesc)
							.putExtra("data", hotel)
							.setClass(GuaranteeAffirmActivity.this, OrderResultActivity.class));
				}else{
					final Dialog dialog=new Dialog(this, R.style.TishiDialog);
					dialog.setContentView(R.layout.dialog_tishi);
					TextView txv=(TextView)dialog.findViewById(R.id.tishi);
					txv.setText(jsonObject.getString("retdesc"));
					Button ok=(Button)dialog.findViewById(R.id.ok);
					ok.setText("重试");
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							doPay();
						}
					});
					Button cancel=(Button)dialog.findViewById(R.id.cancel);
					cancel.setText("取消");
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		} catch (IOException e) {
			// Network and timestamp failures land here; a malformed reply or a missing key lands
			// in the JSONException handler; anything else lands in the last catch. Each shows only
			// a toast, with no retry dialog.
			e.printStackTrace();
			Toast.makeText(this, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "服务器数据异常，请重试", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "支付失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
