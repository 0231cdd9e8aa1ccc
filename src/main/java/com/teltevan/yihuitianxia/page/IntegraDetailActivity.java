/*
 * Shows the details of one score record. The record passed in the launching intent's "data" extra
 * supplies a score id, and initData posts that id to the myscore endpoint through Connect. A reply
 * whose ret is 00000000 is parsed by CPJSON into detailScore, and initView then binds it to the
 * layout. Any other reply, an empty reply or a JSON error opens a dialog whose retry button reruns
 * initData and whose cancel button closes the screen. initView reads every field from detailScore,
 * so it is called only after a successful parse.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DetailScore;
import com.teltevan.yihuitianxia.bean.MyScoreInfo;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegraDetailActivity extends Activity {
	Dialog dialog;
	MyApplication ap;
	View back,home,phone;
	TextView jifenzhuangtai,tixianshijian,qian,
	bianhao,xiadanshijian,jifen,jiudian,
	tianshu,ruzhushijian,lidianshijian,fangxing
	,shuliang,dianhua,dizhi,ruzhuren,lianxiren,lianxirendianhua,
	teshuyaoqiu;
	MyScoreInfo info;
	DetailScore detailScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_detail);
		ap=(MyApplication) this.getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// getExtras() is used directly, so the launching intent must carry a Serializable
		// MyScoreInfo under "data".
		info=(MyScoreInfo) getIntent().getExtras().getSerializable("data");
		initData();
		
	}
	/**
	 * Connects, sends the score id, then reads the reply, in that order. The retry button calls
	 * this again, so each attempt builds a new Connect.
	 */
	void initData(){
		Connect con=new Connect(this);
		con.connect(Constance.Url.MAIN_URL + "com/example/memberinter/controller/myorder/myscore.json");
		
		try {
			JSONObject json=new JSONObject();
			json.put("scoreid", info.getScoreid());
			con.sendJsonObject(json);
			
			StringBuilder sb=con.acceptJsonObject();
			// An empty reply body is treated as a refusal by the server, and no parsing is tried.
			if (!sb.toString().equals("")) {
				JSONObject succeed = new JSONObject(sb.toString());
				String string = succeed.getString("ret");
				// Only this ret value leads to parsing and showing the detail. Any other ret shows
				// the server's retdesc text in the retry dialog.
				if (string.equals("00000000"))
				{
					detailScore=CPJSON.pareserDetailScore(sb);
					initView();
				}
				else
				{

					showRetryDialog(succeed.getString("retdesc"));
				}
			}
			else {

				showRetryDialog("服务器拒绝访问");
				// An empty DetailScore is assigned after the dialog opens, but initView is not
				// called on this path, so the views stay unfilled until a retry succeeds.
				detailScore=new DetailScore();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showRetryDialog("数据有误");
		}

	}

	/**
	 * Each call builds a new dialog and stores it in the shared dialog field, which both button
	 * handlers dismiss. Retry then runs initData, which can open a fresh dialog, while cancel
	 * closes the activity.
	 */
	private void showRetryDialog(String msg) {
		dialog=new Dialog(this,R.style.TishiDialog);
		dialog.setContentView(R.layout.dialog_tishi);
		TextView txv=(TextView) dialog.findViewById(R.id.tishi);
		txv.setText(msg);
		Button ok=(Button) dialog.findViewById(R.id.ok);
		ok.setText("重试");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				initData();
			}
		});
		Button cancel=(Button) dialog.findViewById(R.id.cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Looks up the views and fills them from detailScore. Its only call comes from initData right
	 * after detailScore is parsed from a successful reply.
	 */
	@SuppressLint("SimpleDateFormat")
	void initView(){
		back=findViewById(R.id.back);
		home=findViewById(R.id.home);
		phone=findViewById(R.id.phone);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});		
		jifenzhuangtai=(TextView) findViewById(R.id.zhuangtai);
		tixianshijian=(TextView) findViewById(R.id.tixianshijian);
		qian=(TextView) findViewById(R.id.qian);
		bianhao=(TextView) findViewById(R.id.bianhao);
		xiadanshijian=(TextView) findViewById(R.id.xiadanriqi);
		jifen=(TextView) findViewById(R.id.jifen);
		jiudian=(TextView) findViewById(R.id.jiudian);
		tianshu=(TextView) findViewById(R.id.tianshu);
		ruzhushijian=(TextView) findViewById(R.id.ruzhushijian);
		lidianshijian=(TextView) findViewById(R.id.lidianshijian);
		fangxing=(TextView) findViewById(R.id.fangxing);
		shuliang=(TextView) findViewById(R.id.shuliang);
		dianhua=(TextView) findViewById(R.id.dianhua);
		dizhi=(TextView) findViewById(R.id.dizhi);
		ruzhuren=(TextView) findViewById(R.id.ruzhuren);
		lianxiren=(TextView) findViewById(R.id.lianxiren);
		lianxirendianhua=(TextView) findViewById(R.id.lianxidianhua);
		teshuyaoqiu=(TextView) findViewById(R.id.teshuyaoqiu);
		
		jifenzhuangtai.setText(detailScore.getScoreState());
		tixianshijian.setText(detailScore.getTakeCashDate());
		qian.setText(detailScore.getOrderAmount());
		bianhao.setText(detailScore.getOrderNO());
		xiadanshijian.setText(detailScore.getOrderDate());
		jifen.setText(detailScore.getThisOrderScore());
		jiudian.setText(detailScore.getHotelName());
		//计算时间差
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = df.parse(detailScore.getLeaveDate());
			Date date2 = df.parse(detailScore.getArriveDate());
			// Nights are the whole days between arrival and departure. For a departure three days
			// after arrival the difference is 259200000 ms; adding 1000000 gives 260200000, and
			// dividing by 86400000 truncates to 3.
			int time =(int) ((date1.getTime()-date2.getTime()+1000000)/86400000);
			tianshu.setText("("+time+"晚)");
		} catch (ParseException e) {
			Toast.makeText(getApplicationContext(), "时间有误", Toast.LENGTH_SHORT).show();
		}
		
		ruzhushijian.setText(detailScore.getArriveDate());
		lidianshijian.setText(detailScore.getLeaveDate());
		fangxing.setText(detailScore.getRoomName());
		shuliang.setText(detailScore.getRoomNum());
		dianhua.setText(detailScore.getHotelTel());
		dizhi.setText(detailScore.getHotelAddress());
		ruzhuren.setText(detailScore.getCheckinName());
		lianxiren.setText(detailScore.getAttn());
	}
}
