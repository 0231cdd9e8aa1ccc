/*
 * Shows the signed-in member's profile summary and links to screens for editing it, for frequent
 * passengers and for addresses. InitView binds the views and sends the back button and three rows
 * to the activity's own onClick. onResume re-reads name, phone, sex and birth date from the
 * application's login data each time the screen comes back to the front, so changes made on the
 * linked screens show up on return.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.util.Constance;

public class VipSettingActivity extends IActivity {

    Button back;
    MyApplication ap;
    LinearLayout infor;
    TextView name, phone, sex, bir;
    private ImageView goods_back_home; // 返回主页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_setting);
        InitView();
    }

    private void InitView() {
        ap = (MyApplication) getApplication();
        // Passes this screen to the application through both addVip and addAct.
        ap.addVip(this);
        ap.addAct(this);
        back = (Button) findViewById(R.id.back);
        infor = (LinearLayout) findViewById(R.id.information);
        RelativeLayout lxr = (RelativeLayout) findViewById(R.id.vip_lxr);
        RelativeLayout dz = (RelativeLayout) findViewById(R.id.vip_address);

        lxr.setOnClickListener(this);
        dz.setOnClickListener(this);

        infor.setOnClickListener(this);

        back.setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        sex = (TextView) findViewById(R.id.sex);
        bir = (TextView) findViewById(R.id.birth);
        goods_back_home = (ImageView) findViewById(R.id.goods_back_home);
        // Sex is not set here; it is filled only in onResume, which always follows onCreate.
        name.setText(ap.doLogin.getData().getUsername());
        phone.setText(ap.doLogin.getData().getMobilePhone());
        bir.setText(ap.doLogin.getData().getBorndate());

        goods_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main navigation screen and finishes this one so it is not left behind
                // it on the back stack.
                Intent i = new Intent(VipSettingActivity.this, MainNavigationActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        Intent intent;

        // The back button closes the screen, and each of the other three registered views opens
        // its own screen.
        switch (arg0.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.information:
                intent = new Intent(VipSettingActivity.this, EditVipActivity.class);
                startActivity(intent);
                Constance.lori(VipSettingActivity.this);
                break;
            case R.id.vip_lxr:
                intent = new Intent(VipSettingActivity.this, ManagePassengerActivity.class);
                startActivity(intent);
                Constance.lori(this);
                break;
            case R.id.vip_address:
                intent = new Intent(VipSettingActivity.this, ManageAddressActivity.class);
                startActivity(intent);
                Constance.lori(this);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        name.setText(ap.doLogin.getData().getUsername());
        phone.setText(ap.doLogin.getData().getMobilePhone());
        // A missing sex is written back into the login data as 1, so later reads see it too and
        // the equals calls below never run on null.
        if (ap.doLogin.getData().getSex() == null) {
            ap.doLogin.getData().setSex("1");
        }
        // Code 1 shows 男 and 0 shows 女; any other code leaves the label's earlier text unchanged.
        if (ap.doLogin.getData().getSex().equals("1")) {
            sex.setText("男");
        } else if (ap.doLogin.getData().getSex().equals("0")) {
            sex.setText("女");
        }
        bir.setText(ap.doLogin.getData().getBorndate());
        super.onResume();
    }
}
