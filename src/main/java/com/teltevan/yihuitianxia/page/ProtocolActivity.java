/*
 * Shows the protocol layout and closes itself when the back button is tapped.
 */
package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrinix.fanlibao.R;

public class ProtocolActivity extends Activity implements View.OnClickListener{
    private Button bt_back;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol);
        bt_back= (Button) findViewById(R.id.back);
        bt_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The back button is the only view registered with this listener, so any click here ends
        // the screen.
        finish();
    }
}
