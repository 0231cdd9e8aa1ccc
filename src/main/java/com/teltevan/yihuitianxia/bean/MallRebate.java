/*
 * Describes one merchant rebate offer: display texts, images and links, classification, score and
 * visibility flags. Every field is a String that is stored and returned unchanged, with no check
 * for null or for the text "null", unlike several other beans in this package. The class is
 * Serializable, and since it holds only strings an instance can go through Java serialization as
 * it is.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 特惠商城返利（商家）
 *
 */
public class MallRebate implements Serializable{
	
	/**
	 * apptitle and title both carry a title. They are kept as independent fields, and neither is
	 * set from the other.
	 */
	private String apptitle;//标题
	/**
	 * busId and busTempId are separate identifiers, and nothing here links one to the other.
	 */
	private String busId;//返利id
	private String busImage;//返利主图
	private String busName;//商家名称
	private String lastUpdate;//最后更新
	/**
	 * busUrl and html5 are two separate links, each stored as given.
	 */
	private String busUrl;//返利链接
	/**
	 * Flags such as isShowHomePage, isShowApp and isPopularity are strings, so readers must
	 * compare text values rather than booleans.
	 */
	private String isShowHomePage;//是否显示首页
	private String busTempId;//商家返利id
	private String title;//标题
	private String tips;//温馨提示
	private String rebateDetails;//返利详情
	private String mattersNeeding;//注意事项
	/**
	 * typeId and busType hold the parent and child category, and no check ensures that the child
	 * belongs to the parent.
	 */
	private String typeId;//商家分类（父）
	private String busType;//商家分类（子）
	/**
	 * The score is text, so parse it before any numeric comparison.
	 */
	private String avgScore;//商家评分
	private String html5;//返利H5链接
	private String isShowApp;//是否显示APP
	private String isPopularity;//商家人气
	private String busDescribe;//商家描述
	
	public String getApptitle() {
		return apptitle;
	}
	public void setApptitle(String apptitle) {
		this.apptitle = apptitle;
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

	public String getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public String getBusUrl() {
		return busUrl;
	}
	public void setBusUrl(String busUrl) {
		this.busUrl = busUrl;
	}

	public String getIsShowHomePage() {
		return isShowHomePage;
	}
	public void setIsShowHomePage(String isShowHomePage) {
		this.isShowHomePage = isShowHomePage;
	}
	public String getBusTempId() {
		return busTempId;
	}
	public void setBusTempId(String busTempId) {
		this.busTempId = busTempId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getRebateDetails() {
		return rebateDetails;
	}
	public void setRebateDetails(String rebateDetails) {
		this.rebateDetails = rebateDetails;
	}
	public String getMattersNeeding() {
		return mattersNeeding;
	}
	public void setMattersNeeding(String mattersNeeding) {
		this.mattersNeeding = mattersNeeding;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getBusType() {
		return busType;
	}
	public void setBusType(String busType) {
		this.busType = busType;
	}
	public String getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}
	public String getHtml5() {
		return html5;
	}
	public void setHtml5(String html5) {
		this.html5 = html5;
	}
	public String getIsShowApp() {
		return isShowApp;
	}
	public void setIsShowApp(String isShowApp) {
		this.isShowApp = isShowApp;
	}
	public String getIsPopularity() {
		return isPopularity;
	}
	public void setIsPopularity(String isPopularity) {
		this.isPopularity = isPopularity;
	}
	public String getBusDescribe() {
		return busDescribe;
	}
	public void setBusDescribe(String busDescribe) {
		this.busDescribe = busDescribe;
	}
	
	

}
