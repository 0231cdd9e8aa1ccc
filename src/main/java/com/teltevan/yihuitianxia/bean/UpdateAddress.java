/*
 * Carries a delivery address being edited: id, recipient, province, city, county, street address,
 * postal code and default flag. Every field starts as "" rather than null, and each setter
 * replaces the literal "null" with "". As a result the getters return "" instead of null, provided
 * the setters receive non-null values, since each setter calls equals on its argument.
 */
package com.teltevan.yihuitianxia.bean;

public class UpdateAddress {
	/**
	 * Although noted as an Int, addressid is kept as a String, and getAddressid returns the
	 * initial "" until an id is set.
	 */
	private String addressid="";//	Int	地址ID
	private String recipient="";//	String	收件人
	private String province="";//		String	省
	private String city="";//		String	市
	private String county="";//		String	县
	private String address="";//		String	地址
	private String zipCode="";//		String	邮编
	/**
	 * The note gives "1" for the default address and "2" for a non-default one. The initial "" is
	 * neither value, so a fresh object has no default status until setIsDefault runs.
	 */
	private String isDefault="";//		Int	是否默认(1:默认;2:非默认)
	public String getAddressid() {
		return addressid;
	}
	public void setAddressid(String addressid) {
		if (addressid.equals("null")){
			this.addressid = "";
		}else {
			this.addressid = addressid;
		}
	}
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		if (recipient.equals("null")){
			this.recipient = "";
		}else {
			this.recipient = recipient;
		}
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		if (province.equals("null")){
			this.province = "";
		}else {
			this.province = province;
		}
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		if (city.equals("null")){
			this.city = "";
		}else {
			this.city = city;
		}
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		if (county.equals("null")){
			this.county = "";
		}else {
			this.county = county;
		}
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		if (address.equals("null")){
			this.address = "";
		}else {
			this.address = address;
		}
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		if (zipCode.equals("null")){
			this.zipCode = "";
		}else {
			this.zipCode = zipCode;
		}
	}
	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		if (isDefault.equals("null")){
			this.isDefault = "";
		}else {
			this.isDefault = isDefault;
		}
	}

}
