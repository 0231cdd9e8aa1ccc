/*
 * Builds request JSON objects for a hotel-booking client and turns server response text into the
 * app's bean objects: login, registration, profile edits, hotel room types, orders, addresses,
 * comments, scores and check-ins. Login, registration and profile requests wrap their fields in an
 * envelope of "imsi", "timestamp" and a nested "data" object, with the timestamp taken from
 * webTime. List and detail requests are flat objects of token, userid and paging fields. Every
 * request builder reads the static MyApplication fields (imei, token, userid, encodePsd) at call
 * time, so those must be filled in first. Some parsers throw JSONException to the caller, some
 * catch it and return a partly filled or null object, and two delegate wholly to Gson.
 */
package com.teltevan.yihuitianxia.json;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Address;
import com.teltevan.yihuitianxia.bean.AllOrder;
import com.teltevan.yihuitianxia.bean.ContactInfo;
import com.teltevan.yihuitianxia.bean.Continuous;
import com.teltevan.yihuitianxia.bean.DetailOrder;
import com.teltevan.yihuitianxia.bean.DetailScore;
import com.teltevan.yihuitianxia.bean.DoLogin;
import com.teltevan.yihuitianxia.bean.DoRegesit;
import com.teltevan.yihuitianxia.bean.ExtInfoOfImage;
import com.teltevan.yihuitianxia.bean.HotelInfo2;
import com.teltevan.yihuitianxia.bean.HotelOrder;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.HotelType;
import com.teltevan.yihuitianxia.bean.Index;
import com.teltevan.yihuitianxia.bean.LoginResponse;
import com.teltevan.yihuitianxia.bean.MyCheckIn;
import com.teltevan.yihuitianxia.bean.MyComment;
import com.teltevan.yihuitianxia.bean.MyScore;
import com.teltevan.yihuitianxia.bean.MyScoreInfo;
import com.teltevan.yihuitianxia.bean.Present;
import com.teltevan.yihuitianxia.bean.PricePolicy;
import com.teltevan.yihuitianxia.bean.Review;
import com.teltevan.yihuitianxia.bean.SizeCode;
import com.teltevan.yihuitianxia.bean.SizeCodeListWatermark;
import com.teltevan.yihuitianxia.des.Des3;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPJSON {
	public static int jflrowCount = 20;

	/** The network time (the Date header of www.taobao.com); the device's time when that fails. */
	private static Date webTime() {
		try {
			URLConnection uc = new URL("http://www.taobao.com").openConnection();
			uc.connect();
			// URLConnection.getDate returns 0 when the response has no Date header, so in that
			// case the result is the epoch rather than the device time; only an IOException takes
			// the fallback branch.
			long ld = uc.getDate();
			((HttpURLConnection) uc).disconnect();
			return new Date(ld);
		} catch (IOException e) {
			return new Date();
		}
	}

	/**
	 * Produces the login envelope {imsi, timestamp, data:{loginname, password}}. The context is
	 * used only to look up the telephony service, and webTime means the call does network I/O
	 * before any JSON is built.
	 */
	public static JSONObject creatLoginJSON(String loginname, String password, Context context) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		
		TelephonyManager tm =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
         
  		// 取网络时间，连接失败时用本机时间
  		Date webTime = webTime();
  		 // A new formatter is made on each call. It formats in the device's default time zone with
  		 // a 24-hour clock, so the server receives local wall-clock time with no zone marker.
  		 SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String UserTime = sdformat.format(webTime);
		
		// The "imsi" key takes MyApplication.imei; if that static is still null, org.json's put
		// with a null value leaves the key out of the object.
		jsonObj.put("imsi", MyApplication.imei);
		jsonObj.put("timestamp", UserTime);
		
		//2.1 创建data对应的JSON
		JSONObject jsonData = new JSONObject();
		//2.2 将data子类作为json数据
		jsonData.put("loginname", loginname);
		// Both values are put into data exactly as passed in, with no transformation in this
		// method.
		jsonData.put("password", password);
		//2.3 构建jsonObject对象
		jsonObj.put("data", jsonData);
		
		return jsonObj;
	}
	
	
	
	/**
	 * Parses a hotel room-type response strictly: the body is read without checking "ret", and
	 * every field goes through getString/getJSONObject/getJSONArray, so any missing key or wrongly
	 * typed node throws JSONException to the caller instead of returning a partial object. The
	 * result holds the hotel info, a room list in which each room carries its price policies, and
	 * the image info block.
	 */
	public static HotelType parserHotelType(StringBuilder builder) throws JSONException{
		HotelType type = null;
		
		JSONObject jsonType = new JSONObject(builder.toString());
		type = new HotelType();
		//2.1 解析data
		JSONObject jsonData = jsonType.getJSONObject("data");
			//2.1.1 解析data.hotelinfo
		JSONObject jsonhotelinfo = jsonData.getJSONObject("hotelInfo");
		HotelInfo2 hotelinfo = new HotelInfo2();
		hotelinfo.setHotelId(jsonhotelinfo.getString("hotelId"));
		hotelinfo.setHotelName(jsonhotelinfo.getString("hotelName"));
		hotelinfo.setHotelType(jsonhotelinfo.getString("hotelType"));
		hotelinfo.setHotelChainId(jsonhotelinfo.getString("hotelChainId"));
		hotelinfo.setHotelCode(jsonhotelinfo.getString("hotelCode"));
		type.setHotelInfo(hotelinfo);
		// 2.1.2 解析hotelRoomList
		JSONArray jsonhotelroomlist = jsonData.getJSONArray("hotelRoomList");
		// Capacity is the array length; an empty "hotelRoomList" gives an empty list rather than
		// null.
		List<HotelRoom> hotelRooms = new ArrayList<HotelRoom>(jsonhotelroomlist.length());
			// 2.1.2.1  进入循环
		for (int i = 0; i < jsonhotelroomlist.length(); i++) {
			// 2.1.2.2 创建HotelRoom类
			HotelRoom hotelRoom = new HotelRoom();
			// 2.2 根据索引值获取hotelRoomList对象 
			JSONObject	jsonhotelRoom = jsonhotelroomlist.getJSONObject(i);
				//2.2.1 为hotroom设置赋值
			hotelRoom.setBed(jsonhotelRoom.getString("bed"));
			hotelRoom.setRoomTypeId(jsonhotelRoom.getString("roomTypeId"));
			hotelRoom.setRoomCount(jsonhotelRoom.getString("roomCount"));
			hotelRoom.setRoomName(jsonhotelRoom.getString("roomName"));
			hotelRoom.setBedWidth(jsonhotelRoom.getString("bedWidth"));
			hotelRoom.setAllowAddBed(jsonhotelRoom.getString("allowAddBed"));
			hotelRoom.setAllowAddBedRemark(jsonhotelRoom.getString("allowAddBedRemark"));
			hotelRoom.setBreakfast(jsonhotelRoom.getString("breakfast"));
			hotelRoom.setArea(jsonhotelRoom.getString("area"));
			hotelRoom.setFloor(jsonhotelRoom.getString("floor"));
			hotelRoom.setAdsl(jsonhotelRoom.getString("adsl"));
			hotelRoom.setNoSmoking(jsonhotelRoom.getString("noSmoking"));
			hotelRoom.setOwnBath(jsonhotelRoom.getString("ownBath"));
			hotelRoom.setPhotoUrl(jsonhotelRoom.getString("photoUrl"));
			hotelRoom.setAdviceAmount(jsonhotelRoom.getString("adviceAmount"));
			hotelRoom.setRoomTypeRemark(jsonhotelRoom.getString("roomTypeRemark"));
			hotelRoom.setCertificateType(jsonhotelRoom.getString("certificateType"));
			//2.3 获取pricePolicyList
			JSONArray jsonPriceList =  jsonhotelRoom.getJSONArray("pricePolicyList");
			// 2.3.1 创建pricePolicies
			List<PricePolicy> pricePolicies = new ArrayList<PricePolicy>(jsonPriceList.length());
			// 2.3.2 循环获取每一个PricePolicy，设置信息
			for (int j = 0; j < jsonPriceList.length(); j++) {
				// 2.3.3 获取PricePolicy对象
				JSONObject	jsonPricePolicy = jsonPriceList.getJSONObject(j);
				// 2.3.4 创建PricePolicy对象
				PricePolicy pricePolicy = new PricePolicy();
				// Each price policy must have all of these keys plus the "continuous" and
				// "present" objects; getString also turns numbers or booleans into their string
				// form, so a numeric roomPrize such as 199 is stored as "199".
				pricePolicy.setPolicyId(jsonPricePolicy.getString("policyId"));
				pricePolicy.setIsQunar(jsonPricePolicy.getString("isQunar"));
				pricePolicy.setPolicyName(jsonPricePolicy.getString("policyName"));
				pricePolicy.setRoomAdviceAmount(jsonPricePolicy.getString("roomAdviceAmount"));
				pricePolicy.setRoomPrize(jsonPricePolicy.getString("roomPrize"));
				pricePolicy.setRoomBreakfast(jsonPricePolicy.getString("roomBreakfast"));
				pricePolicy.setRoomStatus(jsonPricePolicy.getString("roomStatus"));
				pricePolicy.setRoomUndetermined(jsonPricePolicy.getString("roomUndetermined"));
				pricePolicy.setRoomuUndeterminedTotal(jsonPricePolicy.getString("roomuUndeterminedTotal"));
				pricePolicy.setRoomStatusTotal(jsonPricePolicy.getString("roomStatusTotal"));
				pricePolicy.setAvgAmount(jsonPricePolicy.getString("avgAmount"));
				pricePolicy.setBookingCode(jsonPricePolicy.getString("bookingCode"));
				pricePolicy.setGuaranteeInfo(jsonPricePolicy.getString("guaranteeInfo"));
				pricePolicy.setGuaranteeType(jsonPricePolicy.getString("guaranteeType"));
				pricePolicy.setPolicyRemark(jsonPricePolicy.getString("policyRemark"));
				pricePolicy.setGuaranteeFlag(jsonPricePolicy.getString("guaranteeFlag"));
				pricePolicy.setBookingFlag(jsonPricePolicy.getString("bookingFlag"));
				pricePolicy.setAdvDays(jsonPricePolicy.getString("advDays"));
				pricePolicy.setPackageBrief(jsonPricePolicy.getString("packageBrief"));
				pricePolicy.setSurplusRooms(jsonPricePolicy.getString("surplusRooms"));
				pricePolicy.setDeductAmount(jsonPricePolicy.getString("deductAmount"));
				pricePolicy.setPolicyType(jsonPricePolicy.getString("policyType"));
					//2.3.4.1 封装continuous信息
				Continuous continuous = new Continuous();
				// "continuous" is required on every policy, and its three fields are all copied as
				// strings.
				JSONObject jsoncontinuous = jsonPricePolicy.getJSONObject("continuous");
				continuous.setContinuousType(jsoncontinuous.getString("continuousType"));
				continuous.setContinuousDays(jsoncontinuous.getString("continuousDays"));
				continuous.setContinuousFreeDays(jsoncontinuous.getString("continuousFreeDays"));
				pricePolicy.setContinuous(continuous);
					//2.3.4.1 封装present信息
				Present present = new Present();
				// The jsoncontinuous variable is reused here to hold the "present" object, so from
				// this point it no longer refers to the continuous data.
				jsoncontinuous = jsonPricePolicy.getJSONObject("present");
				present.setPresentFlag(jsoncontinuous.getString("presentFlag"));
				present.setDescription(jsoncontinuous.getString("description"));
				present.setStartTime(jsoncontinuous.getString("startTime"));
				present.setEndTime(jsoncontinuous.getString("endTime"));
				pricePolicy.setPresent(present);
				pricePolicies.add(pricePolicy);
			}
			hotelRoom.setPricePolicyList(pricePolicies);
			hotelRooms.add(hotelRoom);
		}
		type.setHotelRoomList(hotelRooms);
		
		//2.5 获取 extInfoOfImageList对象
		JSONObject jsonextInfoOfImageList = jsonData.getJSONObject("extInfoOfImageList");
			//2.5.1 创建 ExtInfoOfImage
		ExtInfoOfImage extInfoOfImage = new ExtInfoOfImage();
			//2.5.2 开始设置值
		extInfoOfImage.setImageBaseUrl(jsonextInfoOfImageList.getString("imageBaseUrl"));
		// 2.5.3 获取SizeCode列表
		JSONArray jsonSizeCodeList = jsonextInfoOfImageList.getJSONArray("sizeCodeList");
			//2.5.4 创建SizeCodeList
		List<SizeCode> sizeCodes =  new ArrayList<SizeCode>(jsonSizeCodeList.length());
			//2.5.5 开始循环创建List
		for (int j = 0; j < jsonSizeCodeList.length(); j++) {
			// Each entry only needs a "sizeCode" key; any other keys in the entry are ignored.
			JSONObject jsonSizeCode = jsonSizeCodeList.getJSONObject(j);
			// 2.5.6 创建SizeCode
			SizeCode sizeCode = new SizeCode();
			//2.5.7 赋值
			sizeCode.setSizeCode(jsonSizeCode.getString("sizeCode"));
			sizeCodes.add(sizeCode);
		}
		extInfoOfImage.setSizeCodeList(sizeCodes);
			
		// 2.5.8 获取sizeCodeListWatermark列表
		JSONArray jsonsizeCodeListWatermark = jsonextInfoOfImageList.getJSONArray("sizeCodeListWatermark");
			
			//2.5.9 创建sizecodeWatermarksList
		List<SizeCodeListWatermark> sizeCodeListWatermarks = new ArrayList<SizeCodeListWatermark>(jsonsizeCodeListWatermark.length());
		// Same loop shape as the size-code list above, but each entry becomes a
		// SizeCodeListWatermark and the result is stored separately.
		for (int j = 0; j < jsonsizeCodeListWatermark.length(); j++) {
			JSONObject jsonSizeCode = jsonsizeCodeListWatermark.getJSONObject(j);
			// 2.5.6 创建SizeCode
			SizeCodeListWatermark sizeCode = new SizeCodeListWatermark();
			//2.5.7 赋值
			sizeCode.setSizeCode(jsonSizeCode.getString("sizeCode"));
			sizeCodeListWatermarks.add(sizeCode);
		}
		//2.5.10 将转换完成的List赋给对象 
		extInfoOfImage.setSizeCodeListWatermark(sizeCodeListWatermarks);
		
		// 将对象放回到HotalType对象中去
		type.setExtInfoOfImageList(extInfoOfImage);
		return type;
		
	}
	

	
	//对输入信息的解析
	public static DoLogin parserDoLogin(StringBuilder result) {
		JSONObject jsonObject;
		DoLogin data = new DoLogin();
		
		 try {
		// 0.把属于JSON格式的返回数据转化我JSONobect类
		 jsonObject = new JSONObject(result.toString());
		 // getString converts a numeric ret to its decimal text, so the comparison depends on the
		 // exact string "00000000"; a number with its leading zeros dropped would not match.
		 if (jsonObject.getString("ret").equals("00000000")) {
			data.setRet(jsonObject.getString("ret"));
			data.setRetDesc(jsonObject.getString("retdesc"));			
			LoginResponse data2 = new LoginResponse();
			JSONObject jsonObject3 = jsonObject.getJSONObject("data");
			data2.setToken(jsonObject3.getString("token"));
			data2.setUserid(jsonObject3.getString("userid"));
			data2.setBorndate(jsonObject3.getString("borndate"));
			data2.setEmail(jsonObject3.getString("email"));
			data2.setSex(jsonObject3.getString("sex"));
			data2.setUsername(jsonObject3.getString("username"));
			data2.setMobilePhone(jsonObject3.getString("mobilephone"));
			// "contactlist" must be present as an array, even an empty one, or the JSONException
			// branch turns the whole result into null.
			JSONArray jsonObjArray3 = jsonObject3.getJSONArray("contactlist");
            List<ContactInfo> conlist = new ArrayList<ContactInfo>(jsonObjArray3.length());
			for (int i = 0; i < jsonObjArray3.length(); i++) {
				JSONObject  jsonObj3 = jsonObjArray3.getJSONObject(i);
				ContactInfo contactinfo = new ContactInfo();
				contactinfo.setName(jsonObj3.getString("name"));
				contactinfo.setMobilePhone(jsonObj3.getString("mobilephone"));
				conlist.add(contactinfo);
			}
			data2.setContactlist(conlist);
			data.setData(data2); 
			} else if (jsonObject.getString("ret").equals("00000001")) {
				// Replaces the object built above, so callers cannot tell this case apart from a
				// parse failure.
				data = null;
			}
		 
		} catch (JSONException e) {
			// A failure here also throws away any fields already set on data, because the whole
			// object is dropped.
			data = null;
		}    
		return data;
	} 
	
    //对输入信息的解析
	 //return ret
	public static String parserDoLogout(StringBuilder result) throws JSONException {
		JSONObject jsonObject;

		String ret = null;
		    
		// 0.把属于JSON格式的返回数据转化我JSONobect类
		jsonObject = new JSONObject(result.toString());

		 ret = jsonObject.getString("retdesc");
		return ret;
	} 
	
	//对输入信息的解析
	//return ret
	public static String parserDoModify(StringBuilder result) throws JSONException {
		JSONObject jsonObject;

		String ret = null;
		    
		// 0.把属于JSON格式的返回数据转化我JSONobect类
		jsonObject = new JSONObject(result.toString());

		 ret = jsonObject.getString("retdesc");
		return ret;
	} 
	
    //对输入信息的解析
    //return ret
	public static String parserGetPassword(StringBuilder result) throws JSONException {
		JSONObject jsonObject;

		String ret = null;
		   
		// 0.把属于JSON格式的返回数据转化我JSONobect类
		jsonObject = new JSONObject(result.toString());

		ret = jsonObject.getString("retdesc");
		return ret;
	} 
	
	//对输入信息的解析
	public static Review parserReview(StringBuilder result) throws JSONException {
		JSONObject jsonObject;
		
		Review review = new Review();
		 // 0.把属于JSON格式的返回数据转化我JSONobect类
		 jsonObject = new JSONObject(result.toString());
		 // getInt also accepts numeric strings, so both "count":12 and "count":"12" give 12.
		 review.setCount(jsonObject.getInt("count"));
		 JSONArray jsonObjArray = jsonObject.getJSONArray("data");
         List<Review> reviewList = new ArrayList<Review>(jsonObjArray.length());
		 for (int i = 0; i < jsonObjArray.length(); i++) {
				JSONObject  jsonObj = jsonObjArray.getJSONObject(i);
				Review data = new Review();
				data.setHotelName(jsonObj.getString("hotelName"));
				data.setContents(jsonObj.getString("contents"));
				data.setRoomName(jsonObj.getString("roomName"));
				data.setCommentDate(jsonObj.getString("commentDate"));
				data.setAvgScore((jsonObj.getString("avgScore")));
				data.setCleanScore(jsonObj.getString("cleanScore"));
				data.setServiceScore(jsonObj.getString("serviceScore"));
				data.setLocationScore(jsonObj.getString("locationScore"));
				// The key read here is "installationScore" (singular), unlike the
				// "installationsScore" key that pareserMyComment reads for the same setter.
				data.setInstallationsScore(jsonObj.getString("installationScore"));
				reviewList.add(data);

			}		
		 review.setReviews(reviewList);
		return review;
	} 
	
	/**
	 * Builds the full registration envelope from a DoRegesit. Username and password go through
	 * Des3.encode; the other fields are copied unchanged. IOException is declared but not thrown
	 * inside, because webTime catches it.
	 */
	public static JSONObject creatDoregist(DoRegesit regesit) throws IOException, JSONException {
		String imsi = MyApplication.imei;
		JSONObject regesitjson = new JSONObject();
		Date webTime = webTime();

		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String UserTime = sdformat.format(webTime);
	     
		regesitjson.put("imsi", imsi);
		regesitjson.put("timestamp", UserTime);
		
	    JSONObject data = new JSONObject();
	    String desUsername = "";
		String desPsd = "";
		// If either encode call throws, the error is printed and that field keeps its initial
		// empty value, so the request is still built and returned.
		try {
			desUsername = Des3.encode(regesit.getUsername());
			desPsd = Des3.encode(regesit.getPassword());
		} catch (Exception e) {
			e.printStackTrace();
		}
	    data.put("loginname", regesit.getLoginname());
	    data.put("username", desUsername);
		data.put("mobilephone", regesit.getMobilephone());
		data.put("password", desPsd);
		data.put("borndate", regesit.getBorndate());
		data.put("email", regesit.getEmail());
	    data.put("sex", regesit.getSex());
		regesitjson.put("data", data);
		return regesitjson;
	} 
	
    //对输入信息的解析
    //return ret
	public static String parserDoregist(StringBuilder result) throws JSONException {
		JSONObject jsonObject;

		String ret = null;
		    
		// 0.把属于JSON格式的返回数据转化我JSONobect类
		jsonObject = new JSONObject(result.toString());

		ret = jsonObject.getString("retdesc");
		return ret;
	} 
	
	/**
	 * Builds the profile-change envelope. userid and password come from MyApplication statics, not
	 * from the arguments, so the caller only supplies editable fields and contacts.
	 */
	public static JSONObject createDomodify(String name, int sex,
			String borndate, String mobilephone, String email,
			List<ContactInfo> contactlist) throws JSONException, IOException {
		String imsi = MyApplication.imei;
		JSONObject Modifyjson = new JSONObject();
		Date webTime = webTime();

		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String userTime = sdformat.format(webTime);

		Modifyjson.put("imsi", imsi);
		Modifyjson.put("timestamp", userTime);

		JSONObject data = new JSONObject();
		data.put("userid", MyApplication.userid);
		data.put("username", name);
		data.put("mobilephone", mobilephone);
		// The stored MyApplication.encodePsd is sent as-is with no further encoding, so it must
		// already be in the form the server expects.
		data.put("password", MyApplication.encodePsd);
		data.put("borndate", borndate);
		data.put("email", email);
		// The int is sent as text, so sex 1 becomes "1", matching the string form the login parser
		// reads back.
		data.put("sex", String.valueOf(sex));

		JSONArray contactlist_json = new JSONArray();
		// Contacts are written by index in list order; an empty list gives an empty array, while a
		// null list throws NullPointerException on size().
		for (int i = 0; i < contactlist.size(); i++) {
			ContactInfo contactinfo = contactlist.get(i);
			JSONObject contactinfo_json = new JSONObject();
			contactinfo_json.put("name", contactinfo.getName());
			contactinfo_json.put("mobilephone", contactinfo.getMobilePhone());
			contactlist_json.put(i, contactinfo_json);
		}

		data.put("contactlist", contactlist_json);
		Modifyjson.put("data", data);
		return Modifyjson;
	}

	/**
	 * Request for hotel brands in a city: the int code is sent as text (110 becomes "110")
	 * alongside a fixed chainType value.
	 */
	public static JSONObject createHotelBrand(int cityCode) throws JSONException {
		JSONObject para = new JSONObject();
		para.put("cityCode", String.valueOf(cityCode));
		// The chainType value is a constant and does not depend on any argument.
		para.put("chainType", "1,4,5");
		return para;
	}




	/**
	 * Only userid and token, both from the arguments rather than MyApplication. A JSONException is
	 * printed and the object built so far is returned.
	 */
	public static JSONObject createIndex(String token, String userid) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);			
			json.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	} 
	
	/**
	 * Gson maps fields by name onto Index; malformed JSON throws Gson's unchecked
	 * JsonSyntaxException, which is not caught here.
	 */
	public static Index parserIndex(String result) {
		Gson gson = new Gson();
		Index index = gson.fromJson(result, Index.class);
		return index;
	} 
	
	/**
	 * Same Gson mapping as parserIndex, into HotelOrder; no ret check is done before mapping.
	 */
	public static HotelOrder parserHotelOrder(String data) {
		Gson gson = new Gson();
		HotelOrder hotelorder = gson.fromJson(data, HotelOrder.class);
		return hotelorder;
	}
	
	/**
	 * Paging values are passed as strings, so page "1" with pagesize "20" is sent as
	 * {"pageno":"1","pagesize":"20"} along with the session token and userid.
	 */
	public static JSONObject createAllOrder(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Never returns null. Outside the "00000000" case, or on a parse failure, the caller gets an
	 * AllOrder with no count and no order list set.
	 */
	public static AllOrder parserAllOrder(StringBuilder result) {
		JSONObject jsonObject = null;
		AllOrder allOrder = new AllOrder();
		try {
			//把你属于JSON格式的返回数据转化为jsonObject
			jsonObject = new JSONObject(result.toString());
			if (jsonObject.getString("ret").equals("00000000")) {
				// Count is set before the loop; if an element later fails to parse, the catch
				// leaves this count set while the orders stay unset.
				allOrder.setCount(jsonObject.getInt("count"));
				//找到data这个节点，把这个节点里面的内容转化为jsonArray
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				//创建一个List型的数组，并长度为调用jsonArray的length()方法
				List<AllOrder> hotelList = new ArrayList<AllOrder>(jsonArray.length());
				//循环拿到每一个jsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					//创建一个AllOrder的对象
					AllOrder data = new AllOrder();
					//拿到jsonArray中的JSONObject（data）
					JSONObject order = jsonArray.getJSONObject(i);	
					//将属性信息设置进去
					data.setOrderid(order.getString("orderid"));
					data.setHotelName(order.getString("hotelName"));
					data.setOrderDate(order.getString("orderDate"));
					data.setOrderNo(order.getString("orderNo"));
					data.setOrderAmount(order.getString("orderAmount"));
					// The server key "orderStatus" fills the orderState property; "orderStatusNo"
					// is stored separately.
					data.setOrderState(order.getString("orderStatus"));
					data.setOrderStatusNo(order.getString("orderStatusNo"));
					data.setIsissue(order.getString("isissue"));
					//把给每个类属性赋值过的类添加到前面创建的hotelList数组中
					hotelList.add(data);
				}
				// The list is attached only after every element has parsed, so partial lists never
				// reach the result.
				allOrder.setOrders(hotelList);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回实体类本身
		return allOrder;
	}
	
	/**
	 * Identifies one order by orderID, with token and userid taken from MyApplication.
	 */
	public static JSONObject createDetailOrder(String orderID) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("orderid", orderID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Returns null unless ret matches and every listed field is present; any missing key drops
	 * into the catch with detailOrder still null or partly set.
	 */
	public static DetailOrder parserDetailOrder(StringBuilder result) {
		JSONObject jsonObject = null;
		DetailOrder detailOrder = null;
		try {
			jsonObject = new JSONObject(result.toString());
			//if判断，目的是为了判断返回ret=00000000 
			if (jsonObject.get("ret").equals("00000000")) {
				//获取data里面的内容
				JSONObject jsonorder = jsonObject.getJSONObject("data");
				// The object is created only after the check passes, which is why every
				// non-matching response gives null.
				detailOrder = new DetailOrder();
				//一一添加对应的数据
				detailOrder.setHotelName(jsonorder.getString("hotelName"));
				detailOrder.setOrderDate(jsonorder.getString("orderDate"));
				detailOrder.setOrderNO(jsonorder.getString("orderNO"));
				detailOrder.setOrderAmount(jsonorder.getString("orderAmount"));
				detailOrder.setOrderState(jsonorder.getString("orderState"));
				detailOrder.setArriveDate(jsonorder.getString("arriveDate"));
				detailOrder.setLeaveDate(jsonorder.getString("leaveDate"));
				detailOrder.setRoomNum(jsonorder.getString("roomNum"));
				detailOrder.setHotelTel(jsonorder.getString("hotelTel"));
				detailOrder.setHotelAddress(jsonorder.getString("hotelAddress"));
				detailOrder.setCheckinName(jsonorder.getString("checkinName"));
				detailOrder.setAttn(jsonorder.getString("attn"));
				detailOrder.setAttnTel(jsonorder.getString("attnTel"));
				detailOrder.setRoomName(jsonorder.getString("roomName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detailOrder;
	}
	
	/**
	 * Same paging request shape as createAllOrder, used for the address list.
	 */
	public static JSONObject createAddress(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Like parserAllOrder: the count is set first, and the address list is attached only after all
	 * entries parse; otherwise an empty Address comes back.
	 */
	public static Address pareserAddress(StringBuilder result) {
		JSONObject jsonObject = null;
		Address addressinfo = new Address();
		try {
			//把你属于JSON格式的返回数据转化为jsonObject
			jsonObject = new JSONObject(result.toString());
			if (jsonObject.getString("ret").equals("00000000")) {
				addressinfo.setCount(jsonObject.getInt("count"));
				//找到data这个节点，把这个节点里面的内容转化为jsonArray
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				//创建一个List型的数组，并长度为调用jsonArray的length()方法
				List<Address> address = new ArrayList<Address>(jsonArray.length());
				//循环拿到每一个jsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					//创建一个Address类的对象addresslist
					Address addresslist = new Address();
					//拿到jsonArray中的Address（data）
					JSONObject jsonaddress = jsonArray.getJSONObject(i);	
					//将属性信息设置进去
					addresslist.setAddress(jsonaddress.getString("address"));
					addresslist.setAddressid(jsonaddress.getString("addressid"));
					addresslist.setArea(jsonaddress.getString("area"));
					addresslist.setIsDefault(jsonaddress.getString("isDefault"));
					addresslist.setRecipient(jsonaddress.getString("recipient"));
					addresslist.setZipCode(jsonaddress.getString("zipCode"));
					//把给每个类属性赋值过的类添加到前面创建的address数组中
					address.add(addresslist);
				}
				addressinfo.setAddresses(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回实体类本身
		return addressinfo;
	}
	
	/**
	 * Identical parsing to pareserAddress: same keys, same checks, same partial-result behaviour.
	 */
	public static Address addpareserAddress(StringBuilder result) {
		JSONObject jsonObject = null;
		Address addressinfo = new Address();
		try {
			//把你属于JSON格式的返回数据转化为jsonObject
			jsonObject = new JSONObject(result.toString());
			if (jsonObject.getString("ret").equals("00000000")) {
				addressinfo.setCount(jsonObject.getInt("count"));
				//找到data这个节点，把这个节点里面的内容转化为jsonArray
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				//创建一个List型的数组，并长度为调用jsonArray的length()方法
				List<Address> address = new ArrayList<Address>(jsonArray.length());
				//循环拿到每一个jsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					//创建一个Address类的对象addresslist
					Address addresslist = new Address();
					//拿到jsonArray中的Address（data）
					JSONObject jsonaddress = jsonArray.getJSONObject(i);	
					//将属性信息设置进去
					addresslist.setAddress(jsonaddress.getString("address"));
					addresslist.setAddressid(jsonaddress.getString("addressid"));
					addresslist.setArea(jsonaddress.getString("area"));
					addresslist.setIsDefault(jsonaddress.getString("isDefault"));
					addresslist.setRecipient(jsonaddress.getString("recipient"));
					addresslist.setZipCode(jsonaddress.getString("zipCode"));
					address.add(addresslist);
				}
				addressinfo.setAddresses(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回实体类本身
		return addressinfo;
	}
	
	/**
	 * Same token/userid/pageno/pagesize shape as the other paging builders.
	 */
	public static JSONObject createCustomer(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Same paging request shape, for the user's own comments.
	 */
	public static JSONObject createMyComment(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Keeps the parserAllOrder pattern: a non-null container whose count and list are set only
	 * when ret is "00000000", with the list attached only if every element parses.
	 */
	public static MyComment pareserMyComment(StringBuilder result) {
		JSONObject jsonObject = null;
		MyComment myComment = new MyComment();
		try {
			//把你属于JSON格式的返回数据转化为jsonObject
			jsonObject = new JSONObject(result.toString());
			if (jsonObject.getString("ret").equals("00000000")) {
				myComment.setCount(jsonObject.getInt("count"));
				//找到data这个节点，把这个节点里面的内容转化为jsonArray
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				//创建一个List型的数组，并长度为调用jsonArray的length()方法
				List<MyComment> mycommentlist = new ArrayList<MyComment>(jsonArray.length());
				//循环拿到每一个jsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					//创建一个MyComment类的对象mycommentli
					MyComment mycommentli = new MyComment();
					//拿到jsonArray中的MyComment（data）
					JSONObject jsoncomment = jsonArray.getJSONObject(i);	
					//将属性信息设置进去
					mycommentli.setHotelName(jsoncomment.getString("hotelName"));
					mycommentli.setContents(jsoncomment.getString("contents"));
					mycommentli.setRoomName(jsoncomment.getString("roomName"));
					// Key lookup is case-sensitive: this reads "CommentDate" and, below,
					// "CleanScore" with capital first letters, so lowercase keys from the server
					// would throw and leave the comment list unset.
					mycommentli.setCommentDate(jsoncomment.getString("CommentDate"));
					mycommentli.setAvgScore(jsoncomment.getString("avgScore"));
					mycommentli.setCleanScore(jsoncomment.getString("CleanScore"));
					mycommentli.setServiceScore(jsoncomment.getString("serviceScore"));
					mycommentli.setLocationScore(jsoncomment.getString("locationScore"));
					mycommentli.setInstallationsScore(jsoncomment.getString("installationsScore"));
					mycommentli.setOrderid(jsoncomment.getString("orderid"));
					mycommentli.setCompanyid(jsoncomment.getString("companyid"));
					mycommentli.setRemark(jsoncomment.getString("remark"));
					//把给每个类属性赋值过的类添加到前面创建的mycommentlist数组中
					mycommentlist.add(mycommentli);
				}
				myComment.setMyComments(mycommentlist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回实体类本身
		return myComment;
	}
	
	/**
	 * Same paging request shape, for the score list.
	 */
	public static JSONObject createMyScore(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Reads count and the "data" object without checking ret. A JSONException partway through
	 * leaves whichever fields were already set, and the list stays unset.
	 */
	public static MyScore pareserMyScore(StringBuilder result) {
		JSONObject jsonObject = null;
		MyScore myscore = new MyScore();
		try {
			jsonObject =  new JSONObject(result.toString());
			myscore.setCount(jsonObject.getInt("count"));
			JSONObject dare = jsonObject.getJSONObject("data");
			myscore.setUnusabilityScore(dare.getString("unusabilityScore"));
			myscore.setUsabilityScore(dare.getString("usabilityScore"));
			// The entries sit in the "DataNode" array inside "data", not directly under the top
			// level.
			JSONArray jsonarr = dare.getJSONArray("DataNode");
			List<MyScoreInfo> myscoreInfos = new ArrayList<MyScoreInfo>(dare.length());
			for (int j = 0; j < jsonarr.length(); j++) {
				MyScoreInfo myScoreInfo = new MyScoreInfo();
				JSONObject jso = jsonarr.getJSONObject(j);
				myScoreInfo.setScoreid(jso.getString("scoreid"));
				myScoreInfo.setOrderDate(jso.getString("orderdate"));
				myScoreInfo.setThisOrderScore(jso.getString("thisOrderScore"));
				myScoreInfo.setHotelName(jso.getString("hotelName"));
				myScoreInfo.setRoomName(jso.getString("roomName"));
				myScoreInfo.setRoomNum(jso.getString("roomNum"));
				myScoreInfo.setArriveDate(jso.getString("arriveDate"));
				myScoreInfo.setLeaveDate(jso.getString("leavedate"));
				myScoreInfo.setOrderAmount(jso.getString("orderamount"));
				myScoreInfo.setTakeCashDate(jso.getString("takeCashDate"));
				myscoreInfos.add(myScoreInfo);
				
			}
			myscore.setMyScoreInfos(myscoreInfos);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return myscore;
	}
	
	/**
	 * Same paging request shape as the other builders, even though the response is parsed as one
	 * detail record.
	 */
	public static JSONObject createDetailScore(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * No ret check; fields are copied in order until the first missing key, and whatever was set
	 * before that is returned in a non-null object.
	 */
	public static DetailScore pareserDetailScore(StringBuilder result) {
		JSONObject jsonObject = null;
		DetailScore detailscore = new DetailScore();
		try {
			jsonObject = new JSONObject(result.toString());
			JSONObject daredata = jsonObject.getJSONObject("data");
			detailscore.setScoreState(daredata.getString("scoreState"));
			detailscore.setTakeCashDate(daredata.getString("takeCashDate"));
			detailscore.setOrderAmount(daredata.getString("orderAmount"));
			detailscore.setOrderNO(daredata.getString("orderNO"));
			detailscore.setOrderDate(daredata.getString("orderDate"));
			detailscore.setThisOrderScore(daredata.getString("thisOrderScore"));
			detailscore.setHotelName(daredata.getString("hotelName"));
			detailscore.setRoomName(daredata.getString("roomName"));
			detailscore.setRoomNum(daredata.getString("roomNum"));
			detailscore.setArriveDate(daredata.getString("arriveDate"));
			detailscore.setLeaveDate(daredata.getString("leaveDate"));
			detailscore.setHotelTel(daredata.getString("hotelTel"));
			detailscore.setHotelAddress(daredata.getString("hotelAddress"));
			detailscore.setCheckinName(daredata.getString("checkinName"));
			detailscore.setAttn(daredata.getString("attn"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  detailscore;
	}
	
	/**
	 * Same paging request shape, for check-in records.
	 */
	public static JSONObject createMyCheckIn(String page, String pagesize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);
			json.put("pageno", page);
			json.put("pagesize", pagesize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Unlike the other list parsers, count is read with getString, so a numeric count 5 is stored
	 * as "5".
	 */
	public static MyCheckIn pareserMyCheckIn(StringBuilder result) {
		JSONObject jsonObject = null;
		MyCheckIn mycheckin = new MyCheckIn();
		try {
			jsonObject = new JSONObject(result.toString());
			if(jsonObject.getString("ret").equals("00000000")) {
				mycheckin.setCount(jsonObject.getString("count"));
				JSONArray jsonarr = jsonObject.getJSONArray("data");
				List<MyCheckIn> mychecklist = new ArrayList<MyCheckIn>(jsonarr.length());
				for (int i = 0; i < jsonarr.length(); i++) {
					MyCheckIn mycheckinlist = new MyCheckIn();
					JSONObject jsa = jsonarr.getJSONObject(i);
					mycheckinlist.setHotelName(jsa.getString("hotelName"));
					mycheckinlist.setOrderDate(jsa.getString("orderDate"));
					mycheckinlist.setOrderNo(jsa.getString("orderNo"));
					mycheckinlist.setOrderAmount(jsa.getString("orderAmount"));
					mycheckinlist.setRoomName(jsa.getString("roomName"));
					mycheckinlist.setThisOrderScore(jsa.getString("thisOrderScore"));	
					mychecklist.add(mycheckinlist);
				}
				mycheckin.setMyCheckIns(mychecklist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mycheckin;
		
	}
			
	/**
	 * Same as createAllOrder with an extra "orderState" filter value, passed through unchanged.
	 */
	public static  JSONObject createAllOrderFilter(String page, String pagesize,String state) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", MyApplication.token);
			json.put("userid", MyApplication.userid);	
			json.put("pageno", page);
			json.put("pagesize", pagesize);
			json.put("orderState", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Same parsing as parserAllOrder, applied to the filtered order response.
	 */
	public static AllOrder parserAllOrderFilter(StringBuilder result) {
		JSONObject jsonObject = null;
		AllOrder allOrder = new AllOrder();
		try {
			//把你属于JSON格式的返回数据转化为jsonObject
			jsonObject = new JSONObject(result.toString());
			if (jsonObject.getString("ret").equals("00000000")) {
				allOrder.setCount(jsonObject.getInt("count"));
				//找到data这个节点，把这个节点里面的内容转化为jsonArray
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				//创建一个List型的数组，并长度为调用jsonArray的length()方法
				List<AllOrder> hotelList = new ArrayList<AllOrder>(jsonArray.length());
				//循环拿到每一个jsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					//创建一个AllOrder的对象
					AllOrder data = new AllOrder();
					//拿到jsonArray中的JSONObject（data）
					JSONObject order = jsonArray.getJSONObject(i);	
					//将属性信息设置进去
					data.setOrderid(order.getString("orderid"));
					data.setHotelName(order.getString("hotelName"));
					data.setOrderDate(order.getString("orderDate"));
					data.setOrderNo(order.getString("orderNo"));
					data.setOrderAmount(order.getString("orderAmount"));
					data.setOrderState(order.getString("orderStatus"));
					data.setOrderStatusNo(order.getString("orderStatusNo"));
					data.setIsissue(order.getString("isissue"));
					//把给每个类属性赋值过的类添加到前面创建的hotelList数组中
					hotelList.add(data);
				}
				allOrder.setOrders(hotelList);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回实体类本身
		return allOrder;
	}
	
	/**
	 * A shorter registration envelope whose data holds only loginname, mobilephone and the
	 * Des3-encoded password.
	 */
	public static JSONObject creatDoregist(String loginname, String password, String mobilephone) throws IOException, JSONException {
		String imsi = MyApplication.imei;
		JSONObject regesitjson = new JSONObject();
		// 取网络时间，连接失败时用本机时间
		Date webTime = webTime();

		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String UserTime = sdformat.format(webTime);
	     
	    regesitjson.put("imsi", imsi);
	    regesitjson.put("timestamp", UserTime);
		
	    JSONObject data = new JSONObject();
	
		String desPsd = "";
		try {
			// On an encoding failure the error is printed and the password field keeps its initial
			// empty value; the request is still returned.
			desPsd = Des3.encode(password);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    data.put("loginname", loginname);
		data.put("mobilephone", mobilephone);
		data.put("password", desPsd);
		regesitjson.put("data", data);
		return regesitjson;
	}
	
}
