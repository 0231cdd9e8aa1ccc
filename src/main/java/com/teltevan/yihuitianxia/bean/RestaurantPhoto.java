package com.teltevan.yihuitianxia.bean;

/**
 * 餐厅图片实体类
 * 
 */
public class RestaurantPhoto {
	/**
	 * Public fields with no accessors. Both stay null until assigned.
	 */
	public String SmallPicUrl; // 小图
	public String PicUrl; // 大图
}
