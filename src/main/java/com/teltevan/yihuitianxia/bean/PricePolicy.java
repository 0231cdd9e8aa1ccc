/*
 * Holds one pricing policy as plain strings plus three nested parts: a Continuous object, a
 * Present object and a list of HotelBookPolicy entries. None of its setters alters the value, so
 * the text "null" and real null are stored as given, and every field starts null. Numeric-looking
 * values such as exchangeRate, deductAmount, avgAmount and remainingRoom stay strings, so callers
 * parse them and must handle empty or non-numeric text. It is Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape and any field change alters
 * it.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

public class PricePolicy implements Serializable{
	
	private String roomTypeId;
	private String policyId;
	private String isQunar;
	private String currency;
	/**
	 * Text only. Parse it with BigDecimal or Double before applying it, and expect null when the
	 * source omitted the value.
	 */
	private String exchangeRate;
	private String deductAmount;
	private String policyType;
	private String surplusRooms;
	private String packageBrief;//产品简介
	private String advDays;//提前多少天
	private String bookingFlag;//是否立即预订
	private String guaranteeType;
	private String policyRemark;
	private String guaranteeFlag;
	private String policyName;
	private String roomAdviceAmount;
	private String roomPrize;
	private String remainingRoom;//剩余房数
	private String roomBreakfast;//早餐余量
	private String roomStatus;//房间状态
	private String bookingCode;	//预订渠道(固定值：1)
	private String avgAmount;	//平均单日房价
	private String guaranteeInfo;	//担保说明
	/**
	 * These three fields are independent of each other and of roomStatus; nothing here keeps the
	 * totals consistent with the per-room values.
	 */
	private String roomUndetermined;
	private String roomuUndeterminedTotal;
	private String roomStatusTotal;
	
	/**
	 * Stored as text, so comparisons must use the strings "0", "1" and "2", not ints; a null value
	 * matches none of them.
	 */
	private String factorMark;// 愿小猫指数，也就是房态的类型值默认类型都是0,0:表示已知房类型(数量),1表示可定不知道类型和数量,2表示无房
	private String cashback;
	/**
	 * Held separately from guaranteeFlag and guaranteeType, and this class does not tie them
	 * together, so callers decide which one governs.
	 */
	private String ifNeedDanbao;// 是否需要担保卡号类型:0否,1:是
	
	/**
	 * Left null unless set, and never created lazily, so callers check for null before
	 * dereferencing it. Non-transient object fields are serialized with the policy, so this type
	 * must be serializable for that to succeed.
	 */
	private Continuous continuous;//continuous json
	
	/**
	 * Present itself normalises "null" in most of its setters, but this reference may still be
	 * null.
	 */
	private Present present;//present
	
	/**
	 * The setter stores the list reference rather than a copy, so later changes made by whoever
	 * built the list show through the getter.
	 */
	private List<HotelBookPolicy> hotelBookPolicyList;//列表
	
	
	public String getRoomTypeId() {
		return roomTypeId;
	}
	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getIsQunar() {
		return isQunar;
	}
	public void setIsQunar(String isQunar) {
		this.isQunar = isQunar;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getExchangeRate() {
		return exchangeRate;
	}
	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	public String getDeductAmount() {
		return deductAmount;
	}
	public void setDeductAmount(String deductAmount) {
		this.deductAmount = deductAmount;
	}
	public String getPolicyType() {
		return policyType;
	}
	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
	public String getSurplusRooms() {
		return surplusRooms;
	}
	public void setSurplusRooms(String surplusRooms) {
		this.surplusRooms = surplusRooms;
	}
	
	public String getPackageBrief() {
		return packageBrief;
	}
	public void setPackageBrief(String packageBrief) {
		this.packageBrief = packageBrief;
	}
	public String getAdvDays() {
		return advDays;
	}
	public void setAdvDays(String advDays) {
		this.advDays = advDays;
	}
	public String getBookingFlag() {
		return bookingFlag;
	}
	public void setBookingFlag(String bookingFlag) {
		this.bookingFlag = bookingFlag;
	}
	public String getGuaranteeType() {
		return guaranteeType;
	}
	public void setGuaranteeType(String guaranteeType) {
		this.guaranteeType = guaranteeType;
	}
	public String getPolicyRemark() {
		return policyRemark;
	}
	public void setPolicyRemark(String policyRemark) {
		this.policyRemark = policyRemark;
	}
	public String getGuaranteeFlag() {
		return guaranteeFlag;
	}
	public void setGuaranteeFlag(String guaranteeFlag) {
		this.guaranteeFlag = guaranteeFlag;
	}
	public String getPolicyName() {
		return policyName;
	}
	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}
	public String getRoomAdviceAmount() {
		return roomAdviceAmount;
	}
	public void setRoomAdviceAmount(String roomAdviceAmount) {
		this.roomAdviceAmount = roomAdviceAmount;
	}
	
	public String getRoomPrize() {
		return roomPrize;
	}
	public void setRoomPrize(String roomPrize) {
		this.roomPrize = roomPrize;
	}
	public String getRemainingRoom() {
		return remainingRoom;
	}
	public void setRemainingRoom(String remainingRoom) {
		this.remainingRoom = remainingRoom;
	}
	public String getRoomBreakfast() {
		return roomBreakfast;
	}
	public void setRoomBreakfast(String roomBreakfast) {
		this.roomBreakfast = roomBreakfast;
	}
	
	public String getRoomStatus() {
		return roomStatus;
	}
	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}
	public String getBookingCode() {
		return bookingCode;
	}
	public void setBookingCode(String bookingCode) {
		this.bookingCode = bookingCode;
	}
	public String getAvgAmount() {
		return avgAmount;
	}
	public void setAvgAmount(String avgAmount) {
		this.avgAmount = avgAmount;
	}


	public String getGuaranteeInfo() {
		return guaranteeInfo;
	}
	public void setGuaranteeInfo(String guaranteeInfo) {
		this.guaranteeInfo = guaranteeInfo;
	}
	public String getRoomUndetermined() {
		return roomUndetermined;
	}
	public void setRoomUndetermined(String roomUndetermined) {
		this.roomUndetermined = roomUndetermined;
	}
	public String getRoomuUndeterminedTotal() {
		return roomuUndeterminedTotal;
	}
	public void setRoomuUndeterminedTotal(String roomuUndeterminedTotal) {
		this.roomuUndeterminedTotal = roomuUndeterminedTotal;
	}
	public String getRoomStatusTotal() {
		return roomStatusTotal;
	}
	public void setRoomStatusTotal(String roomStatusTotal) {
		this.roomStatusTotal = roomStatusTotal;
	}
	
	public String getFactorMark() {
		return factorMark;
	}
	public void setFactorMark(String factorMark) {
		this.factorMark = factorMark;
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
	public List<HotelBookPolicy> getHotelBookPolicyList() {
		return hotelBookPolicyList;
	}
	public void setHotelBookPolicyList(List<HotelBookPolicy> hotelBookPolicyList) {
		this.hotelBookPolicyList = hotelBookPolicyList;
	}
	public String getCashback() {
		return cashback;
	}
	public void setCashback(String cashback) {
		this.cashback = cashback;
	}
	public String getIfNeedDanbao() {
		return ifNeedDanbao;
	}
	public void setIfNeedDanbao(String ifNeedDanbao) {
		this.ifNeedDanbao = ifNeedDanbao;
	}
	
	
	
	
}
