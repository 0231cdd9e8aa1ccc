/*
 * Shows the outcome of a placed order. The order id and description come from the intent extras,
 * and the hotel name, price and prize come from the HotelDetailInfo serialized under "data". The
 * stay dates come from the app-wide hotelList. The screen registers itself in three of the
 * application's activity lists. Home opens MainNavigationActivity and finishes, and back finishes
 * and then calls exitDanBao.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;

public class OrderResultActivity extends Activity {

    MyApplication ap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_result);
        ap = (MyApplication) getApplication();
        ap.addActivity(this);
        ap.addDanBaoList(this);
        ap.addAct(this);

        // Requires the starting intent to carry extras; getExtras() is dereferenced directly for
        // all three values.
        String orderid = getIntent().getExtras().getString("orderid");
        String orderdesc = getIntent().getExtras().getString("orderdesc");
        HotelDetailInfo d = (HotelDetailInfo) getIntent().getExtras().getSerializable("data");

        TextView tishi = (TextView) findViewById(R.id.tishi);
        tishi.setText(orderdesc);

        TextView bianhao = (TextView) findViewById(R.id.bianhao);
        bianhao.setText(orderid);

        TextView jiudian = (TextView) findViewById(R.id.jiudian);
        jiudian.setText(d.getHotelname());

        TextView shijian = (TextView) findViewById(R.id.shijian);
        // Start and end dates are joined with a hyphen.
        shijian.setText(ap.hotelList.getStartDate() + "-"
                + ap.hotelList.getEndDate());

        TextView qian = (TextView) findViewById(R.id.qian);
        // The price and the prize below both come from the first room-date entry, so that list
        // must contain at least one item or get(0) throws.
        qian.setText("\uffe5"
                + d.getRoominfo().getRoomdatelist().get(0).getPrice());

        TextView jifen = (TextView) findViewById(R.id.jifen);
        jifen.setText(d.getRoominfo().getRoomdatelist().get(0)
                .getPrize());


        Button home = (Button)findViewById(R.id.filter_sort_btn);
        home.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderResultActivity.this, MainNavigationActivity.class);
                startActivity(intent);
                OrderResultActivity.this.finish();
            }
        });
        
    	View back = findViewById(R.id.back);
    	back.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				finish();
                // finish() only marks the activity to close, so exitDanBao still runs right after
                // it.
                ap.exitDanBao(OrderResultActivity.this);
			}
		});
    }
}
