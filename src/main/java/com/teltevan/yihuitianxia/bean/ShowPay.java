/*
 * Groups an order's OrderInfo, PayInfo and list of Expressinfolist entries for an order-detail
 * view, storing every reference as given. Because the class is Serializable, each non-null nested
 * object and the list must be serializable for the whole object to be written out.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

//订单详情	的实体
public class ShowPay implements Serializable{
	private OrderInfo orderinfo;
	private PayInfo payinfo;
	private List<Expressinfolist> expressinfolist;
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
	public List<Expressinfolist> getExpressinfolist() {
		return expressinfolist;
	}
	public void setExpressinfolist(List<Expressinfolist> expressinfolist) {
		this.expressinfolist = expressinfolist;
	}
}
