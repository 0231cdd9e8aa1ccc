/*
 * Carries one order entry of an order list and, through the orders field, the list itself with its
 * total count, both on the same type. Every String setter turns the literal text "null" into ""
 * and keeps any other value, so a null argument throws NullPointerException at the equals call.
 * Text fields start as "" and count as 0, while orders stays null until setOrders is called.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

//全部订单信息
public class AllOrder  implements Serializable{

	/**
	 * Pins the serialized version so saved instances stay readable across compatible edits.
	 */
	private static final long serialVersionUID = -5823829980874452178L;
	/**
	 * Total number of records; it is set separately and is not derived from the size of orders.
	 */
	private int count;//总数
	private String orderid = "";//订单id
	private String hotelName = "";// 酒店名称
	private String orderDate = "";//日期
	private String orderNo="";//订单编号
	private String orderAmount="";//订单总额
	/**
	 * orderState and orderStatusNo are stored independently, and nothing here keeps them
	 * consistent with each other.
	 */
	private String orderState="";//订单状态
	private String orderStatusNo="";//订单代号状态
	private String isissue="";
	private List<AllOrder> orders;
	
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		if(orderid.equals("null")){
			this.orderid = "";
		}else{
			this.orderid = orderid;
		}
	
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		if(hotelName.equals("null")){
			this.hotelName = "";
		}else{
			this.hotelName = hotelName;	
		}
		
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		if(orderDate.equals("null")){
			this.orderDate = "";
		}else{
			this.orderDate = orderDate;
		}
		
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		if(orderNo.equals("null")){
			this.orderNo = "";
		}else{
			this.orderNo = orderNo;	
		}
		
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		if(orderAmount.equals("null")){
			this.orderAmount = "";
		}else{
			this.orderAmount = orderAmount;	
		}
		
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		if(orderState.equals("null")){
			this.orderState = "";
		}else{
			this.orderState = orderState;	
		}
		
	}

	public String getOrderStatusNo() {
		return orderStatusNo;
	}

	public void setOrderStatusNo(String orderStatusNo) {
		if(orderStatusNo.equals("null")){
			this.orderStatusNo = "";
		}else{
			this.orderStatusNo = orderStatusNo;	
		}
		
	}
	
	public String getIsissue() {
		return isissue;
	}

	public void setIsissue(String isissue) {
		if(isissue.equals("null")){
			this.isissue = "";
		}else{
			this.isissue = isissue;	
		}
		
	}

	public List<AllOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<AllOrder> orders) {
		this.orders = orders;
	}
}
