/*
 * Holds one customer entry as strings: name, certificate type, id number and default flag. Each
 * field starts as "" and each setter maps the text "null" to "".
 */
package com.teltevan.yihuitianxia.bean;

/**
 *  我的客户补充
 *
 */
public class InsertCustomer {

	
	public InsertCustomer(){}
	
	private String name="";
	private String certificatestype="";
	private String idCardNO="";
	private String isDefault="";
	public String getName() {
		return name;
	}
	/**
	 * The argument must be non-null. For example, "null" is stored as "" and "1" is stored as "1".
	 */
	public void setName(String name) {
		this.name = name.equals("null")?"":name;
	}
	public String getCertificatestype() {
		return certificatestype;
	}
	public void setCertificatestype(String certificatestype) {
		this.certificatestype = certificatestype.equals("null")?"":certificatestype;
	}
	public String getIdCardNO() {
		return idCardNO;
	}
	public void setIdCardNO(String idCardNO) {
		this.idCardNO = idCardNO.equals("null")?"":idCardNO;
	}
	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault.equals("null")?"":isDefault;
	}
	
	
	
}
