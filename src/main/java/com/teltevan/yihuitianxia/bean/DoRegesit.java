/*
 * Collects the fields of a registration as text. Each field starts as "", and its setter turns
 * "null" text into "", so a field left unset reads as an empty string. A Java null argument throws
 * a NullPointerException, because equals is called on it.
 */
package com.teltevan.yihuitianxia.bean;

public class DoRegesit {
	private String mobilephone = "";// 手机号
	private String loginname = "";// 用户名
	private String password = "";// 用户密码
	private String borndate = "";// 生日
	private String email = "";// 邮件地址
	/**
	 * Sex is text, so "" (unset, or from a "null" input) is a fourth possible value besides the
	 * three codes listed.
	 */
	private String sex = "";// 0-保密，1-男，2-女
	private String username = "";// 用户姓名

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone.equals("null") ? "" : mobilephone;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname.equals("null") ? "" : loginname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password.equals("null") ? "" : password;
	}

	public String getBorndate() {
		return borndate;
	}

	public void setBorndate(String borndate) {
		this.borndate = borndate.equals("null") ? "" : borndate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email.equals("null") ? "" : email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		// Example: setSex("1") stores "1", while setSex("null") stores "", not "0". So an unset
		// value is not the same as the 0 code.
		this.sex = sex.equals("null") ? "" : sex;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username.equals("null") ? "" : username;
	}
}
