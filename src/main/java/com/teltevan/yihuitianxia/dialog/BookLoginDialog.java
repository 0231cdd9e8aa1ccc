/*
 * Shows a login form dialog and checks that both fields are filled. It then posts the user name,
 * the Des3-encoded password, the device id and a timestamp as JSON to the login endpoint through
 * the app's shared Volley queue. On a matching result code the response is parsed into DoLogin,
 * its token and user ids are copied into static MyApplication fields, credentials are optionally
 * saved to SharedPreferences, and the caller's Intent is started. autoLogin does the same login
 * over Connect on a background thread and reports back through the handler, whose case 3 offers a
 * retry. The progressDialog field is shared by these paths and must be created before getJson
 * runs.
 */
package com.teltevan.yihuitianxia.dialog;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;
import com.teltevan.yihuitianxia.page.ForgetCodeActivity;
import com.teltevan.yihuitianxia.page.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录对话框
 */
public class BookLoginDialog extends Dialog implements View.OnClickListener
{
	private TextView tv_forget_code;
	private EditText editLogin;
	private EditText editPsd;
	private CheckBox checkAutoLogin;
	private Button bt_login;
	private Button bt_exit;
	private Button book;
	private Context context;

	private MyApplication ap;
	/**
	 * Set by dologin and read later by the success callback and by the retry button in the
	 * handler, so they hold the values of the last manual attempt.
	 */
	String encodePsd;
	String loginname;
	/**
	 * Created anew for each attempt in onClick or autoLogin; getJson shows it without a null
	 * check, so it must be set first.
	 */
	Dialog progressDialog;
	DoLogin doLogin;
	/**
	 * Started after a successful manual login; supplied by whoever opens the dialog.
	 */
	Intent intent;
	Dialog dialog;

	public BookLoginDialog(Context context, Intent intent)
	{
		super(context, R.style.TishiDialog);
		this.context = context;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		ap = (MyApplication) ((Activity) this.context).getApplication();
		this.intent = intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 将布局设置给Dialog
		setContentView(R.layout.dialog_book_login);
		tv_forget_code = (TextView) this.findViewById(R.id.text_forget_psd);
		bt_login = (Button) this.findViewById(R.id.button_login);
		bt_exit = (Button) this.findViewById(R.id.back);
		book = (Button) this.findViewById(R.id.book);
		editLogin = (EditText) this.findViewById(R.id.edit_login);
		editPsd = (EditText) this.findViewById(R.id.edit_psd);
		checkAutoLogin = (CheckBox) this.findViewById(R.id.check_auto_login);
		// 监听事件
		bt_login.setOnClickListener(this);
		book.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
		tv_forget_code.setOnClickListener(this);
	}

	/**
	 * Builds the body {imsi, timestamp, data:{loginname, password}} and hands it to getJson; an
	 * exception before that, including one from Des3.encode, is only printed, so no progress
	 * dialog or message appears.
	 */
	private void dologin()
	{
		JSONObject object = new JSONObject();
		try
		{
			encodePsd = Des3.encode(editPsd.getText().toString());
			loginname = editLogin.getText().toString();
			Date date = new Date();
			// Local time formatted to the second in the pattern year-month-day hour:minute:second.
			SimpleDateFormat sdformat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String UserTime = sdformat.format(date);
			object.put("imsi", MyApplication.imei);
			object.put("timestamp", UserTime);
			JSONObject data = new JSONObject();
			data.put("loginname", loginname);
			data.put("password", encodePsd);
			object.put("data", data);
			getJson(object);
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getJson(JSONObject object)
	{
		// The progress dialog stays visible until one of the two callbacks dismisses it.
		progressDialog.show();
		String url = Constance.Url.MAIN_URL + Constance.Url.DO_LOGIN;
		MyApplication.requestQueue.add(new JsonObjectRequest(
				Method.POST, url, object,
				new Response.Listener<JSONObject>()
				{
					@Override
					public void onResponse(JSONObject response)
					{
						Gson gson = new Gson();
						// Parsed first into the generic Result only to read ret and retdesc; the
						// full DoLogin parse happens only in the success branch.
						Result result = gson.fromJson(response.toString(), Result.class);
						// Only a ret equal to this exact string takes the login path; any other
						// value, including null, shows retdesc as a toast.
						if (TextUtils.equals(result.ret, "00000000"))
						{
							try
							{
								doLogin = gson.fromJson(response.toString(),
										DoLogin.class);
								SharedPreferences share = context
										.getSharedPreferences("yhtx_auto_login",
												Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = share.edit();
								// Name and encoded password are written only when the box is
								// checked, while the autologin flag is written every time, so
								// unchecking turns the flag off but leaves earlier saved
								// credentials in place.
								if (checkAutoLogin.isChecked())
								{
									editor.putString("loginname",
											editLogin.getText().toString());
									editor.putString("loginpsd", encodePsd);
									Log.d("登录页面", "存放数据，用户名和加密后的密码");
								}
								editor.putBoolean("autologin",
										checkAutoLogin.isChecked());
								// commit writes synchronously on the callback thread, and its
								// boolean result is ignored.
								editor.commit();
								MyApplication.doLogin = doLogin;
								MyApplication.token = doLogin.getData().getToken();
								// userid holds the Des3-encoded id while bangdinguserid keeps the
								// raw id from the response.
								MyApplication.userid = Des3.encode(doLogin.getData().getUserid());
								
								MyApplication.bangdinguserid = doLogin.getData().getUserid();
								// Message 1 is handled after this callback returns, so
								// startActivity below runs before the handler closes the dialog
								// and sets the login flags.
								handler.sendEmptyMessage(1);
								context.startActivity(intent);
								progressDialog.dismiss();
							} catch (JSONException e)
							{
								progressDialog.dismiss();
								e.getMessage();
							} catch (Exception e)
							{
								progressDialog.dismiss();
								e.printStackTrace();
							}
						} else
						{
							progressDialog.dismiss();
							Toast.makeText(context, result.retdesc, Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// A network or HTTP failure hides the progress dialog and shows a
						// connection-failure toast.
						progressDialog.dismiss();
						Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT)
								.show();
					}
				})
		{
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError
			{
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			};
		});
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the dialog; autoLogin's worker thread uses it to get back there before touching
	 * views.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Success from either login path sets the global login flags and closes both the
				// progress dialog and this login dialog.
				case 1:
					MyApplication.isLogin = true;
					MyApplication.isLogout = false;
					progressDialog.dismiss();
					dismiss();
					Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT)
							.show();
					Log.d("登录页面", "登录成功");
					break;
				case 2:
					progressDialog.dismiss();
					Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
					break;
				// Failure of autoLogin; the retry button calls autoLogin again with the loginname
				// and encodePsd fields, which dologin last set.
				case 3:
					progressDialog.dismiss();
					dialog = new Dialog(context, R.style.TishiDialog);
					View view = LayoutInflater.from(context).inflate(
							R.layout.dialog_tishi, null);
					dialog.setContentView(view);
					TextView textView = (TextView) view
							.findViewById(R.id.tishi);
					textView.setText("登录失败");
					Button ok = (Button) view.findViewById(R.id.ok);
					ok.setText("重试");
					ok.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							dialog.dismiss();
							autoLogin(loginname, encodePsd);
						}
					});
					Button cancel = (Button) view.findViewById(R.id.cancel);
					cancel.setText("取消");
					cancel.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							dialog.dismiss();

						}
					});
					dialog.show();
					break;
				// Shows the string stored under "data" in the message's Bundle.
				case 0:
					String data = msg.getData().getString("data");
					Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
					break;
				// Same prompt as case 3, but both buttons only close it, with no retry.
				case 4:
					progressDialog.dismiss();
					dialog = new Dialog(context, R.style.TishiDialog);
					View view0 = LayoutInflater.from(context).inflate(
							R.layout.dialog_tishi, null);
					dialog.setContentView(view0);
					TextView textView0 = (TextView) view0
							.findViewById(R.id.tishi);
					textView0.setText("登录失败");
					Button ok0 = (Button) view0.findViewById(R.id.ok);
					ok0.setText("确定");
					ok0.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							dialog.dismiss();

						}
					});
					Button cancel0 = (Button) view0.findViewById(R.id.cancel);
					cancel0.setText("取消");
					cancel0.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							dialog.dismiss();

						}
					});
					dialog.show();
					break;
			}

		}

	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.book:
				Intent intent = new Intent(context, RegisterActivity.class);
				context.startActivity(intent);
				break;
			case R.id.back:
				dismiss();
				break;
			case R.id.text_forget_psd:
				Intent forget_code = new Intent();
				forget_code.setClass(context, ForgetCodeActivity.class);
				this.dismiss();
				context.startActivity(forget_code);
				break;
			// An empty field stops here with a toast; whitespace-only input counts as filled and
			// goes to the server.
			case R.id.button_login:
				if (editLogin.getText().toString().equals(""))
				{
					Toast.makeText(context, "请输入用户名", Toast.LENGTH_SHORT).show();
					break;
				} else if (editPsd.getText().toString().equals(""))
				{
					Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
					break;
				} else
				{
					// A new progress dialog for each attempt, not yet shown; getJson shows it once
					// the request body has been built.
					progressDialog = new Dialog(context, R.style.ProgressDialog);
					progressDialog.setContentView(R.layout.dialog1);
					TextView tishi = (TextView) progressDialog
							.findViewById(R.id.tishi);
					tishi.setText("登录中...");
					dologin();
					break;

				}
			default:
				break;

		}
	}

	/**
	 * Runs the login on a new thread through Connect and CPJSON instead of Volley, so the network
	 * call stays off the calling thread, and reports only through handler messages 1 or 3. Unlike
	 * the manual path it also sets userName, and it neither saves preferences nor starts the
	 * stored intent.
	 */
	public void autoLogin(final String loginname, final String encodePsd)
	{
		try
		{
			progressDialog = new Dialog(context, R.style.ProgressDialog);
			progressDialog.setContentView(R.layout.dialog1);
			TextView tishi = (TextView) progressDialog.findViewById(R.id.tishi);
			tishi.setText("登录中...");
			// Shown on the calling thread before the worker starts, so autoLogin must be called
			// from the UI thread.
			progressDialog.show();
			new Thread()
			{
				@Override
				public void run()
				{
					super.run();
					try
					{
						JSONObject jsonObject = CPJSON.creatLoginJSON(loginname, encodePsd,
								context);
						Connect connect = new Connect(context);
						connect.connect(Constance.Url.MAIN_URL + Constance.Url.DO_LOGIN);
						connect.sendJsonObject(jsonObject);
						doLogin = CPJSON.parserDoLogin(connect.acceptJsonObject());
						MyApplication.doLogin = doLogin;
						MyApplication.token = doLogin.getData().getToken();
						MyApplication.userName = doLogin.getData().getUsername();
						MyApplication.userid = Des3.encode(doLogin.getData().getUserid());
						MyApplication.bangdinguserid = doLogin.getData().getUserid();
						// Any exception while building, sending, reading or parsing, including a
						// missing data object, is sent as message 3.
						handler.sendEmptyMessage(1);
					} catch (Exception e)
					{
						handler.sendEmptyMessage(3);
					}
				}
			}.start();
		} catch (Exception e)
		{
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}

}
