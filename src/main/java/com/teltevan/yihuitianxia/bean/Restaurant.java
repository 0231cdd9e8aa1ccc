/*
 * Holds one restaurant's listing data as strings: identity, price range, cashback, category, area,
 * distance, facilities, coordinates, booking flag and logo URL. Setters store values unchanged, so
 * null and the text "null" pass straight through, and every field starts null. The booking flag
 * lives in two separate fields: IsCanBooking goes through getIsCanBooking and setIsCanBooking,
 * while isCanBooking goes through getisCanBooking and setisCanBooking. Setting one leaves the
 * other as it was. The class is Serializable without a declared serialVersionUID.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 餐厅实体
 */
public class Restaurant implements Serializable {

	private String restaurantid;// String 是 餐厅ID
	private String restaurantName;// String 是 餐厅名称
	/**
	 * Both range bounds are text, so compare them only after parsing. As strings, "90" sorts after
	 * "100".
	 */
	private String avgSpendMin;// String 是 人均消费范围(参数中最小值)
	private String avgSpendMax;// String 是 人均消费范围(参数中最大值)
	private String cashBackValue;// 返现
	private String avgscore;// String 是 平均消费数
	private String categoryname;// String 是 餐厅类别(川菜等)
	private String xiaomsregionname;// String 是 费商圈描述
	private String tpdistance;// String 否 与同程节点距离描述
	private String equipment;// String 设施
	private String serviceinfo;// String 服务特色
	/**
	 * Coordinates are text. Parse them with Double.parseDouble after checking for null or empty,
	 * which would otherwise throw.
	 */
	private String longitude;// String 经度
	private String latitude;// String 纬度
	/**
	 * This field is reached only through getIsCanBooking and setIsCanBooking.
	 */
	private String IsCanBooking;// 是否可以预订
	private String resid; // 资源ID
	private String xiaomsregion; // 商圈标识
	private String seedregion; // 同程城市标识
	private String seedregionname; // 同程地点名称
	/**
	 * This field is reached only through the lowercase accessors getisCanBooking and
	 * setisCanBooking.
	 */
	private String isCanBooking; // 是否可以预订 0:否 1:是
	/**
	 * setResLogoUrl assigns this capitalised field without a this. prefix, because its parameter
	 * is named resLogoUrl.
	 */
	private String ResLogoUrl;

	public String getResLogoUrl() {
		return ResLogoUrl;
	}

	public void setResLogoUrl(String resLogoUrl) {
		ResLogoUrl = resLogoUrl;
	}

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

	public String getCashBackValue() {
		return cashBackValue;
	}

	//返现
	public void setCashBackValue(String cashBackValue) {
		this.cashBackValue = cashBackValue;
	}

	public String getAvgscore() {
		return avgscore;
	}

	public void setAvgscore(String avgscore) {
		this.avgscore = avgscore;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public String getXiaomsregion() {
		return xiaomsregion;
	}

	public void setXiaomsregion(String xiaomsregion) {
		this.xiaomsregion = xiaomsregion;
	}

	public String getXiaomsregionname() {
		return xiaomsregionname;
	}

	public void setXiaomsregionname(String xiaomsregionname) {
		this.xiaomsregionname = xiaomsregionname;
	}

	public String getTpdistance() {
		return tpdistance;
	}

	public void setTpdistance(String tpdistance) {
		this.tpdistance = tpdistance;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getServiceinfo() {
		return serviceinfo;
	}

	public void setServiceinfo(String serviceinfo) {
		this.serviceinfo = serviceinfo;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getIsCanBooking() {
		return IsCanBooking;
	}

	public void setIsCanBooking(String isCanBooking) {
		// Writes the capitalised IsCanBooking. The parameter isCanBooking shadows the lowercase
		// field, which this method leaves untouched.
		IsCanBooking = isCanBooking;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getSeedregion() {
		return seedregion;
	}

	public void setSeedregion(String seedregion) {
		this.seedregion = seedregion;
	}

	public String getSeedregionname() {
		return seedregionname;
	}

	public void setSeedregionname(String seedregionname) {
		this.seedregionname = seedregionname;
	}

	public String getisCanBooking() {
		return isCanBooking;
	}

	public void setisCanBooking(String isCanBooking) {
		// The this. prefix is needed here because the parameter has the same name as the lowercase
		// field.
		this.isCanBooking = isCanBooking;
	}
}
