/*
 * Carries one order row with every value held as a String, including amounts, dates and
 * coordinates. Callers must parse amounts, latitude and longitude themselves before doing
 * arithmetic or map work, and a null or empty value will not parse. Each screen reads only the
 * fields that fit its order kind, so the other fields may stay null. Only hotelName, title and
 * quantity have setters; the other fields can only be read.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 订单列表的一行（酒店、餐厅、团购、商城订单共用）
 */
public class HotelOrder {
	private String orderid; // 订单ID
	private String orderNo; // 订单号
	private String orderDate; // 下单日期
	private String orderAmount; // 订单总额
	private String orderState; // 订单状态
	/**
	 * orderState and orderStatus are separate fields with separate getters, so a row may fill one
	 * of them and leave the other null.
	 */
	private String orderStatus; // 订单状态
	/**
	 * Holds a machine-readable status code next to the display text in orderStatus.
	 */
	private String orderStatusNo; // 订单状态代号
	private String paymethod; // 支付方式
	private String hotelName; // 酒店名称
	private String cityName; // 城市
	private String roomName; // 房型
	private String breakfast; // 早餐
	private String address; // 地址
	/**
	 * Latitude and longitude are kept as strings; for example, "39.9" must pass through
	 * Double.parseDouble before it can be placed on a map.
	 */
	private String latitude; // 纬度
	private String longitude; // 经度
	private String peopleNumber; // 人数
	private String title; // 商品名称
	private String quantity; // 数量
	private String integralbase; // 返利积分

	public String getOrderid() {
		return orderid;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusNo() {
		return orderStatusNo;
	}

	public String getPaymethod() {
		return paymethod;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPeopleNumber() {
		return peopleNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getIntegralbase() {
		return integralbase;
	}
}
