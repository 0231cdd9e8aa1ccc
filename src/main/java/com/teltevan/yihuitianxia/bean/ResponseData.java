package com.teltevan.yihuitianxia.bean;

/**
 * Public text fields without accessors. Each stays null until assigned, and numeric values such as
 * avgSpendMin need parsing first.
 */
public class ResponseData {
	// 参数属性
	public String avgSpendMin; // 人均消费范围(参数中最小值)
	public String avgSpendMax; // 人均消费范围(参数中最大值)
	public String avgscore; // 平均消费数
	public String commentOnScore; // 点评评分
	public String restaurantid; // 餐厅ID
	public String restaurantName; // 餐厅名称
	public String address; // 餐厅地址
	public String businessHours; // 营业时间
	public String waitTelephone; // 等位电话 (工号～电话号码)
	public String traffic; // 交通
	public String restaurantDesc; // 餐厅描述
	public String photoid; // 图片id
	public String service; // 服务特色
	public String discount; // 优惠信息
	public String sourcetype; // 来源类型

}
