/*
 * Wraps a login reply: a return code and a description, with "null" text turned into "" by their
 * setters, plus a LoginResponse payload that is stored as given and is null until set.
 */
package com.teltevan.yihuitianxia.bean;

public class DoLogin {

	private String ret;
	private String retDesc;
	private LoginResponse data;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret.equals("null") ? "" : ret;
	}

	public String getRetDesc() {
		return retDesc;
	}

	public void setRetDesc(String retDesc) {
		this.retDesc = retDesc.equals("null") ? "" : retDesc;
	}

	public LoginResponse getData() {
		return data;
	}

	public void setData(LoginResponse data) {
		this.data = data;
	}

}
