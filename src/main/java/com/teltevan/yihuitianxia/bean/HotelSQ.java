/*
 * Holds one district entry with an id and a name. The select flag lets a list screen mark and
 * clear the user's choice without changing the entry's data.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 商圈/行政区
 */
public class HotelSQ {
	private String id;
	private String name;
	private boolean select;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
