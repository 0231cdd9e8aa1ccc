/*
 * Holds one address as text fields, each starting as "". Every setter turns the literal text
 * "null" into "", so a getter never returns that text. A Java null passed to any setter throws a
 * NullPointerException, because equals is called on the argument.
 */
package com.teltevan.yihuitianxia.bean;

public class DetailAddress {
	private String addressid = "";// Integer
	private String recipient = "";// string 收件人
	private String area = "";// string 区域 省,市，区 用分号隔开{省;市;区}
	private String address = "";// string 所在区详细地址
	private String zipCode = "";// string 邮政编码
	private String isDefault = "";// Integer 1默认,0非默认.

	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		// Same rule as every setter here: an exact "null" becomes "", and any other value,
		// including "" itself, is stored unchanged.
		this.addressid = addressid.equals("null") ? "" : addressid;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient.equals("null") ? "" : recipient;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area.equals("null") ? "" : area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address.equals("null") ? "" : address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode.equals("null") ? "" : zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault.equals("null") ? "" : isDefault;
	}
}
