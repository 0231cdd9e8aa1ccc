/*
 * Holds eleven string fields for one booking policy, from danBaoType and the policy text through
 * begin and end dates, last cancel and change times, overRooms, overTime and payRate. Each setter
 * stores its argument unchanged, whether it is null or the text "null", and each getter returns
 * it, so no parsing or checking happens here.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the id from the
 * class shape, and adding or removing a field makes earlier serialized copies unreadable.
 */
public class HotelBookPolicy implements Serializable {
	private String danBaoType;
	private String bookingPolicyDes;
	/**
	 * beginDate and endDate are unparsed text; any format, or any check that begin comes before
	 * end, is left to whoever fills and reads the object.
	 */
	private String beginDate;
	private String endDate;
	private String description;
	private String isTomorrow;
	private String lastCancelTime;
	private String lastChangeTime;
	private String overRooms;
	private String overTime;
	private String payRate;

	public String getDanBaoType() {
		return danBaoType;
	}

	public void setDanBaoType(String danBaoType) {
		this.danBaoType = danBaoType;
	}

	public String getBookingPolicyDes() {
		return bookingPolicyDes;
	}

	public void setBookingPolicyDes(String bookingPolicyDes) {
		this.bookingPolicyDes = bookingPolicyDes;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIsTomorrow() {
		return isTomorrow;
	}

	public void setIsTomorrow(String isTomorrow) {
		this.isTomorrow = isTomorrow;
	}

	public String getLastCancelTime() {
		return lastCancelTime;
	}

	public void setLastCancelTime(String lastCancelTime) {
		this.lastCancelTime = lastCancelTime;
	}

	public String getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(String lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getOverRooms() {
		return overRooms;
	}

	public void setOverRooms(String overRooms) {
		this.overRooms = overRooms;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public String getPayRate() {
		return payRate;
	}

	public void setPayRate(String payRate) {
		this.payRate = payRate;
	}
}
