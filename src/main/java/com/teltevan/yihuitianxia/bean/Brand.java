/*
 * Brand id and name pair; only the name has a setter.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 酒店品牌(HotelBrand.brandList 元素)
 */
public class Brand {
	private String brandid;
	private String brandname;

	public String getBrandid() {
		return brandid;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
}
