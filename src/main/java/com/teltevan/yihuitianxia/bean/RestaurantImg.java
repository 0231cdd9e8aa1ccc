/*
 * Holds one restaurant picture's data as strings: the owning restaurant ids, name, description,
 * large and small image URLs, type, a 360 flag, a logo flag and the picture id. Setters store
 * values unchanged. Most fields have capitalised names, so their setters assign them without a
 * this. prefix.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 餐厅图片实体
 * 
 */
public class RestaurantImg implements Serializable {
	/**
	 * ResId and restaurantid are separate fields, and nothing here keeps them equal.
	 */
	private String ResId; // 餐厅id
	private String Name; // 餐厅名称
	private String Desciption; // 图片描述
	private String PicUrl; // 大图地址
	private String SmallPicUrl; // 小图地址
	/**
	 * Compared as text, so test Type against "1" or "4", not integers.
	 */
	private String Type; // 图片类型 1、餐厅图 4、菜品图
	/**
	 * Holds the text "true" or "false". Boolean.parseBoolean turns any other value, including
	 * null, into false.
	 */
	private String Is360Surround; // 是否调用360接口 true false
	private String IsResLogo; // 资源logo
	private String restaurantid; // 餐厅id
	private String picInfoid; // 图片id

	public String getPicInfoid() {
		return picInfoid;
	}

	public void setPicInfoid(String picInfoid) {
		this.picInfoid = picInfoid;
	}

	public String getRestaurantid() {
		return restaurantid;
	}

	public void setRestaurantid(String restaurantid) {
		this.restaurantid = restaurantid;
	}

	public String getResId() {
		return ResId;
	}

	public void setResId(String resId) {
		ResId = resId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDesciption() {
		return Desciption;
	}

	public void setDesciption(String desciption) {
		Desciption = desciption;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getIs360Surround() {
		return Is360Surround;
	}

	public void setIs360Surround(String is360Surround) {
		Is360Surround = is360Surround;
	}

	public String getIsResLogo() {
		return IsResLogo;
	}

	public void setIsResLogo(String isResLogo) {
		IsResLogo = isResLogo;
	}
}
