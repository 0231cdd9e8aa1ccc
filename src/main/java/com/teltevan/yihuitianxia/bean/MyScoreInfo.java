/*
 * Carries the strings of one score record: card number, order and stay dates, hotel and room
 * details, amount, usage date and order state. It can also nest further records of its own type.
 * Each String field starts as "", and every String setter maps the literal "null" to "", so the
 * getter of an untouched field returns "" rather than null. A null argument to any of these
 * setters throws NullPointerException. Instances are Serializable with a fixed serialVersionUID.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

public class MyScoreInfo implements Serializable{

	/**
	 * Kept fixed so that records serialized before compatible field changes still deserialize;
	 * changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = -8727244397276810867L;
	private String Scoreid = "";		   //可使用卡号
	private String orderDate = "";		   //生成时间（积分生成时间）
	private String thisOrderScore = "";       //本次积分
	private String hotelName = "";		   //酒店名称
	private String roomName = "";		   //房间类型
	private String roomNum = "";		   //房间数目
	private String arriveDate = "";		   //到达时间
	private String leaveDate = "";		   //离开时间
	private String orderAmount = "";	   //订单金额
	private String takeCashDate = "";	   //使用时间
	private String orderState = "";		   //订单状态(判断积分使用状态)
	/**
	 * Unlike the String fields, this starts null and its setter stores the reference as given, so
	 * callers must check for null before iterating.
	 */
	private List<MyScoreInfo> myScoreInfos;   //积分信息列表
	
	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate.equals("null")?"":orderDate;
	}

	public String getThisOrderScore() {
		return thisOrderScore;
	}

	public void setThisOrderScore(String thisOrderScore) {
		this.thisOrderScore = thisOrderScore.equals("null")?"":thisOrderScore;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName.equals("null")?"":hotelName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null")?"":roomName;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum.equals("null")?"":roomNum;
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
		this.leaveDate = leaveDate.equals("null")?"":leaveDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount.equals("null")?"":orderAmount;
	}

	public String getTakeCashDate() {
		return takeCashDate;
	}

	public void setTakeCashDate(String takeCashDate) {
		this.takeCashDate = takeCashDate.equals("null")?"":takeCashDate;
	}
	public String getOrderState() {
		return orderState;
	}
	public void setOrderState(String orderState) {
		// Example: a state arriving as the text "null" is stored as "", so a later state check
		// sees an empty string, not null.
		this.orderState = orderState.equals("null")?"":orderState;
	}

	public List<MyScoreInfo> getMyScoreInfos() {
		return myScoreInfos;
	}

	public void setMyScoreInfos(List<MyScoreInfo> myScoreInfos) {
		this.myScoreInfos = myScoreInfos;
	}

	public String getScoreid() {
		return Scoreid;
	}

	public void setScoreid(String scoreid) {
		// Assigns the capitalised field Scoreid. The parameter is the lowercase scoreid, so no
		// this. prefix is needed to reach the field.
		Scoreid = scoreid.equals("null")?"":scoreid;
	}
}
