/*
 * One business district with its name, id and hotel count, all stored as strings without
 * conversion, so the count must be parsed before any arithmetic.
 */
package com.teltevan.yihuitianxia.bean;

public class ShangYeQu 
{
	private String fareaname;//商业区名称

	private String fareaid;	//商业区id

	private String counts;	//商业区所包含的酒店数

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
