/*
 * Serializable bean holding three string properties, an area name, an area id and a count kept as
 * text, each read and written through a plain getter and setter.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class XingZhengQu implements Serializable {
	private String fareaname;
	private String fareaid;
	private String counts;

	public String getFareaname() {
		return fareaname;
	}

	public void setFareaname(String fareaname) {
		this.fareaname = fareaname;
	}

	public String getFareaid() {
		return fareaid;
	}

	public void setFareaid(String fareaid) {
		this.fareaid = fareaid;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}
}
