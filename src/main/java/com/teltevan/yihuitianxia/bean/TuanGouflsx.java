/*
 * Describes one group-buy category with its id, display name and subcategory names. Only the name
 * has a setter, so a caller can relabel the category while the id and subcategories stay as
 * received.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.LinkedList;

/**
 * 团购分类及其子分类（getCategories 的 data 元素）
 */
public class TuanGouflsx {
	private String id; // 分类id
	private String category_name; // 分类名称
	private LinkedList<String> subcategories; // 子分类名称

	public String getId() {
		return id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public LinkedList<String> getSubcategories() {
		return subcategories;
	}
}
