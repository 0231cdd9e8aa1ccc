/*
 * Shows the user's account page with no title bar, looks up its labels and rows, and wires two of
 * them to other screens: the edit button opens PersonMsgActivity and the all-orders row opens
 * MyOrderActivity. Nothing here fills the labels with user data; the view lookups are the whole
 * setup.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;

public class UserInformation extends Activity {

    MyApplication app;
    Dialog dialog;
    MyApplication ap;
    Button logout;
    Button edti_person_msg;
    TextView txvCountUserName;
    TextView txvValidate;
    TextView txvUserScore;

    TextView txvCountOrder;
    TextView txvCountCommenton;
    TextView txvCountIntegral;
    TextView txvCountCheckin;

    TextView txvMenmberType;
    TextView txvMemberDescription;
    TextView txvCommendInfo;

    LinearLayout linearAllOrders;
    LinearLayout linearMyIntegral;
    LinearLayout linearMyReview;
    LinearLayout linearMyStayIn;
    LinearLayout linearCommonPassengerMsg;
    LinearLayout linearCommonPassengerAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userinformation);

        // Runs after setContentView, since every lookup in findView resolves against the
        // userinformation layout.
        findView();
    }

    private void findView() {

        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // These labels are only looked up; no text is set on them in this class.
        txvCountUserName = (TextView) findViewById(R.id.txv_username);
        txvValidate = (TextView) findViewById(R.id.txv_validate);
        txvUserScore = (TextView) findViewById(R.id.txv_user_score);

        txvCountOrder = (TextView) findViewById(R.id.txv_count_order);
        txvCountCommenton = (TextView) findViewById(R.id.txv_count_commenton);
        txvCountIntegral = (TextView) findViewById(R.id.txv_count_integral);
        txvCountCheckin = (TextView) findViewById(R.id.txv_count_checkin);

        txvMenmberType = (TextView) findViewById(R.id.txv_member_type);
        txvCommendInfo = (TextView) findViewById(R.id.txv_common_info);

        edti_person_msg = (Button) findViewById(R.id.edit_person_msg);
        edti_person_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new screen and leaves this one on the back stack, so returning
                // shows it again.
                startActivity(new Intent(UserInformation.this, PersonMsgActivity.class));
            }
        });
        linearAllOrders = (LinearLayout) findViewById(R.id.ll_all_orders);
        linearAllOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserInformation.this, MyOrderActivity.class));
            }
        });
        linearMyIntegral = (LinearLayout) findViewById(R.id.ll_my_integral);
        linearMyReview = (LinearLayout) findViewById(R.id.ll_my_review);
        linearMyStayIn = (LinearLayout) findViewById(R.id.ll_my_stay_in);

        linearCommonPassengerMsg = (LinearLayout) findViewById(R.id.ll_common_passenger_msg);
        linearCommonPassengerAddress = (LinearLayout) findViewById(R.id.ll_common_passenger_address);
        linearCommonPassengerMsg = (LinearLayout) findViewById(R.id.ll_common_passenger_msg);
        linearCommonPassengerAddress = (LinearLayout) findViewById(R.id.ll_common_passenger_address);

    }

}
