/*
 * Describes one bookable room type for a stay, mostly as strings, plus nested guarantee,
 * continuous-stay, present and cash-back objects and lists of daily prices, supported cards and
 * express entries. Every setter stores its argument as given, with no "null"-to-empty conversion.
 * List setters keep the caller's reference rather than copying it. Because the class is
 * Serializable, any non-null nested object or list must also be serializable, or writing a
 * Roominfo out fails with NotSerializableException.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

//某个房型 的实体
public class Roominfo implements Serializable{
	/**
	 * The room and rate-plan identifiers are kept as text even where they look numeric; nothing
	 * here parses or validates them.
	 */
	private String roomid;
	private String planid;
	/**
	 * The room count is a String, so callers must parse it before doing arithmetic; an empty or
	 * non-numeric value is not rejected here.
	 */
	private String roomcount;// 房间数
	private GuaranteeInfo guaranteeInfo;//房滞\搜索页、房型列表页展示页
	/**
	 * Arrival and departure dates are plain strings, so this class checks neither their format nor
	 * that comedate comes before leavedate.
	 */
	private String comedate;// 来店时间
	private String leavedate;// 离店时间
	private String roomname;// 房型名称
	private String	bed;//	床型
	private String	bedWidth;//床的宽度
	/**
	 * Flags such as allowaddbed, adsl, nosmoking, ownbath and bookingflag are Strings rather than
	 * booleans; whoever fills them decides which values they hold.
	 */
	private String	allowaddbed;//		是否允许加床
	private String	allowaddbedremark;//		加床备注
	private String	area;//		房间面积
	private String	floor;//		楼层
	private String	adsl;//		是否有宽带
	private String	adslremark;//		宽带备注
	private String	nosmoking;//		是否无烟
	private String	ownbath;//		是否独立卫浴
	private String	photourl;//		房型图片
	private String	certificatetype;//		证件类型
	private String	roomremark;//		房型备注
	private String	bookingflag;//	是否是即时预订
	/**
	 * Continuous and Present are nested objects that stay null until their setters run.
	 */
	private Continuous continuous;
	private Present present;
	/**
	 * Each element is a Roomdate whose own setters map "null" to "" for date, price, breakfast and
	 * prize; the list itself stays null until set.
	 */
	private List<Roomdate> roomdatelist;
	private List<Supportedcard> supportedcardList;
	private ReturnInfo returnInfo;//返现信息
	/**
	 * firstdayroomprice, totalpriceoneroom and totalcashback are independent strings; nothing here
	 * derives them from roomdatelist or returnInfo, so the code that sets them must keep them
	 * consistent.
	 */
	private String firstdayroomprice;//首日房价
	private String totalpriceoneroom;//一间房人住的费用	
	/**
	 * Same element type as ShowPay's expressinfolist; the reference is stored as given.
	 */
	private List<Expressinfolist> expressinfolist;
	private String totalcashback;//总返现

	public String getTotalcashback() {
		return totalcashback;
	}

	public void setTotalcashback(String totalcashback) {
		this.totalcashback = totalcashback;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	
	public String getPlanid() {
		return planid;
	}
	
	public void setPlanid(String planid) {
		this.planid = planid;
	}
	
	public String getRoomcount() {
		return roomcount;
	}
	public void setRoomcount(String roomcount) {
		this.roomcount = roomcount;
	}

	public String getComedate() {
		return comedate;
	}

	public void setComedate(String comedate) {
		this.comedate = comedate;
	}

	public String getLeavedate() {
		return leavedate;
	}

	public void setLeavedate(String leavedate) {
		this.leavedate = leavedate;
	}

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getBed() {
		return bed;
	}

	public void setBed(String bed) {
		this.bed = bed;
	}
	
	public String getBedWidth() {
		return bedWidth;
	}

	public void setBedWidth(String bedWidth) {
		this.bedWidth = bedWidth;
	}

	public String getAllowaddbed() {
		return allowaddbed;
	}

	public void setAllowaddbed(String allowaddbed) {
		this.allowaddbed = allowaddbed;
	}

	public String getAllowaddbedremark() {
		return allowaddbedremark;
	}

	public void setAllowaddbedremark(String allowaddbedremark) {
		this.allowaddbedremark = allowaddbedremark;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getAdsl() {
		return adsl;
	}

	public void setAdsl(String adsl) {
		this.adsl = adsl;
	}

	public String getAdslremark() {
		return adslremark;
	}

	public void setAdslremark(String adslremark) {
		this.adslremark = adslremark;
	}

	public String getNosmoking() {
		return nosmoking;
	}

	public void setNosmoking(String nosmoking) {
		this.nosmoking = nosmoking;
	}

	public String getOwnbath() {
		return ownbath;
	}

	public void setOwnbath(String ownbath) {
		this.ownbath = ownbath;
	}

	public String getPhotourl() {
		return photourl;
	}

	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	public String getCertificatetype() {
		return certificatetype;
	}

	public void setCertificatetype(String certificatetype) {
		this.certificatetype = certificatetype;
	}

	public String getRoomremark() {
		return roomremark;
	}

	public void setRoomremark(String roomremark) {
		this.roomremark = roomremark;
	}

	public String getBookingflag() {
		return bookingflag;
	}

	public void setBookingflag(String bookingflag) {
		this.bookingflag = bookingflag;
	}

	public Continuous getContinuous() {
		return continuous;
	}

	public void setContinuous(Continuous continuous) {
		this.continuous = continuous;
	}

	public Present getPresent() {
		return present;
	}

	public void setPresent(Present present) {
		this.present = present;
	}

	public List<Roomdate> getRoomdatelist() {
		return roomdatelist;
	}

	public void setRoomdatelist(List<Roomdate> roomdatelist) {
		this.roomdatelist = roomdatelist;
	}
	
	public List<Supportedcard> getSupportedcardList() {
		return supportedcardList;
	}

	public void setSupportedcardList(List<Supportedcard> supportedcardList) {
		this.supportedcardList = supportedcardList;
	}

	public GuaranteeInfo getGuaranteeInfo() {
		return guaranteeInfo;
	}

	public void setGuaranteeInfo(GuaranteeInfo guaranteeInfo) {
		this.guaranteeInfo = guaranteeInfo;
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public String getFirstdayroomprice() {
		return firstdayroomprice;
	}

	public void setFirstdayroomprice(String firstdayroomprice) {
		this.firstdayroomprice = firstdayroomprice;
	}

	public String getTotalpriceoneroom() {
		return totalpriceoneroom;
	}

	public void setTotalpriceoneroom(String totalpriceoneroom) {
		this.totalpriceoneroom = totalpriceoneroom;
	}

	public List<Expressinfolist> getExpressinfolist() {
		return expressinfolist;
	}

	public void setExpressinfolist(List<Expressinfolist> expressinfolist) {
		this.expressinfolist = expressinfolist;
	}	
	
}
