/*
 * Wraps one size code, mapping a Java null to "" but keeping the text "null" unchanged.
 */
package com.teltevan.yihuitianxia.bean;

public class SizeCodeListWatermark {
	private String sizeCode;

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode==null ? "" : sizeCode;
	}
	
}
