/*
 * Serializable pair of an OrderInfo and a PayInfo, both null until set. When they are set, both
 * referenced objects must be serializable too, or writing this one throws
 * NotSerializableException.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class DoPay implements Serializable {

	private OrderInfo orderinfo;
	private PayInfo payinfo;

	public OrderInfo getOrderinfo() {
		return orderinfo;
	}

	public void setOrderinfo(OrderInfo orderinfo) {
		this.orderinfo = orderinfo;
	}

	public PayInfo getPayinfo() {
		return payinfo;
	}

	public void setPayinfo(PayInfo payinfo) {
		this.payinfo = payinfo;
	}

}
