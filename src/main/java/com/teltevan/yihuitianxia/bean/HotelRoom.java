/*
 * Holds one room type of a hotel as plain string fields plus a list of price policies, with a
 * getter and setter for each field. Every value stays a String, including counts, widths, areas
 * and the current price, so callers parse numbers themselves. No setter checks or converts its
 * argument, so fields stay null until set and take null if given null. The class is Serializable,
 * so an instance can pass through Java serialization only when the list and its PricePolicy
 * elements can too.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  房型
 *
 */
public class HotelRoom implements Serializable{
	
	/**
	 * The source hotel id and source type are declared apart from the other fields but, like them,
	 * are stored exactly as passed.
	 */
	private String sourcehotelid;// 酒店id
	public String getSourcehotelid() {
		return sourcehotelid;
	}
	public void setSourcehotelid(String sourcehotelid) {
		this.sourcehotelid = sourcehotelid;
	}
	public String getSourcetype() {
		return sourcetype;
	}
	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}
	private String sourcetype;// 酒店来源
	
	
	/**
	 * The room fields below hold the raw text given to the setters. Flags such as allowAddBed,
	 * noSmoking and ownBath are strings too, so their allowed values are whatever the code that
	 * fills this object uses.
	 */
	private  String roomTypeId;//房间类型id
	private String roomName;//房间名称
	private String roomCount;//房间数量
	private String bed;//床类型
	private String bedWidth;//床宽
	private String allowAddBed;//是否允许加床
	private String allowAddBedRemark;//是否允许加床备注
	private String breakfast;//早餐
	private String area;//房间面积
	private String floor;//楼层
	private String adsl;//宽带
	private String adslRemark;//宽带备注
	private String noSmoking;//无烟房
	private String ownBath;//独立卫浴
	private String photoUrl;//图片地址
	 /**
	  * The current price is text, and nothing here ties it to the entries in pricePolicyList.
	  */
	 private String adviceAmount;	//	当前价格
	private String roomTypeRemark;	//	备注
	private String certificateType;
	/**
	 * Prices tied to dates. The setter keeps the caller's list reference, so later changes to that
	 * list show through the getter.
	 */
	private List<PricePolicy> pricePolicyList;	//	日历对应的价格

	
	
	
	public String getRoomTypeId() {
		return roomTypeId;
	}
	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getRoomCount() {
		return roomCount;
	}
	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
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
	public String getAllowAddBed() {
		return allowAddBed;
	}
	public void setAllowAddBed(String allowAddBed) {
		this.allowAddBed = allowAddBed;
	}
	public String getAllowAddBedRemark() {
		return allowAddBedRemark;
	}
	public void setAllowAddBedRemark(String allowAddBedRemark) {
		this.allowAddBedRemark = allowAddBedRemark;
	}
	public String getBreakfast() {
		return breakfast;
	}
	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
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
	public String getAdslRemark() {
		return adslRemark;
	}
	public void setAdslRemark(String adslRemark) {
		this.adslRemark = adslRemark;
	}
	public String getNoSmoking() {
		return noSmoking;
	}
	public void setNoSmoking(String noSmoking) {
		this.noSmoking = noSmoking;
	}
	public String getOwnBath() {
		return ownBath;
	}
	public void setOwnBath(String ownBath) {
		this.ownBath = ownBath;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public String getAdviceAmount() {
		return adviceAmount;
	}
	public void setAdviceAmount(String adviceAmount) {
		this.adviceAmount = adviceAmount;
	}
	public String getRoomTypeRemark() {
		return roomTypeRemark;
	}
	public void setRoomTypeRemark(String roomTypeRemark) {
		this.roomTypeRemark = roomTypeRemark;
	}
	public String getCertificateType() {
		return certificateType;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
	public List<PricePolicy> getPricePolicyList() {
		return pricePolicyList;
	}
	public void setPricePolicyList(List<PricePolicy> pricePolicyList) {
		this.pricePolicyList = pricePolicyList;
	}
	
	

}
