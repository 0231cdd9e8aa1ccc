/*
 * Plain pair of a cook style id and a name as text. Both are null until set and are stored as
 * given, with no "null" filtering.
 */
package com.teltevan.yihuitianxia.bean;

public class FirstCaiXi {
	private String cookStyleid;
	private String cookStylename;

	public String getCookStyleid() {
		return cookStyleid;
	}

	public void setCookStyleid(String cookStyleid) {
		this.cookStyleid = cookStyleid;
	}

	public String getCookStylename() {
		return cookStylename;
	}

	public void setCookStylename(String cookStylename) {
		this.cookStylename = cookStylename;
	}

}
