/*
 * Carries one food business-district record as fifteen strings with plain getters and setters,
 * none of which convert or validate values. Getter and setter names follow the field spellings
 * exactly, such as getAvgScro and getIsSHowApp. Any code that looks up these properties by name
 * must therefore use those spellings.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 美食商圈详情数据bean
 */
public class SCXQBean {
	/**
	 * 美食商区
	 */
	private String avgScro;
	/**
	 * busId and id are separate fields; the class does not link them or check that either one is
	 * set.
	 */
	private String busDescribe;
	private String busId;
	private String busImage;
	private String busName;
	private String busUrl;
	private String id;
	/**
	 * The is-prefixed fields are Strings, not booleans, so callers compare their text; a value
	 * that is never set stays null.
	 */
	private String isPopularity;
	private String isSHowApp;
	private String isShow;
	private String isShowHomePage;
	private String isShowPC;
	private String isYQT;
	/**
	 * lastUpdate is raw text; no date parsing or ordering happens here.
	 */
	private String lastUpdate;
	private String typeId;
	public String getAvgScro() {
		return avgScro;
	}
	public void setAvgScro(String avgScro) {
		this.avgScro = avgScro;
	}
	public String getBusDescribe() {
		return busDescribe;
	}
	public void setBusDescribe(String busDescribe) {
		this.busDescribe = busDescribe;
	}
	public String getBusId() {
		return busId;
	}
	public void setBusId(String busId) {
		this.busId = busId;
	}
	public String getBusImage() {
		return busImage;
	}
	public void setBusImage(String busImage) {
		this.busImage = busImage;
	}
	public String getBusName() {
		return busName;
	}
	public void setBusName(String busName) {
		this.busName = busName;
	}
	public String getBusUrl() {
		return busUrl;
	}
	public void setBusUrl(String busUrl) {
		this.busUrl = busUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIsPopularity() {
		return isPopularity;
	}
	public void setIsPopularity(String isPopularity) {
		this.isPopularity = isPopularity;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getIsSHowApp() {
		return isSHowApp;
	}
	public void setIsSHowApp(String isSHowApp) {
		this.isSHowApp = isSHowApp;
	}
	public String getIsShowHomePage() {
		return isShowHomePage;
	}
	public void setIsShowHomePage(String isShowHomePage) {
		this.isShowHomePage = isShowHomePage;
	}
	public String getIsShowPC() {
		return isShowPC;
	}
	public void setIsShowPC(String isShowPC) {
		this.isShowPC = isShowPC;
	}
	public String getIsYQT() {
		return isYQT;
	}
	public void setIsYQT(String isYQT) {
		this.isYQT = isYQT;
	}
	public String getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
