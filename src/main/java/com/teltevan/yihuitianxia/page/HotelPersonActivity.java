/*
 * Lets the user fill in one text entry per room and returns them combined to the caller. The room
 * count comes from the int extra "i", and one inflated row is added for each room, with an
 * editable field and an icon that opens ChangYongAddressActivity. The entry picked there is
 * written into the row whose index was used as the request code. Leaving through the back button
 * or the system back key returns the non-empty fields joined with commas under result code 1.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.List;

public class HotelPersonActivity extends IActivity {
    Context context = this;
    LinearLayout hotelPersonLayout;
    Button btn_back;
    ImageView btn_home;
    /**
     * Both lists are filled in the same loop, so position i in each belongs to room i+1.
     */
    List<EditText> edits;
    List<ImageView> ivs;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_person);
        MyApplication myapp = (MyApplication)this.getApplication();
        myapp .addDanBaoList(this);
        myapp.addAct(this);
        // getInt yields 0 when the key is absent, which builds no rows and later returns an empty
        // string.
        int sum = getIntent().getExtras().getInt("i");
        edits = new ArrayList<>(sum);
        ivs = new ArrayList<>(sum);
        btn_back=(Button)findViewById(R.id.back);
        btn_home=(ImageView)findViewById(R.id.home);
        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        hotelPersonLayout = (LinearLayout)findViewById(R.id.hotelroom);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0;i<sum;i++){
            View view = inflater.inflate(R.layout.item_hotel_room,null);
            TextView fangjian = (TextView)view.findViewById(R.id.fangjian);
            fangjian.setText("房间"+(i+1));
            EditText edit = (EditText)view.findViewById(R.id.bianji);
            edits.add(edit);
            ImageView iv = (ImageView)view.findViewById(R.id.address);
            ivs.add(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChangYongAddressActivity.class);
                    // the request code is the room index, used to fill the matching field
                startActivityForResult(intent,ivs.indexOf(view));
                    Constance.lori(HotelPersonActivity.this);
                }
            });
            hotelPersonLayout.addView(view,lp);
        }

    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null){
            EditText edit = edits.get(requestCode);
            ArrayList<String> list = data.getStringArrayListExtra("data");
            // resultCode is not checked, only that data is non-null. Two or more entries are cut
            // to the first two joined by a comma, one entry is used as is, and an empty list
            // leaves the field unchanged.
            if (list.size() >= 2){
                edit.setText(list.get(0)+","+list.get(1));
            }else if (list.size() == 1){
                edit.setText(list.get(0));
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Example: fields "A", "" and "B，C" build "A,B，C,". Replacing the full-width comma
                // gives "A,B,C,", and removing the last character leaves "A,B,C". If every field
                // is empty, the length check skips the cut and "" is returned.
                String names="";
                for (EditText edit:edits
                     ) {if(!edit.getText().toString().equals(""))
                    names = names + edit.getText().toString() +",";
                }
                Intent in = new Intent();
                names = names.replace("，",",");
                if(names.length()>0)
                names=names.substring(0,names.length()-1);
                in.putExtra("data",names);
                setResult(1,in);

                finish();
                break;
            case R.id.home:
                // No result is set on this path before finishToHome runs.
                MyApplication ap = (MyApplication)this.getApplication();
                ap.finishToHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Repeats the back button logic, so the system back key returns the same joined string
        // with result code 1.
        String names="";
        for (EditText edit:edits
                ) {if(!edit.getText().toString().equals(""))
            names = names + edit.getText().toString() +",";
        }
        Intent in = new Intent();
        names = names.replace("，",",");
        if(names.length()>0)
        names=names.substring(0,names.length()-1);
        in.putExtra("data",names);
        setResult(1,in);
        finish();
    }
}
