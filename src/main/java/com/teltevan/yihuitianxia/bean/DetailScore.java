/*
 * Holds one points record as text fields: its state, order reference, amount, dates, the points
 * earned, and the hotel stay details of that order. The text setters start from "" and turn the
 * literal "null" into "". The nested list of records is stored as given and stays null until set.
 * A Java null passed to a text setter throws a NullPointerException, because equals is called on
 * it.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

public class DetailScore {
	private String scoreState = "";// string 状态;
	private String scoreid = "";// string 来源;
	private String takeCashDate = "";// date 入账日期
	private String orderAmount = "";// double 订单总额
	private String orderNO = "";// string 订单号
	private String orderDate = "";// date 订单日期
	/**
	 * The points value is text. A "" from an unset field or a "null" input must be handled before
	 * Integer.parseInt, which throws NumberFormatException on an empty string.
	 */
	private String thisOrderScore = "";// int 本次积分

	private String hotelName = "";// string 酒店名称
	private String roomName = "";// string 房间名称
	private String roomNum = "";// 入住间数
	private String arriveDate = "";// date入住日期
	private String leaveDate = "";// date离店日期
	private String hotelTel = "";// string 酒店电话
	private String hotelAddress = "";// string 酒店地址
	private String checkinName = "";// string 入住人姓名
	private String attn = "";// string 联系人姓名

	/**
	 * A DetailScore can hold a list of further DetailScore objects, so records can nest. The list
	 * has no initializer, so getDetailScores returns null until setDetailScores is called, and
	 * callers must check for null before iterating.
	 */
	private List<DetailScore> detailScores;// [] 积分

	public String getScoreState() {
		return scoreState;
	}

	public void setScoreState(String scoreState) {
		this.scoreState = scoreState.equals("null") ? "" : scoreState;
	}

	public String getScoreid() {
		return scoreid;
	}

	public void setScoreid(String scoreid) {
		this.scoreid = scoreid.equals("null") ? "" : scoreid;
	}

	public String getTakeCashDate() {
		return takeCashDate;
	}

	public void setTakeCashDate(String takeCashDate) {
		this.takeCashDate = takeCashDate.equals("null") ? "" : takeCashDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount.equals("null") ? "" : orderAmount;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO.equals("null") ? "" : orderNO;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate.equals("null") ? "" : orderDate;
	}

	public String getThisOrderScore() {
		return thisOrderScore;
	}

	public void setThisOrderScore(String thisOrderScore) {
		// This setter wraps over two lines but keeps the same rule: only an exact "null" becomes
		// "".
		this.thisOrderScore = thisOrderScore.equals("null") ? ""
				: thisOrderScore;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName.equals("null") ? "" : hotelName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null") ? "" : roomName;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum.equals("null") ? "" : roomNum;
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

	public List<DetailScore> getDetailScores() {
		return detailScores;
	}

	public void setDetailScores(List<DetailScore> detailScores) {
		// The list reference is kept as passed, so later changes to the caller's list show up
		// through getDetailScores. Putting this object inside its own list would make the nesting
		// cyclic.
		this.detailScores = detailScores;
	}
}
