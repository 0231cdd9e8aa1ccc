/*
 * Pairs a public list of ResponseData entries with a style string; both are accessed directly.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 * 餐厅详情实体类
 * 
 */
public class RestaurantDetails {
	public List<ResponseData> ResponseData;
	public String StyletDate; // 风格
}
