/*
 * Holds phone-booking terms for a restaurant as seven strings: minimum hall and private-room
 * values, a source type, a cash-back type and value, and a bookable status. Each has a plain
 * getter and setter that does no conversion.
 */
package com.teltevan.yihuitianxia.bean;

public class TeleParlor {
	private String restaurantName;//	补差
	private String hallDefaultValue;//大厅最低折扣或者金额
	private String parlorDefaultValue;//	包厢最低折扣或者金额
	private String sourcetype;//	返回类型
	/**
	 * The type code and the paired cashBackValue are both strings, so callers compare text such as
	 * "0", "1" or "2" rather than numbers; this class does not check that type and value agree.
	 */
	private String cashBackType;//	是无返佣 0 不反佣 1 元 2 %
	private String cashBackValue;//	 是无返佣 为1.00 (元) 或者 10.0(折)
	/**
	 * status is free text; its allowed values are not checked here.
	 */
	private String status;//	该酒店是否可订
	
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRestaurantName() {
		return restaurantName;
	}
	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}
	public String getHallDefaultValue() {
		return hallDefaultValue;
	}
	public void setHallDefaultValue(String hallDefaultValue) {
		this.hallDefaultValue = hallDefaultValue;
	}
	public String getParlorDefaultValue() {
		return parlorDefaultValue;
	}
	public void setParlorDefaultValue(String parlorDefaultValue) {
		this.parlorDefaultValue = parlorDefaultValue;
	}
	public String getSourcetype() {
		return sourcetype;
	}
	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}
	public String getCashBackType() {
		return cashBackType;
	}
	public void setCashBackType(String cashBackType) {
		this.cashBackType = cashBackType;
	}
	public String getCashBackValue() {
		return cashBackValue;
	}
	public void setCashBackValue(String cashBackValue) {
		this.cashBackValue = cashBackValue;
	}
	
}
