/*
 * Lets a logged-in user edit their profile (name, sex, phone, birth date, email), with the form
 * filled from the shared login record held by MyApplication. Pressing ok calls save(), which
 * checks the input and posts a JSON request on a background thread. Every outcome is reported as a
 * what code to handler, which shows a toast or a dialog on the main thread. The birth date is
 * picked in TimeActivity, which leaves its choice in the static MyApplication.birth_date, read by
 * both initData and onActivityResult. On success, the edited values are written back into
 * logindata.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.ContactInfo;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.Index;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 * 
 */
public class PersonMsgEditActivity extends Activity implements OnClickListener {
	Button btn_back, btn_home, btn_ok;
	LinearLayout ll_choose_dateLayout;
	TextView shengri;
	EditText xingming, dianhua, youxiang;
	MyApplication ap;
	Index data;
	/**
	 * Shared login record taken from MyApplication.doLogin; initData reads it, and save() updates
	 * it in place after a successful response.
	 */
	DoLogin logindata;
	Dialog dialog;
	Dialog progressDialog;
	Spinner sex;
	private ArrayAdapter<String> adapter;
	/**
	 * Spinner entries: save() sends index 0 as sex "1" and index 1 as sex "0", and initData maps a
	 * stored "1" to index 0 and any other value to index 1.
	 */
	String[] xingbie = { "男", "女" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_msg_edit);
		ap = (MyApplication) this.getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		// Built once here; handler dismisses it at the start of every message it handles.
		progressDialog = new Dialog(this, R.style.ProgressDialog);
		progressDialog.setContentView(R.layout.dialog1);
		((TextView) progressDialog.findViewById(R.id.tishi)).setText("注册中...");
		data = ap.index;
		logindata = MyApplication.doLogin;

		btn_back = (Button) this.findViewById(R.id.back);
		btn_home = (Button) this.findViewById(R.id.home);
		btn_ok = (Button) this.findViewById(R.id.ok);
		ll_choose_dateLayout = (LinearLayout) this
				.findViewById(R.id.choose_date);

		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		ll_choose_dateLayout.setOnClickListener(this);
		// initView must run before initData, because initData fills the views that initView looks
		// up and selects through the adapter that initView attaches.
		initView();
		initData();
	}

	void initView() {
		xingming = (EditText) this.findViewById(R.id.xingming);
		sex = (Spinner) findViewById(R.id.sex);
		dianhua = (EditText) this.findViewById(R.id.dianhua);
		shengri = (TextView) this.findViewById(R.id.shengri);
		youxiang = (EditText) this.findViewById(R.id.youxiang);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, xingbie);
		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		sex.setAdapter(adapter);
	}

	void initData() {
		// A stored sex of "1" selects index 0; any other value, including "0", selects index 1.
		if (logindata.getData().getSex().equals("1")) {
			sex.setSelection(0);
		} else {
			sex.setSelection(1);
		}
		// A date already picked in TimeActivity wins over the stored borndate when it is non-empty
		// and differs from it; otherwise the stored borndate is shown.
		if (!logindata.getData().getBorndate().equals(MyApplication.birth_date)
				&& !"".equals(MyApplication.birth_date)) {
			shengri.setText(MyApplication.birth_date);
		} else {
			shengri.setText(logindata.getData().getBorndate());
		}
		youxiang.setText(logindata.getData().getEmail());
		dianhua.setText(logindata.getData().getMobilePhone());
		xingming.setText(logindata.getData().getUsername());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back opens PersonMsgActivity and finishes, like the back button, and nothing is
		// saved.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent().setClass(PersonMsgEditActivity.this,
					PersonMsgActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			startActivity(new Intent().setClass(PersonMsgEditActivity.this,
					PersonMsgActivity.class));
			finish();
			break;
		case R.id.home:
			startActivity(new Intent().setClass(PersonMsgEditActivity.this,
					HotelQueryActivity.class));
			finish();
			break;
		case R.id.ok:
			save();
			break;
		case R.id.choose_date:
			// Request code 0; the picked date comes back through MyApplication.birth_date, not
			// through the result Intent.
			startActivityForResult(new Intent().setClass(
					PersonMsgEditActivity.this, TimeActivity.class), 0);
			break;
		}
	}

	/**
	 * Created on the thread that builds the activity, so save()'s worker thread reports here by
	 * what code: 0 for an empty reply or a JSON error, 1 for success, 2 for a server refusal with
	 * retdesc in the bundle, 3 for a bad phone number and 4 for a bad email.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Retry calls save() again with the current field values; cancel leaves for
				// PersonMsgActivity.
				dialog = new Dialog(PersonMsgEditActivity.this,
						R.style.TishiDialog);
				dialog.setContentView(R.layout.dialog_tishi);
				((TextView) dialog.findViewById(R.id.tishi)).setText("服务器拒绝访问");
				Button ok0 = (Button) dialog.findViewById(R.id.ok);
				ok0.setText("重试");
				ok0.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						save();
					}
				});
				Button cancel = (Button) dialog.findViewById(R.id.cancel);
				cancel.setText("取消");
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						startActivity(new Intent().setClass(
								PersonMsgEditActivity.this,
								PersonMsgActivity.class));
						finish();
					}
				});
				dialog.show();
				break;
			case 1:
				// Only confirming leaves the screen; cancel keeps the edited form open.
				dialog = new Dialog(PersonMsgEditActivity.this,
						R.style.TishiDialog);
				dialog.setContentView(R.layout.dialog_tishi);
				((TextView) dialog.findViewById(R.id.tishi)).setText("更新成功");
				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setText("确定");
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						startActivity(new Intent().setClass(
								PersonMsgEditActivity.this,
								PersonMsgActivity.class));
						finish();
					}
				});
				Button cancel1 = (Button) dialog.findViewById(R.id.cancel);
				cancel1.setText("取消");
				cancel1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case 2:
				// Shows the server's retdesc text; retry resends the current form.
				String desc = msg.getData().getString("retdesc");
				dialog = new Dialog(PersonMsgEditActivity.this,
						R.style.TishiDialog);
				dialog.setContentView(R.layout.dialog_tishi);
				TextView txv = (TextView) dialog.findViewById(R.id.tishi);
				txv.setText(desc);
				Button ok1 = (Button) dialog.findViewById(R.id.ok);
				ok1.setText("重试");
				ok1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						save();
					}
				});
				Button cancel2 = (Button) dialog.findViewById(R.id.cancel);
				cancel2.setText("取消");
				cancel2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case 3:
				Toast.makeText(PersonMsgEditActivity.this, "请输入正确的手机号码",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(PersonMsgEditActivity.this, "请输入正确的邮箱地址",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 0 refreshes shengri from MyApplication.birth_date; the returned Intent
		// is never read.
		if (resultCode == 0)
			shengri.setText(MyApplication.birth_date);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each call starts a new thread, so a retry from a dialog sends a fresh request. The outer
	 * object carries imsi and timestamp, and the user fields go under data.
	 */
	void save() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Connect connect = new Connect(PersonMsgEditActivity.this);
				connect.connect(Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/domodify.json");
				org.json.JSONObject requestObject = new org.json.JSONObject();

				try {
					requestObject.put("imsi", MyApplication.imei);

					// Formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
					Date date = new Date();
					SimpleDateFormat sdformat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String UserTime = sdformat.format(date);
					requestObject.put("timestamp", UserTime);

					org.json.JSONObject jsonObject = new org.json.JSONObject();

					// userid is held encoded in MyApplication and decoded with Des3 before
					// sending; the token is sent as held.
					jsonObject.put("userid", Des3.decode(MyApplication.userid));
					jsonObject.put("token", MyApplication.token);
					jsonObject.put("borndate", shengri.getText());
					jsonObject.put("username", xingming.getText().toString());
					// An empty phone skips the check and is sent as an empty string. A non-empty
					// one must match isMobileNO, or the thread returns with what 3 before anything
					// is sent.
					if (!dianhua.getText().toString().equals("")) {
						if (!isMobileNO(dianhua.getText().toString())) {
							handler.sendEmptyMessage(3);
							return;
						}
					}
					jsonObject.put("mobilephone", dianhua.getText().toString());
					// Same rule for email: empty passes, and non-empty must match isEmail or the
					// thread stops with what 4.
					if (!youxiang.getText().toString().equals("")) {
						if (!isEmail(youxiang.getText().toString())) {
							handler.sendEmptyMessage(4);
							return;
						}
					}
					jsonObject.put("email", youxiang.getText().toString());

					// sex //1 男，0女
					if (sex.getSelectedItem().toString().equals("男")) {
						jsonObject.put("sex", "1");
					} else if (sex.getSelectedItem().toString().equals("女")) {
						jsonObject.put("sex", "0");
					}
					// 处理联系人
					List<ContactInfo> contactInfos = MyApplication.doLogin.getData()
							.getContactlist();
					JSONArray array = new JSONArray();
					for (int i = 0; i < contactInfos.size(); i++) {
						ContactInfo info = contactInfos.get(i);
						JSONObject contactObject = new JSONObject();
						contactObject.put("name", info.getName());
						contactObject.put("mobilephone", info.getMobilePhone());
						array.put(i, contactObject);
					}
					requestObject.put("data", jsonObject);
					connect.sendJsonObject(requestObject);
					StringBuilder builder = connect.acceptJsonObject();
					// An empty reply is treated as the server refusing access (what 0), which
					// offers a retry.
					if (builder.toString().equals("")) {
						handler.sendEmptyMessage(0);
						return;
					} else {
						org.json.JSONObject response = new org.json.JSONObject(
								builder.toString());
						try {
							Log.e("PersonMsgEdit", response.toString());
							// Only a ret equal to this exact string counts as success. In that
							// case the shared login record is updated in place from the form
							// fields, and what 1 is sent.
							if (response.getString("ret").equals("00000000")) {
								// sex //1 男，0女
								if (sex.getSelectedItem().toString()
										.equals("男")) {
									logindata.getData().setSex("1");
								} else if (sex.getSelectedItem().toString()
										.equals("女")) {
									logindata.getData().setSex("0");
								}
								logindata.getData().setUsername(
										xingming.getText().toString());
								logindata.getData().setBorndate(
										shengri.getText().toString());
								logindata.getData().setEmail(
										youxiang.getText().toString());
								logindata.getData().setMobilePhone(
										dianhua.getText().toString());
								handler.sendEmptyMessage(1);
							} else {
								// Any other ret passes retdesc to the handler through a bundle. A
								// missing retdesc throws JSONException, which the catch below
								// reports as what 0.
								Bundle bundle = new Bundle();
								bundle.putString("retdesc",
										response.getString("retdesc"));
								Message msg = new Message();
								msg.setData(bundle);
								msg.what = 2;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							// 响应格式错误时提示重试
							handler.sendEmptyMessage(0);
						}
					}
				} catch (JSONException e) {
					// 请求构造或解析失败时提示重试
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					// Other exceptions are only printed, so no message reaches handler and no
					// dialog appears.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 邮箱匹配
	 */
	private static boolean isEmail(String email) {
		String str = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
		Pattern regex = Pattern.compile(str);
		Matcher matcher = regex.matcher(email);
		return matcher.matches();
	}

	/**
	 * 手机号码匹配
	 */
	private boolean isMobileNO(String mobiles) {
		// Requires exactly eleven digits, starting with 1 and with a second digit from 3 to 9. For
		// example, 13800000000 matches, while 12345678901 fails on its second digit; spaces are
		// not allowed.
		Pattern p = Pattern
				.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
