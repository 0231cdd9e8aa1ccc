/*
 * Serializable hotel entry from a hotel list, so it can be passed between screens in an Intent.
 * Prices, score, coordinates and radius are all strings and must be parsed before any arithmetic
 * or sorting.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 酒店列表中的一个酒店(searchbody.json 的 data.hotelList 元素)
 */
public class Hotel implements Serializable {
	private String sourcehotelid;// 酒店id
	private String sourcetype;// 酒店来源
	private String hotelName;// 酒店名称
	private String hotelImag;// 酒店图片
	private String hotelLevelName;// 星级名称
	private String hotelAddress;// 地址
	/**
	 * Longitude and latitude arrive as text; parse them to double before any map or distance use.
	 */
	private String longitude;// 经度
	private String latitude;// 纬度
	private String leastPrice;// 最低价
	private String oprice;// 原价
	private String score;// 评分
	private String comment;// 点评分
	private String service;// 设施服务
	private String radius;// 距离(公里)

	public String getSourcehotelid() {
		return sourcehotelid;
	}

	/**
	 * Only id, source, name, image, both prices and score have setters; the remaining fields can
	 * only be read.
	 */
	public void setSourcehotelid(String sourcehotelid) {
		this.sourcehotelid = sourcehotelid;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelImag() {
		return hotelImag;
	}

	public void setHotelImag(String hotelImag) {
		this.hotelImag = hotelImag;
	}

	public String getHotelLevelName() {
		return hotelLevelName;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLeastPrice() {
		return leastPrice;
	}

	public void setLeastPrice(String leastPrice) {
		this.leastPrice = leastPrice;
	}

	public String getOprice() {
		return oprice;
	}

	public void setOprice(String oprice) {
		this.oprice = oprice;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getComment() {
		return comment;
	}

	public String getService() {
		return service;
	}

	public String getRadius() {
		return radius;
	}
}
