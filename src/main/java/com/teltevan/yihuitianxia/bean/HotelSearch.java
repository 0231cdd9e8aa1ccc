/*
 * Carries one suggestion's name plus coordinates kept as strings. The coordinates have setters, so
 * a caller can fill them in or replace them after the name has arrived.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 关键字联想:地点或酒店名称
 */
public class HotelSearch implements Serializable {
	private String name;
	private String lon;// 经度
	private String lat;// 纬度

	public String getName() {
		return name;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
}
