/*
 * Edits or deletes one saved passenger. The Customer passed in the "data" extra fills the form
 * through findView. At the same time initData posts its id to the customer-detail endpoint, and a
 * successful reply replaces customer and calls findView again with the server's latest values.
 * Save posts the edited fields through upDate. Delete, after a confirmation, posts only the id
 * through upDate with the delete path. Both close the screen on success. Failed or unreachable
 * requests open retry dialogs that resend the same JSON body.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.JsonSyntaxException;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Customer;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.http.Connect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//更改常用旅客信息
public class EditPassengerActivity extends IActivity{
	Context context=this;
	Activity activity=this;
	Spinner spinner;
	MyApplication ap;
	 Customer customer;
	/**
	 * These labels fill the spinner, and the selected label string itself is sent as
	 * certificatestype.
	 */
	private static final String[] certificateTypes={"身份证","学生证"};
	EditText name,haoma;
	View back,save;
	CheckBox moren;
	LinearLayout morenl;//默认旅客编辑时不可更改
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_passenger);
		ap=(MyApplication)getApplication();
		ap.addActivity(this);
		ap.addAct(this);
		Bundle bundle=getIntent().getExtras();
		// The screen needs a Customer stored under the "data" extra, because its id is read
		// immediately.
		customer=(Customer) bundle.getSerializable("data");//获得常用旅客信息
		initData(customer.getCustomerid());//查询该常用旅客最新信息
		findView();
	}

	private void findView() {
		back=findViewById(R.id.back);
		save=findViewById(R.id.save);
		spinner=(Spinner)findViewById(R.id.type);
		// findView runs again after the refresh, so the adapter and listeners are rebuilt and the
		// text fields are overwritten with server values, replacing anything typed in between.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,certificateTypes );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// indexOf gives -1 for a name not in the list, and Math.max turns that into the first
		// item: "学生证" selects 1, while null or an unknown type selects 0.
		spinner.setSelection(Math.max(0, Arrays.asList(certificateTypes).indexOf(customer.getCertificatestypeName())));
		name=(EditText)findViewById(R.id.name);
		haoma=(EditText)findViewById(R.id.haoma);
		moren=(CheckBox)findViewById(R.id.moren);
		name.setText(customer.getName());//信息填入
		haoma.setText(customer.getIdCardNO());
		morenl=(LinearLayout)findViewById(R.id.checkl);
		if(customer.getIsDefault().equals("1")){//是默认旅客隐藏控件
			morenl.setVisibility(View.GONE);
		}else{
			morenl.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(clickListener);
		save.setOnClickListener(clickListener);
		findViewById(R.id.delete_02).setOnClickListener(clickListener);
	}

	private void initData(String customerid){//查询该常用旅客的最新信息
		JSONObject text=new JSONObject();
		try {
			text.put("userid", ap.userid);
			text.put("token", ap.token);
			text.put("customerid", customerid);
			getData(text);
		} catch (JSONException e) {
		}
	}
	private void getData(final JSONObject text){
		dengdaiDialog.show();
		// The reply is delivered after onCreate returns, so the first findView call has already
		// filled the form from the intent's data.
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + "com/bxtel/memberinter/controller/myorder/detailcustomer.json", text, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Result result=gson.fromJson(arg0.toString(), Result.class);
				if(TextUtils.equals(result.ret, "00000000")){
					try {
						// If parsing fails the method returns without refreshing, but finally
						// still dismisses the wait dialog, and the form keeps the intent's values.
						customer=gson.fromJson(arg0.getString("data"), Customer.class);
						findView();//最新信息填入
					} catch (JsonSyntaxException e) {
						return;
					}catch (JSONException e) {
						return;
					}finally{
						dengdaiDialog.dismiss();
					}
				}else{
					dengdaiDialog.dismiss();
					// Retrying reuses the same body, so it fetches the same customer id again.
					createDataTishi("获取常用旅客信息失败",text);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dengdaiDialog.dismiss();
				createDataTishi("连接服务器超时",text);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String,String> headers=new HashMap<String,String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}
	
	private void createDataTishi(String str, final JSONObject text){
		TishiDialog tishiDialog=new TishiDialog(context, str, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				getData(text);
			}
		});
		// Choosing cancel here closes the screen, because the passenger could not be loaded.
		tishiDialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
			
			@Override
			public void onClick() {
				finish();
			}
		});
		tishiDialog.show();
	}
	
	private View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.save:
				// Uses the id of the customer currently held, which may be the refreshed one from
				// the server.
				save(customer.getCustomerid());
				break;
			case R.id.delete_02:
				// Deletion only starts when the user confirms in this dialog.
				TishiDialog td = new TishiDialog(context, "确定删除该入住人?", "删除");
				td.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
					@Override
					public void onClick() {
						JSONObject text = new JSONObject();
						try {
							text.put("userid", ap.userid);
							text.put("token", ap.token);
							text.put("customerid", customer.getCustomerid());
						} catch (JSONException e) {
						}
						// This shares upDate with save, and upDate chooses its messages by
						// comparing this path with the delete constant.
						upDate(Constance.Url.MY_ORDER_DELETE_CUSTOMER, text);
					}
				});
				td.show();
				break;
			default:
				break;
			}
		}
	};

	void save(String customerid){
		Connect connect=new Connect(this);
		connect.connect(Constance.Url.MAIN_URL + "com/bxtel/userinter/controller/user/domodify.json");
		JSONObject text=new JSONObject();
		try {
			text.put("userid", ap.userid);
			text.put("token", ap.token);
			text.put("customerid", customerid);
			text.put("name", name.getText().toString());
			// getSelectedItem returns the label string from certificateTypes, not an index.
			text.put("certificatestype", spinner.getSelectedItem());
			text.put("idCardNO", haoma.getText().toString());
			// A hidden row means the passenger is already the default, so "1" is sent whatever the
			// checkbox state; otherwise the checkbox decides "1" or "0".
			if(morenl.getVisibility() == View.GONE){
				text.put("isDefault", "1");
			}else{
				if(moren.isChecked()){
					text.put("isDefault", "1");
				}else{
					text.put("isDefault", "0");
				}
			}
			upDate(Constance.Url.MY_ORDER_UPDATE_CUSTOMER, text);
		} catch (JSONException e) {
		}
	
	}
	
   private void upDate(final String path, final JSONObject text){
	   dengdaiDialog.show();
	   MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST, Constance.Url.MAIN_URL + path, text, new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject arg0) {
			Result result=gson.fromJson(arg0.toString(), Result.class);
			if(TextUtils.equals(result.ret, "00000000")){
				dengdaiDialog.dismiss();
				// The path decides the wording: the delete path shows the delete message, and
				// every other path shows the update message.
				Toast.makeText(context, path.equals(Constance.Url.MY_ORDER_DELETE_CUSTOMER) ? "删除成功" : "更新成功", Toast.LENGTH_SHORT).show();
				finish();				
			}else{
				dengdaiDialog.dismiss();
				// The failure text is chosen the same way, and the retry dialog keeps the path and
				// body.
				creaetUpDateTishi(path.equals(Constance.Url.MY_ORDER_DELETE_CUSTOMER) ? "删除失败" : "更新失败", path, text);
			}
		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			dengdaiDialog.dismiss();
			creaetUpDateTishi("连接服务器超时", path, text);
		}
	}){
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			HashMap<String,String> headers=new HashMap<String,String>();
			headers.put("X-Requested-With", "XMLHttpRequest");
			return headers;
		}
	});
   }
   
   
   /**
    * Retrying resends the body captured when the action started, so an update retry sends the old
    * field values rather than what is typed now.
    */
   private void creaetUpDateTishi(String str, final String path, final JSONObject text){
	   TishiDialog tishiDialog=new TishiDialog(context, str, "重试");
		tishiDialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			
			@Override
			public void onClick() {
				upDate(path, text);
			}
		});
		tishiDialog.show();
   }   
	/**
	 * Clicks on this screen are handled by clickListener instead.
	 */
	@Override
	public void onClick(View arg0) {
	}
}
