/*
 * Wraps one size code, storing "" when given the literal "null"; the argument must be non-null.
 */
package com.teltevan.yihuitianxia.bean;

public class SizeCode {
	private String sizeCode;

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		if (sizeCode.equals("null")){
			this.sizeCode = "";
		}else {
			this.sizeCode = sizeCode;
		}
	}
	
	
}
