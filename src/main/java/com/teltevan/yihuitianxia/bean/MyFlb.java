/*
 * Carries a user's summary figures together with order counts per category and member data, all as
 * strings. The getters and setters pass values through unchanged. Index has many of the same field
 * names, but no setter here maps the text "null" to "". The class is Serializable, and since every
 * field is a String an instance can go through Java serialization as it is.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 *  返利币
 * 
 */
public class MyFlb implements Serializable{
	
	/**
	 * myInteger is a String despite its name, so any arithmetic on it needs parsing first.
	 */
	private String myInteger;
	/**
	 * countOrder is stored on its own; nothing here sums it from hotelOrder, airOrder, eatOrder,
	 * dealOrder and shoppingOrder.
	 */
	private String countOrder;
	private String myCashback;

	private String memberDescription;
	private String hotelOrder;
	private String airOrder;
	private String eatOrder;
	private String dealOrder;
	private String shoppingOrder;
	private String memberType;
	private String userName;
	
	public String getMyInteger() {
		return myInteger;
	}
	public void setMyInteger(String myInteger) {
		this.myInteger = myInteger;
	}
	public String getMemberDescription() {
		return memberDescription;
	}
	public void setMemberDescription(String memberDescription) {
		this.memberDescription = memberDescription;
	}
	public String getDealOrder() {
		return dealOrder;
	}
	public void setDealOrder(String dealOrder) {
		this.dealOrder = dealOrder;
	}
	public String getMyCashback() {
		return myCashback;
	}
	public void setMyCashback(String myCashback) {
		this.myCashback = myCashback;
	}
	public String getAirOrder() {
		return airOrder;
	}
	public void setAirOrder(String airOrder) {
		this.airOrder = airOrder;
	}
	public String getCountOrder() {
		return countOrder;
	}
	public void setCountOrder(String countOrder) {
		this.countOrder = countOrder;
	}
	public String getShoppingOrder() {
		return shoppingOrder;
	}
	public void setShoppingOrder(String shoppingOrder) {
		this.shoppingOrder = shoppingOrder;
	}
	public String getMemberType() {
		return memberType;
	}
	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}
	public String getEatOrder() {
		return eatOrder;
	}
	public void setEatOrder(String eatOrder) {
		this.eatOrder = eatOrder;
	}
	public String getHotelOrder() {
		return hotelOrder;
	}
	public void setHotelOrder(String hotelOrder) {
		this.hotelOrder = hotelOrder;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	

	

	

	
	
	
}
