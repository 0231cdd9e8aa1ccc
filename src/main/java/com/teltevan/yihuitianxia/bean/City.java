/*
 * City with two sets of fields side by side: file entries use fenlei, name, id and cityname, while
 * server entries use cityId, cityName, areaCityId, logogram and spel. Readers fall back from one
 * set to the other, as SortAdapter shows name or else cityName. Being Serializable lets a City
 * travel in an Intent extra.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 城市：城市文件（hotelcity.xml 等）的一项，或 getareacity.json 返回的一项
 */
public class City implements Serializable {
	private String fenlei; // 首字母分类
	private String name; // 城市名称
	private String id; // 城市编码
	private String cityname; // 所属城市名称
	private String cityId; // 城市编码（服务器）
	private String cityName; // 城市名称（服务器）
	private String areaCityId; // 行政区编码
	private String logogram; // 简拼
	private String spel; // 全拼
	private boolean select; // 是否选中

	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Not the same as getCityName below: the two names differ only in case and read different
	 * fields.
	 */
	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAreaCityId() {
		return areaCityId;
	}

	public String getLogogram() {
		return logogram;
	}

	public String getSpel() {
		return spel;
	}

	/**
	 * select has only a setter here.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}
}
