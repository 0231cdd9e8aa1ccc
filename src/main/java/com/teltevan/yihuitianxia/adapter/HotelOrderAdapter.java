/*
 * Binds hotel orders to recycled rows and starts the payment flow for a chosen order. Each row
 * shows stay dates, the number of nights from shijian and order details. Rows carry three click
 * actions: open the order detail page, open a map marker page in a browser, or continue payment.
 * Payment runs as a chain of Volley POST requests: createShowPay fills the shared order,
 * hotelInfo, hotelRoom and showCreate fields and calls getShowPay. The pay method in the reply
 * then either leads to createItCard/getItCard, which choose between two card activities by whether
 * any cards come back, or opens the prepay activity directly. All of these activities receive the
 * same shared beans as intent extras.
 */
package com.teltevan.yihuitianxia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.Itcard;
import com.teltevan.yihuitianxia.bean.ItcardBox;
import com.teltevan.yihuitianxia.bean.OrderInfo;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.bean.Roominfo;
import com.teltevan.yihuitianxia.bean.HotelDetailInfo;
import com.teltevan.yihuitianxia.bean.ShowPay;
import com.teltevan.yihuitianxia.des.Des3;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;
import com.teltevan.yihuitianxia.page.HotelOrderDanBaoActivity;
import com.teltevan.yihuitianxia.page.HotelOrderDetail;
import com.teltevan.yihuitianxia.page.HotelOrderNewCardActivity;
import com.teltevan.yihuitianxia.page.HotelYuFuActivity;
import com.teltevan.yihuitianxia.util.Constance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, since getCount and getView read it directly.
     */
    private List<HotelOrder> datalist;
    private LayoutInflater inflater;
    private Gson gson;
    private ShowPay showPay;
    /**
     * One wait dialog shared across the adapter; it is shown when a payment request starts, and
     * every response and error path dismisses it.
     */
    private DengdaiDialog dialog;
    /**
     * These four beans are shared across all rows and are rewritten before each payment flow, then
     * passed as extras to the next activity.
     */
    private OrderInfo order;
    private HotelInfo hotelInfo;
    private HotelRoom hotelRoom;
    private HotelDetailInfo showCreate;

    public HotelOrderAdapter(Context context, List<HotelOrder> datalist) {
        this.context = context;
        this.datalist = datalist;
        this.inflater = LayoutInflater.from(context);
        gson = new Gson();
        order = new OrderInfo();
        hotelInfo = new HotelInfo();
        hotelRoom = new HotelRoom();
        showCreate = new HotelDetailInfo();
        dialog = new DengdaiDialog(context, "正在加载，请稍后");
    }

    @Override
    public int getCount() {
        // Expects a non-null list; there is no empty fallback as in the hotel list adapter.
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_order, null);
            vh.order_name = (TextView) convertView.findViewById(R.id.order_hotel_name);
            vh.order_money = (TextView) convertView.findViewById(R.id.order_money);
            vh.order_state = (TextView) convertView.findViewById(R.id.hotel_order_state);
            vh.order_ld_time = (TextView) convertView.findViewById(R.id.ld_time);
            vh.order_rz_time = (TextView) convertView.findViewById(R.id.rz_time);
            vh.order_fkfs = (TextView) convertView.findViewById(R.id.order_fkfs);
            vh.order_go = (Button) convertView.findViewById(R.id.order_go);
            vh.order_room_name = (TextView) convertView.findViewById(R.id.order_room_name);
            vh.order_zf = (Button) convertView.findViewById(R.id.order_zf);
            vh.break_tv = (TextView) convertView.findViewById(R.id.order_room_break);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final HotelOrder hotelorder = datalist.get(position);
        // getOrderDate must be two "yyyy-MM-dd" dates joined by "/", and each side must split into
        // three parts, or the indexing below throws.
        final String[] date = hotelorder.getOrderDate().split("/");
        final String[] rz = date[0].split("-");
        final String[] ld = date[1].split("-");
        // Each bind copies this row into the shared beans, so they hold whichever row was bound
        // last until a payment click sets them again.
        order.setOrderid(hotelorder.getOrderid());
        hotelInfo.setHotelName(hotelorder.getHotelName());
        hotelInfo.setCityName(hotelorder.getCityName());// 城市信息
        hotelRoom.setRoomName(hotelorder.getRoomName());
        showCreate.setHotelname(hotelorder.getHotelName());
        vh.break_tv.setText(hotelorder.getBreakfast());
        vh.order_name.setText(hotelorder.getHotelName());
        vh.order_room_name.setText(hotelorder.getRoomName());
        vh.order_state.setText(hotelorder.getOrderStatus());
        vh.order_money.setText("￥" + hotelorder.getOrderAmount());
        // Rebuilds each date from its parts and counts the nights between them; the display then
        // keeps only month and day.
        int days = shijian((rz[0] + "-" + rz[1] + "-" + rz[2]), (ld[0] + "-" + ld[1] + "-" + ld[2]));
        vh.order_rz_time.setText(rz[1] + "-" + rz[2] + "至");
        vh.order_ld_time.setText(ld[1] + "-" + ld[2] + "日" + "  " + days + "晚1间");
        vh.order_fkfs.setText("付款方式：" + hotelorder.getPaymethod());
        // Only status codes "6" and "7" show the payment button, each with its own label. Every
        // other status hides it, so a recycled row never keeps a stale button.
        if (hotelorder.getOrderStatusNo().equals("6") || hotelorder.getOrderStatusNo().equals("7")) {
            if (hotelorder.getOrderStatusNo().equals("6")) {
                vh.order_zf.setText("继续操作");
            } else {
                vh.order_zf.setText("支付");
            }
            vh.order_zf.setVisibility(View.VISIBLE);
        } else {
            vh.order_zf.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and replaces the old one on a recycled view, so
        // the captured hotelorder always matches the row now shown.
        vh.order_zf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createShowPay(hotelorder);
            }
        });
        vh.order_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                builder.setMessage("使用地图导航?");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The hotel name is URI-encoded because it goes into a query
                                // parameter; latitude comes before longitude in the location
                                // value.
                                String url = "http://api.map.baidu.com/marker?location="
                                        + hotelorder.getLatitude()
                                        + ","
                                        + hotelorder.getLongitude()
                                        + "&title="
                                        + Uri.encode(hotelorder.getHotelName())
                                        + "&output=html&src=返利宝";
                                System.out.println(url);
                                Uri uri = Uri.parse(url);
                                Intent it = new Intent(
                                        Intent.ACTION_VIEW, uri);
                                context.startActivity(it);
                            }
                        });
                builder.show();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the order detail page with the order id, the check-in date as month and
                // day, and the coordinates.
                Intent intent = new Intent(context, HotelOrderDetail.class);
                intent.putExtra("orderNo", hotelorder.getOrderid());
                intent.putExtra("date", rz[1] + "月" + rz[2] + "日");
                intent.putExtra("lat", hotelorder.getLatitude());
                intent.putExtra("lon", hotelorder.getLongitude());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView order_name;
        TextView order_money;
        TextView order_state;
        TextView order_rz_time;
        TextView order_ld_time;
        TextView order_fkfs;
        TextView order_room_name;
        TextView break_tv;
        Button order_go;
        Button order_zf;
    }

    // 计算相隔天数
    private int shijian(String beginDateStr, String endDateStr) {
        // Integer division by the milliseconds in a day gives whole days; for example, dates three
        // days apart give 259200000 / 86400000 = 3. A parse failure is logged and 0 is returned.
        long day = 0;
        int diff = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = format.parse(beginDateStr);
            Date endDate = format.parse(endDateStr);
            day = (endDate.getTime() - beginDate.getTime())
                    / (24 * 60 * 60 * 1000);
            diff = (int) day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    private void createShowPay(HotelOrder order) {
        // 使用所点击订单的信息，而不是最后绑定的一行
        this.order.setOrderid(order.getOrderid());
        hotelInfo.setHotelName(order.getHotelName());
        hotelInfo.setCityName(order.getCityName());
        hotelRoom.setRoomName(order.getRoomName());
        showCreate.setHotelname(order.getHotelName());
        this.order.setOrderdesc(order.getOrderStatus());
        hotelInfo.setLatitude(order.getLatitude());
        hotelInfo.setLongitude(order.getLongitude());
        // The stay dates go into a new Roominfo on showCreate. getShowPay later writes express
        // info into this object, so it must be set before the request is sent.
        String[] stay = order.getOrderDate().split("/");
        Roominfo roominfo = new Roominfo();
        roominfo.setComedate(stay[0]);
        roominfo.setLeavedate(stay[1]);
        showCreate.setRoominfo(roominfo);
        dialog.show();
        JSONObject object = new JSONObject();
        try {
            // Request envelope: device id and current timestamp at the top level, plus a nested
            // data object with token, decoded user id and order id.
            object.put("imsi", MyApplication.imei);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            object.put("timestamp", simpleDateFormat.format(date));
            JSONObject data = new JSONObject();
            data.put("token", MyApplication.token);
            data.put("userid", Des3.decode(MyApplication.userid));
            data.put("orderid", order.getOrderid());
            object.put("data", data);
            // The request is queued only if building the JSON succeeded. If it fails, the wait
            // dialog shown above stays open.
            getShowPay(object);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a flat body with only token and userid, with no envelope, and sends it to the card
     * endpoint.
     */
    private void createItCard() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", MyApplication.token);
            object.put("userid", MyApplication.userid);
            getItCard(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getItCard(JSONObject object) {
        MyApplication.requestQueue.add(new JsonObjectRequest(
                Request.Method.POST,
                Constance.Url.MAIN_URL + Constance.Url.ITCARD,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Result result = gson.fromJson(response.toString(),
                        Result.class);
                // A card list is parsed only when ret equals this fixed code; any other reply
                // leaves the screen unchanged.
                if (TextUtils.equals(result.ret, "00000000")) {
                    try {
                        String data = response.getString("data");
                        List<Itcard> itcards = gson.fromJson(data,
                                new TypeToken<List<Itcard>>() {
                                }.getType());
                        // With at least one card, the guarantee activity opens with the cards
                        // wrapped in an ItcardBox. With none, the new-card activity opens without
                        // a box. Both receive the ShowPay saved by getShowPay.
                        if (itcards.size() > 0) {

                            ItcardBox box =new ItcardBox(itcards);
                            Intent intent = new Intent(context,
                                    HotelOrderDanBaoActivity.class);
                            intent.putExtra("data", showPay);
                            intent.putExtra("box", box);
                            intent.putExtra("order", order);
                            intent.putExtra("hotelinfo", hotelInfo);
                            intent.putExtra("hotelroom", hotelRoom);
                            intent.putExtra("showcreate", showCreate);
                            context.startActivity(intent);
                            // The cast requires the adapter's Context to be an Activity; any other
                            // Context throws ClassCastException.
                            Constance.lori((Activity) context);
                        } else {
                            Intent intent = new Intent(
                                    context,
                                    HotelOrderNewCardActivity.class);
                            intent.putExtra("data", showPay);
                            intent.putExtra("hotelinfo", hotelInfo);
                            intent.putExtra("hotelroom", hotelRoom);
                            intent.putExtra("showcreate", showCreate);
                            intent.putExtra("order", order);
                            context.startActivity(intent);
                            Constance.lori((Activity) context);
                        }
                        dialog.dismiss();
                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Both requests send this extra header through Volley's getHeaders hook.
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        });
    }

    private void getShowPay(final JSONObject object) {
        MyApplication.requestQueue.add(new JsonObjectRequest(
                Request.Method.POST,
                Constance.Url.MAIN_URL + Constance.Url.SHOW_PAY,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    Result result = gson.fromJson(response.toString(),
                            Result.class);
                    if (TextUtils.equals(result.ret, "00000000")) {
                        // The parsed ShowPay is stored in a field because getItCard, which runs in
                        // a later callback, forwards it as an extra.
                        showPay = gson.fromJson(response.getString("data"),
                                ShowPay.class);
                        String paymethod = showPay.getPayinfo().getPaymethod();
                        // This relies on createShowPay having set a Roominfo on showCreate;
                        // otherwise getRoominfo would be null here.
                        showCreate.getRoominfo().setExpressinfolist(showPay.getExpressinfolist());
                        // Pay methods "2" and "3" start the card lookup, and "4" opens the prepay
                        // activity directly. Any other value only dismisses the dialog.
                        if (paymethod.equals("2") || paymethod.equals("3")) {
                            createItCard();
                        } else if (paymethod.equals("4")) {
                            Intent intent = new Intent(context,
                                    HotelYuFuActivity.class);
                            intent.putExtra("data", showPay);
                            intent.putExtra("hotelinfo", hotelInfo);
                            intent.putExtra("hotelroom", hotelRoom);
                            intent.putExtra("showcreate", showCreate);
                            intent.putExtra("order", order);
                            context.startActivity(intent);
                            Constance.lori((Activity) context);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // On a non-matching ret, the server's description is shown with a retry
                        // option that resends the same JSON object.
                        createShowPayTiShiDialog(result.retdesc, object);
                    }
                } catch (JsonSyntaxException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        });
    }

    /**
     * Retry calls getShowPay again with the original request object, so its timestamp is the one
     * from the first attempt. This local dialog shadows the wait-dialog field, and the retry does
     * not show the wait dialog again.
     */
    private void createShowPayTiShiDialog(String des, final JSONObject json) {
        TishiDialog dialog = new TishiDialog(context, des, "重试");
        dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {

            @Override
            public void onClick() {
                getShowPay(json);
            }
        });
        dialog.show();
    }
}
