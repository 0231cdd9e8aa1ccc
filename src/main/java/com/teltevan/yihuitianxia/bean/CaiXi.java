/*
 * Holds one cuisine style entry with its id and name, plus a nested list of further CaiXi entries
 * under cookStyleidTwo that forms a two-level tree. Its setters store values unchanged, including
 * null and the text "null".
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

public class CaiXi implements Serializable{

	private String cookStyleid;
	private String cookStylename;
	private List<CaiXi> cookStyleidTwo;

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

	public List<CaiXi> getCookStyleidTwo() {
		return cookStyleidTwo;
	}

	public void setCookStyleidTwo(List<CaiXi> cookStyleidTwo) {
		this.cookStyleidTwo = cookStyleidTwo;
	}

}
