/*
 * Holds one footprint row: a type key, an id, and the entity written out as JSON text in data. The
 * type says which entity class produced the JSON, so type and data must be set together when a row
 * is saved.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 足迹：浏览（liulan）或预订（yuding）表的一行，data 为对应实体的 JSON
 */
public class Zuji {
	private String type; // restaurant、hotel、jpygoods、jflgoods、tuangouLists
	private String id;
	private String data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
