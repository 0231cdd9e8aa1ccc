/*
 * City name with latitude and longitude kept as strings, so parse them before doing any
 * arithmetic.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 城市经纬度（CityPY 按首字母分组的元素）
 */
public class CityZB {
	private String cityName; // 城市名称
	private String lat; // 纬度
	private String lon; // 经度

	public String getCityName() {
		return cityName;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}
}
