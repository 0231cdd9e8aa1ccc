/*
 * Holds one order as text fields covering two groups: a hotel booking (hotel, room, stay dates,
 * guest and attn contact) and a restaurant booking (restaurant, meal date, party size, table,
 * contact). Every field starts as "" and every setter turns the literal text "null" into "". So a
 * field that was never set and one set from a "null" value read the same. A Java null passed to
 * any setter throws a NullPointerException, since equals is called on the argument.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * No field tells the two groups apart. One object can carry both groups, and any field left unset
 * stays "".
 */
public class DetailOrder {
	private String hotelName = "";// string 酒店名称
	/**
	 * Dates and times are kept as unparsed strings in whatever format they were set in. Comparing
	 * or sorting them as text works only if every value shares one fixed-width format.
	 */
	private String orderDate = "";// date 订单日期
	private String orderNO = "";// string 订单号
	/**
	 * The amount is text, not a number. A "" left by an unset field or a "null" input must be
	 * handled before parsing, because Double.parseDouble("") throws NumberFormatException.
	 */
	private String orderAmount = "";// double 订单总额
	private String orderState = "";// string 订单状态
	private String arriveDate = "";// date入住日期
	private String leaveDate = "";// date离店日期
	private String roomNum = "";// 入住间数
	private String hotelTel = "";// string 酒店电话
	private String hotelAddress = "";// string 酒店地址
	private String checkinName = "";// string 入住人姓名
	/**
	 * attn/attnTel and contactName/contactMobile are separate pairs described the same way.
	 * Setting one pair leaves the other unchanged.
	 */
	private String attn = "";// string 联系人姓名
	private String attnTel = "";// string 联系人号码
	private String roomName = "";// string 房间名称
	private String paymethod = "";// string 支付方式
	private String arrivetime = "";// string 到店时间
	private String restaurantName = "";// string 餐厅名称
	private String repastDate = "";// date 就餐时间
	/**
	 * Counts such as peopleNumber and roomNum are text too, so "" is possible and must be checked
	 * before Integer.parseInt.
	 */
	private String peopleNumber = "";// 就餐人数
	private String tableType = "";// string 桌型
	private String contactName = "";// string 联系人姓名
	private String contactMobile = "";// string 联系人号码
	
	
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		// Example: setHotelName("null") stores "", but setHotelName("Null") stores "Null", because
		// the comparison is exact and case-sensitive.
		this.hotelName = hotelName.equals("null") ? "" : hotelName ;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate.equals("null") ? "" : orderDate;
	}
	public String getOrderNO() {
		return orderNO;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO.equals("null") ? "" : orderNO;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount.equals("null") ? "" : orderAmount;
	}
	public String getOrderState() {
		return orderState;
	}
	public void setOrderState(String orderState) {
		this.orderState = orderState.equals("null") ? "" : orderState;
	}
	public String getArriveDate() {
		return arriveDate;
	}
	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate.equals("null") ? "" : arriveDate;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate.equals("null") ? "" : leaveDate;
	}
	public String getRoomNum() {
		return roomNum;
	}
	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum.equals("null") ? "" : roomNum;
	}
	public String getHotelTel() {
		return hotelTel;
	}
	public void setHotelTel(String hotelTel) {
		this.hotelTel = hotelTel.equals("null") ? "" : hotelTel;
	}
	public String getHotelAddress() {
		return hotelAddress;
	}
	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress.equals("null") ? "" : hotelAddress;
	}
	public String getCheckinName() {
		return checkinName;
	}
	public void setCheckinName(String checkinName) {
		this.checkinName = checkinName.equals("null") ? "" : checkinName;
	}
	public String getAttn() {
		return attn;
	}
	public void setAttn(String attn) {
		this.attn = attn.equals("null") ? "" : attn;
	}
	public String getAttnTel() {
		return attnTel;
	}
	public void setAttnTel(String attnTel) {
		this.attnTel = attnTel.equals("null") ? "" : attnTel;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null") ? "" : roomName;
	}
	public String getPaymethod() {
		return paymethod;
	}
	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod.equals("null") ? "" : paymethod;
	}
	public String getArrivetime() {
		return arrivetime;
	}
	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime.equals("null") ? "" : arrivetime;
	}
	public String getRestaurantName() {
		return restaurantName;
	}
	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName.equals("null") ? "" : restaurantName;
	}
	public String getRepastDate() {
		return repastDate;
	}
	public void setRepastDate(String repastDate) {
		this.repastDate = repastDate.equals("null") ? "" : repastDate;
	}
	public String getPeopleNumber() {
		return peopleNumber;
	}
	public void setPeopleNumber(String peopleNumber) {
		this.peopleNumber = peopleNumber.equals("null") ? "" : peopleNumber;
	}
	public String getTableType() {
		return tableType;
	}
	public void setTableType(String tableType) {
		this.tableType = tableType.equals("null") ? "" : tableType;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName.equals("null") ? "" : contactName;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile.equals("null") ? "" : contactMobile;
	}
	
}
