/*
 * Describes one way to reach the hotel: a start location, the hotel's location name, an arrival
 * method and a distance. All four are strings stored unchanged. With only String fields, the
 * Serializable class serializes without extra work.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

//酒店交通
public class Traffic implements Serializable{
	private String startLocation;// 起始地点
	private String locationName;// 酒店地点
	private String arrivalWay;// 到达方式
	/**
	 * Stored as text, so sorting or comparing distances needs parsing first; nothing here rejects
	 * non-numeric input.
	 */
	private String distance;// int 距离
	public String getStartLocation() {
		return startLocation;
	}
	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getArrivalWay() {
		return arrivalWay;
	}
	public void setArrivalWay(String arrivalWay) {
		this.arrivalWay = arrivalWay;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	
}
