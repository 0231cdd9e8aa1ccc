/*
 * Carries the details of one restaurant as a serializable record of text fields, filled by setters
 * and read back by getters, with no other logic. Unlike the beans that blank out the text "null",
 * these setters store whatever they get. So every field is null until set, and may hold null or
 * "null" afterwards.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so default Java serialization writes each field as it
 * is.
 */
public class DetailCy implements Serializable {
	private String restaurantid;
	private String restaurantName;
	private String photoid;
	private String discount;
	/**
	 * The spend range is kept as two separate strings. Nothing here checks that avgSpendMin is at
	 * most avgSpendMax, or that either one parses as a number.
	 */
	private String avgSpendMin;
	private String avgSpendMax;
	private String address;
	/**
	 * avgscore and the three per-aspect scores below are separate fields. Nothing here derives
	 * avgscore from them, so each must be set from its own value.
	 */
	private String avgscore;
	private String businessHours;
	private String waitTelephone;
	private String service;
	private String restaurantDesc;
	private String traffic;
	private String cleanscore;
	private String servicescore;
	private String installationscore;
	private String sourcetype;
	/**
	 * lng and lat are kept as text with no parsing or range check. Callers that need numbers must
	 * parse them and handle null or malformed values.
	 */
	private String lng;
	private String lat;

	public String getRestaurantid() {
		return restaurantid;
	}

	public void setRestaurantid(String restaurantid) {
		this.restaurantid = restaurantid;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAvgSpendMin() {
		return avgSpendMin;
	}

	public void setAvgSpendMin(String avgSpendMin) {
		this.avgSpendMin = avgSpendMin;
	}

	public String getAvgSpendMax() {
		return avgSpendMax;
	}

	public void setAvgSpendMax(String avgSpendMax) {
		this.avgSpendMax = avgSpendMax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvgscore() {
		return avgscore;
	}

	public void setAvgscore(String avgscore) {
		this.avgscore = avgscore;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public String getWaitTelephone() {
		return waitTelephone;
	}

	public void setWaitTelephone(String waitTelephone) {
		this.waitTelephone = waitTelephone;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getRestaurantDesc() {
		return restaurantDesc;
	}

	public void setRestaurantDesc(String restaurantDesc) {
		this.restaurantDesc = restaurantDesc;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getCleanscore() {
		return cleanscore;
	}

	public void setCleanscore(String cleanscore) {
		this.cleanscore = cleanscore;
	}

	public String getServicescore() {
		return servicescore;
	}

	public void setServicescore(String servicescore) {
		this.servicescore = servicescore;
	}

	public String getInstallationscore() {
		return installationscore;
	}

	public void setInstallationscore(String installationscore) {
		this.installationscore = installationscore;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
