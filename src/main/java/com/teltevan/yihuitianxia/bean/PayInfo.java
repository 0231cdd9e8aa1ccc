/*
 * Groups a payment method code with lists of supported cards, certificate types and guarantee
 * options. Every setter stores its reference unchanged, so unset lists are null and later edits to
 * a passed list show through the getters.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

public class PayInfo implements Serializable{
	/**
	 * Unlike most setters in these beans, setPaymethod keeps the text "null" as given.
	 */
	private String paymethod;//支付方式，0：金额;1:担保卡号
	private List<Supportedcard> supportedcardList; //支持的信用卡品牌
	private List<Cert> certlist;//证件类型列表
	private List<GuaranteeBox> guaranteeInfo;//担保方式列表
	public String getPaymethod() {
		return paymethod;
	}
	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}
	public List<Supportedcard> getSupportedcardList() {
		return supportedcardList;
	}
	public void setSupportedcardList(List<Supportedcard> supportedcardList) {
		this.supportedcardList = supportedcardList;
	}
	public List<Cert> getCertlist() {
		return certlist;
	}
	public void setCertlist(List<Cert> certlist) {
		this.certlist = certlist;
	}
	public List<GuaranteeBox> getGuaranteeInfo() {
		return guaranteeInfo;
	}
	public void setGuaranteeInfo(List<GuaranteeBox> guaranteeInfo) {
		this.guaranteeInfo = guaranteeInfo;
	}
}
