/*
 * Fetches a hotel's photo list from the server and shows it as a grid of thumbnails plus a
 * full-screen pager overlay. onCreate reads the HotelInfo passed as the data extra and binds the
 * views. createData then builds the request body, and getData posts it through the shared Volley
 * queue. On success, both adapters are built over the same HotelImg list, so grid positions and
 * pager pages share indexes. A failure offers a retry with the same body or closes the screen.
 * Tapping a thumbnail opens the overlay at that picture, and finish hides the overlay before it
 * leaves the screen.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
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
import com.teltevan.yihuitianxia.adapter.HotelPhotoAdapter;
import com.teltevan.yihuitianxia.adapter.HotelPicAdapter;
import com.teltevan.yihuitianxia.bean.HotelImg;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店图片
 */
public class HotelImgActivity extends IActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
	private GridView grid;
	private ViewPager gallery;
	private RelativeLayout pic;
	private TextView point, sum;

	private HotelInfo hotelInfo;
	private List<HotelImg> hotelImgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hotelInfo must be present in the intent, because createData reads its ids right away.
		hotelInfo = (HotelInfo) getIntent().getSerializableExtra("data");

		setContentView(R.layout.activity_hotel_img);
		findView();
		createData();
	}

	private void findView() {
		Button back = (Button) findViewById(R.id.back);
		grid = (GridView) findViewById(R.id.grid);
		pic = (RelativeLayout) findViewById(R.id.pic);
		gallery = (ViewPager) findViewById(R.id.gallery);
		gallery.setOnClickListener(this);
		gallery.setOnPageChangeListener(this);
		point = (TextView) findViewById(R.id.point);
		sum = (TextView) findViewById(R.id.sum);

		grid.setOnItemClickListener(this);
		back.setOnClickListener(this);
		pic.setOnClickListener(this);
	}

	private void createData() {
		final JSONObject object = new JSONObject();
		try {
			// page is 1 and pageSize is the hotel's image count, so all the photos are requested
			// in a single page.
			object.put("sourcehotelid", hotelInfo.getSourcehotelid());
			object.put("page", "1");
			object.put("pageSize", hotelInfo.getRoomimagecount());
			getData(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * object is final so that the retry handlers can resend exactly the same body.
	 */
	private void getData(final JSONObject object) {
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/hotel/controller/ufshotelreserve/hotelimag.json",
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Gson gson = new Gson();
						Result result = gson.fromJson(arg0.toString(),
								Result.class);
						// Only a ret of 00000000 leads to parsing data. Any other value shows the
						// server's retdesc in a dialog: retry resends the request and cancel
						// finishes the screen.
						if (TextUtils.equals(result.ret, "00000000")) {
							try {
								String data = arg0.getString("data");
								hotelImgs = gson
										.fromJson(
												data,
												new TypeToken<List<HotelImg>>() {
												}.getType());
								HotelPhotoAdapter adapter = new HotelPhotoAdapter(
										HotelImgActivity.this, hotelImgs);
								HotelPicAdapter pad = new HotelPicAdapter(
										HotelImgActivity.this, hotelImgs, pic);
								grid.setAdapter(adapter);
								gallery.setAdapter(pad);
								// sum shows the total after a slash; for example, 12 photos
								// display /12 next to the one-based number in point.
								sum.setText("/" + hotelImgs.size());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							TishiDialog dialog = new TishiDialog(
									HotelImgActivity.this, result.retdesc, "重试");
							dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
								@Override
								public void onClick() {
									getData(object);
								}
							});
							dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
								@Override
								public void onClick() {
									HotelImgActivity.this.finish();
								}
							});
							dialog.show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Network and HTTP errors get the same retry-or-close dialog, with a fixed
						// message in place of retdesc.
						TishiDialog dialog = new TishiDialog(
								HotelImgActivity.this, "链接服务器失败", "重试");
						dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
							@Override
							public void onClick() {
								getData(object);
							}
						});
						dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
							@Override
							public void onClick() {
								HotelImgActivity.this.finish();
							}
						});
						dialog.show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Every request to this endpoint carries this header.
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		};
		MyApplication.requestQueue.add(request);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			break;
		// Tapping the gallery hides the overlay with the invisible animation, which leaves the
		// grid showing.
		case R.id.gallery:
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.invisible);
			pic.setAnimation(anim);
			pic.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void finish() {
		// While the overlay is visible, finish only hides it. A back tap at that point returns to
		// the grid, and a second call is needed to leave the screen.
		if (pic.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.invisible);
			pic.setAnimation(anim);
			pic.setVisibility(View.INVISIBLE);
		} else {
			super.finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.visible);
		pic.setAnimation(anim);
		pic.setVisibility(View.VISIBLE);
		// The grid position is used directly as the pager index, which holds because both adapters
		// wrap the same list. point shows the position one-based; for example, position 0 shows 1.
		gallery.setCurrentItem(arg2);
		point.setText(String.valueOf(arg2 + 1));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the one-based counter in step when the user swipes; for example, page index 4
		// shows 5.
		point.setText(String.valueOf(arg0 + 1));
	}
}
