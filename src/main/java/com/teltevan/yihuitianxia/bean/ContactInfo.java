/*
 * Serializable name and mobile pair; the accessors are spelled MobilePhone while the field is
 * mobilephone, so field-based and accessor-based access see different names.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 常用联系人
 */
public class ContactInfo implements Serializable {
	private String name; // 姓名
	private String mobilephone; // 手机号

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilePhone() {
		return mobilephone;
	}

	public void setMobilePhone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
}
