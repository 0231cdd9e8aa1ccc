/*
 * Holds one frequent guest record with an id, default flag, name, certificate type name,
 * certificate number and mobile. Every setter stores its value unchanged, including null, and
 * every field starts as null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/***
 * 常用入住人bean
 */

public class Customer implements Serializable {

	private String customerid; //常用入住人ID
	private String isDefault;  //否是默认
	private String name;       //入住人姓名
	private String certificatestypeName; //证件类型名称;"身份证"
	private String idCardNO; //　证件号码

	public String getIdCardNO() {
		return idCardNO;
	}

	public void setIdCardNO(String idCardNO) {
		this.idCardNO = idCardNO;
	}

	/**
	 * Declared after the idCardNO accessors, but it is an ordinary private field like the others;
	 * it starts null and is written only through setMobile.
	 */
	private String mobile;

	/**
	 * 构造函数
	 */
	public Customer(){

	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCertificatestypeName() {
		return certificatestypeName;
	}

	public void setCertificatestypeName(String certificatestypeName) {
		this.certificatestypeName = certificatestypeName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
