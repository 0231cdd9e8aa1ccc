/*
 * Changes the logged-in user's password using an SMS verification code. The phone number comes
 * from the login data. Tapping the code button posts the number to dosendyzm and, on success,
 * starts a 120-second countdown driven by a Handler that reposts itself every second. The confirm
 * button checks that the inputs are filled and that both password fields match. It then passes the
 * new password through Des3.encode and posts it with the code to doupdatepassword. The isRun flag
 * is shared by the countdown, the send callback and onDestroy, and it stops the repeating
 * messages.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.MyFlb;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhifuAct extends Activity implements View.OnClickListener {
    private ImageView back;
    private TextView sure_tv, phone_tv, yanzhengma_tv, daojishi_tv;
    private EditText npsd_et, qpsd_et, yanzhengma_et;
    private DengdaiDialog dengdai;
    MyApplication ap;
    /**
     * Gates the self-reposting countdown; once it is false, the next message does nothing and the
     * chain ends.
     */
    boolean isRun = true;
    /**
     * Each what==0 message lowers time by one and shows it. Starting at 120, ticks show 119 down
     * to "0s"; the next tick swaps the send button back in and clears isRun, and the message
     * posted after that is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (isRun) {
                        if (time <= 0) {
                            isRun = false;
                            yanzhengma_tv.setVisibility(View.VISIBLE);
                            daojishi_tv.setVisibility(View.GONE);
                        } else {
                            time--;
                        }
                        daojishi_tv.setText(time + "s");
                        // This is posted even on the tick that clears isRun, and the guard above
                        // makes that last message a no-op.
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };


    /**
     * Remaining countdown seconds, set to 120 only after a code is sent successfully.
     */
    int time;
    String encodePsw="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        ap = (MyApplication) getApplication();
        dengdai = new DengdaiDialog(ZhifuAct.this, "请稍后");
        initView();
        // The shown number is later read back from phone_tv as the mobilephone field of both
        // requests.
        phone_tv.setText(MyApplication.doLogin.getData().getMobilePhone());
        setLisenter();

    }

    private void setLisenter() {
        yanzhengma_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dengdai.show();
                getYanzhengma();
                Log.i("dianji", "点击了");
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field stops the request before the passwords are compared; a mismatch
                // shows a toast and sends nothing.
                if ("".equals(npsd_et.getText().toString())
                        || "".equals(qpsd_et.getText().toString()) || "".equals(yanzhengma_et.getText().toString())) {
                    Toast.makeText(ZhifuAct.this, "输入不能为空", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    String npsd = npsd_et.getText().toString();
                    String qpsd = qpsd_et.getText().toString();
                    String yanzhengma = yanzhengma_et.getText().toString();

                    if (npsd.equals(qpsd)) {
                        Sure(npsd, yanzhengma);

                    } else {
                        Toast.makeText(ZhifuAct.this, "两次密码不相同", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the outer body with version, imsi and timestamp fields, and nests mobilephone, yzm,
     * passwordtype and the encoded newpassword under "data".
     */
    protected void Sure(String npsd, String yanzhengma) {
        JSONObject jsonObject = new JSONObject();
        PackageManager manager = getPackageManager();
        try {
            // Encoding runs before the package lookup in the same try, so a failure in either one
            // skips adding "version" while the request is still sent.
            encodePsw = Des3.encode(npsd);
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            String version = info.versionName;
            jsonObject.put("version", version);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        JSONObject jsonObject2 = null;
        try {
            jsonObject2 = new JSONObject();
            jsonObject2.put("mobilephone", ""+phone_tv.getText().toString());
            jsonObject2.put("yzm", yanzhengma);
            jsonObject2.put("passwordtype", "2");
            jsonObject2.put("newpassword", encodePsw);
            jsonObject.put("imsi", MyApplication.imei);
            Date date = new Date();
            // The timestamp uses the local time in the yyyy-MM-dd HH:mm:ss pattern.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            jsonObject.put("timestamp", df.format(date));
            jsonObject.put("data", jsonObject2);
            XiuGai(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void XiuGai(JSONObject jsonObject) {
        String url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/doupdatepassword.json";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                // The whole response is parsed into Result, and only its ret and retdesc fields
                // are used.
                Result result = gson.fromJson(response.toString(), Result.class);
                Log.i("yanzheng2", "" + response.toString());
                String ret = result.ret;
                String desc = result.retdesc;
                Log.i("infoyanzheng", "" + ret);
                // "00000000" toasts and closes the screen, "00000001" shows nothing, "00000002"
                // shows the server's retdesc, and any other code shows the generic network toast.
                if ("00000000".equals(ret)) {
                    Toast.makeText(ZhifuAct.this, "修改成功", Toast.LENGTH_SHORT).show();
                    ZhifuAct.this.finish();
                } else if ("00000001".equals(ret)) {
                    // 此状态不提示
                } else if ("00000002".equals(ret)) {
                    Toast.makeText(ZhifuAct.this, desc, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ZhifuAct.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ZhifuAct.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("X-Requested-With", "XMLHttpRequest");
                return hm;
            }
        };
        ap.requestQueue.add(request);
    }

    protected void getYanzhengma() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's JSONObject, putting null removes the key, so this body carries no
            // imsi field.
            jsonObject.put("imsi", null);
            jsonObject.put("timestamp", "");
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("mobilephone", phone_tv.getText().toString());
            jsonObject.put("data", jsonObject2);
            getYanZheng(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getYanZheng(JSONObject jsonObject) {
        String url = Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/dosendyzm.json";
        // The waiting dialog is cancelled in both the success and the error callback, so it never
        // stays open after a reply.
        dengdai.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Result result = gson.fromJson(response.toString(), Result.class);
                Log.i("yanzheng", "执行了");
                dengdai.cancel();
                // A null result or any non-success code shows retdesc when present and the generic
                // network text otherwise, and the countdown does not start.
                if (result == null || !"00000000".equals(result.ret)) {
                    Toast.makeText(ZhifuAct.this, (result == null || TextUtils.isEmpty(result.retdesc)) ? "网络异常" : result.retdesc, Toast.LENGTH_SHORT).show();
                    return;
                }
                yanzhengma_tv.setVisibility(View.GONE);
                daojishi_tv.setVisibility(View.VISIBLE);
                // Hides the send button and starts the countdown. Setting isRun to true here lets
                // a new countdown run after an earlier one stopped.
                time = 120;
                daojishi_tv.setText(time + "s");
                isRun = true;
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dengdai.cancel();
                Toast.makeText(ZhifuAct.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("X-Requested-With", "XMLHttpRequest");
                return hm;
            }
        };

        ap.requestQueue.add(request);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        phone_tv = (TextView) findViewById(R.id.phone);
        npsd_et = (EditText) findViewById(R.id.npsd);
        qpsd_et = (EditText) findViewById(R.id.qpsd);

        yanzhengma_et = (EditText) findViewById(R.id.yanzhengma_et);
        yanzhengma_tv = (TextView) findViewById(R.id.yanzhengma_tv);
        daojishi_tv = (TextView) findViewById(R.id.daojishi_tv);
        sure_tv = (TextView) findViewById(R.id.sure);
    }

    /**
     * Builds a body with the stored userid and token and passes it to getUserInfo.
     */
    private void getData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", MyApplication.userid);
            obj.put("token", MyApplication.token);
            getUserInfo(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo(JSONObject object) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/index.json", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Result result = gson.fromJson(response.toString(),
                        Result.class);
                // Only on "00000000" is the "data" field parsed into MyFlb and kept on the
                // application object.
                if (TextUtils.equals(result.ret, "00000000")) {
                    try {
                        ap.flblist = gson.fromJson(
                                response.getString("data"),
                                new TypeToken<MyFlb>() {
                                }.getType());
                            // A user name counts only when it is non-null, non-empty and not "/";
                            // otherwise phone_tv falls back to the login mobile number.
                            if(ap.flblist.getUserName()!=null&&!ap.flblist.getUserName().equals("")&&!ap.flblist.getUserName().equals("/")){
                                phone_tv.setText(ap.flblist.getUserName());
                            }else{
                                Log.i("msg",ap.flblist.getUserName().toString());
                                phone_tv.setText(ap.doLogin.getData().getMobilePhone());
                            }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("X-Requested-With", "XMLHttpRequest");
                return hm;
            }
        };

        ap.requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun makes any countdown message still queued a no-op after the activity is
        // destroyed.
        isRun = false;
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Constance.rolj runs on every exit through finish(), including the back button and a
        // successful password change.
        super.finish();
        Constance.rolj(ZhifuAct.this);
    }
}
