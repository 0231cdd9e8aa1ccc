/*
 * Holds one hotel's descriptive record: names, level, location codes, contacts, address and
 * coordinates, intro and amenity texts, prices, image fields, review counts, and lists of Traffic
 * and HotelRelmodelList entries. Every field has a plain getter and setter, and no setter checks,
 * trims or converts its input, so both null and the text "null" are stored as given.
 * Numeric-looking values such as coordinates, prices and counts stay strings, so parsing is up to
 * callers. The two lists are held by reference, so a caller that edits a returned list changes
 * this object.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape, and
 * adding or removing a field makes earlier serialized copies unreadable. Serializing also walks
 * both lists; their HotelRelmodelList elements are Serializable.
 */
public class HotelInfo implements Serializable {
	private String companyId;
	private String hotelName;
	private String hotelNameSimple;
	private String hotelNameForeign;
	private String hotelLevel;
	private String hotelLevelName;
	/**
	 * businessArea and businessAreaName, like cityCode and cityName, are set independently, and
	 * nothing ties a code to its matching name.
	 */
	private String businessAreaName;
	private String districtCode;
	private String businessArea;
	private String payWay;
	private String hotelKind;
	private String contactFax;
	private String contactPhone;
	private String cityCode;
	private String cityName;
	private String hotelAddress;
	/**
	 * Coordinates are stored as text; a caller turning them into numbers must handle null, empty
	 * and non-numeric strings itself.
	 */
	private String longitude;
	private String latitude;
	private String ifForeign;
	private String nearby;
	private String roomNumber;
	private String remark;
	private String hotelIntro;
	private String service;
	private String catering;
	private String recreation;
	private String facility;
	private String creditCard;
	private String sourcehotelid;
	/**
	 * rate and lowerprice are strings, so compareTo orders "100" before "99"; numeric ordering
	 * needs parsing first.
	 */
	private String rate;
	private String lowerprice;
	private String isMajor;
	private String decoDate;
	private String brkfastPrice;
	private String imgUrl;
	/**
	 * roomimage and roomimagecount are separate fields, and nothing here keeps the count in step
	 * with the image text.
	 */
	private String roomimage;
	private String roomimagecount;
	/**
	 * list holds a single String and has no link to the two List fields below.
	 */
	private String list;
	private String serverList;
	private String flag;
	/**
	 * The four comment fields are independent strings; nothing checks that good, mid and bad add
	 * up to the total.
	 */
	private String commentTotal;
	private String commentGood;
	private String commentMid;
	private String commentBad;
	private String startDate;
	private String suggestionInfo;
	/**
	 * Both list fields start null, so callers must handle a missing list as well as an empty one.
	 */
	private List<Traffic> trafficList;
	private List<HotelRelmodelList> hotelRelmodelList;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getSuggestionInfo() {
		return suggestionInfo;
	}

	public void setSuggestionInfo(String suggestionInfo) {
		this.suggestionInfo = suggestionInfo;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getIfForeign() {
		return ifForeign;
	}

	public void setIfForeign(String ifForeign) {
		this.ifForeign = ifForeign;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getContactFax() {
		return contactFax;
	}

	public void setContactFax(String contactFax) {
		this.contactFax = contactFax;
	}

	public String getHotelKind() {
		return hotelKind;
	}

	public void setHotelKind(String hotelKind) {
		this.hotelKind = hotelKind;
	}

	public String getHotelNameSimple() {
		return hotelNameSimple;
	}

	public void setHotelNameSimple(String hotelNameSimple) {
		this.hotelNameSimple = hotelNameSimple;
	}

	public String getHotelLevel() {
		return hotelLevel;
	}

	public void setHotelLevel(String hotelLevel) {
		this.hotelLevel = hotelLevel;
	}

	public String getHotelLevelName() {
		return hotelLevelName;
	}

	public void setHotelLevelName(String hotelLevelName) {
		this.hotelLevelName = hotelLevelName;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getNearby() {
		return nearby;
	}

	public void setNearby(String nearby) {
		this.nearby = nearby;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getBusinessArea() {
		return businessArea;
	}

	public void setBusinessArea(String businessArea) {
		this.businessArea = businessArea;
	}

	public String getHotelNameForeign() {
		return hotelNameForeign;
	}

	public void setHotelNameForeign(String hotelNameForeign) {
		this.hotelNameForeign = hotelNameForeign;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public List<Traffic> getTrafficList() {
		return trafficList;
	}

	/**
	 * Stores the caller's list itself, so later edits the caller makes to that list show up
	 * through getTrafficList.
	 */
	public void setTrafficList(List<Traffic> trafficList) {
		this.trafficList = trafficList;
	}

	public String getHotelIntro() {
		return hotelIntro;
	}

	public void setHotelIntro(String hotelIntro) {
		this.hotelIntro = hotelIntro;
	}

	public String getBusinessAreaName() {
		return businessAreaName;
	}

	public void setBusinessAreaName(String businessAreaName) {
		this.businessAreaName = businessAreaName;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		// Unlike HotelDetailInfo.setCompanyid, this setter stores the text "null" and a real null
		// unchanged instead of mapping "null" to "".
		this.companyId = companyId;
	}

	public String getSourcehotelid() {
		return sourcehotelid;
	}

	public void setSourcehotelid(String sourcehotelid) {
		this.sourcehotelid = sourcehotelid;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getBrkfastPrice() {
		return brkfastPrice;
	}

	public void setBrkfastPrice(String brkfastPrice) {
		this.brkfastPrice = brkfastPrice;
	}

	public String getDecoDate() {
		return decoDate;
	}

	public void setDecoDate(String decoDate) {
		this.decoDate = decoDate;
	}

	public String getLowerprice() {
		return lowerprice;
	}

	public void setLowerprice(String lowerprice) {
		this.lowerprice = lowerprice;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getRoomimage() {
		return roomimage;
	}

	public void setRoomimage(String roomimage) {
		this.roomimage = roomimage;
	}

	public String getRoomimagecount() {
		return roomimagecount;
	}

	public void setRoomimagecount(String roomimagecount) {
		this.roomimagecount = roomimagecount;
	}

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

	public String getServerList() {
		return serverList;
	}

	public void setServerList(String serverList) {
		this.serverList = serverList;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getCatering() {
		return catering;
	}

	public void setCatering(String catering) {
		this.catering = catering;
	}

	public String getRecreation() {
		return recreation;
	}

	public void setRecreation(String recreation) {
		this.recreation = recreation;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(String commentTotal) {
		this.commentTotal = commentTotal;
	}

	public String getCommentGood() {
		return commentGood;
	}

	public void setCommentGood(String commentGood) {
		this.commentGood = commentGood;
	}

	public String getCommentMid() {
		return commentMid;
	}

	public void setCommentMid(String commentMid) {
		this.commentMid = commentMid;
	}

	public String getCommentBad() {
		return commentBad;
	}

	public void setCommentBad(String commentBad) {
		this.commentBad = commentBad;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getIsMajor() {
		return isMajor;
	}

	public void setIsMajor(String isMajor) {
		this.isMajor = isMajor;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries here changes this
	 * hotel's record directly.
	 */
	public List<HotelRelmodelList> getHotelRelmodelList() {
		return hotelRelmodelList;
	}

	/**
	 * Accepts null, which getHotelRelmodelList then returns; an empty list and null stay distinct.
	 */
	public void setHotelRelmodelList(List<HotelRelmodelList> hotelRelmodelList) {
		this.hotelRelmodelList = hotelRelmodelList;
	}

}
