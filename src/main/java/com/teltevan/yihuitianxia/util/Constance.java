/*
 * Collects app-wide constants and small static helpers. Nested classes group order-type codes,
 * page addresses and server endpoint paths, colour strings and a return code, and plain int fields
 * flag pages. The helpers keep no state: two install slide animations on an activity switch, two
 * count days between dates with different rounding, one turns dp into pixels by screen density,
 * and one maps the literal text null to an empty string. Most endpoint constants are paths
 * relative to the portal root in Url.MAIN_URL.
 */
package com.teltevan.yihuitianxia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.ralrinix.fanlibao.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常量
 */
public class Constance {
    /**
     * Order kinds are short numeric strings, so they must be compared with equals as text, not as
     * ints.
     */
    public static final class OrderType {
        public static final String HOTEL = "1";
        public static final String FLY = "2";
        public static final String EAT = "4";
    }

    /**
     * MAIN_URL reads the portal.url system property once, when this nested class is first
     * initialised. Setting the property later changes neither MAIN_URL nor Daojishi and
     * Daojishi_L, which are built from it at that moment. Most other entries have no scheme, host
     * or leading slash, so they join cleanly after a root ending in a slash, as MAIN_URL's default
     * does.
     */
    public static final class Url {
        /**
         * An absolute page address, like the six page addresses that follow, unlike the relative
         * service paths further down.
         */
        public static final String HOME_PAGE = "http://www.site.example";
        // 头部子链接
        public static final String MY_ORDER_VIP = "http://www.site.example/app/helpcenter/members.jsp?hide=true";
        public static final String MY_ORDER_ACTIVITY = "http://www.site.example/html5/favourableactivity.html";
        public static final String MY_ORDER_PROBLEM = "http://www.site.example/html5/app/question.jsp";
        /**
         * This address already has a query string, so any added parameter must be joined with &
         * rather than ?.
         */
        public static final String MY_ORDER_HELP = "http://www.site.example/app/helpcenter/help_dir.jsp?pid=2&hide=true";
        public static final String ABOUT = "http://www.site.example/html5/app/Explain.jsp";
        public static final String ZHUANTI = "http://www.site.example/html5/theme2.jsp";
        // 公网
        public static final String Ce_Shi = "http://203.0.113.4:9001/portal/";
        /**
         * Same literal as MAIN_URL's default, but a separate string, so editing one leaves the
         * other unchanged.
         */
        public static final String Ce_Shi_L = "http://203.0.113.180:9111/portal/";
        // 测试服
        public static final String CESHI = "http://192.168.1.213:9001/portal/";
        // The portal server; the system property portal.url points it at another server.
        public static final String MAIN_URL = System.getProperty("portal.url", "http://203.0.113.180:9111/portal/");
        // 首页广告数据
        public static final String HOME_AD = "com/bxtel/memberinter/controller/myorder/updateDataInterface.json";
        public static final String FLJF = "com/bxtel/memberinter/controller/myorder/getMemberAccount.json";
        // IC卡
        public static final String ITCARD = "com/bxtel/memberinter/controller/myorder/itCard.json";
        // 热点推荐
        public static final String HOT_PUSH = "com/bxtel/memberinter/controller/myorder/hotRecommend.json";
        //倒计时特权预定城市
        public static final String TUANGOUCITY = "com/bxtel/memberinter/controller/myorder/getCitiesWithDeals.json";
        //倒计时特权预定分类
        public static final String TUANGOUFENLEI = "com/bxtel/memberinter/controller/myorder/hotCategory.json";
        //特权预定区域
        public static final String TUANGOUQU = "com/bxtel/memberinter/controller/myorder/getRegionsWithDeals.json";
        //特权预定列表
        public static final String TUANGOU_LIST = "com/bxtel/memberinter/controller/myorder/getDeals.json";
        //特权预定分类
        public static final String TUANGOU_FENLEISHAIXUAN = "com/bxtel/memberinter/controller/myorder/getCategories.json";
        // 我的订单
        //=========================================1.酒店=========================================
        //查询所有订单
        public static final String MY_ORDER_ALLORDER = "com/bxtel/memberinter/controller/myorder/allorder.json";
        //订单明细
        public static final String MY_ORDER_DETAIL_ORDER = "com/bxtel/memberinter/controller/myorder/detailorder.json";
        /**
         * Same path as MY_ORDER_DETAIL_ORDER, kept as a separate constant, so changing one does
         * not change the other.
         */
        public static final String ORDER_DETAIL = "com/bxtel/memberinter/controller/myorder/detailorder.json";
        //用户评价
        public static final String MY_ORDER_COMMENTON = "com/bxtel/memberinter/controller/myordercommenton.json";
        //我的消费明细
        public static final String MY_ORDER_DETAILSCORE = "com/bxtel/memberinter/controller/myorder/detailscore.json";
        //我的牧草
        public static final String MY_ORDER_MY_SCORE = "com/bxtel/memberinter/controller/myorder/myscore.json";
        //查询我的牧草
        public static final String MY_ORDER_SEARCH_MY_SCORE = "com/bxtel/memberinter/controller/myorder/searchmyscore.json";
        //会员中心首页
        public static final String MY_ORDER_INDEX = "com/bxtel/memberinter/controller/myorder/index.json";
        //查询订单信息
        public static final String MY_ORDER_SEARCH_ORDER = "com/bxtel/memberinter/controller/myorder/searchorder.json";
        //添加通信地址
        public static final String MY_ORDER_INSERT_ADDRESS = "com/bxtel/memberinter/controller/myorder/insertaddress.json";
        //更新通信地址
        public static final String MY_ORDER_UPDATE_ADDRESS = "com/bxtel/memberinter/controller/myorder/updateaddress.json";
        //详细通行地址
        public static final String MY_ORDER_DETAIL_ADDRESS = "com/bxtel/memberinter/controller/myorder/detailaddress.json";
        //删除通行地址
        public static final String MY_ORDER_DELETE_ADDRESS = "com/bxtel/memberinter/controller/myorder/deleteaddress.json";
        //证件类型
        public static final String MY_ORDER_CERTIFICATE_STYPE = "com/bxtel/memberinter/controller/myorder/certificatestype.json";
        //添加入住用户信息
        public static final String MY_ORDER_INSERT_CUSTOMER = "com/bxtel/memberinter/controller/myorder/insertcustomer.json";
        //登记入住信息
        public static final String MY_ORDER_INSERT_CHECK_IN = "com/bxtel/memberinter/controller/myorder/insertcheckin.json";
        //修改入住用户信息
        public static final String MY_ORDER_UPDATE_CUSTOMER = "com/bxtel/memberinter/controller/myorder/updatecustomer.json";
        //详细入住用户信息
        public static final String MY_ORDER_DETAIL_CUSTOMER = "com/bxtel/memberinter/controller/myorder/detailcustomer.json";
        //删除入住用户信息
        public static final String MY_ORDER_DELETE_CUSTOMER = "com/bxtel/memberinter/controller/myorder/deletecustomer.json";
        //根据登录用户名和入住人查看入住信息
        public static final String MY_ORDER_CUSTOMER = "com/bxtel/memberinter/controller/myorder/customer.json";
        public static final String MY_ORDER_MY_CHECK_IN = "com/bxtel/memberinter/controller/myorder/mycheckin.json";
        //查询入住情况
        public static final String MY_ORDER_CHECK_IN_RESPONSE = "com/bxtel/memberinter/controller/myorder/checkinresponse.json";
        //我的评论
        public static final String MY_ORDER_MY_COMMENT = "com/bxtel/memberinter/controller/myorder/mycomment.json";
        /**
         * 查询我的订单(酒店,机票,团购,便利等订单的查询接口)
         */
        public static final String EAT_ORDER = "com/bxtel/memberinter/controller/myorder/eatorder.json";
        public static final String HOTEL_ORDER = "com/bxtel/memberinter/controller/myorder/hotelorder.json";
        public static final String FLY_ORDER = "com/bxtel/memberinter/controller/myorder/airticketOrder.json";
        public static final String TUAN_ORDER = "com/bxtel/memberinter/controller/myorder/tuangouOrder.json";
        public static final String MY_SP_ORDER = "com/bxtel/memberinter/controller/myorder/spOrder.json";

        /**
         * 查询筛选的(酒店,机票,团购,便利等订单的查询接口)
         */
        public static final String EAT_ORDER_FILTER = "com/bxtel/memberinter/controller/myorder/searcheatorder.json";
        /**
         * Only eat and hotel orders have filter paths here; the other order kinds have no search
         * variant in this class.
         */
        public static final String HOTEL_ORDER_FILTER = "com/bxtel/memberinter/controller/myorder/searchhotelorder.json";

        // 一级城市接口
        public static final String FIRST_CITY = "com/bxtel/eaterydetailinter/controller/myeatery/TeleParentareacounts.json";

        // 二级城市接口
        public static final String SECEND_CITY = "com/bxtel/eaterydetailinter/controller/myeatery/TeleBusinessArea.json";

        // 一级菜系分类接口
        public static final String FIRST_CX = "com/bxtel/eaterydetailinter/controller/myeatery/TeleCookStylecounts.json";

        
               // 预定接口
        public static final String TELE_INSERT_INDENT = "com/bxtel/eaterydetailinter/controller/myeatery/TeleinsertIndent.json";

        // 图片接口
        public static final String RESTAURANTRE_IMAG = "com/bxtel/eaterydetailinter/controller/myeatery/Telepicture.json";
        
        // 包间推桌接口
        public static final String TELEPARLOR = "com/bxtel/eaterydetailinter/controller/myeatery/TeleParlor.json";

        // 饭店列表接口
        public static final String RESTAURANTRE_LIST = "com/bxtel/eaterydetailinter/controller/myeatery/TeleeateryCookStyArea.json";

        // 推荐菜接口
        public static final String RESTAURANTRE_TJC = "com/bxtel/eaterydetailinter/controller/myeatery/Telemenu.json";

        // 详情接口
        public static final String RESTAURANTRE_XQ = "com/bxtel/eaterydetailinter/controller/myeatery/TeleeateryParticular.json";

        // 评价接口
        public static final String RESTAURANTRE_PJ = "com/bxtel/eaterydetailinter/controller/myeatery/TeleCommentOntAll.json";

        // 登陆接口
        public static final String DO_LOGIN = "com/bxtel/userinter/controller/user/dologin.json";

        // 注册
        public static final String DO_REGIST = "com/bxtel/userinter/controller/user/doregist.json";

        // 找回密码
        public static final String GET_PASSWORD = "com/bxtel/userinter/controller/user/getpassword.json";

        // 退出
        public static final String DO_LOGOUT = "com/bxtel/userinter/controller/user/dologout.json";

        // 修改密码
        public static final String DO_MODIFY = "com/bxtel/userinter/controller/user/domodify.json";

        // 订酒店生成订单
        public static final String DO_CREATE = "com/bxtel/bxorderhotelinter/controller/order/docreate.json";

        // 修改定单
        public static final String DO_UPDATE = "com/bxtel/bxorderhotelinter/controller/order/doupdate.json";

        // 取消订单
        public static final String DO_CANCEL = "com/bxtel/bxorderhotelinter/controller/order/docancel.json";

        // 立即支付 显示订单详情
        public static final String SHOW_PAY = "com/bxtel/bxorderhotelinter/controller/order/showpay.json";

        // 支付
        public static final String DO_PAY = "com/bxtel/bxorderhotelinter/controller/order/dopay.json";

        public static final String SHOW_CREATE = "com/bxtel/bxorderhotelinter/controller/order/showcreate.json";

        // 预付支付
        public static final String YUFU_FUKUAN = "com/bxtel/bxpay/controller/pay/dopay.do?device=mobile&bustype=hotelorder&busorderid=";
        // 倒计时商品列表
        public static final String Daojishi = MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTimeShopList.do";
        /**
         * Same value as Daojishi. Both are already absolute because MAIN_URL is prepended at class
         * initialisation, so adding a root to them again would repeat the host.
         */
        public static final String Daojishi_L = MAIN_URL + "com/bxtel/shoppinginter/controller/shopinter/getTimeShopList.do";
        // 主题活动
        public static final String JPY_ZTHD = "com/bxtel/shoppinginter/controller/shopinter/getActivityData.do";
        public static final String JPY_REBATE = "com/bxtel/shoppinginter/controller/shopinter/getProjectList.do";
        // 类型列表
        public static final String JPY_TYPE = "com/bxtel/shoppinginter/controller/shopinter/getJuPianYiTypeList.do";
        // 点击类型查看内容
        public static final String JPY_BYID = "com/bxtel/shoppinginter/controller/shopinter/getProjectListByTypeId.do";
        /**
         * Ends with busName=, so the search text is appended straight after it with no separator;
         * spaces or non-ASCII text have to be URL-encoded first to form a valid query.
         */
        public static final String MALL_SEARCH = "com/bxtel/shoppinginter/controller/shopinter/getShopListByName.do?busName=";
        public static final String MALL_REBATE = "com/bxtel/shoppinginter/controller/shopinter/getShopList.do";
        // 品牌类型
        public static final String JFL_TYPE = "com/bxtel/shoppinginter/controller/shopinter/getBrandTypeList.do";
        // 分类
        public static final String JFL_IDTYPE = "com/bxtel/shoppinginter/controller/shopinter/getBrandProTypeList.do?brandId=";
        public static final String JFL_TWOID = "com/bxtel/shoppinginter/controller/shopinter/getBrandProByTypeId.do";
        public static final String JFL_BYID = "com/bxtel/shoppinginter/controller/shopinter/getBrandListByTypeId.do";
        public static final String JFL_IDGO = "com/bxtel/shoppinginter/controller/shopinter/getProByBrandTypeId.do";
        // 商城消费数据上传
        public static final String JFL_DATA = "com/bxtel/shoppinginter/controller/shopinter/insertHis.do";
        public static final String JFL_REBATE = "com/bxtel/shoppinginter/controller/shopinter/getBrandList.do";
        // 商城类别
        public static final String MALL_TYPE = "com/bxtel/shoppinginter/controller/shopinter/getShopTypeList.do";
        // 商城分类接口
        public static final String MALL_LIST = "com/bxtel/shoppinginter/controller/shopinter/getShopListByTypeId.do?typeId=";
        // 检查版本更新
        public static final String COMPVER = "com/bxtel/memberinter/controller/myorder/compareVersion.json";
        // 提现
        public static final String YH_TIXIAN = "com/bxtel/memberinter/controller/myorder/cashback.json";
        // 银行名称
        public static final String YIN_HANG = "com/bxtel/memberinter/controller/myorder/getBankName.json";
        // 酒店商圈
        public static final String HOTEL_SHANGQUAN = "com/bxtel/hotel/controller/ufshotelreserve/getBusiness.json";
        // 酒店品牌
        public static final String HOTEL_BRAND = "com/bxtel/hotel/controller/ufshotelreserve/hotelBrand.json";
        // 酒店详情
        public static final String HOTEL_INFO = "com/bxtel/hotel/controller/ufshotelreserve/hotelinfo.json";
        // 酒店评论
        public static final String HOTEL_COMMENT = "com/bxtel/hotel/controller/ufshotelreserve/hotelreview.json";
        // 图片接口
        public static final String HOTEL_IMAG = "com/bxtel/hotel/controller/ufshotelreserve/hotelimag.json";
        // 酒店信息列表
        public static final String HOTEL_LIST = "com/bxtel/hotel/controller/ufshotelreserve/searchbody.json";
        // 酒店地图
        public static final String HOTEL_MAP = "com/bxtel/hotel/controller/ufshotelreserve/queryHotelForMap.json";
        // 获取行政区域
        public static final String HOTEL_XZQ = "com/bxtel/hotel/controller/ufshotelreserve/getdistrict.json";
        public static final String FOUR_CITY = "com/bxtel/hotel/controller/ufshotelreserve/getareacity.json";
        public static final String HOTEL_SEARCH_JDMC = "com/bxtel/hotel/controller/ufshotelreserve/getHtlNameConnect.json";
        public static final String HOTEL_SEARCH_ZB = "com/bxtel/hotel/controller/ufshotelreserve/getbaidupoi.json";
        // 房间列表
        public static final String ROOM_LIST = "com/bxtel/hotel/controller/ufshotelreserve/roomlist.json";
    }

    /**
     * 颜色
     */
    public static final class Color {
        /**
         * Colours are #RRGGBB strings, not packed int values, so they must be parsed before going
         * to an API that takes an int colour; hex digits may be upper or lower case, as GRAYB3
         * mixes both.
         */
        public static final String ORINGE = "#FD7904";
        // 灰色1
        public static final String GRAYB3 = "#B3B3b3";
        // 灰色2
        public static final String GRAY66 = "#666666";
    }


    // 页面标识

    public static final int ACTIVITY = 3;
    /**
     * Page flags take the distinct values 3 to 8, and a new flag needs an unused value so code
     * comparing these ints can still tell pages apart.
     */
    public static final int VIP = 4;
    public static final int PROBLEM = 5;
    public static final int HELP = 6;
    public static final int HOMEPAGE = 7;
    /**
     * Not the same as Url.ABOUT: this int shares the simple name but sits directly in Constance.
     */
    public static final int ABOUT = 8;


    /**
     * 返回码
     */
    public class Ret {
        /**
         * Held as a String, so any match must be textual and include all eight characters; an int
         * 0 would never equal it.
         */
        public static final String ZERO = "00000000";
    }

    // 自定义动画
    public static void lori(Activity activity) {
        // The override only works when called right after startActivity or finish; it pairs the
        // enter resource slide_in_rigth with the exit resource slide_out_left.
        activity.overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
    }

    /**
     * Mirror of lori, with enter slide_in_left and exit slide_out_right, under the same timing
     * rule.
     */
    public static void rolj(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    // 日期计算相差几天
    @SuppressLint("SimpleDateFormat")
    public static long between(String startString, String endString) {
        // A new formatter on each call, since SimpleDateFormat holds parsing state and must not be
        // shared between threads; it uses the default time zone, so each date parses to local
        // midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date start = null;
        Date end = null;
        try {
            start = format.parse(startString);
            end = format.parse(endString);
        } catch (ParseException e) {
            // ParseException is checked. Wrapping it, as cause, in the unchecked
            // IllegalArgumentException spares callers a try/catch, while text not starting with a
            // yyyy-MM-dd date still fails here.
            throw new IllegalArgumentException(e);
        }

        long beginTime = start.getTime();
        long endTime = end.getTime();
        // Adding 0.5 to the double day count before the cast rounds to the nearest whole day,
        // which absorbs 23- or 25-hour days around daylight-saving changes. Example: three days
        // apart is 259,200,000 ms, so 3.0 + 0.5 = 3.5, cast to 3; a 23-hour gap gives about 0.958
        // + 0.5 = 1.458, cast to 1.
        long betweenDays = (long) ((endTime - beginTime) / (1000.0 * 60 * 60 * 24) + 0.5);
        return betweenDays;

    }

    // 日期计算相差几天
    @SuppressLint("SimpleDateFormat")
    public static long between(Date startString, Date endString) {
        long between_days = 0;

        // A gap of zero or less, such as equal dates or an end before the start, counts as 1 day,
        // so this overload never returns less than 1.
        if ((endString.getTime() - startString.getTime()) <= 0) {
            between_days = 1;
        } else {

            BigDecimal time1 = new BigDecimal(endString.getTime()
                    - startString.getTime());
            // 1000 * 60 * 60 * 24 is 86,400,000, well inside the int range, so the int product
            // cannot overflow before it becomes a BigDecimal.
            BigDecimal tome2 = new BigDecimal(1000 * 60 * 60 * 24);
            // Scale 0 with ROUND_UP turns any part of a day into a whole one, unlike the String
            // overload's round-to-nearest. For 25 hours, 90,000,000 / 86,400,000 ≈ 1.04 gives 2,
            // while exactly 24 hours gives 1, and so does a single millisecond.
            between_days = time1.divide(tome2, 0, BigDecimal.ROUND_UP)
                    .longValue();

        }
        return between_days;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     */
    public static int dip2px(Context context, float dpValue) {
        // density is the current screen's pixels-per-dp factor.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the truncating cast rounds non-negative results to the nearest pixel:
        // 7dp at density 1.5 is 10.5 + 0.5 = 11.0, giving 11 rather than 10.
        return (int) (dpValue * scale + 0.5f);
    }

    // 将字符串"null"转为空串
    public static String r(String str){
    	// str must be non-null, since equals is called on it; only the exact lowercase text null
    	// becomes an empty string, so NULL or null with spaces passes through unchanged.
    	return str.equals("null") ? "" : str;
    }
}
