/*
 * Carries a traveller's details for editing: id, name, certificate type, ID number and default
 * flag. Each field starts as "", and each setter maps the text "null" to "". Four setters call
 * equals on their argument and so need it non-null. setIdCardNO compares from the constant side,
 * so it accepts a null argument and then stores null.
 */
package com.teltevan.yihuitianxia.bean;

public class UpdateCustomer {
	private String customerid="";//	Int	客人ID
	private String name="";//	String	姓名
	private String certificatestype="";//		String	证件类型
	private String idCardNO="";//		String	证件号码
	/**
	 * "1" marks the default traveller and "2" a non-default one; the initial "" is neither.
	 */
	private String isDefault="";//		Int	是否默认(1:默认;2:非默认)
	public String getCustomerid() {
		return customerid;
	}
	public void setCustomerid(String customerid) {
		if (customerid.equals("null")){
			this.customerid = "";
		}else {
			this.customerid = customerid;
		}
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		if (name.equals("null")){
			this.name = "";
		}else {
			this.name = name;
		}
	}
	public String getCertificatestype() {
		return certificatestype;
	}
	public void setCertificatestype(String certificatestype) {
		if (certificatestype.equals("null")){
			this.certificatestype = "";
		}else {
			this.certificatestype = certificatestype;
		}
	}
	public String getIdCardNO() {
		return idCardNO;
	}
	public void setIdCardNO(String idCardNO) {
		if ("null".equals(idCardNO)){
			this.idCardNO = "";
		}else {
			this.idCardNO = idCardNO;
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
