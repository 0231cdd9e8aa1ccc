/*
 * Read-only flight order row. Times are plain strings in yyyy-MM-dd HH:mm:ss, the amount is a
 * string, and startoff joins both cities with a dash, so sorting, sums or splitting need parsing
 * first.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 机票订单（订单列表的一行）
 */
public class FlyOrder {
	private String orderNo; // 订单编号
	private String orderDate; // 下单时间 yyyy-MM-dd HH:mm:ss
	private String orderState; // 订单状态
	private String orderAmount; // 订单金额
	private String startoff; // 出发城市-到达城市
	private String daptime; // 起飞时间 yyyy-MM-dd HH:mm:ss
	private String arrtime; // 到达时间 yyyy-MM-dd HH:mm:ss

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getStartoff() {
		return startoff;
	}

	public String getDaptime() {
		return daptime;
	}

	public String getArrtime() {
		return arrtime;
	}
}
