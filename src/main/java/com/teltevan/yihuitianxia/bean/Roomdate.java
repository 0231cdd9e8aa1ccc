/*
 * Holds one day's pricing for a room as strings, such as an element of Roominfo's roomdatelist,
 * and is Serializable so it can travel as a whole object. The setters for date, price, breakfast
 * and prize replace the literal "null" with "" and need a non-null argument. The setters for
 * baseprice, breakfastcount and status store their argument unchanged, so those three can still
 * hold "null" or Java null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

//逐日价格 的实体
public class Roomdate implements Serializable{
	private String date;
	private String price;
	private String breakfast;//早餐
	private String prize;
	private String baseprice;
	private String breakfastcount;
	private String status;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		if (date.equals("null")){
			this.date = "";
		}else {
			this.date = date;
		}
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		if (price.equals("null")){
			this.price = "";
		}else {
			this.price = price;
		}
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		if (breakfast.equals("null")){
			this.breakfast = "";
		}else {
			this.breakfast = breakfast;
		}
	}

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		if (prize.equals("null")){
			this.prize="";
		}else {
			this.prize = prize;
		}
	}

	public String getBaseprice() {
		return baseprice;
	}

	public void setBaseprice(String baseprice) {
		this.baseprice = baseprice;
	}

	public String getBreakfastcount() {
		return breakfastcount;
	}

	public void setBreakfastcount(String breakfastcount) {
		this.breakfastcount = breakfastcount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
