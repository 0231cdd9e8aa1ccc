/*
 * Serializable wrapper around a list of Guaranteedetail entries. The list is null until set, and
 * the given reference is kept, not copied.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

public class GuaranteeInfo implements Serializable {
	private List<Guaranteedetail> guaranteedetaillist;

	public List<Guaranteedetail> getGuaranteedetaillist() {
		return guaranteedetaillist;
	}

	public void setGuaranteedetaillist(List<Guaranteedetail> guaranteedetaillist) {
		this.guaranteedetaillist = guaranteedetaillist;
	}

}
