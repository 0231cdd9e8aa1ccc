/*
 * Collects credit card guarantee details for a hotel order, checks that each required field is
 * filled and both pickers are chosen, then posts the encoded card data for the order. The hotel,
 * room and order objects arrive as intent extras. showPay supplies the amounts shown on screen,
 * the bank and certificate lists behind the two picker dialogs, and the order id sent to the
 * server. Submitting runs the checks in onClick, then createDoPay builds the JSON body and
 * getDoPay sends it through the shared Volley queue. A success code opens OrdersResults with the
 * same extras; any other reply or a network error shows a dialog whose button resends the
 * identical request.
 */
package com.teltevan.yihuitianxia.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.teltevan.yihuitianxia.adapter.BankAdapter;
import com.teltevan.yihuitianxia.adapter.PeopleCardWheelAdapter;
import com.teltevan.yihuitianxia.bean.Cert;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.bean.Supportedcard;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderNewCardActivity extends IActivity {

    Context context = this;
    MyApplication ap;
    EditText cardEdit,cardBackEdit,nameEdit,timeEdit,phoneEdit,peopleCardEdit;
    TextView bankname,cardType;
    Dialog bankDialog,cardDialog;
    /**
     * All three stay null until a picker dialog sets them. bankCode and bankcardType are written
     * together from one bank entry, and cardTypeString from one certificate entry. Submit will not
     * proceed while bankCode or cardTypeString is empty.
     */
    String bankCode,cardTypeString,bankcardType;
    HotelInfo hotelInfo;
    HotelRoom hotelRoom;
    HotelDetailInfo showCreate;
    ShowPay showPay;
    CheckBox checkBox;
    OrderInfo order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_card_info);

        ap = (MyApplication) getApplication();
        ap.addDanBaoList(this);
        ap.addAct(this);
        // findView dereferences showPay and showCreate at once, so the launching screen must
        // supply the data and showcreate extras. hotelinfo, hotelroom and order are only carried
        // forward to the results screen.
        showPay = (ShowPay) getIntent().getSerializableExtra("data");
        showCreate = (HotelDetailInfo)getIntent().getSerializableExtra("showcreate");
        hotelInfo = (HotelInfo)getIntent().getSerializableExtra("hotelinfo");
        hotelRoom = (HotelRoom)getIntent().getSerializableExtra("hotelroom");
        order = (OrderInfo)getIntent().getSerializableExtra("order");
        findView();
    }

    private void findView() {
        Button back = (Button)findViewById(R.id.back);
        LinearLayout bankl = (LinearLayout)findViewById(R.id.bankl);
        LinearLayout peopleCardl = (LinearLayout)findViewById(R.id.people_cardl);
        Button submit = (Button)findViewById(R.id.submit);
        TextView name = (TextView)findViewById(R.id.name);
        TextView fangfei = (TextView)findViewById(R.id.rmb);
        TextView zong = (TextView)findViewById(R.id.zong);
        cardType = (TextView)findViewById(R.id.card_type);
        bankname = (TextView)findViewById(R.id.bank);
        cardEdit = (EditText)findViewById(R.id.card_edit);
        cardBackEdit = (EditText)findViewById(R.id.card_back_edit);
        timeEdit = (EditText)findViewById(R.id.time_edit);
        TextChange change = new TextChange();
        timeEdit.addTextChangedListener(change);
        nameEdit = (EditText)findViewById(R.id.name_edit);
        phoneEdit = (EditText)findViewById(R.id.phone_edit);
        peopleCardEdit = (EditText)findViewById(R.id.people_card_edit);
        checkBox = (CheckBox)findViewById(R.id.check);

        name.setText(showCreate.getHotelname());
        // The order amount is formatted into the string resource, and only its first three
        // characters get the dark grey span; the rest keep the view's default colour.
        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.fangfei, showPay.getOrderinfo().getOrderamount()));
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3e3e3e")),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zong.setText(getString(R.string.zong,showPay.getOrderinfo().getGuaranteeamount()));
        fangfei.setText(style);

        back.setOnClickListener(this);
        bankl.setOnClickListener(this);
        peopleCardl.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.card_info).setOnClickListener(this);
        findViewById(R.id.card_note).setOnClickListener(this);

    }

    /**
     * Converts dp to pixels by multiplying by screen density and adding 0.5 before truncating,
     * which rounds positive values to the nearest pixel. For example, at density 1.5, 15dp gives
     * 22.5 + 0.5 = 23.
     */
    public static  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The split runs before the checks so the format test can use it: "12/25" gives
                // two parts, while "1225" gives one and is rejected. The checks run in order and
                // only the first problem is reported.
                String[] arr = timeEdit.getText().toString().split("/");
                // TextUtils.equals compares the Editable's characters with the empty string, so
                // only a completely empty field fails; a field of spaces passes.
                if (TextUtils.equals(cardEdit.getText(),"")){
                    Toast.makeText(context,"请填写卡号",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.equals(cardBackEdit.getText(),"")){
                    Toast.makeText(context,"请填写CCV2号",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.equals(timeEdit.getText(),"")){
                    Toast.makeText(context,"请填写有效期",Toast.LENGTH_SHORT).show();
                }else if (arr.length!=2){
                    Toast.makeText(context,"请按正确的格式填写有效期",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.equals(nameEdit.getText(),"")){
                    Toast.makeText(context,"请填写持卡人姓名",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.equals(phoneEdit.getText(),"")){
                    Toast.makeText(context,"请填写持卡人手机号码",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.equals(peopleCardEdit.getText(),"")){
                    Toast.makeText(context,"请填写证件号码",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(bankCode)){
                    Toast.makeText(context,"请选择发卡银行",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(cardTypeString)){
                    Toast.makeText(context,"请选择证件类型",Toast.LENGTH_SHORT).show();
                }else {
                    createDoPay();
                }
                break;
            case R.id.bankl:
                // The dialog and its adapter are built on the first tap and then reused. The which
                // index in the click handler reads from the same list that was handed to the
                // adapter.
                if (bankDialog == null){
                    BankAdapter adapter = new BankAdapter(showPay.getPayinfo().getSupportedcardList(), context);
                    bankDialog = new AlertDialog.Builder(context).setTitle("发卡银行")
                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Name, code and card type come from one list entry, so the
                                    // three values always describe the same bank.
                                    bankname.setText(showPay.getPayinfo().getSupportedcardList().get(which).getBankname());
                                    bankCode = showPay.getPayinfo().getSupportedcardList().get(which).getBankcode();
                                    bankcardType = showPay.getPayinfo().getSupportedcardList().get(which).getCardtype();
                                }
                            }).create();
                }
                bankDialog.show();
                break;
            case R.id.people_cardl:
                if (cardDialog == null){
                    PeopleCardWheelAdapter adapter = new PeopleCardWheelAdapter(showPay.getPayinfo().getCertlist(),context);
                    cardDialog = new AlertDialog.Builder(context)
                            .setTitle("证件类型")
                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The label shows the certificate name, while the id is the
                                    // value sent to the server as identitytype.
                                    cardType.setText(showPay.getPayinfo().getCertlist().get(which).getCertname());
                                    cardTypeString = showPay.getPayinfo().getCertlist().get(which).getCertid();
                                }
                            }).create();
                }
                cardDialog.show();
                break;
            case R.id.card_info://信用卡安全说明
                startActivity(new Intent(context, CreditCardSafeNoteActivity.class));
                break;
            case R.id.card_note://信用卡使用说明
                startActivity(new Intent(context, CreditCardUseNoteActivity.class));
                break;
            default:
                break;
        }
    }

    private void createDoPay() {
        // The top level holds imsi and a timestamp. Under data go the token, the user id after
        // Des3.decode, the order id, and a cardinfo object whose values each pass through
        // Des3.encode.
        JSONObject object = new JSONObject();
        try {
            object.put("imsi", MyApplication.imei);
            Date date = new Date();
            // The timestamp uses the device's default time zone and is fixed into the body, so
            // retries resend this same time.
            object.put("timestamp",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
            JSONObject data = new JSONObject();
            data.put("token",MyApplication.token);
            data.put("userid",Des3.decode(MyApplication.userid));
            JSONObject orderinfoJsonObject = new JSONObject();
            orderinfoJsonObject.put("orderid",showPay.getOrderinfo().getOrderid());
            data.put("orderinfo",orderinfoJsonObject);
            JSONObject cardinfoJsonObject = new JSONObject();
            cardinfoJsonObject.put("accountname",Des3.encode(nameEdit.getText().toString()));
            cardinfoJsonObject.put("mobilephone",Des3.encode(phoneEdit.getText().toString()));
            cardinfoJsonObject.put("cardtype",Des3.encode(bankcardType));
            cardinfoJsonObject.put("bankcode",Des3.encode(bankCode));
            cardinfoJsonObject.put("cardnumber",Des3.encode(cardEdit.getText().toString()));
            cardinfoJsonObject.put("cvv2",Des3.encode(cardBackEdit.getText().toString()));
            cardinfoJsonObject.put("identitytype",Des3.encode(cardTypeString));
            cardinfoJsonObject.put("identitynumber",Des3.encode(peopleCardEdit.getText().toString()));
            // onClick has already confirmed this splits into exactly two parts, so both indexes
            // exist. The part before the slash is sent as validyear and the part after it as
            // validmonth.
            String[] arr = timeEdit.getText().toString().split("/");
            cardinfoJsonObject.put("validyear",Des3.encode(arr[0]));
            cardinfoJsonObject.put("validmonth",Des3.encode(arr[1]));
            data.put("cardinfo",cardinfoJsonObject);
            object.put("data", data);
            getDoPay(object);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * object is final so the retry dialog can resend exactly the same body.
     */
    private void getDoPay(final JSONObject object) {
      JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
              Constance.Url.MAIN_URL + "com/bxtel/bxorderhotelinter/controller/order/dopay.json", object,
              new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
              Gson gson = new Gson();
              // The reply is mapped onto Result. A ret of "00000000" counts as success; any other
              // value shows retdesc in the retry dialog.
              Result result = gson.fromJson(jsonObject.toString(), Result.class);
              if (TextUtils.equals(result.ret,"00000000")){
                  // All five received extras are forwarded unchanged, so the results screen gets
                  // the same order context.
                  Intent intent = new Intent(context,OrdersResults.class);
                  intent.putExtra("hotelinfo",hotelInfo);
                  intent.putExtra("hotelroom",hotelRoom);
                  intent.putExtra("showcreate",showCreate);
                  intent.putExtra("data",showPay);
                  intent.putExtra("order",order);
                  startActivity(intent);
                  Constance.lori(HotelOrderNewCardActivity.this);
              }else {
                  createDoPayTishiDialog(object,result.retdesc);
              }
          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
              // Every kind of Volley error arrives here and shows the same fixed timeout message.
              createDoPayTishiDialog(object,"连接服务器超时");
          }
      }){
          @Override
          public Map<String, String> getHeaders() throws AuthFailureError {
              // The only header added is X-Requested-With, sent with every attempt, including
              // retries.
              HashMap<String, String> headers = new HashMap<String, String>();
              headers.put("X-Requested-With", "XMLHttpRequest");
              return headers;
          }
      };
        // The request goes onto the application-wide queue, and Volley delivers the callbacks
        // later on the main thread.
        MyApplication.requestQueue.add(request);
    }

    /**
     * Each failure creates a new dialog. Its retry button calls getDoPay with the same object, and
     * a retry that fails again opens another dialog.
     */
    private void createDoPayTishiDialog(final JSONObject object,String message) {
        TishiDialog dialog = new TishiDialog(context,message,"重试");
        dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                getDoPay(object);
            }
        });
        dialog.show();
    }

    // Appends "/" after each two typed digits of the expiry date
    private class TextChange implements TextWatcher{


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count == 1 limits this to a single character typed or inserted. After two
            // characters, length 2 gives (2+1)%3 == 0, so "12" becomes "12/". Typing the third
            // character gives length 4, and deleting gives count 0, so neither appends. setText
            // replaces the whole text, so its nested callback reports count 3 and does not append
            // again. setSelection then puts the cursor back after the slash.
            if (count == 1 && (s.length()+1)%3 == 0){
                timeEdit.setText(s+"/");
                timeEdit.setSelection(timeEdit.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
