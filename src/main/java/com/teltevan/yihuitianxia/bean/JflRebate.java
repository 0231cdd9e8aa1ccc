/*
 * Describes one brand in the rebate brand list, with every field read-only. The rebate bounds are
 * percentage strings, so "2" and "8" form a 2% to 8% range, and they must be parsed before any
 * comparison.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 积分乐品牌返利（品牌列表的一项）
 */
public class JflRebate implements Serializable {
	private String id; // 品牌id
	private String logoName; // 品牌名称
	private String shopName; // 店铺名称
	private String discount; // 折扣
	private String minDiscount; // 最低返利（%）
	private String maxDiscount; // 最高返利（%）
	/**
	 * isNew is an int rather than a boolean, so compare it with 1. Any other value, including the
	 * default 0, means the brand is not new.
	 */
	private int isNew; // 1 = 新品
	private String midelImageUrl; // 中图
	private String logoUrl; // 品牌logo

	public String getId() {
		return id;
	}

	public String getLogoName() {
		return logoName;
	}

	public String getShopName() {
		return shopName;
	}

	public String getDiscount() {
		return discount;
	}

	public String getMinDiscount() {
		return minDiscount;
	}

	public String getMaxDiscount() {
		return maxDiscount;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getMidelImageUrl() {
		return midelImageUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}
}
