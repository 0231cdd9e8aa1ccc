/*
 * Holds the address of one hotel picture as a read-only string.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 酒店图片
 */
public class HotelImg {
	private String imgUrl;// 图片地址

	public String getImgUrl() {
		return imgUrl;
	}
}
