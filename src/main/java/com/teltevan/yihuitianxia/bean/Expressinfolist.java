/*
 * Delivery option with code, name and fee, all strings; Serializable so it can pass between
 * screens in an Intent.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 发票配送方式
 */
public class Expressinfolist implements Serializable {
	private String code;// 配送方式代码
	private String name;// 配送方式
	private String amount;// 配送费(元)

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}
}
