/*
 * Models a user's check-in records and also a page of them, through myCheckIns. The same type is
 * both a list entry and the page wrapper that carries pageno, pagesize and count. Every string
 * field starts as "", and each string setter maps the literal text "null" to "", so getters do not
 * return null for unset fields. The setters call equals on their argument, so they need non-null
 * input.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 *  我的入住
 * 
 */
public class MyCheckIn {
	
	
	/**
	 * The paging fields are text, so a caller that works out page counts from count and pagesize
	 * must parse them first.
	 */
	private String pageno="";
	private String pagesize="";
	private String count="";
	/**
	 * Holds entries of this same type. The setter stores the list reference as given, and the
	 * field starts as null, unlike the string fields.
	 */
	private List<MyCheckIn> myCheckIns;
	private String hotelName="";
	private String orderDate="";
	private String orderNo="";
	private String orderAmount="";
	private String roomName="";
	private String thisOrderScore="";
	/**
	 * The record ids are kept as text and go through the same "null" mapping as the other fields.
	 */
	private String orderid="";
	private String checkinid="";
	private String checkinName="";
	private String roomid="";
	private String arriveDate="";
	private String leaveDate="";
	
	
	
	
	
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno.equals("null")?"":pageno;
	}
	public String getPagesize() {
		return pagesize;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize.equals("null")?"":pagesize;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count.equals("null")?"":count;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName.equals("null")?"":hotelName;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate.equals("null")?"":orderDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo.equals("null")?"":orderNo;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount.equals("null")?"":orderAmount;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null")?"":roomName;
	}
	public String getThisOrderScore() {
		return thisOrderScore;
	}
	public void setThisOrderScore(String thisOrderScore) {
		this.thisOrderScore = thisOrderScore.equals("null")?"":thisOrderScore;
	}
	
	
	public List<MyCheckIn> getMyCheckIns() {
		return myCheckIns;
	}
	public void setMyCheckIns(List<MyCheckIn> myCheckIns) {
		this.myCheckIns = myCheckIns;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid =orderid.equals("null")?"":orderid;
	}
	public String getCheckinid() {
		return checkinid;
	}
	public void setCheckinid(String checkinid) {
		this.checkinid = checkinid.equals("null")?"":checkinid;
	}
	public String getCheckinName() {
		return checkinName;
	}
	public void setCheckinName(String checkinName) {
		this.checkinName = checkinName.equals("null")?"":checkinName;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid.equals("null")?"":roomid;
	}
	public String getArriveDate() {
		return arriveDate;
	}
	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate.equals("null")?"":arriveDate;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public void setLeaveDate(String leaveDate) {
		// For example, setLeaveDate("null") stores "", while any other text is stored unchanged.
		this.leaveDate = leaveDate.equals("null")?"":leaveDate;
	}
	
	
}
