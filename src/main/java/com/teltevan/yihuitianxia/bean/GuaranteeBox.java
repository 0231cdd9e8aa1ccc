/*
 * Serializable wrapper that holds one Guaranteedetail, null until set and stored as the given
 * reference.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class GuaranteeBox implements Serializable {
	private Guaranteedetail guaranteedetail;

	public Guaranteedetail getGuaranteedetail() {
		return guaranteedetail;
	}

	public void setGuaranteedetail(Guaranteedetail guaranteedetail) {
		this.guaranteedetail = guaranteedetail;
	}
}
