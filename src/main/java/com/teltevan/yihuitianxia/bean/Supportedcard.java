/*
 * Describes one card type the booking accepts, by bank name, bank code and card type, all as
 * read-only strings. The class is Serializable so a list of them can be passed in an Intent.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 支持的信用卡
 */
public class Supportedcard implements Serializable {
	private String bankname;// 银行名称
	private String bankcode;// 银行代码
	private String cardtype;// 卡类型

	public String getBankname() {
		return bankname;
	}

	public String getBankcode() {
		return bankcode;
	}

	public String getCardtype() {
		return cardtype;
	}
}
