/*
 * Holds an order's id, description, total and guarantee fee as strings. Each setter maps the
 * literal "null" to "" and throws NullPointerException on a real null, while fields that are never
 * set stay null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable{
	private String orderid; //订单ID
	private String orderdesc;//订单描述
	/**
	 * Stored as text, and "null" from the source becomes "", so callers should parse only
	 * non-empty values.
	 */
	private String orderamount; //订单总额
	private String guaranteeamount;//担保费
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid.equals("null")?"":orderid;
	}
	public String getOrderdesc() {
		return orderdesc;
	}
	public void setOrderdesc(String orderdesc) {
		this.orderdesc = orderdesc.equals("null")?"":orderdesc;
	}
	public String getOrderamount() {
		return orderamount;
	}
	public void setOrderamount(String orderamount) {
		this.orderamount = orderamount.equals("null")?"":orderamount;
	}
	public String getGuaranteeamount() {
		return guaranteeamount;
	}
	public void setGuaranteeamount(String guaranteeamount) {
		this.guaranteeamount = guaranteeamount.equals("null")?"":guaranteeamount;
	}
}
