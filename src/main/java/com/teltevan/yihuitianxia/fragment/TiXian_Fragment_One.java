/*
 * A withdrawal form fragment that reads an amount, account, name and password, checks them against
 * a limit from the host activity, and posts them as JSON. onCreateView inflates the layout, then
 * initView binds the widgets, then initLisenter attaches the submit handler. On each tap the
 * handler copies the inputs into fields and refreshes the limit. tijiao reads those fields to
 * build the request body. The request goes through the shared Volley queue, and the reply is shown
 * as a toast.
 */
package com.teltevan.yihuitianxia.fragment;

import com.teltevan.yihuitianxia.util.Constance;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.page.TiXianAct;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class TiXian_Fragment_One extends Fragment {
    private View view;
    private TextView fanli_tv;
    private EditText jine_et;
    private EditText zhanghao_et;
    private EditText name_et;
    private EditText psd_et;
    private TextView sure_tv;
    private String jine = "";
    private String zhanghao = "";
    private String name = "";
    private String psd = "";
    /**
     * POST target for the withdrawal request sent by tijiao.
     */
    String tijiao=Constance.Url.MAIN_URL + Constance.Url.YH_TIXIAN;
    String jinru=Constance.Url.MAIN_URL + Constance.Url.FLJF;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be assigned before initView, because initView looks up every widget inside
        // it.
        view = inflater.inflate(R.layout.tixian_fra_one, null);
        initView();
        initLisenter();
        return view;
    }

    private void initLisenter() {
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Submission goes ahead only when all four inputs are non-empty; input that is only spaces still
// counts as filled.
if(!jine_et.getText().toString().equals("")&&!zhanghao_et.getText().toString().equals("")
        &&!name_et.getText().toString().equals("")&&!psd_et.getText().toString().equals("")){
    jine=jine_et.getText().toString();
    name=name_et.getText().toString();
    zhanghao=zhanghao_et.getText().toString();
    psd=psd_et.getText().toString();
    Log.i("zhifubao1","jine=="+jine+",zhanghao=="+zhanghao+",name=="+name);
    double tixian_jine;
    try {
        // Non-numeric input such as "abc" throws here, so the handler shows a format toast and
        // returns without sending anything.
        tixian_jine=Double.valueOf(jine);
    } catch (NumberFormatException e) {
        Toast.makeText(getActivity(), "金额格式有误", Toast.LENGTH_SHORT).show();
        return;
    }
    Log.i("zhifubao2","tag=="+tag+",tixian_jine=="+tixian_jine);
    // The limit is read again from the host on every tap. For example, with a limit of 100, "50"
    // submits while "150" shows the over-limit toast.
    tag=((TiXianAct)getActivity()).getTag();
    if(tag>=tixian_jine){
        tijiao();
    }else {
        Toast.makeText(getActivity(), "提现超额", Toast.LENGTH_SHORT).show();
    }
}else {
    Log.i("zhifubao1","jine=="+jine+",zhanghao=="+zhanghao+",name=="+name);
    Toast.makeText(getActivity(), "输入不能为空", Toast.LENGTH_SHORT).show();
}

            }
        });

    }
    /**
     * Holds the latest limit fetched from TiXianAct; it stays 0 until the first valid tap.
     */
    private double tag;
    /**
     * Builds the body from jine, psd, name and zhanghao, which the click handler sets just before
     * calling this method.
     */
    protected void tijiao() {
        JSONObject object=new JSONObject();
        try {
            object.put("uid",""+MyApplication.userid);
            object.put("cashbackPwd",psd);
            object.put("cashbackAmount", jine);
            object.put("bankAccountName", name);
            object.put("bankCardNo", zhanghao);
            object.put("idCardNo",zhanghao);
            object.put("bankName",zhanghao);
            object.put("sourceType",10);
            object.put("ifSelfOrder",1);
            object.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest=new JsonObjectRequest(Request.Method.POST,tijiao,object,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson=new Gson();
                // Result is parsed only so that its ret code can decide between success and
                // failure.
                Result result=gson.fromJson(response.toString(),Result.class);
                Log.i("fanli",""+response.toString());
                String msg="";
                try {
                    // The data field holds JSON text that is parsed a second time; if it is
                    // missing or malformed, msg stays empty.
                    String datas=response.getString("data");
                    JSONObject object=new JSONObject(datas);
                    msg=object.getString("msg");
                    Log.i("msg","msg=="+msg.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success means ret is exactly that string. In both branches a non-empty server
                // msg replaces the default text.
                if(TextUtils.equals(result.ret,"00000000")){
                    Toast.makeText(getActivity(),TextUtils.isEmpty(msg)?"提现成功":msg,Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(getActivity(),TextUtils.isEmpty(msg)?"提现失败":msg,Toast.LENGTH_SHORT).show();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for network or HTTP errors and shows one generic message, whatever the
                // cause.
                Toast.makeText(getActivity(),"链接服务器失败",Toast.LENGTH_SHORT).show();
            }

        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers=new HashMap<>();
                headers.put("X-Requested-With","XMLHttpRequest");
                return headers;
            }

        };
        // Enqueued on the application-wide queue, so the listeners run later, after tijiao has
        // returned.
        MyApplication.requestQueue.add(jsonRequest);
    }


    private void initView() {
        // The cast requires the host activity to be a TiXianAct; otherwise it throws
        // ClassCastException.
        fanli_tv = ((TiXianAct) getActivity()).getTv();
        Log.i("tag", "tag=="+tag);
        jine_et= (EditText) view.findViewById(R.id.jine_et);
        zhanghao_et= (EditText) view.findViewById(R.id.account);
        name_et= (EditText) view.findViewById(R.id.name_et);
        psd_et= (EditText) view.findViewById(R.id.psd_et);
        // sure_tv must be bound here before initLisenter attaches its click listener.
        sure_tv= (TextView) view.findViewById(R.id.tixian_queding);
    }
}
