/*
 * Shows a restaurant's photos as a thumbnail grid and as a full-size pager overlay, both fed from
 * one list fetched for the restaurant id in the intent. onCreate binds the views first, then posts
 * the request. A successful reply sets both adapters and the total count. A failed reply opens a
 * dialog that either re-sends the same body or closes the screen. The overlay `pic` acts as a back
 * state: finish() hides it if it is showing, and closes the screen only when it is hidden.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.adapter.RestPicAdapter;
import com.teltevan.yihuitianxia.adapter.RestaurantImgAdapter;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.RestaurantImg;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantImgActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener ,ViewPager.OnPageChangeListener{
	
	
	private GridView grid;
	private ViewPager gallery;
	/**
	 * Stays null until the first successful reply; both adapters share this list, so grid position
	 * i matches pager page i.
	 */
	private List<RestaurantImg> ResImgs;
	private RelativeLayout pic;
	private TextView point;
	private TextView sum;
	TextView title;
	private HotelInfo hotelInfo;
	String id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_img);
		findView();
		createData();
	}


	private void findView() {
		// Read before createData runs, because the request body is built from it.
		id=getIntent().getStringExtra("id");
		
 		title = (TextView) findViewById(R.id.title);
		title.setText("餐馆图片");
		Button back = (Button) findViewById(R.id.back);
		grid = (GridView) findViewById(R.id.grid);
		pic = (RelativeLayout) findViewById(R.id.pic);
		gallery = (ViewPager) findViewById(R.id.gallery);
		// Tapping the full-size pager dismisses the overlay through onClick.
		gallery.setOnClickListener(this);
		gallery.setOnPageChangeListener(this);
		point = (TextView) findViewById(R.id.point);
		sum = (TextView) findViewById(R.id.sum);
		grid.setOnItemClickListener(this);
		back.setOnClickListener(this);
	}
	
	private void createData() {
		JSONObject object = new JSONObject();
		try {
			object.put("restaurantid",id);
			getData(object);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The body is final so that either retry dialog can re-send exactly the same request.
	 */
	private void getData(final JSONObject object) {
		JsonObjectRequest request=new JsonObjectRequest(
				Request.Method.POST, 
				Constance.Url.MAIN_URL + "com/example/eaterydetailinter/controller/myeatery/Telepicture.json", 
				object, 
				new Response.Listener<JSONObject>() {

					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						// The reply is parsed twice: once as Result to read ret/retdesc, then its
						// "data" string again as the photo list.
						Result result=gson.fromJson(response.toString(), Result.class);
						if(TextUtils.equals(result.ret, "00000000")){
							try {
								String data=response.getString("data");
								ResImgs = gson.fromJson(data, new TypeToken<List<RestaurantImg>>(){}.getType());
								RestaurantImgAdapter adapter=new RestaurantImgAdapter(RestaurantImgActivity.this, ResImgs);
								RestPicAdapter picAdapter=new RestPicAdapter(RestaurantImgActivity.this, ResImgs);
								grid.setAdapter(adapter);
								gallery.setAdapter(picAdapter);
								// Paired with `point`, which shows the 1-based current page,
								// giving for example "3" and "/12".
								sum.setText("/"+ResImgs.size());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							// OK retries the same body; cancel goes through finish(), so it hides
							// an open overlay before it closes the screen.
							TishiDialog dialog=new TishiDialog(RestaurantImgActivity.this, result.retdesc, "重试");
							dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
								
								@Override
								public void onClick() {
									getData(object);
								}
							});
							dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
								
								@Override
								public void onClick() {
									finish();
								}
							});
							dialog.show();
						}
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						TishiDialog dialog=new TishiDialog(RestaurantImgActivity.this, "链接服务器失败", "重试");
						dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
							
							@Override
							public void onClick() {
								getData(object);
							}
						});
						dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
							
							@Override
							public void onClick() {
								finish();
							}
						});
						dialog.show();
					}
				}){

			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();  
		        headers.put("X-Requested-With", "XMLHttpRequest");  
				return headers;
			}

			
		};
		// The tag lets onDestroy cancel every request this screen queued.
		request.setTag(this);
		MyApplication.requestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		// A reply that comes after the screen is gone would show its dialog on a dead window.
		MyApplication.requestQueue.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.gallery:
			Animation animation=AnimationUtils.loadAnimation(this, R.anim.invisible);
			pic.setAnimation(animation);
			pic.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The back button, the dialogs' cancel and the system back key all arrive here, since the back
	 * key calls finish() by default; the first call hides a visible overlay and only a second call
	 * closes the screen.
	 */
	@Override
	public void finish() {
		if(pic.getVisibility()==View.VISIBLE){
			Animation animation=AnimationUtils.loadAnimation(this, R.anim.invisible);
			pic.setAnimation(animation);
			pic.setVisibility(View.INVISIBLE);
		}else{
			super.finish();
		}
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}


	@Override
	public void onPageSelected(int arg0) {
		// Pager pages are 0-based and the label is 1-based, so page 2 shows "3".
		point.setText(String.valueOf(arg0+1));
		
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.visible);
		pic.setAnimation(animation);
		pic.setVisibility(View.VISIBLE);
		// The label is also set here because ViewPager does not call onPageSelected when the page
		// is already current, for example on tapping thumbnail 0 while the pager is on page 0.
		gallery.setCurrentItem(arg2);
		point.setText(String.valueOf(arg2+1));
	}

}
