/*
 * Describes one saved card by its id, bank and card number, all as read-only strings. The class is
 * Serializable so the card can travel in an Intent.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 已保存的担保信用卡
 */
public class Itcard implements Serializable {
	private String creditcardid;// 卡id
	private String bankName;// 银行名称
	private String cardno;// 卡号

	public String getCreditcardid() {
		return creditcardid;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardno() {
		return cardno;
	}
}
