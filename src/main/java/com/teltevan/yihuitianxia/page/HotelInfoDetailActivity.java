/*
 * Shows one hotel's details from a HotelInfo passed in the intent extra "data", and lets the user
 * call the hotel. findView fills each text row from the matching field and hides the row's
 * container when that field is null. onClick handles the back button and the phone row. On Android
 * 6.0 and later a missing CALL_PHONE grant is requested with request code 1, and
 * onRequestPermissionsResult places the call once it is granted. Every call path reads
 * hotelInfo.getContactPhone(), so findView must have set hotelInfo before any click arrives.
 */
package com.teltevan.yihuitianxia.page;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.Traffic;

public class HotelInfoDetailActivity extends IActivity {
	/**由前一个界面传过来的酒店信息*/
	HotelInfo hotelInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_info_detail);
		
		findView();
	}
	
	
	/**获取页面控件*/
	private void findView() {
		// The caller must put a HotelInfo under "data". Every getter below dereferences hotelInfo
		// without a null check.
		hotelInfo = (HotelInfo) this.getIntent().getSerializableExtra("data");
		
		Button back = (Button) findViewById(R.id.back);
		// Clicks on the back button and the phone row are handled by this activity's onClick.
		back.setOnClickListener(this);
		
		LinearLayout namel = (LinearLayout) findViewById(R.id.namel);
		LinearLayout kysjl = (LinearLayout) findViewById(R.id.kysjl);
		LinearLayout phonel = (LinearLayout) findViewById(R.id.phonel);
		LinearLayout addressl = (LinearLayout) findViewById(R.id.addressl);
		LinearLayout servicel = (LinearLayout) findViewById(R.id.servicel);
		LinearLayout trafficl = (LinearLayout) findViewById(R.id.trafficl);
		LinearLayout zxsjl = (LinearLayout) findViewById(R.id.zxsjl);
		TextView   zxsj = (TextView) findViewById(R.id.zxsj);
		TextView   name = (TextView) findViewById(R.id.name);
		TextView   kysj = (TextView) findViewById(R.id.kysj);
		TextView   phone = (TextView) findViewById(R.id.phone);
		TextView    address = (TextView) findViewById(R.id.address);
		TextView   service = (TextView) findViewById(R.id.service);
		TextView    traffic = (TextView) findViewById(R.id.traffic);

		// Each field follows the same rule. A null value hides the whole row, label included, but
		// an empty string is still shown as an empty row.
		if(hotelInfo.getHotelAddress() != null) {
			address.setText(hotelInfo.getHotelAddress());
		} else {
			addressl.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getHotelName() != null) {
			name.setText(hotelInfo.getHotelName());
		} else {
			namel.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getStartDate() != null) {
			// The kysjn string resource is a format template, and the start date is substituted
			// into it.
			kysj.setText(getString(R.string.kysjn, hotelInfo.getStartDate()));
		} else {
			kysjl.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getDecoDate() != null) {
			zxsj.setText(getString(R.string.zxsjn, hotelInfo.getDecoDate()));
		} else {
			zxsjl.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getContactPhone() != null) {
			phone.setText(hotelInfo.getContactPhone());
			// The phone row becomes clickable only when a number exists, so the phonel branch of
			// onClick never sees a null phone.
			phonel.setOnClickListener(this);
		} else {
			phonel.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getService() != null) {
			String html = "";
			
			// Words containing 免费 are wrapped in a green font tag. For "免费WiFi 停车场" this builds
			// "<font color=\"#04FA00\">免费WiFi</font> 停车场 ". Consecutive spaces produce empty
			// tokens, which only add extra spaces.
			for (String s : hotelInfo.getService().split(" ")) {
				if(s.contains("免费")) 
					html = html + "<font color=\"#04FA00\">" + s + "</font> ";
				else html = html + s + " "; 					
			}
			
			service.setText(Html.fromHtml(html ));
		} else {
			servicel.setVisibility(View.GONE);
		}
		
		if(hotelInfo.getTrafficList() != null) {
			String tra = "";
			for (Traffic traff : hotelInfo.getTrafficList()) {
				// Each Traffic entry becomes one line: "- 从" + location + way + " 可到酒店". An empty
				// list leaves the text blank but keeps the row visible, because only a null list
				// hides it.
				tra = tra + "- 从" + traff.getLocationName() + traff.getArrivalWay() + " 可到酒店\n";
			}
			traffic.setText(tra);
		} else {
			trafficl.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.back:
	    	finish();
	        break;
	        
	    case R.id.phonel:
	    	// Below API 23 the CALL_PHONE permission is granted at install, so the call starts
	    	// directly.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	    	    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
	    	            != PackageManager.PERMISSION_GRANTED) {
	    	        // The call is not placed here. Request code 1 is matched by case 1 in
	    	        // onRequestPermissionsResult, which dials once the user grants the permission.
	    	        ActivityCompat.requestPermissions(this,
	    	                new String[]{Manifest.permission.CALL_PHONE}, 1);
	    	    } else {
	    	        //has permission already
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hotelInfo.getContactPhone()));
					startActivity(intent);
	    	    }
	    	} else {
	    		// 6.0以下无需运行时权限
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hotelInfo.getContactPhone()));
				startActivity(intent);
	    	}
	    	
		break;
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        @NonNull String permissions[], @NonNull int[] grantResults) {
	    switch (requestCode) {
	        case 1: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// This repeats the same ACTION_CALL intent that onClick builds when the
					// permission is already held.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hotelInfo.getContactPhone()));
					startActivity(intent);
	            } else {
	                
	                // A denial, or a cancelled request with empty results, shows only this toast
	                // and places no call.
	                Toast.makeText(this, "你拒绝了这个权限", Toast.LENGTH_SHORT).show();
	            }
	            return;
	        }
	    }
	}
	
	
}
