/*
 * Holds the result of a login as strings plus a list of ContactInfo, with getters and setters that
 * turn missing values into "". Most setters replace the literal text "null" with "" and need a
 * non-null argument. setSex and setUsername instead map a Java null to "" and keep the text "null"
 * as it is.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 *   登录
 * 
 */
public class LoginResponse implements Serializable {
	
	private String token;
	private String userid;
	private String borndate;
	private String email;
	private String sex;
	private String username;
	private String mobilephone;
	private List<ContactInfo> contactlist;
	
	
	public LoginResponse() {
	}
	
	  
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token.equals("null")?"":token;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid.equals("null")?"":userid;
	}
	public String getBorndate() {
		return borndate;
	}
	public void setBorndate(String borndate) {
		this.borndate = borndate.equals("null")?"":borndate;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email.equals("null")?"":email;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex==null?"":sex;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username==null?"":username;
	}
	/**
	 * The accessor names use MobilePhone while the field is mobilephone, so JavaBeans
	 * introspection sees a property called mobilePhone.
	 */
	public String getMobilePhone() {
		return mobilephone;
	}
	public void setMobilePhone(String mobilephone) {
		this.mobilephone = mobilephone.equals("null")?"":mobilephone;
	}

	public List<ContactInfo> getContactlist() {
		return contactlist;
	}

	public void setContactlist(List<ContactInfo> contactlist) {
		this.contactlist = contactlist;
	}
	


	
	
}
