/*
 * Read-only category id and name, used by the four category tab lists.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 商品分类标签（聚便宜分类、品牌分类、品牌商品分类、商城分类）
 */
public class GoodsRebateType {
	private String id; // 分类id
	private String name; // 分类名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
