/*
 * Holds one dish entry's name, specialty flag, image id, dish id and popularity, all as strings
 * that the setters store unchanged. The class is Serializable without a declared serialVersionUID.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 返回特价菜
 * 
 */
public class RestaurantTjc implements Serializable {
	private String menuName; // 菜品名称
	/**
	 * A text flag, so compare it with "1" as a string; it is null when never set.
	 */
	private String ifSpecialty; // 是否特色 0:否 1：是
	private String attachmentid; // 图片ID
	private String restaurantMenuid; // 菜品id
	/**
	 * No format is enforced here, so parse the value before ranking numerically and expect null or
	 * empty text.
	 */
	private String popularity;


	public String getRestaurantMenuid() {
		return restaurantMenuid;
	}

	public void setRestaurantMenuid(String restaurantMenuid) {
		this.restaurantMenuid = restaurantMenuid;
	}

	public String getPopularity() {
		return popularity;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getAttachmentid() {
		return attachmentid;
	}

	public void setAttachmentid(String attachmentid) {
		this.attachmentid = attachmentid;
	}

	public String getIfSpecialty() {
		return ifSpecialty;
	}

	public void setIfSpecialty(String ifSpecialty) {
		this.ifSpecialty = ifSpecialty;
	}
}
