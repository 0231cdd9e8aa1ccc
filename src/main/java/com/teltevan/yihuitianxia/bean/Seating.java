package com.teltevan.yihuitianxia.bean;

//电话订座 的实体
public class Seating {
	/**
	 * Holds the same fields as TeleParlor, which adds cashBackType and cashBackValue and has
	 * accessors.
	 */
	private String sourcetype;// 返回类型
	private String hallDefaultValue;// 大厅最低折扣或者金额
	private String parlorDefaultValue;// 包厢最低折扣或者金额
	private String status;// 该酒店是否可订
	private String restaurantName;// 补差
	
}
