/*
 * Registration screen that checks a username, a password and its confirmation, posts them to the
 * server, and on success logs the new user in automatically. Field watchers enable the register
 * button, and onClick checks the input before regesit posts on a worker thread. Every outcome
 * reaches the UI through handler codes: 0 for failure, 1 for registered, 3 for rejected, 4 for
 * logged in and 5 for login failed. After code 1, TimeCount waits two seconds and calls dologin,
 * which builds the login envelope that getJson sends through Volley. A successful login is stored
 * in MyApplication's static fields before code 4 opens the main screen.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.DoRegesit;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.http.Connect;
import com.teltevan.yihuitianxia.json.CPJSON;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 *
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends Activity implements View.OnClickListener {

    /**
     * Read by the watchers and onClick on the UI thread, and also read from the worker thread
     * inside regesit.
     */
    private EditText editUsername, editPsd, editensurepass;
    private Button bt_back, bt_register;
    private TextView tv_protocol;
    /**
     * Retry dialog built in handler case 5; kept as a field so its button listeners can dismiss
     * it.
     */
    Dialog dialog;
    /**
     * Shared busy indicator: shown by regesit and getJson, dismissed by handler on every message
     * and by the Volley error listener.
     */
    Dialog progressDialog;
    /**
     * Error banner: hidden at the start of each register click, shown for failed checks (with
     * txvError text) and for server rejections (case 3).
     */
    LinearLayout llError;
    TextView txvError;

    /**
     * Launches this screen from any context with an explicit intent and no extras.
     */
    public static void intentActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        // Built once with the "注册中..." label and reused for both the registration and the login
        // requests.
        progressDialog = new Dialog(this, R.style.ProgressDialog);
        progressDialog.setContentView(R.layout.dialog1);
        TextView tishi = (TextView) progressDialog.findViewById(R.id.tishi);
        tishi.setText("注册中...");
        // Stores the application object in the field declared further down, then registers this
        // activity with it twice through different methods.
        ap = (MyApplication) getApplication();
        ap.addActivity(RegisterActivity.this);
        ap.addAct(this);

        llError = (LinearLayout) findViewById(R.id.ll_error);
        txvError = (TextView) findViewById(R.id.txv_error);

        bt_back = (Button) findViewById(R.id.back);
        bt_register = (Button) findViewById(R.id.register);

        tv_protocol = (TextView) findViewById(R.id.protocol);
        editUsername = (EditText) findViewById(R.id.edit_username);
        editPsd = (EditText) findViewById(R.id.edit_psd);
        editensurepass = (EditText) findViewById(R.id.edit_ensurepass);

        bt_back.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);

        // Each watcher disables the button when its own field becomes empty, and enables it only
        // when the other two fields are non-empty too; e.g. typing a username while the
        // confirmation is empty leaves the button state unchanged.
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    bt_register.setEnabled(false);
                } else {
                    if (!editensurepass.getText().toString().equals("") && !editPsd.getText().toString().equals("")) {
                        bt_register.setEnabled(true);
                    }
                }
            }
        });

        // Same rule as the username watcher, checking the confirmation and username fields.
        editPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    bt_register.setEnabled(false);
                } else {
                    if (!editensurepass.getText().toString().equals("") && !editUsername.getText().toString().equals("")) {
                        bt_register.setEnabled(true);
                    }
                }
            }
        });

        // Same rule again, checking the username and password fields.
        editensurepass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    bt_register.setEnabled(false);
                } else {
                    if (!editUsername.getText().toString().equals("") && !editPsd.getText().toString().equals("")) {
                        bt_register.setEnabled(true);
                    }
                }
            }
        });


    }

    /**
     * Created on the main thread during construction, so messages sent from regesit's worker
     * thread run here on the UI thread; codes other than 0, 1, 3, 4 and 5 only dismiss the
     * progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch so every outcome, including an unknown code, clears the busy
            // indicator.
            progressDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Non-cancelable success dialog reusing the progress layout with its spinner
                    // hidden.
                    Dialog dialog1 = new Dialog(RegisterActivity.this, R.style.ProgressDialog);
                    dialog1.setCancelable(false);
                    dialog1.setContentView(R.layout.dialog1);
                    View wait = dialog1.findViewById(R.id.wait);
                    wait.setVisibility(View.GONE);
                    TextView chenggong = (TextView) dialog1.findViewById(R.id.tishi);
                    chenggong.setText("注册成功");
                    dialog1.show();
                    try {
                        // Encodes the current password with Des3 for login; TimeCount(2000, 1000)
                        // fires once after 2 s, dismisses dialog1 and calls dologin. If encoding
                        // throws, no timer starts.
                        String des = Des3.encode(editPsd.getText().toString());
                        TimeCount time = new TimeCount(2000, 1000, dialog1, editUsername.getText().toString(), des);
                        time.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 0:
                    Toast.makeText(RegisterActivity.this, "注册失败,服务异常!", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Server message placed in the Bundle by regesit under "retdesc".
                    String desc = msg.getData().getString("retdesc");
                    llError.setVisibility(View.VISIBLE);
                    txvError.setText(desc);
                    break;
                case 4:
                    // 登录成功
                    Intent intent = new Intent(RegisterActivity.this, MainNavigationActivity.class);
                    // Leaves registration for the main screen and finishes this activity so Back
                    // does not return here.
                    RegisterActivity.this.startActivity(intent);
                    finish();
                    break;
                case 5:
                    // 登录不成功
                    dialog = new Dialog(RegisterActivity.this, R.style.TishiDialog);
                    dialog.setContentView(R.layout.dialog_tishi);
                    TextView tishi = (TextView) dialog.findViewById(R.id.tishi);
                    tishi.setText("自动登录失败");
                    Button commit = (Button) dialog.findViewById(R.id.ok);
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    commit.setText("重试");
                    commit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 提交登录
                            try {
                                // Re-reads and re-encodes the field contents at click time rather
                                // than reusing the earlier encoded value.
                                String des = Des3.encode(editPsd.getText().toString());
                                dologin(editUsername.getText().toString(), des);
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LoginActivity.intentActivity(RegisterActivity.this);
                            RegisterActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
            }

        }

    };

    // 注册
    void regesit() {
        // Shown before the thread starts; the handler dismisses it when the worker reports a
        // result.
        progressDialog.show();
        new Thread() {
            public void run() {
                super.run();
                DoRegesit doRegesit = new DoRegesit();
                doRegesit.setLoginname(editUsername.getText().toString());
                doRegesit.setPassword(editPsd.getText().toString());
                try {
                    // The registration body carries the raw password text, while the later login
                    // sends the Des3-encoded form.
                    JSONObject jsonObject = CPJSON.creatDoregist(editUsername.getText().toString(), editPsd.getText().toString(), editUsername.getText().toString());
                    Connect connect = new Connect(RegisterActivity.this);
                    String urlString = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/doregist.json";
                    // Blocking network calls, which is why this runs on a separate thread.
                    connect.connect(urlString);
                    connect.sendJsonObject(jsonObject);
                    StringBuilder stringBuilder = connect.acceptJsonObject();
                    Log.i("stringbuilder", stringBuilder + "");
                    // An empty reply is treated the same as a service error (code 0).
                    if (stringBuilder.toString().equals("")) {
                        handler.sendEmptyMessage(0);
                    } else {
                        JSONObject jsonObject2 = new JSONObject(stringBuilder.toString());
                        // "00000000" is the success code; getJson checks the login response for
                        // the same value.
                        if (jsonObject2.getString("ret").equals("00000000")) {
                            // 注册成功
                            handler.sendEmptyMessage(1);
                        } else {
                            // Any other ret value is a rejection whose retdesc is shown in the
                            // banner via code 3.
                            Log.e("Register", jsonObject2.toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("retdesc", jsonObject2.getString("retdesc"));
                            Message msg = new Message();
                            msg.setData(bundle);
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }

                    }
                } catch (IOException e1) {
                    // The exception is attached as obj, but handler case 0 only shows a generic
                    // toast.
                    Message msg = new Message();
                    msg.obj = e1;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (JSONException e2) {
                    Log.e("注册中", "JSON对象出错");
                    e2.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Routes the back button, register button and protocol link to their actions.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                // Cleared first so an earlier error does not remain visible when this attempt
                // passes every check.
                llError.setVisibility(View.INVISIBLE);
                // Character class of ASCII and full-width punctuation that a username may not
                // contain; underscore, hyphen and spaces are not listed.
                String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern p = Pattern.compile(regEx);
                // Checks run in order and only the first failure is reported, each with a toast
                // plus banner text.
                if (editUsername.getText().toString().equals("")) {
                    llError.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "名字", Toast.LENGTH_SHORT)
                            .show();
                    txvError.setText("请填写用户名");
                } else if (editPsd.getText().toString().equals("")) {
                    llError.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "密码", Toast.LENGTH_SHORT)
                            .show();
                    txvError.setText("请填写密码");
                } else if (editensurepass.getText().toString().equals("")) {
                    llError.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "确认密码", Toast.LENGTH_SHORT)
                            .show();
                    txvError.setText("请填写确认密码");
                } else if (!editensurepass.getText().toString().equals(editPsd.getText().toString())) {
                    llError.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "两次不同", Toast.LENGTH_SHORT)
                            .show();
                    txvError.setText("两次输入不相同");
                } else if (editPsd.getText().toString().length() < 6 || editPsd.getText().toString().length() > 14) {
                    llError.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "密码长度", Toast.LENGTH_SHORT)
                            .show();
                    txvError.setText("密码长度应为6-14位");
                } else {
                    String username = editUsername.getText().toString();
                    Matcher m = p.matcher(username);
                    // Removing every listed character shortens the string only if one was present;
                    // e.g. "tom@1" becomes "tom1", 5 ≠ 4, so it is rejected, while "tom_1" passes.
                    String ss = m.replaceAll("");
                    if (ss.length() != username.length()) {
                        llError.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "特殊符号", Toast.LENGTH_SHORT)
                                .show();
                        txvError.setText("用户名含有特殊字符，请验证后输入");
                    } else {
                        regesit();
                    }

                }
                break;
            // Opens the protocol page without leaving registration.
            case R.id.protocol:
                Intent it = new Intent();
                it.setClass(this, ProtocolActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * 手机号验证
     *
     * @param mobiles
     * @return 验证通过返回true
     */
    public boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits starting with 1 and a second digit 3–9: "13000000000" passes,
        // "12000000000" and 10-digit input fail.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Same effect as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Used only for its onFinish; it carries the success dialog, the username and the encoded
     * password until the delay ends.
     */
    class TimeCount extends CountDownTimer {
        Dialog dialog;
        String name, des;

        public TimeCount(long millisInFuture, long countDownInterval, Dialog dialog, String name, String des) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.dialog = dialog;
            this.name = name;
            this.des = des;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Dismissed first so the success dialog is gone when getJson shows the progress
            // dialog.
            dialog.dismiss();
            dologin(name, des);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

        }
    }

    // 登录请求
    private void dologin(String username, String password) {
        // Builds {imsi, timestamp, data:{loginname, password}}; both callers pass a password
        // already encoded by Des3. The timestamp is local time in yyyy-MM-dd HH:mm:ss.
        JSONObject jsonObject = new JSONObject();
        try {
            Date date = new Date();
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String UserTime = sdformat.format(date);
            jsonObject.put("imsi", MyApplication.imei);
            jsonObject.put("timestamp", UserTime);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("loginname", username);
            jsonObject2.put("password", password);
            jsonObject.put("data", jsonObject2);
            // Both JSON and other exceptions while building are only printed, and then no request
            // is sent.
            getJson(jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate before any other use.
     */
    MyApplication ap;

    /**
     * Volley posts the envelope and delivers either listener on the main thread. The body is
     * parsed twice with Gson: as Result for ret/retdesc, then as DoLogin for user data.
     */
    private void getJson(JSONObject jsonObject) {
        progressDialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dologin.json", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        Gson gson = new Gson();
                        Result result = gson.fromJson(data.toString(), Result.class);
                        // On success, publishes the session globally: the DoLogin object, the
                        // login flag, the token, a Des3-encoded userid and the raw userid. Any
                        // exception here reports code 5 instead of 4.
                        if (TextUtils.equals(result.ret, "00000000")) {
                            try {
                                // Shown again here; the handler's dismiss on code 4 or 5 hides it.
                                progressDialog.show();
                                doLogin = gson.fromJson(data.toString(), DoLogin.class);
                                MyApplication.doLogin = doLogin;
                                MyApplication.isLogin = true;
                                MyApplication.token = doLogin.getData().getToken();
                                MyApplication.userid = Des3.encode(doLogin.getData().getUserid());
                                MyApplication.bangdinguserid = doLogin.getData().getUserid();
                                handler.sendEmptyMessage(4);
                            } catch (JSONException e) {
                                e.getMessage();
                                handler.sendEmptyMessage(5);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            // Server rejection shows its retdesc and then the retry dialog through
                            // code 5.
                            Toast.makeText(RegisterActivity.this, result.retdesc, Toast.LENGTH_SHORT).show();
                            handler.sendEmptyMessage(5);
                        }


                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // Network failure only shows a toast and clears the indicator; no handler
                        // message is sent and no retry dialog appears.
                        Toast.makeText(RegisterActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Header added to every login request.
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        MyApplication.requestQueue.add(jsonObjectRequest);
    }

    /**
     * Last parsed login result, also stored in MyApplication.doLogin.
     */
    DoLogin doLogin;

    private void firstLogin() {
        // Runs once per process: writes "first"=true to the private "yhtx_first" preferences with
        // a synchronous commit, then sets the flag so later calls skip it.
        if (!MyApplication.loginOrRegesit) {
            String FILE = "yhtx_first";
            SharedPreferences preferences = getSharedPreferences(FILE, MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("first", true);
            editor.commit();
            MyApplication.loginOrRegesit = true;
        }
    }
}
