/*
 * Builds the group-buy query object. Each field name becomes a JSON key, so renaming a field
 * changes the request the server receives. Every value is a string, including the coordinates, the
 * radius in metres and the page number. Only cityName can be read back; the other fields are
 * write-only.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 团购查询条件（getDeals 的请求体，字段名即 JSON 键）
 */
public class TGList {
	private String cityName; // 城市
	private String latitude;
	private String longitude;
	private String sort; // 排序
	private String radius; // 半径（米）
	private String categoryName; // 分类
	private String category; // 子分类
	private String hotSearch; // 关键字
	/**
	 * The page number is a string, so a page counter has to be converted, for example with
	 * String.valueOf(2), before it is set here.
	 */
	private String pageno; // 页码
	private String region; // 商圈
	private String regionids; // 商区

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setHotSearch(String hotSearch) {
		this.hotSearch = hotSearch;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRegionids(String regionids) {
		this.regionids = regionids;
	}
}
