/*
 * Holds one address entry as strings: recipient, region parts, street address, zip code and
 * default flag. Each field starts as "" and each setter replaces the literal text "null" with "".
 * Getters therefore return neither null nor "null", as long as the setters get non-null arguments.
 */
package com.teltevan.yihuitianxia.bean;

/**我的地址补充
 * 
 */
public class InsertAddress {
	
	public InsertAddress(){}

	private String recipient="";
	private String province="";
	private String city="";
	private String county="";
	private String address="";
	private String zipCode="";
	private String isDefault="";
	
	
	

	public String getRecipient() {
		return recipient;
	}

	/**
	 * A null argument is not allowed here or in the other setters, since equals is called on it
	 * before the check.
	 */
	public void setRecipient(String recipient) {
		this.recipient = recipient.equals("null")?"":recipient;
	}


	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province.equals("null")?"":province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city.equals("null")?"":city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county.equals("null")?"":county;
	}


	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address.equals("null")?"":address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode.equals("null")?"":zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault =isDefault.equals("null")?"":isDefault;
	}
	
	

	
	
	
}
