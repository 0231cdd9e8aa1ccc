/*
 * Lets the user file an order check: they pick a store photo and an order photo from the gallery,
 * type the order number, total price and remark, and choose the creation time in a six-wheel date
 * dialog. Picked image paths and bitmaps live in fields, and the add and delete buttons switch
 * visibility and whether each thumbnail can be tapped for a preview. Commit requires the three
 * text values and both image paths to be non-empty, builds a parameter map and passes it with the
 * two files to commit. commit posts a multipart form with OkHttp and reports the JSON "ret" result
 * on the UI thread. The date dialog shares the year-to-second strings and six lists as state
 * between initTime, getCurrentTime, the wheel listeners and the confirm button.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.ImageDialog;
import com.teltevan.yihuitianxia.view.wheelview.OnItemSelectedListener;
import com.teltevan.yihuitianxia.view.wheelview.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Single screen that holds its whole state in fields; nothing is saved across recreation.
 */
public class CounterCheckActivity extends Activity{

    private Button back;//返回按钮
    private TextView tv_demo_picture_store;//门店示例图
    private TextView tv_demo_picture_order;//订单示例图
    private TextView tv_create_time;//订单创建时间
    private EditText et_order_no;//订单号
    private EditText et_total_price;//订单总金额
    private EditText et_remark;//备注
    private TextView tv_commit;//提交按钮

    private ImageView iv_store;//门店
    private ImageView iv_store_delete;//删除门店
    private TextView tv_store_add;//添加门店

    private ImageView iv_order;//订单
    private ImageView iv_order_delete;//删除订单
    private TextView tv_order_add;//添加订单

    /**
     * Passed to startActivityForResult and compared in onActivityResult to decide which slot,
     * store or order, the picked image fills.
     */
    private static final int IMAGE_STORE = 1;//加载图片请求码
    private static final int IMAGE_ORDER = 2;//加载图片请求码

    /**
     * Absolute file path read from the MediaStore DATA column; the empty string means no picture,
     * and commit refuses to send while either path is empty.
     */
    private String storeImagePath = "";//门店图片地址
    private String orderImagePath = "";//订单圖片地址
    /**
     * Shown in the thumbnail and in the preview dialog; the delete buttons do not clear it, but
     * they make the thumbnail unclickable so it cannot be previewed.
     */
    private Bitmap bmStore;//选择出来的门店图片
    private Bitmap bmOrder;//选择出来的订单图片
    /**
     * Decoded once in init from drawables and shown by the two sample-picture links.
     */
    private Bitmap bimapStore;//示例门店图片
    private Bitmap bitmapOrder;//示例订单图片
    private String orderNo = "";//订单号
    private String createTime = "";//订单创建时间
    private String orderTotalPrice = "";//订单总金额
    private String remarks = "";//备注

    private boolean isStorePicEmpty = true;//选择出来的门店图片是否为空
    private boolean isOrderPicEmpty = true;//选择出来的订单图片是否为空

    /**
     * Reset to empty each time the dialog opens and rebuilt only when confirm is pressed.
     */
    private String selectTime;//选择的时间
    /**
     * Refilled by initTime each time the dialog opens; every entry is a number followed by one
     * suffix character, which the listeners strip with substring(0, length - 1), so "2017年" gives
     * "2017".
     */
    List<String> yearList = new ArrayList<>();//年集合
    List<String> monthList = new ArrayList<>();//月集合
    List<String> dayList = new ArrayList<>();//日集合
    List<String> hourList = new ArrayList<>();//时集合
    List<String> minuteList = new ArrayList<>();//分集合
    List<String> secondList = new ArrayList<>();//秒集合
    /**
     * Hold the current wheel values as unpadded digits, for example month "8"; the confirm button
     * pads them to two digits.
     */
    String year = "";//年
    String month = "";//月
    String day = "";//日
    String hour = "";//时
    String minute = "";//分
    String second = "";//秒

    /**
     * Shown just before commit is called; each callback branch of commit dismisses it.
     */
    private DengdaiDialog waitDialog;

    /**
     * init must run before setListener because the listeners use the views it looks up; both
     * thumbnails start unclickable because no picture has been picked yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_check);

        init();
        setListener();
        iv_store.setClickable(false);
        iv_order.setClickable(false);
    }

    /**
     * Looks up every view once and decodes the two sample bitmaps, so the click handlers can use
     * the fields directly.
     */
    private void init(){
        waitDialog = new DengdaiDialog(this,"正在提交，请稍等......");
        back = (Button) findViewById(R.id.back);
        tv_demo_picture_store = (TextView) findViewById(R.id.tv_demo_picture_store);
        tv_demo_picture_order = (TextView) findViewById(R.id.tv_demo_picture_order);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        et_order_no = (EditText) findViewById(R.id.et_order_no);
        et_total_price = (EditText) findViewById(R.id.et_total_price);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        iv_store = (ImageView) findViewById(R.id.iv_store);
        iv_store_delete = (ImageView) findViewById(R.id.iv_store_delete);
        tv_store_add = (TextView) findViewById(R.id.tv_store_add);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        iv_order_delete = (ImageView) findViewById(R.id.iv_order_delete);
        tv_order_add = (TextView) findViewById(R.id.tv_order_add);

        Resources res = getResources();
        bimapStore = BitmapFactory.decodeResource(res, R.drawable.viewfile1);
        bitmapOrder = BitmapFactory.decodeResource(res,R.drawable.viewfile2);
    }

    private void setListener(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_demo_picture_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews the sample store picture in an ImageDialog using the given style and
                // offsets.
                ImageDialog myImageDialog = new ImageDialog(CounterCheckActivity.this,
                        R.style.advance_search_dialog,0,-300,bimapStore);
                myImageDialog.show();
            }
        });
        tv_demo_picture_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageDialog myImageDialog = new ImageDialog(CounterCheckActivity.this,R.style.advance_search_dialog,0,-300,bitmapOrder);
                myImageDialog.show();
            }
        });
        // Opens the bottom wheel dialog; its confirm button writes the chosen time into
        // tv_create_time, which commit later reads as the order date.
        tv_create_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("2017 08 08 12h 55m 36s");
                showDialog(list,tv_create_time);
            }
        });
        // Previews the picked store bitmap; this only fires after onActivityResult has made the
        // thumbnail clickable.
        iv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog myImageDialog = new ImageDialog(CounterCheckActivity.this,R.style.advance_search_dialog,0,-300,bmStore);
                myImageDialog.show();
            }
        });
        iv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog myImageDialog = new ImageDialog(CounterCheckActivity.this,R.style.advance_search_dialog,0,-300,bmOrder);
                myImageDialog.show();
            }
        });
        tv_store_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery only when external storage is mounted; otherwise the tap does
                // nothing and shows no message.
                if (isSDCardAvailable()) {//判断sd卡是否可用
                    selectPicture(IMAGE_STORE);
                }
            }
        });
        iv_store_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the store slot to its empty state: the add button returns, and the
                // cleared path blocks commit until a new picture is picked.
                iv_store_delete.setVisibility(View.GONE);
                tv_store_add.setVisibility(View.VISIBLE);
                iv_store.setImageBitmap(null);
                storeImagePath = "";
                iv_store.setClickable(false);
            }
        });
        tv_order_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSDCardAvailable()) {//判断sd卡是否可用
                    selectPicture(IMAGE_ORDER);
                }
            }
        });
        iv_order_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset for the order slot; orderImagePath goes back to empty, so the commit
                // check fails until a new pick.
                iv_order_delete.setVisibility(View.GONE);
                tv_order_add.setVisibility(View.VISIBLE);
                iv_order.setImageBitmap(null);
                orderImagePath = "";
                iv_order.setClickable(false);
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Values are read at click time, so edits made after a failed submit are
                    // picked up on the next tap.
                    orderNo = et_order_no.getText().toString();
                    createTime = tv_create_time.getText().toString();
                    orderTotalPrice = et_total_price.getText().toString();
                    remarks = et_remark.getText().toString();

                    // The remark may be empty; all other fields and both picture paths are
                    // required, otherwise only a toast is shown and nothing is sent.
                    if (!orderNo.equals("") && !createTime.equals("") && !orderTotalPrice.equals("")
                            && !storeImagePath.equals("") && !orderImagePath.equals("")){
                        waitDialog.show();
                        Map map = new HashMap<String, Object>();

                        // The user id is passed through Des3.decode before sending, while the
                        // other values go as entered; orderType is always "2" and proId always
                        // empty.
                        map.put("userId ", Des3.decode(MyApplication.userid));
                        map.put("userName", MyApplication.userName);
                        map.put("proId", "");
                        map.put("orderNum", orderNo);
                        map.put("orderType", "2");
                        map.put("orderDate ", createTime);
                        map.put("orderPrice ", orderTotalPrice);
                        map.put("remark ", remarks);

                        // Files are built from the gallery paths; commit only attaches them as
                        // image parts when both are non-null, which holds here.
                        File file = new File(storeImagePath);
                        File fileOrder = new File(orderImagePath);
                        commit(Constance.Url.MAIN_URL + "com/bxtel/shoppinginter/controller/shoporder/addCheckOrder.do",
                                map,file,fileOrder);
                    }else {
                        Toast.makeText(CounterCheckActivity.this, "图片或者表单不能为空", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Any exception, for example from Des3.decode, is only printed; the user sees
                    // no toast for it.
                    e.printStackTrace();
                }

            }
        });
    }

    //选择图片
    private void selectPicture(int requestCode) {
        // ACTION_PICK on external images returns a content URI in onActivityResult, and the
        // request code tells that method which slot to fill.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * For each slot, a RESULT_OK result with data is turned into a file path, decoded into a
     * bitmap and shown; a cancelled pick leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMAGE_STORE){
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
        /*
         * MediaStore.Images.Media.DATA用于获取图片路径
         */
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // Asks the content resolver for the DATA column of the picked URI, which holds the
                // image's file path.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumns, null, null, null);

                // The result has one row for the single picked image, so moving to the first row
                // is enough.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                storeImagePath = cursor.getString(columnIndex);
                // decodeFile loads the whole image at full size; the path is stored before
                // decoding, so commit sends the file even if decoding gives null.
                bmStore = BitmapFactory.decodeFile(storeImagePath);
                iv_store.setImageBitmap(bmStore);
                iv_store_delete.setVisibility(View.VISIBLE);
                tv_store_add.setVisibility(View.GONE);
                // Preview is enabled only now, when bmStore holds the picked image.
                iv_store.setClickable(true);
                // The cursor is closed only after the path has been read from it.
                cursor.close();
            }
        }

        // Mirrors the store branch for the order slot, filling orderImagePath, bmOrder and
        // iv_order.
        if (requestCode == IMAGE_ORDER){
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
        /*
         * MediaStore.Images.Media.DATA用于获取图片路径
         */
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumns, null, null, null);

                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                orderImagePath = cursor.getString(columnIndex);
                bmOrder = BitmapFactory.decodeFile(orderImagePath);
                iv_order.setImageBitmap(bmOrder);
                iv_order_delete.setVisibility(View.VISIBLE);
                tv_order_add.setVisibility(View.GONE);
                iv_order.setClickable(true);
                cursor.close();
            }
        }
    }

    /**
     * Returns true only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as
     * unavailable.
     */
    private boolean isSDCardAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * initTime and getCurrentTime must run first so the lists are filled and the fields hold the
     * current time; each wheel then gets its listener, its items and finally the position whose
     * value matches its field.
     */
    private void showDialog(List<String> list, final TextView tv_select) {
        selectTime = "";
        //初始化日期信息
        initTime();
        getCurrentTime();
        View view = View.inflate(CounterCheckActivity.this, R.layout.dialog_wheel_view, null);
        final WheelView wv_year = (WheelView) view.findViewById(R.id.wv_year);
        final WheelView wv_month = (WheelView) view.findViewById(R.id.wv_month);
        final WheelView wv_day = (WheelView) view.findViewById(R.id.wv_day);
        final WheelView wv_hour = (WheelView) view.findViewById(R.id.wv_hour);
        final WheelView wv_minute = (WheelView) view.findViewById(R.id.wv_minute);
        final WheelView wv_second = (WheelView) view.findViewById(R.id.wv_second);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The dialog is stretched to the full screen width, pinned to the bottom and given a slide
        // animation.
        final Dialog dialog = new Dialog(CounterCheckActivity.this, R.style.Theme_Normall);
        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimationTranslate);
        dialogWindow.setAttributes(p);
        dialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pads one-digit values, so month "8" becomes "08"; year needs no padding because
                // initTime only creates four-digit years.
                if (month.length()<2){
                    month = "0" + month;
                }
                if (day.length()<2){
                    day = "0" + day;
                }
                if (hour.length()<2){
                    hour = "0" + hour;
                }
                if (minute.length()<2){
                    minute = "0" + minute;
                }
                if (second.length()<2){
                    second = "0" + second;
                }
                // With all wheels on 2017, 8, 8, 12, 55, 36 the result is "2017-08-08  12:55:36",
                // with two spaces between the date and the time.
                selectTime = year + "-" + month + "-" + day
                        + "  " + hour + ":" + minute + ":" + second;
                tv_select.setText(selectTime);
                // The text colour becomes dark once a real time has been chosen.
                tv_select.setTextColor(Color.parseColor("#323232"));
                dialog.dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Changing the year recomputes the month's length, so February gives 29 days in 2016 and
        // 28 in 2017, rebuilds dayList and hands it to the day wheel.
        wv_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // parseInt(month) below relies on month already being set, which getCurrentTime
                // does before any listener can fire.
                year = yearList.get(index).substring(0,yearList.get(index).length()-1);
                Calendar time = Calendar.getInstance();
                time.clear();
                time.set(Calendar.YEAR, Integer.parseInt(year));
                //Calendar的月份从0开始,所以需要-1

                time.set(Calendar.MONTH, Integer.parseInt(month)-1);
                int days = time
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
                Log.i("mmmmmmp", "month===" + year + "==" + month + "===" + days);
                dayList.clear();
                for (int j = 1; j <= days; j++) {
                    dayList.add(j + "日");
                    // setItems runs once per added day; the last call hands the wheel the complete
                    // list.
                    wv_day.setItems(dayList);
                }
                // Clamps the day when the old selection no longer exists: index 30 (31日) with
                // February 2017 gives days 28, so day becomes "28"; otherwise day is read from the
                // selected index, and both remaining branches do the same.
                if (wv_day.getSelectedItem() > (days - 1)) {
                    day = dayList.get(days - 1).substring(0,dayList.get(days - 1).length()-1);
                } else if (wv_day.getSelectedItem() < (days - 1)) {
                    day = dayList.get(wv_day.getSelectedItem()).substring(0,
                            dayList.get(wv_day.getSelectedItem()).length()-1);
                }else {
                    day = dayList.get(wv_day.getSelectedItem()).substring(0,
                            dayList.get(wv_day.getSelectedItem()).length()-1);
                }

            }
        });
        // Selects the current year; "2017" matches "2017年" at index 15, because the list starts at
        // 2002.
        wv_year.setItems(yearList);
        for (int i = 0; i < yearList.size(); i++) {
            if (year.equals(yearList.get(i).substring(0,yearList.get(i).length()-1))) {
                wv_year.setCurrentPosition(i);
            }
        }

        // Same day-count rebuild and clamping as the year listener, driven by the newly chosen
        // month.
        wv_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = monthList.get(index).substring(0,monthList.get(index).length()-1);
                Calendar time = Calendar.getInstance();
                time.clear();
                time.set(Calendar.YEAR, Integer.parseInt(year));
                //Calendar的月份从0开始,所以需要-1

                time.set(Calendar.MONTH, Integer.parseInt(month)-1);
                int days = time
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
                Log.i("mmmmmmp", "month===" + year + "==" + month + "===" + days);
                dayList.clear();
                for (int j = 1; j <= days; j++) {
                    dayList.add(j + "日");
                    wv_day.setItems(dayList);
                }
                if (wv_day.getSelectedItem() > (days - 1)) {
                    day = dayList.get(days - 1).substring(0,dayList.get(days - 1).length()-1);
                } else if (wv_day.getSelectedItem() < (days - 1)) {
                    day = dayList.get(wv_day.getSelectedItem()).substring(0,
                            dayList.get(wv_day.getSelectedItem()).length()-1);
                }else {
                    day = dayList.get(wv_day.getSelectedItem()).substring(0,
                            dayList.get(wv_day.getSelectedItem()).length()-1);
                }

            }
        });
        // The month at index i is i + 1, so the loop selects index month - 1.
        wv_month.setItems(monthList);
        for (int i = 0; i < monthList.size(); i++) {
            if (month.equals(monthList.get(i).substring(0,monthList.get(i).length()-1))) {
                wv_month.setCurrentPosition(i);
            }
        }

        // Only updates day; the day range itself is set by the year and month listeners.
        wv_day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                day = dayList.get(index).substring(0,dayList.get(index).length()-1);
            }
        });
        // dayList holds whatever initTime or a year or month listener built most recently.
        wv_day.setItems(dayList);
        for (int i = 0; i < dayList.size(); i++) {
            if (day.equals(dayList.get(i).substring(0,dayList.get(i).length()-1))) {
                wv_day.setCurrentPosition(i);
            }
        }

        // Hours, minutes and seconds start at 0, so each wheel's index equals its value.
        wv_hour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = hourList.get(index).substring(0,hourList.get(index).length()-1);
            }
        });
        wv_hour.setItems(hourList);
        for (int i = 0; i < hourList.size(); i++) {
            if (hour.equals(hourList.get(i).substring(0,hourList.get(i).length()-1))) {
                wv_hour.setCurrentPosition(i);
            }
        }

        wv_minute.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = minuteList.get(index).substring(0,minuteList.get(index).length()-1);
            }
        });
        wv_minute.setItems(minuteList);
        for (int i = 0; i < minuteList.size(); i++) {
            if (minute.equals(minuteList.get(i).substring(0,minuteList.get(i).length()-1))) {
                wv_minute.setCurrentPosition(i);
            }
        }

        wv_second.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                second = secondList.get(index).substring(0,secondList.get(index).length()-1);
            }
        });
        wv_second.setItems(secondList);
        for (int i = 0; i < secondList.size(); i++) {
            if (second.equals(secondList.get(i).substring(0,secondList.get(i).length()-1))) {
                wv_second.setCurrentPosition(i);
            }
        }
    }

    /**
     * Builds 49 years (2002 to 2050), 12 months, 31 days, 24 hours, and 60 minutes and 60 seconds,
     * each suffixed with one character.
     */
    private void initTime() {
        //每次打开对话框时重新生成,避免重复
        yearList.clear();
        monthList.clear();
        dayList.clear();
        hourList.clear();
        minuteList.clear();
        secondList.clear();
        for (int i = 2002; i <= 2050; i++) {
            yearList.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");

        }
        for (int i = 1; i <= 31; i++) {
            dayList.add(i + "日");
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "时");
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "分");
        }
        for (int i = 0; i < 60; i++) {
            secondList.add(i + "秒");
        }
    }

    /**
     * Calendar months are zero-based, so August, which is 7, is stored as "8"; all values stay
     * unpadded until confirm.
     */
    private void getCurrentTime() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR) + "";
        month = (c.get(Calendar.MONTH) + 1) + "";
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        hour = c.get(Calendar.HOUR_OF_DAY) + "";
        minute = c.get(Calendar.MINUTE) + "";
        second = c.get(Calendar.SECOND) + "";
    }

    /**
     * OkHttp runs its callbacks off the main thread, so the toast and the dialog dismissal are
     * posted to the UI thread.
     */
    private void showCommitFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CounterCheckActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Builds a multipart form with two image parts, successImage from the store picture and
     * detailImage from the order picture, then one text part per map entry, and posts it
     * asynchronously.
     */
    private void commit(String url, Map<String, Object> param, File file, File fileOrder) {
        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //MediaType  设置Content-Type 标签中的值
        if (file != null && fileOrder != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            //追加表单信息
            file.getName();
            requestBody.addFormDataPart("successImage", file.getName(), fileBody);
            RequestBody fileBodyOrder = RequestBody.create(MediaType.parse("image/*"), fileOrder);
            //追加表单信息
            fileOrder.getName();
            requestBody.addFormDataPart("detailImage", fileOrder.getName(), fileBodyOrder);
        }
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                // Keys and values are converted with String.valueOf, so a null value would be sent
                // as the text "null".
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // The request is tagged with this activity.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody.build())
                .tag(this)
                .build();

        // A client derived from the first one with a 5000 ms read timeout; a slow read ends in
        // onFailure.
        OkHttpClient client2 = client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        client2.newCall(request).enqueue(new Callback() {

            // Connection or I/O failures give the same toast and dismissal as showCommitFailed.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lfq","onFailure");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CounterCheckActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        waitDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response goes to the else branch; the body string can be read only
                // once, so it is kept in body for both logging and parsing.
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String body = response.body().string();
                    Log.i("lfq",response.message() + " , body " + body );

                    //json解析
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getString throws when "ret" is missing; the catch below turns that, and
                        // bad JSON, into a failure toast.
                        String retCode = jsonObject.getString("ret");
                        // Only a ret equal to this exact string counts as success, which shows a
                        // toast, dismisses the dialog and closes the screen.
                        if (TextUtils.equals(retCode, "00000000")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CounterCheckActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    waitDialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            showCommitFailed();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showCommitFailed();
                    }
                }else {
                    // The error body is read here only to be logged before the failure toast.
                    Log.i("lfq",response.message() + " error : body " + response.body().string());
                    showCommitFailed();
                }
            }
        });
    }

}
